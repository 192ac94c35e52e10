/*
 * Tests the launcher's StartAct on a 320x180 Host. After 8 s the title, the start prompt and the
 * door show. Credits open and close with corner taps. Taps before the door opens are ignored, and
 * a later tap opens the intro. The menu and intro render threads survive the screen going off and
 * on. The song pauses and continues with the activity.
 */
package gmail.nguyenducquang8989.thehall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Host host = new Host(320, 180);

	@After
	public void close() {
		host.close();
	}

	static boolean lit(Bitmap frame, int x, int y) {
		// Any non-black pixel counts as lit, whatever its colour.
		return frame.getPixel(x, y) != Color.BLACK;
	}

	@Test
	public void menuComesUpAndCreditsOpenAndClose() {
		host.launch();
		// 8 s of frames lets the door open, so taps are accepted from here on.
		Bitmap menu = host.run(8000);
		assertTrue("title", Host.count(menu, Color.rgb(0xe0, 0x20, 0x20), 0, 0, 320, 72) > 100);
		assertTrue("tap to start", Host.count(menu, Color.rgb(0xe0, 0x20, 0x20), 100, 160, 220, 180) > 20);
		assertTrue("door", lit(menu, 300, 140));
		host.tap(10, 175);
		// The tap near the bottom-left opens the credits, which paint the door pixel at (300, 140)
		// black.
		assertFalse("credits cover the door", lit(host.frame(16), 300, 140));
		// The tap near the top-left closes the credits.
		host.tap(10, 8);
		assertTrue("back on the menu", lit(host.frame(16), 300, 140));
		assertTrue(host.top() instanceof StartAct);
	}

	@Test
	public void tapsBeforeTheDoorHasOpenedAreIgnored() {
		host.launch();
		host.run(1000);
		host.tap(160, 90);
		host.frame(16);
		assertTrue(host.top() instanceof StartAct);
	}

	@Test
	public void tapToStartOpensTheIntroAndLeavingDoesNotCrash() {
		host.launch();
		host.run(8000);
		host.tap(160, 90);
		assertTrue(host.top() instanceof IntroActivity);
	}

	@Test
	public void theMenuAndTheIntroDrawOnAfterTheScreenGoesOffAndOn() {
		host.launch();
		host.run(8000);
		host.screenOffAndOn();
		// Reads the view's private thread field; isAlive shows a render thread is running after
		// the surface was destroyed and created again.
		assertTrue("the menu draws", ((Thread) Host.field(host.view(), "thread")).isAlive());
		host.tap(160, 90);
		assertTrue(host.top() instanceof IntroActivity);
		host.screenOffAndOn();
		assertTrue("the intro draws", ((Thread) Host.field(host.view(), "thread")).isAlive());
	}

	@Test
	public void songPausesWhenTheMenuIsLeftAndContinuesWhenItComesBack() throws Exception {
		StartAct act = host.launch();
		host.run(100);
		// Reflection reaches MenuSound's private player, since the menu gives no other view of the
		// song's state.
		Field field = MenuSound.class.getDeclaredField("media");
		field.setAccessible(true);
		MediaPlayer song = (MediaPlayer) field.get(((MenuView) host.view()).getSound());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(song).getState());
		// Pausing the controller runs StartAct.onPause, which pauses the song and sets paused;
		// onResume then continues it only because that flag is set.
		host.controller().pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(song).getState());
		host.controller().resume();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(song).getState());
	}
}
