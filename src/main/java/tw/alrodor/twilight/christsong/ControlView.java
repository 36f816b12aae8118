/*
 * Shows the album list through AlbumAdapter. A tap stores the album's id (position plus one) and
 * name in the "ChristSong" preferences, asks APKFileHelper for that album's songs and starts
 * MusicBook with them. Creation also broadcasts "christsong_initialization", and the banner ad
 * loads on resume and stops on pause.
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

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;

import tw.alrodor.twilight.christsong.adapter.AlbumAdapter;
import tw.alrodor.twilight.christsong.io.APKFileHelper;

public class ControlView extends Activity implements OnItemClickListener{

	// The ListView
	 private ListView displayView;
	 private SharedPreferences preference;
	 private Editor editorPreference;
	 
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_album_layout);
		this.displayView = this.findViewById(R.id.music_menu);
		AlbumAdapter adapter = new AlbumAdapter(this);
		this.displayView.setAdapter(adapter);
		this.displayView.setOnItemClickListener(this);
		
		// 初始化Preference及其編輯器
		this.preference = this.getSharedPreferences("ChristSong",Context.MODE_PRIVATE);
    	this.editorPreference = preference.edit();
    	// Assigned here and used in onResume and onPause; onResume always follows onCreate, so it
    	// is set by then.
    	adView = findViewById(R.id.adView);
    	
    	Intent wgNotify = new Intent("christsong_initialization");
		this.sendBroadcast(wgNotify);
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
	 * ListView(專輯)按鈕點選
	 */
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		try {
			// 把點選到選單的專輯ID存入shared preference
			this.editorPreference.putString("albumID", String.valueOf(pos+1));
			
			// 把點選到選單的專輯名稱存入shared preference
			String[] album = this.getResources().getStringArray(R.array.music_list);
			// The name is taken from R.array.music_list at the tapped position, so position 0
			// stores albumID "1" and album[0].
			this.editorPreference.putString("albumName", album[pos]);
			// Committed before getCDList, because the next line reads albumID back from the
			// preferences rather than from pos.
			this.editorPreference.commit();
			
			String[] musicList = APKFileHelper.getCDList(this.preference.getString("albumID", "1"));
			
			// 開啟讀取歌本列表Activity
			Intent intent = new Intent();
			intent.setClass(this, MusicBook.class);
			Bundle bundle = new Bundle();
			bundle.putStringArray("music_list", musicList);
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (IOException e) {
			// On an IOException the list is not loaded and MusicBook is not started; the album id
			// and name stay saved.
			e.printStackTrace();
		} 
		
	}

	 
}
