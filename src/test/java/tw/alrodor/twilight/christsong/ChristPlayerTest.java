/*
 * Drives the ChristPlayer activity against a real MediaPlayService binder, with ShadowMediaPlayer
 * giving three fake tracks of album 1 their durations. setUp registers the tracks and creates the
 * service. It makes every bindService for that service return the binder, and seeds the
 * preferences with album 1, track 01 and a three-title list. Each test then opens screens through
 * their lifecycle, advances the main looper's clock to stand for playback time, clicks controls,
 * and checks the service, the preferences and the shown text. One service lives through a whole
 * test, so a screen opened later sees what an earlier screen left playing or paused.
 */
package tw.alrodor.twilight.christsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import tw.alrodor.twilight.christsong.io.APKFileHelper;
import tw.alrodor.twilight.christsong.player.IMediaPlayService;
import tw.alrodor.twilight.christsong.player.MediaPlayService;

/** The player, its adapter and the playback service as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ChristPlayerTest {
	/**
	 * Milliseconds for tracks 1 to 3: 185000 shows as 3:05, 62000 as 1:02 and 90000 as 1:30.
	 */
	private static final int[] DURATIONS = {185000, 62000, 90000};
	private Application app;
	private IMediaPlayService service;
	private SharedPreferences preference;

	@Before
	public void setUp() throws IOException {
		app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < DURATIONS.length; i++) {
			// A zero preparation delay lets prepare finish at once, and the registered duration is
			// what getDuration then returns for that path.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(APKFileHelper.getMusicFile("1", String.valueOf(i + 1))), new MediaInfo(DURATIONS[i], 0));
		}
		// The host's part: it creates the service, and bindService hands out its binder.
		IBinder binder = Robolectric.buildService(MediaPlayService.class).create().get().onBind(null);
		// Without this, bindService would never deliver a binder and the player would never reach
		// the service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayService.class), binder);
		service = (IMediaPlayService) binder;
		preference = app.getSharedPreferences("ChristSong", Context.MODE_PRIVATE);
		// The list is a set, so order must come from the two-digit prefix: prev from 01 is
		// expected to land on 03. The shown title drops the prefix and space.
		preference.edit().putString("albumID", "1").putString("albumName", "Album 1").putString("musicID", "01")
				.putStringSet("musicList", new HashSet<String>(Arrays.asList("02 Second", "03 Third", "01 First Song")))
				.putInt("musicNum", 3).commit();
	}

	private static ActivityController<ChristPlayer> open() {
		// setup runs create, start, resume and makes the activity visible, so the player binds and
		// starts playing before a test looks.
		return Robolectric.buildActivity(ChristPlayer.class).setup();
	}

	private static void leaveWithBack(ActivityController<ChristPlayer> player) {
		// The back key goes through the player's own handler before the lifecycle is torn down,
		// which the reattach tests depend on.
		player.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		player.pause().stop().destroy();
	}

	private static void play(long seconds) {
		// Advances the main looper's clock and runs every task due by then. The player's time
		// poller and the shadow player's progress both follow that clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static String text(ChristPlayer player, int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private static void click(ChristPlayer player, int id) {
		player.findViewById(id).performClick();
	}

	@Test
	public void playsTheChosenTrackAndShowsIt() throws Exception {
		ChristPlayer player = open().get();
		assertTrue(service.isPlaying());
		assertEquals(185000, service.getDuration());
		assertEquals("Album 1", text(player, R.id.music_ablum));
		assertEquals("First Song", text(player, R.id.music_title));
		// 185000 ms is 185 s, that is 3 min 5 s.
		assertEquals("3:05", text(player, R.id.music_all_time));
		assertEquals("0:00", text(player, R.id.music_current_time));
		assertEquals(185000, ((SeekBar) player.findViewById(R.id.music_go_seek)).getMax());
		assertEquals("christsong_music_play", shadowOf(app).getBroadcastIntents().get(0).getAction());
		play(66);
		// After 66 seconds of clock the shown time is expected one second behind, at 1:05.
		assertEquals("1:05", text(player, R.id.music_current_time));
	}

	@Test
	public void pauseThenStartResumesWhereItWas() throws Exception {
		ChristPlayer player = open().get();
		play(10);
		click(player, R.id.music_go_pause);
		assertFalse(service.isPlaying());
		// Pausing through the screen writes isPause true, which a later screen reads.
		assertTrue(preference.getBoolean("isPause", false));
		assertEquals(View.VISIBLE, player.findViewById(R.id.music_go_start).getVisibility());
		long pausedAt = service.getPosition();
		play(10);
		click(player, R.id.music_go_start);
		assertTrue(service.isPlaying());
		assertFalse(preference.getBoolean("isPause", true));
		// Ten more seconds pass while paused, yet the position is unchanged, so start resumes
		// rather than restarts.
		assertEquals(pausedAt, service.getPosition());
	}

	@Test
	public void stopThenStartPlaysTheTrackFromItsStart() throws Exception {
		ChristPlayer player = open().get();
		play(10);
		click(player, R.id.music_go_stop);
		assertFalse(service.isPlaying());
		click(player, R.id.music_go_start);
		assertTrue(service.isPlaying());
		// Stop then start is expected to replay the track from 0 ms.
		assertEquals(0, service.getPosition());
	}

	@Test
	public void prevAndNextWrapAroundTheAlbum() throws Exception {
		ChristPlayer player = open().get();
		// Prev from the first track wraps to the last one, 03, whose duration is 90000.
		click(player, R.id.music_go_prev);
		assertEquals("03", preference.getString("musicID", null));
		assertEquals(90000, service.getDuration());
		assertEquals("Third", text(player, R.id.music_title));
		// Next from 03 wraps back to 01, and the following next reaches 02 at 62000 ms.
		click(player, R.id.music_go_next);
		assertEquals("01", preference.getString("musicID", null));
		click(player, R.id.music_go_next);
		assertEquals("02", preference.getString("musicID", null));
		assertEquals(62000, service.getDuration());
		assertTrue(service.isPlaying());
	}

	@Test
	public void draggingTheBarSeeksThereAndPlays() throws Exception {
		ChristPlayer player = open().get();
		SeekBar bar = player.findViewById(R.id.music_go_seek);
		// Grabbing the bar pauses playback, and releasing it seeks to the bar's progress in
		// milliseconds and plays. play(0) runs the pending tasks without moving the clock, and the
		// position may be off by up to 100 ms.
		player.onStartTrackingTouch(bar);
		assertFalse(service.isPlaying());
		bar.setProgress(100000);
		player.onStopTrackingTouch(bar);
		play(0);
		assertTrue(service.isPlaying());
		assertEquals(100000, service.getPosition(), 100);
	}

	@Test
	public void theLastTrackEndsIntoTheFirst() throws Exception {
		// Starts on the last track, 90000 ms long, so 91 seconds runs past its end. Completion is
		// expected to move on to 01.
		preference.edit().putString("musicID", "03").commit();
		ChristPlayer player = open().get();
		play(91);
		assertEquals("01", preference.getString("musicID", null));
		assertEquals(185000, service.getDuration());
		assertTrue(service.isPlaying());
		assertEquals("First Song", text(player, R.id.music_title));
	}

	@Test
	public void backWithTheSameTitleReattachesAndAnotherTitleOpensIt() throws Exception {
		// Returning to the same musicID must reattach to the still-playing track: its position has
		// kept growing past 10000 ms. Switching to 02 opens that file from about 0 ms.
		leaveWithBack(open());
		play(10);
		ActivityController<ChristPlayer> again = open();
		assertTrue(service.isPlaying());
		assertTrue(service.getPosition() >= 10000);
		assertEquals("3:05", text(again.get(), R.id.music_all_time));
		leaveWithBack(again);
		preference.edit().putString("musicID", "02").commit();
		ChristPlayer other = open().get();
		assertEquals(62000, service.getDuration());
		assertEquals(0, service.getPosition(), 100);
		assertEquals("Second", text(other, R.id.music_title));
	}

	@Test
	public void comingBackShowsAPausedTrackPausedAndReattachesAPlayingOne() throws Exception {
		// The first screen is left paused at 10 s, so the next screen must show the start button,
		// hide pause and read 0:10. After start, a further screen sees playback going on from
		// there.
		ActivityController<ChristPlayer> first = open();
		play(10);
		click(first.get(), R.id.music_go_pause);
		leaveWithBack(first);
		ChristPlayer paused = open().get();
		assertFalse(service.isPlaying());
		assertEquals(View.VISIBLE, paused.findViewById(R.id.music_go_start).getVisibility());
		assertEquals(View.INVISIBLE, paused.findViewById(R.id.music_go_pause).getVisibility());
		assertEquals("0:10", text(paused, R.id.music_current_time));
		click(paused, R.id.music_go_start);
		open();
		assertTrue(service.isPlaying());
		assertTrue(service.getPosition() >= 10000);
	}

	@Test
	public void leavingThePlayerUnbindsWhileTheServicePlaysOn() throws Exception {
		ActivityController<ChristPlayer> player = open();
		// Started as well as bound: Robolectric records the intent of startService and of bindService.
		assertEquals(2, shadowOf(app).getAllStartedServices().size());
		player.pause().stop().destroy();
		// Destroying the screen releases exactly one binding.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		play(5);
		assertTrue(service.isPlaying());
		// Five seconds after the screen is gone the service is about 5000 ms in, so it played on
		// unbound.
		assertEquals(5000, service.getPosition(), 100);
		// The left screen's poller is gone, so its time stays where it was.
		assertEquals("0:00", text(player.get(), R.id.music_current_time));
	}
}
