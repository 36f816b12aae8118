/*
 * Declares the playback controls a media player exposes: opening a file or id list, transport
 * actions, position and seek, and shuffle and repeat modes.
 */
package tw.alrodor.twilight.christsong.interfaces;

public interface MediaInterface {
	public void openFile(String path);

	public void open(long[] list, int position);

	public void stop();

	public void pause();

	public void play();

	public void prev();

	public void next();

	public boolean isPlaying();

	public String getPath();

	public long duration();

	public long position();

	public long seek(long pos);

	public void setShuffleMode(int shufflemode);

	public int getShuffleMode();

	public int getQueuePosition();

	public void setRepeatMode(int repeatmode);

	public int getRepeatMode();
}
