package tw.alrodor.twilight.christsong.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts and binds MediaPlayService for a screen, and hands the screen its IMediaPlayService.
 */
public class MediaPlayerAdapter {

	public interface MediaPlayerServiceCallBack {
		public void onServiceConnected(IMediaPlayService service);
	}

	/** The binding of each screen, released by closeService. */
	private static Map<Context, ServiceConnection> connections = new HashMap<Context, ServiceConnection>();

	public static void initializeService(Context context, final MediaPlayerServiceCallBack callBack) {
		Intent intent = new Intent(context, MediaPlayService.class);
		// Started as well as bound, so playback outlives the screen's binding.
		context.startService(intent);
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				callBack.onServiceConnected((IMediaPlayService) service);
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		};
		connections.put(context, connection);
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	public static void closeService(Context context) {
		context.unbindService(connections.remove(context));
	}
}
