/*
 * Declares how a player drives one prepared track. open loads a path, play, pause, stop and seekTo
 * act on it, and the getters report its state.
 */
package tw.alrodor.twilight.christsong.player;

import android.os.RemoteException;

import java.io.IOException;

/**
 * Playback calls that ChristPlayer makes on MediaPlayService. Times are in milliseconds.
 */
public interface IMediaPlayService {
	public void open(String path) throws RemoteException, IOException;

	public void play() throws RemoteException;

	public void pause() throws RemoteException;

	public void stop() throws RemoteException;

	public boolean isPlaying() throws RemoteException;

	public long getDuration() throws RemoteException;

	public long getPosition() throws RemoteException;

	/**
	 * Takes an int, while getPosition returns a long, so callers narrow stored positions.
	 */
	public void seekTo(int position) throws RemoteException;
}
