/*
 * Writes Android log lines under the single tag ChristSong, prefixing each message with a
 * bracketed caller tag.
 */
package tw.alrodor.twilight.christsong.log;

import android.util.Log;

public class ProjectLog {
	
	private static final String PROJECT_NAME = "ChristSong";
	
	private static final boolean isDebug = true;
	private static StringBuilder sb = new StringBuilder();
	
	/**
	 * The shared builder is cleared first, then message parts are joined with no separator: TAG
	 * "Player" with "a", "b" gives "[Player]ab".
	 */
	private static String createLog(String TAG, String... msg){
		sb.setLength(0);
		sb.append("[").append(TAG).append("]");
		for (int i = 0; i < msg.length; i++) {
			sb.append(msg[i]);
		}
		return sb.toString();
	}
	
	public static void i(String TAG, String... msg){
		if(isDebug)Log.i(PROJECT_NAME, createLog(TAG, msg));
	}
	public static void d(String TAG, String... msg){
		if(isDebug)Log.d(PROJECT_NAME, createLog(TAG, msg));
	}
	public static void e(String TAG, String... msg){
		if(isDebug)Log.e(PROJECT_NAME, createLog(TAG, msg));
	}

}
