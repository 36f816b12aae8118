/*
 * Drives the playback screen for one song through a bound media-play service. It shares state with
 * the album and song-list screens through the "ChristSong" preferences. onCreate starts the
 * binding through MediaPlayerAdapter. onServiceConnected then stores the service and the sorted
 * song list, and chooses to show what is already playing, show a paused song, or open the selected
 * one. Buttons and the seek bar call the service, swap the Start and Pause buttons, rewrite
 * musicID for previous and next, and broadcast play, pause and stop intents, while a Runnable on
 * the main-thread Handler polls the position every 500 ms and moves on when a song ends.
 */
package tw.alrodor.twilight.christsong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.util.Arrays;

import tw.alrodor.twilight.christsong.io.APKFileHelper;
import tw.alrodor.twilight.christsong.log.ProjectLog;
import tw.alrodor.twilight.christsong.player.IMediaPlayService;
import tw.alrodor.twilight.christsong.player.MediaPlayerAdapter;

public class ChristPlayer extends Activity implements OnClickListener,OnSeekBarChangeListener,MediaPlayerAdapter.MediaPlayerServiceCallBack {
	private TextView title;
	private TextView album;
	private TextView currentTime;
	private TextView allTime;
	private SeekBar musicSeekBar;
	private ImageButton musicStart;
	private ImageButton musicStop;
	private ImageButton musicPause;
	private ImageButton musicBack;
	private ImageButton musicForward;
	private SharedPreferences preference;
	private Editor editorPreference;
	private String TAG = "ChristPlayer";
	/**
	 * True once a track is open in the service, whether opened here or found already open, so that
	 * Start resumes rather than reopening. Stop, previous, next and auto-advance clear it.
	 */
	private boolean isInitialized = false;
	/**
	 * Song names from the "musicList" preference set, sorted so that index musicID-1 picks the
	 * song.
	 */
	private String[] musicList;
	private IMediaPlayService playerService;
	/**
	 * Created on the main thread with the Activity, so the status Runnable runs on the UI thread
	 * and may update views directly.
	 */
	private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_player_layout);
        // The same "ChristSong" file is written by ControlView and MusicBook; albumID, albumName,
        // musicID, musicList and musicNum are read here.
        this.preference = this.getSharedPreferences("ChristSong",Context.MODE_PRIVATE);
    	this.editorPreference = preference.edit();
        // Binding starts at the end of initializeComponent, so playerService and musicList stay
        // null until onServiceConnected runs.
        this.initializeComponent();
    }
    
    /**
     * 初始化元件
     */
    private void initializeComponent(){
    	this.title = this.findViewById(R.id.music_title);
        this.title.setTypeface(Typeface.createFromAsset(this.getAssets(),"fonts/DroidSansFallback.ttf"));
        this.album = this.findViewById(R.id.music_ablum);
        this.album.setTypeface(Typeface.createFromAsset(this.getAssets(),"fonts/DroidSansFallback.ttf"));
        this.currentTime = this.findViewById(R.id.music_current_time);
        this.currentTime.setTypeface(Typeface.createFromAsset(this.getAssets(),"fonts/DroidSansFallback.ttf"));
        this.allTime = this.findViewById(R.id.music_all_time);
        this.allTime.setTypeface(Typeface.createFromAsset(this.getAssets(),"fonts/DroidSansFallback.ttf"));
    	this.musicSeekBar = this.findViewById(R.id.music_go_seek);
        this.musicSeekBar.setOnSeekBarChangeListener(this);
        this.musicBack= this.findViewById(R.id.music_go_prev);
        this.musicBack.setOnClickListener(this);
        this.musicForward= this.findViewById(R.id.music_go_next);
        this.musicForward.setOnClickListener(this);
        this.musicStart = this.findViewById(R.id.music_go_start);
		this.musicStart.setOnClickListener(this);
		this.musicStop = this.findViewById(R.id.music_go_stop);
		this.musicStop.setOnClickListener(this);
		this.musicPause = this.findViewById(R.id.music_go_pause);
		this.musicPause.setOnClickListener(this);
		
		//初始化服务
		MediaPlayerAdapter.initializeService(this, this);
    }
    
    /**
     * 开始播放
     */
    private void initializeMediaPlayer() {
    	// Uses both playerService and musicList, so it is only reached after onServiceConnected
    	// has set them. A failure is printed and shows the Start button, and isInitialized stays
    	// false, so the next Start tries a fresh open.
    	ProjectLog.d(TAG, "initializeMediaPlayer");
    	this.album.setText(this.preference.getString("albumName", ""));
		// musicID is stored as a two-digit string, so "03" parses to 3 and picks index 2 of the
		// sorted list.
		String musicName = this.musicList[Integer.parseInt(this.preference.getString("musicID", "0"))-1];
    	// Shows the text after the first space: "03 Hymn" shows "Hymn". A name without a space is
    	// shown whole, since indexOf returns -1 and the substring starts at 0.
    	this.title.setText(musicName.substring(musicName.indexOf(" ")+1));
    	try{
        	//開始播放音樂
        	this.playerService.open(APKFileHelper.getMusicFile(this.preference.getString("albumID", ""),this.preference.getString("musicID","1")));
        	// Times are in milliseconds, shown as m:ss, so 185000 gives "3:05".
        	this.allTime.setText(String.valueOf(this.playerService.getDuration()/1000/60)+":"+String.format("%02d", ((this.playerService.getDuration()/1000)%60)));
        	this.currentTime.setText(String.valueOf(this.playerService.getPosition()/1000/60)+":"+String.format("%02d", ((this.playerService.getPosition()/1000)%60)));
        	// The seek bar's max is the duration in milliseconds, so its progress, getPosition and
        	// seekTo all share one scale.
        	this.musicSeekBar.setMax((int)this.playerService.getDuration());
        	this.playerService.play();
        	// Set only after play() returns, so an exception during open or play leaves it false.
        	isInitialized = true;
        	
        	//執行緒更新MediaPlayer的狀態
        	handler.post(this.updateMediaStatus);
        	
        	//傳播訊息給widget更新它的狀態
        	Intent notifyWG = new Intent("christsong_music_play");
    		this.sendBroadcast(notifyWG);
    	} catch (Exception e) {
    		e.printStackTrace();
    		ChristPlayer.this.musicStart.setVisibility(View.VISIBLE);
    		ChristPlayer.this.musicStart.setEnabled(true);
    		ChristPlayer.this.musicPause.setVisibility(View.INVISIBLE);
    		ChristPlayer.this.musicPause.setEnabled(false);
    	} 
    }
	
	/**
	 * Reposts itself every 500 ms only while the service reports playing. Once playback stops it
	 * stops reposting, so every path that resumes playback must post it again, as Start, seek
	 * release and onServiceConnected do.
	 */
	private Runnable updateMediaStatus = new Runnable() {
		
		public void run() {
			try {
				if(playerService.isPlaying()){
					currentTime.setText(String.valueOf(playerService.getPosition()/1000/60)+":"+String.format("%02d", ((playerService.getPosition()/1000)%60)));
					musicSeekBar.setProgress((int)playerService.getPosition());
					handler.postDelayed(updateMediaStatus, 500);
				} else {
					/**
					 * 如果是因為音訊結束導致的暫停,自動跳到下一首播放
					 */
					if((playerService.getDuration() - playerService.getPosition()) < 1000 && isInitialized && playerService.getDuration() > 0){
						// Reached only with under 1000 ms left, a track open and a known duration.
						// A pause mid-track, or a Stop (which clears isInitialized), does not
						// advance.
						ProjectLog.d(TAG,"playerService is finish");
						
						// The buttons are switched to the playing state before the next song
						// opens; if that open fails, initializeMediaPlayer switches them back to
						// Start.
						ChristPlayer.this.musicStart.setVisibility(View.INVISIBLE);
						ChristPlayer.this.musicStart.setEnabled(false);
						ChristPlayer.this.musicPause.setVisibility(View.VISIBLE);
						ChristPlayer.this.musicPause.setEnabled(true);
						
						// 取得播放音樂編號
						int musicID = Integer.parseInt(preference.getString("musicID", "1"));
						// Wraps around the album: with musicNum 12 and musicID "12", 13 exceeds 12
						// and becomes 1. If musicNum was never stored it reads as 0, so every
						// value becomes 1.
						if(++musicID > preference.getInt("musicNum", 0)){
							musicID = 1;
						}
						
						// Rewritten as two digits, so 1 is stored as "01", the same form that
						// MusicBook writes.
						editorPreference.putString("musicID",String.format("%02d", musicID));
						editorPreference.commit();
						
						// 停止既有MediaPlayer
						try {
							// The old track is stopped, and its stop broadcast is sent, before
							// initializeMediaPlayer opens the next one and sends play.
							playerService.stop();
							
							//廣播訊息給widget更新它的狀態
							Intent notifyWG = new Intent("christsong_music_stop");
							ChristPlayer.this.sendBroadcast(notifyWG);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
						
						// Cleared before reopening. initializeMediaPlayer posts this Runnable
						// again from inside run, which restarts the polling.
						isInitialized = false;
						
						// 選擇新歌曲
						initializeMediaPlayer();
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};
     
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Saves a Back-press flag and the current song's name, so the next onServiceConnected can
    	// tell whether the chosen song has changed.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		this.editorPreference.putBoolean("isPushBackKey", true);
    		this.editorPreference.putString("cacheMusicName", this.musicList[Integer.parseInt(this.preference.getString("musicID", "0"))-1]);
    		this.editorPreference.commit();
    	}
    	// Returns the superclass result, so Back still finishes the Activity after the values are
    	// saved.
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {
    	// Removes the poller and releases the service binding before the Activity itself is torn
    	// down.
    	handler.removeCallbacks(this.updateMediaStatus);
    	MediaPlayerAdapter.closeService(this);
    	super.onDestroy();
    }
    
	/**
	 * Each branch tests the clicked id on its own; a click matches at most one of them.
	 */
	public void onClick(View v) {
		/**
		 * 點選開始按鈕
		 */
		if(v.getId() == R.id.music_go_start) {
			ChristPlayer.this.musicStart.setVisibility(View.INVISIBLE);
			ChristPlayer.this.musicStart.setEnabled(false);
			ChristPlayer.this.musicPause.setVisibility(View.VISIBLE);
			ChristPlayer.this.musicPause.setEnabled(true);
			try {
				if(isInitialized){
					//繼續播放現今時間
		        	this.playerService.play();
		        	// Posted again because the poller stopped reposting itself while playback was
		        	// paused.
		        	handler.post(this.updateMediaStatus);
		        	
		        	//廣播訊息給widget更新它的狀態
		        	Intent notifyWG = new Intent("christsong_music_play");
		    		this.sendBroadcast(notifyWG);
		        	
				} else {
					initializeMediaPlayer();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * 點選暫停
		 */
		if(v.getId() == R.id.music_go_pause) {
			ChristPlayer.this.musicStart.setVisibility(View.VISIBLE);
			ChristPlayer.this.musicStart.setEnabled(true);
			ChristPlayer.this.musicPause.setVisibility(View.INVISIBLE);
			ChristPlayer.this.musicPause.setEnabled(false);
			try {
				// isInitialized stays true, so Start resumes from here rather than reopening.
				this.playerService.pause();
				
				//廣播訊息給widget更新它的狀態
	        	Intent notifyWG = new Intent("christsong_music_pause");
	    		this.sendBroadcast(notifyWG);
			} catch (RemoteException e) {
				e.printStackTrace();
			} 
		}
		
		/**
		 * 點選完全停止
		 */
		if(v.getId() == R.id.music_go_stop) {
			ProjectLog.d(TAG,"music_go_stop");
			ChristPlayer.this.musicStart.setVisibility(View.VISIBLE);
			ChristPlayer.this.musicStart.setEnabled(true);
			ChristPlayer.this.musicPause.setVisibility(View.INVISIBLE);
			ChristPlayer.this.musicPause.setEnabled(false);
			try {
				// isInitialized is cleared only if stop() succeeds; a RemoteException leaves it
				// set, so a later Start would resume.
				this.playerService.stop();
				isInitialized = false;
				
				//廣播訊息給widget更新它的狀態
	        	Intent notifyWG = new Intent("christsong_music_stop");
	    		this.sendBroadcast(notifyWG);
			} catch (RemoteException e) {
				e.printStackTrace();
			} 
		}
		
        /**
		 * 點選上一首
		 */
		if(v.getId() == R.id.music_go_prev) {
			ChristPlayer.this.musicStart.setVisibility(View.INVISIBLE);
			ChristPlayer.this.musicStart.setEnabled(false);
			ChristPlayer.this.musicPause.setVisibility(View.VISIBLE);
			ChristPlayer.this.musicPause.setEnabled(true);
			
			// 取得播放音樂編號,並依順序返回上一首
        	int musicID = Integer.parseInt(this.preference.getString("musicID", "1"));
        	// Wraps backwards: from "01", 0 becomes musicNum, for example 12.
        	if(--musicID == 0){
				musicID = preference.getInt("musicNum", 0);
			}
        	editorPreference.putString("musicID", String.format("%02d", musicID));
        	editorPreference.commit();
        	
        	// 停止既有MediaPlayer
        	try {
        		this.playerService.stop();
        		
        		//廣播訊息給widget更新它的狀態
	        	Intent notifyWG = new Intent("christsong_music_stop");
	    		this.sendBroadcast(notifyWG);
			} catch (RemoteException e) {
				e.printStackTrace();
			} 
        	
        	// Cleared whether or not stop() threw, so the new song is always opened.
        	isInitialized = false;
        	
        	// 選擇新歌曲
        	ChristPlayer.this.initializeMediaPlayer();		
		}
		
		/**
		 * 點選下一首
		 */
		if(v.getId() == R.id.music_go_next) {
			ChristPlayer.this.musicStart.setVisibility(View.INVISIBLE);
			ChristPlayer.this.musicStart.setEnabled(false);
			ChristPlayer.this.musicPause.setVisibility(View.VISIBLE);
			ChristPlayer.this.musicPause.setEnabled(true);
			
			// 取得播放音樂編號,並依順序進入下一首
        	int musicID = Integer.parseInt(this.preference.getString("musicID", "1"));
        	// Same forward wrap as auto-advance: past musicNum it goes back to 1.
        	if(++musicID > preference.getInt("musicNum", 0)){
				musicID = 1;
			}
        	editorPreference.putString("musicID", String.format("%02d", musicID));
        	editorPreference.commit();
        	
        	// 停止既有MediaPlayer
        	try {
        		this.playerService.stop();
        		
        		//廣播訊息給widget更新它的狀態
	        	Intent notifyWG = new Intent("christsong_music_stop");
	    		this.sendBroadcast(notifyWG);
			} catch (RemoteException e) {
				e.printStackTrace();
			} 
        	
        	isInitialized = false;
        	
        	// 選擇新歌曲
        	ChristPlayer.this.initializeMediaPlayer();		
		}
	}

	/**
	 * Left empty, so dragging moves only the thumb; the position is applied on release.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	/**
	 * Pausing while the user drags makes the poller stop moving the thumb. The buttons are left
	 * unchanged, so onStopTrackingTouch can read the earlier state from them.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) {
		ProjectLog.d(TAG,"onStartTrackingTouch");
		try {
			this.playerService.pause();
		} catch (RemoteException e) {
			e.printStackTrace();
		} 
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		ProjectLog.d(TAG,"onStopTrackingTouch");
		try {
			// Progress is already in milliseconds because the bar's max was set to the duration.
			this.playerService.seekTo(seekBar.getProgress());
			// Plays on only if it was playing, that is while the Pause button is shown.
			if(this.musicPause.getVisibility() == View.VISIBLE){
	        	this.playerService.play();
	        	handler.post(this.updateMediaStatus);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * The first point at which playerService and musicList are set; the click, seek and poll
	 * handlers all depend on this having run.
	 */
	public void onServiceConnected(IMediaPlayService service) {
		ProjectLog.d(TAG,"onServiceConnected");
		this.playerService = service;
		
		// 取得音樂標題清單
		this.musicList = new String[this.preference.getStringSet("musicList",null).size()];
		this.preference.getStringSet("musicList",null).toArray(this.musicList);
		Arrays.sort(this.musicList);
			
    	/**
		 * 檢查播放狀態:1.如果是從Ablum跳轉,直接取得MediaPlayService目前播放的狀態並放入資訊
		 *            2.如果是從先前的Activity跳轉,檢查preference的isPushBackKey來決定,
		 *            3.在preference的isPushBackKey是true,檢查快取的歌曲名稱跟使用者點選的歌曲名稱是否一致,
		 *              <br/>是:放入資訊給MediaPlayService,開始無動畫播放,並且不重新播放
		 *              <br/>否:播放使用者點選的音樂
		 */
    	if(this.preference.getBoolean("isPushBackKey", false)){
    		// Cleared at once, so only the first connection after a Back press takes this branch.
    		this.editorPreference.putBoolean("isPushBackKey", false);
    		this.editorPreference.commit();
    		try{
    			// For a paused song the display is restored and isInitialized is set so that Start
    			// resumes. The poller is not posted, because nothing is playing.
    			if(this.preference.getBoolean("isPause", false)){
    				this.album.setText(this.preference.getString("albumName", ""));
        			String musicName = this.musicList[Integer.parseInt(this.preference.getString("musicID", "0"))-1];
        	    	this.title.setText(musicName.substring(musicName.indexOf(" ")+1));
    				this.allTime.setText(String.valueOf(this.playerService.getDuration()/1000/60)+":"+String.format("%02d", ((this.playerService.getDuration()/1000)%60)));
    				this.currentTime.setText(String.valueOf(this.playerService.getPosition()/1000/60)+":"+String.format("%02d", ((this.playerService.getPosition()/1000)%60)));
    				this.musicSeekBar.setMax((int)this.playerService.getDuration());
    				this.isInitialized = true;
    				// Only visibility is set here; the enabled state of both buttons stays as it
    				// was before.
    				this.musicStart.setVisibility(View.VISIBLE);
    				this.musicPause.setVisibility(View.INVISIBLE);
    			} else if(this.preference.getString("cacheMusicName", "").equalsIgnoreCase(
    					this.musicList[Integer.parseInt(this.preference.getString("musicID", "0"))-1])){
	    			// The same song as when Back was pressed: the running playback is kept, and
	    			// only the display and poller are restored.
	    			this.album.setText(this.preference.getString("albumName", ""));
	    			String musicName = this.musicList[Integer.parseInt(this.preference.getString("musicID", "0"))-1];
	    	    	this.title.setText(musicName.substring(musicName.indexOf(" ")+1));
					this.allTime.setText(String.valueOf(this.playerService.getDuration()/1000/60)+":"+String.format("%02d", ((this.playerService.getDuration()/1000)%60)));
					this.currentTime.setText(String.valueOf(this.playerService.getPosition()/1000/60)+":"+String.format("%02d", ((this.playerService.getPosition()/1000)%60)));
					this.musicSeekBar.setMax((int)this.playerService.getDuration());
					this.isInitialized = true;
					handler.post(this.updateMediaStatus);
	    		} else {
	    			// A different song was chosen, so the current track is stopped before the new
	    			// one opens.
	    			this.playerService.stop();
	    			this.initializeMediaPlayer();
	    		}
			} catch (Exception e) {
				e.printStackTrace();
    		}
    	} else {
    		try {
    			
    			// 取得播放狀態, 依播放狀態跟設定決定是否無動畫播放
				if(this.playerService.isPlaying()){	
					// Already playing: the view shows the service's current duration and position
					// without reopening, and takes the title from the stored musicID.
					this.album.setText(this.preference.getString("albumName", ""));
	    			String musicName = this.musicList[Integer.parseInt(this.preference.getString("musicID", "0"))-1];
	    	    	this.title.setText(musicName.substring(musicName.indexOf(" ")+1));
					this.allTime.setText(String.valueOf(this.playerService.getDuration()/1000/60)+":"+String.format("%02d", ((this.playerService.getDuration()/1000)%60)));
					this.currentTime.setText(String.valueOf(this.playerService.getPosition()/1000/60)+":"+String.format("%02d", ((this.playerService.getPosition()/1000)%60)));
					this.musicSeekBar.setMax((int)this.playerService.getDuration());
					this.isInitialized = true;
					handler.post(this.updateMediaStatus);
				} else {
					// Not playing, but saved as paused: the display is restored in the paused
					// state, as in the Back-press branch.
					if(this.preference.getBoolean("isPause", false)){
						this.album.setText(this.preference.getString("albumName", ""));
		    			String musicName = this.musicList[Integer.parseInt(this.preference.getString("musicID", "0"))-1];
		    	    	this.title.setText(musicName.substring(musicName.indexOf(" ")+1));
						this.allTime.setText(String.valueOf(this.playerService.getDuration()/1000/60)+":"+String.format("%02d", ((this.playerService.getDuration()/1000)%60)));
						this.currentTime.setText(String.valueOf(this.playerService.getPosition()/1000/60)+":"+String.format("%02d", ((this.playerService.getPosition()/1000)%60)));
						this.musicSeekBar.setMax((int)this.playerService.getDuration());
	    				this.isInitialized = true;
	    				this.musicStart.setVisibility(View.VISIBLE);
	    				this.musicPause.setVisibility(View.INVISIBLE);
	    			} else {
						// Neither playing nor paused, so the selected song is opened and started.
						this.initializeMediaPlayer();
	    			}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
    	}
	}
}
