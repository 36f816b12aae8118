/*
 * Builds paths under the app's obb music folder on external storage, where each album lives in a
 * folder named disc plus its id. It reads an album's track list and forms a track's mp3 path.
 */
package tw.alrodor.twilight.christsong.io;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class APKFileHelper {

	private final static String christSongPath = Environment
	.getExternalStorageDirectory()
	+ "/Android/obb/tw.alrodor.twilight.christsong/music/";
	
	private static String ALBUM_PREFIX = "disc";
	
	public static String[] getCDList(String albumID) throws IOException{
		// list.txt is decoded as Big5; for album id "3" the file read is disc3/list.txt.
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(christSongPath + ALBUM_PREFIX + albumID + "/list.txt"),"Big5"));
		List<String> rsList = new ArrayList<String>();
		// Each line becomes one entry, so an empty file yields an empty array.
		try{
			while(true){
				String tmp = br.readLine();
				if(tmp == null){
					break;
				}else{
					rsList.add(tmp);
				}
			}
		} finally {
			br.close();
		}
		return rsList.toArray(new String[rsList.size()]);
	}
	
	public static String getMusicFile(String albumID , String musicID) throws IOException{
		// The track id is zero-padded to two digits, so "7" gives 07.mp3 and "12" gives 12.mp3; a
		// non-numeric id throws NumberFormatException.
		return christSongPath + ALBUM_PREFIX + albumID + "/" + String.format("%02d", Integer.parseInt(musicID)) + ".mp3";
	}

}
