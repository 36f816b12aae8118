package tw.alrodor.twilight.christsong.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays one MP3 file at a time. It is started as well as bound, so playback goes on after the
 * player screen unbinds. It keeps "isPause" in the "ChristSong" preferences for ChristPlayer.
 */
public class MediaPlayService extends Service {
	private MediaPlayer mediaPlayer;
	private final IBinder binder = new MediaPlayBinder();

	@Override
	public void onCreate() {
		super.onCreate();
		this.mediaPlayer = new MediaPlayer();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}

	@Override
	public void onDestroy() {
		this.mediaPlayer.release();
		super.onDestroy();
	}

	private void setPause(boolean isPause) {
		this.getSharedPreferences("ChristSong", Context.MODE_PRIVATE).edit().putBoolean("isPause", isPause).commit();
	}

	private class MediaPlayBinder extends Binder implements IMediaPlayService {

		public void open(String path) throws IOException {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
		}

		public void play() {
			mediaPlayer.start();
			setPause(false);
		}

		public void pause() {
			mediaPlayer.pause();
			setPause(true);
		}

		public void stop() {
			mediaPlayer.stop();
			setPause(false);
		}

		public boolean isPlaying() {
			return mediaPlayer.isPlaying();
		}

		public long getDuration() {
			return mediaPlayer.getDuration();
		}

		public long getPosition() {
			return mediaPlayer.getCurrentPosition();
		}

		public void seekTo(int position) {
			mediaPlayer.seekTo(position);
		}
	}
}
