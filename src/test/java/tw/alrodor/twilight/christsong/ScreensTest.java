/*
 * Checks the album list of ControlView, the track list of MusicBook, and ProjectLog output under
 * Robolectric. writeList writes a Big5 list.txt of titles beside an album's music files, and only
 * albums with such a file get a track list. openBook clicks the second album and builds MusicBook
 * from the intent ControlView started, so the track tests pass through the album screen. Each test
 * starts from fresh preferences and files, so the album written by writeList is the only one with
 * a list.
 */
package tw.alrodor.twilight.christsong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import tw.alrodor.twilight.christsong.io.APKFileHelper;
import tw.alrodor.twilight.christsong.log.ProjectLog;

/** The album list, the track list and the log. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Same "NN Title" form as the stored musicList. The non-ASCII titles make the charset used to
	 * read the file matter.
	 */
	private static final String[] TITLES = {"01 奇異恩典", "02 你真偉大", "03 平安夜"};

	private static void writeList(String albumID) throws IOException {
		// The parent folder of track 1 of the album, the folder where list.txt is expected.
		File disc = new File(APKFileHelper.getMusicFile(albumID, "1")).getParentFile();
		disc.mkdirs();
		// Written as Big5, so the reading side must decode Big5 for the titles to compare equal
		// later.
		Files.write(new File(disc, "list.txt").toPath(), String.join("\n", TITLES).getBytes("Big5"));
	}

	private static String rowText(ListView list, int pos, int id) {
		// A null convertView forces a fresh inflation, so each call reads a newly built row.
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	private static void clickRow(ListView list, int pos) {
		// Position is passed as both position and id, matching the adapter's ids.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	private static SharedPreferences preference(Context context) {
		return context.getSharedPreferences("ChristSong", Context.MODE_PRIVATE);
	}

	private static MusicBook openBook() {
		ControlView control = Robolectric.buildActivity(ControlView.class).setup().get();
		// Row 1 is the album with ID "2", since the stored ID is the position plus one.
		clickRow(control.findViewById(R.id.music_menu), 1);
		// Building MusicBook from the recorded intent hands it the title extras ControlView
		// attached.
		return Robolectric.buildActivity(MusicBook.class, shadowOf(control).getNextStartedActivity()).setup().get();
	}

	@Test
	public void albumListShowsEachAlbumAndAnnouncesTheStart() {
		ControlView control = Robolectric.buildActivity(ControlView.class).setup().get();
		ListView albums = control.findViewById(R.id.music_menu);
		String[] names = control.getResources().getStringArray(R.array.music_list);
		assertEquals(names.length, albums.getAdapter().getCount());
		assertEquals(names[2], rowText(albums, 2, R.id.album_title));
		ImageView icon = albums.getAdapter().getView(0, null, albums).findViewById(R.id.album_icon);
		assertNotNull(icon.getDrawable());
		assertTrue(control.findViewById(R.id.adView) instanceof AdView);
		// The first broadcast the album screen sends is expected to be christsong_initialization.
		assertEquals("christsong_initialization", shadowOf(control.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void choosingAnAlbumStoresItAndOpensItsTrackList() throws IOException {
		writeList("2");
		ControlView control = Robolectric.buildActivity(ControlView.class).setup().get();
		clickRow(control.findViewById(R.id.music_menu), 1);
		assertEquals("2", preference(control).getString("albumID", null));
		assertEquals("Album 2", preference(control).getString("albumName", null));
		Intent book = shadowOf(control).getNextStartedActivity();
		assertEquals(MusicBook.class.getName(), book.getComponent().getClassName());
		// The titles reach MusicBook as an intent extra in file order, decoded back from Big5.
		assertArrayEquals(TITLES, book.getStringArrayExtra("music_list"));
	}

	@Test
	public void anAlbumWithoutListStaysOnTheAlbumList() {
		ControlView control = Robolectric.buildActivity(ControlView.class).setup().get();
		// Row 2 is album 3, which has no list.txt, so no screen starts and ControlView stays open.
		clickRow(control.findViewById(R.id.music_menu), 2);
		assertNull(shadowOf(control).getNextStartedActivity());
		assertFalse(control.isFinishing());
	}

	@Test
	public void trackListShowsTheAlbumOverItsTitles() throws IOException {
		writeList("2");
		MusicBook book = openBook();
		assertEquals("Album 2", ((TextView) book.findViewById(R.id.music_book_view_desc)).getText().toString());
		ListView tracks = book.findViewById(R.id.music_book_menu);
		assertEquals(3, tracks.getAdapter().getCount());
		assertEquals(TITLES[1], rowText(tracks, 1, R.id.music_book_item));
	}

	@Test
	public void choosingATrackStoresItAndOpensThePlayer() throws IOException {
		writeList("2");
		MusicBook book = openBook();
		clickRow(book.findViewById(R.id.music_book_menu), 2);
		// Clicking row 2 stores "03", the two-digit prefix of that row's title.
		assertEquals("03", preference(book).getString("musicID", null));
		assertEquals(new HashSet<String>(Arrays.asList(TITLES)), preference(book).getStringSet("musicList", null));
		// The whole list goes into the preferences as an unordered set, with its size as musicNum,
		// which is what ChristPlayer reads.
		assertEquals(3, preference(book).getInt("musicNum", 0));
		assertEquals(ChristPlayer.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logLinesCarryTheTagUnderChristSong() {
		// The parts after the first argument are joined, the first is put in brackets in front,
		// and the line is logged at debug level under the tag ChristSong.
		ProjectLog.d("Player", "open ", "01");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("ChristSong").get(0);
		assertEquals(Log.DEBUG, item.type);
		assertEquals("[Player]open 01", item.msg);
	}
}
