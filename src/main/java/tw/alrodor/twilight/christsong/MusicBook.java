/*
 * Lists the songs of the chosen album, received from ControlView in the "music_list" extra, under
 * the stored album name through MusicBookAdapter. A tap writes the song's number, the whole list
 * as a set and its length to the "ChristSong" preferences, then starts ChristPlayer, which reads
 * them back to pick and step through songs.
 */
package tw.alrodor.twilight.christsong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import tw.alrodor.twilight.christsong.adapter.MusicBookAdapter;

public class MusicBook extends Activity implements OnItemClickListener {
	private String music[];
	private TextView album;
	private ListView music_book_container;
	private SharedPreferences preference;
	private Editor editorPreference;
	MusicBookAdapter adapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_book_layout);
		this.preference = this.getSharedPreferences("ChristSong",Context.MODE_PRIVATE);
    	this.editorPreference = preference.edit();
    	
		Intent intent = this.getIntent();
		// The array keeps the order ControlView passed; row positions in the list map straight to
		// musicID.
		this.music = intent.getExtras().getStringArray("music_list");
		this.album = this.findViewById(R.id.music_book_view_desc);
		this.album.setText(this.preference.getString("albumName", ""));
		this.music_book_container = this.findViewById(R.id.music_book_menu);
		this.adapter = new MusicBookAdapter(this,this.music);
		this.music_book_container.setAdapter(this.adapter);
		this.music_book_container.setOnItemClickListener(this);
		
		adView = findViewById(R.id.music_book_adView);
	}
	
	@Override
	protected void onResume() {
		adView.loadAd(new AdRequest());
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		adView.stopLoading();
		super.onPause();
	}
	AdView adView;

	/**
	 * invalid listview
	 */
	public void updateAdapter(){
		// Tells the adapter both that its data changed and that it is invalid, so the list redraws
		// its rows.
		this.adapter.notifyDataSetChanged();
		this.adapter.notifyDataSetInvalidated();
	}
	/**
	 * Listview點選事件
	 */
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		// 依點選放入歌曲編號，並且設定歌曲清單至preference
		this.editorPreference.putString("musicID", String.format("%02d", (pos+1)));
		// A HashSet keeps no order and drops duplicates. ChristPlayer sorts it back into an array,
		// so number pos+1 names the same song there only when the passed list is sorted and holds
		// no duplicates.
		Set<String> musicList = new HashSet<String>(Arrays.asList(music));
		this.editorPreference.putStringSet("musicList",musicList);
		// The array length, duplicates included, is the bound that next, previous and auto-advance
		// wrap around. For example, the third row gives musicID "03".
		this.editorPreference.putInt("musicNum", music.length);
		this.editorPreference.commit();
		
		// 開啟播放音訊Activity
		Intent player = new Intent();
		// Started after the commit above, so ChristPlayer's onServiceConnected reads the new
		// musicID and list.
		player.setClass(this, ChristPlayer.class);
		this.startActivity(player);
	}

}
