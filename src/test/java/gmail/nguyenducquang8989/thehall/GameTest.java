package gmail.nguyenducquang8989.thehall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private static final int WALL = Color.rgb(0x4a, 0x3b, 0x2a);
	private final Host host = new Host(320, 180);
	private GameView game;

	@After
	public void close() {
		host.close();
	}

	// A tap on the floor strip, below every item and battery.
	private void tapLight() {
		host.tap(160, 175);
	}

	private int meters() {
		return game.getManSprite().getDistance().getMeter();
	}

	private boolean played(String pool, int sound) {
		// Reads the named SoundPool out of the game's sound; Robolectric's shadow records each
		// resource played.
		return shadowOf((SoundPool) Host.field(game.getSound(), pool)).wasResourcePlayed(sound);
	}

	private static boolean cyan(int pixel) {
		// Under a dimming light too.
		return Color.green(pixel) > 2.5 * Color.red(pixel) + 10 && Color.blue(pixel) > 2.5 * Color.red(pixel) + 10;
	}

	// Puts an item of the game's own into a slot of the hall, at x.
	private Stuff place(int slot, int name, int x) {
		@SuppressWarnings("unchecked")
		Map<Integer, Stuff> items = (Map<Integer, Stuff>) Host.field(game.getStuffManager(), "normalStuff");
		// Sets the slot's item and x directly; the item is the map's own instance, so placing the
		// same name twice puts one object in two slots.
		game.getStuffManager().getDrawingList()[slot] = items.get(name);
		game.getStuffManager().getCurrentPosition()[slot] = x;
		return items.get(name);
	}

	@Test
	public void walkingInTheDarkCountsAMetreEverySixSteps() {
		game = host.play();
		Bitmap frame = host.run(3000); // a step every 125 ms: 23 or 24 steps
		assertTrue(game.getWalking());
		// 23 steps make 3 m and 24 make 4 m, at six steps a metre.
		assertTrue(meters() >= 3 && meters() <= 4);
		assertTrue("distances drawn", Host.count(frame, Color.rgb(0xe0, 0x20, 0x20), 240, 0, 320, 30) > 10);
		assertEquals("the dark hides the wall", 0, Host.count(frame, WALL, 0, 0, 320, 180));
	}

	@Test
	public void aTapTurnsTheLightOnAndAnotherOff() {
		game = host.play();
		host.run(1500);
		int walked = meters();
		Statistic statistic = (Statistic) Host.field(game, "statistic");
		int dark = statistic.getGap().getdistToOff(); // as of the last frame: walked, or one less
		assertTrue(dark == walked || dark == walked - 1);
		tapLight();
		assertFalse(game.getWalking());
		assertTrue(played("pool3", R.raw.click));
		Bitmap lit = host.run(1000);
		assertEquals("he stands", walked, meters());
		assertTrue("the light shows the wall", Host.count(lit, WALL, 0, 0, 320, 180) > 1000);
		// 16100 ms is the full charge; at least 900 of the 1000 ms lit must have been drained.
		assertTrue("the battery drains", game.getBattery().getUseTimeLeft() < 16100 - 900);
		assertEquals(1, statistic.getEventCount().getTurnOnTime());
		// The dark stretch recorded at the tap equals the distance read before it.
		assertEquals("the dark stretch is closed", dark, statistic.getGap().getTotalDistanceBeforeTorchOn());
		tapLight();
		host.run(1000);
		assertTrue(game.getWalking());
		assertTrue(meters() > walked);
	}

	@Test
	public void batteryIndicatorFollowsTheChargeAndAFoundBatteryRecharges() {
		game = host.play();
		tapLight();
		int[] expected = {Color.rgb(0x20, 0xc0, 0x20), Color.rgb(0x90, 0xd0, 0x20),
				Color.rgb(0xe0, 0xc0, 0x20), Color.rgb(0xe0, 0x60, 0x20)};
		// Cumulative: the indicator at (13, 9) is checked after 100, 2100, 4600 and 9600 ms of
		// light.
		long[] after = {100, 2000, 2500, 5000};
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], host.run(after[i]).getPixel(13, 9));
		// Below 12075 ms of charge each light on may leave a battery on the floor.
		int x = -1;
		// Each pair of taps turns the light off and on, giving another chance for a battery; the
		// first cyan column in rows 120 to 149 gives its x.
		for (int tries = 0; tries < 400 && x < 0; tries++) {
			tapLight();
			tapLight();
			Bitmap frame = host.frame(16);
			for (int px = 0; px < 320 && x < 0; px++)
				for (int py = 120; py < 150; py++)
					if (cyan(frame.getPixel(px, py)))
						x = px;
		}
		assertTrue("a battery turned up", x >= 0);
		// A tap 2 px inside the battery's left edge picks it up.
		host.tap(x + 2, 140);
		// A picked-up battery restores the full 16100 ms.
		assertEquals(16100, game.getBattery().getUseTimeLeft());
		assertTrue(played("pool2", R.raw.battery_change));
		assertEquals(Color.rgb(0x20, 0xc0, 0x20), host.run(100).getPixel(13, 9));
	}

	@Test
	public void itemsScrollAgeTurnHauntedBreakAndOpen() {
		game = host.play();
		int[] before = game.getStuffManager().getCurrentPosition().clone();
		host.run(200); // 2 px a frame: the first item, 45 px in at least, stays on screen
		for (int i = 0; i < 4; i++)
			assertTrue("scrolls", game.getStuffManager().getCurrentPosition()[i] < before[i]);
		// The light catches the ghost by a coat: it turns haunted.
		place(0, 1031, game.getGhost().getX() + (int) game.getGhost().getWidth() / 2 - 2);
		tapLight();
		// The coat, 1031, turns into the haunted 2031.
		assertEquals(2031, game.getStuffManager().getDrawingList()[0].getName());
		assertTrue(Host.count(host.frame(16), Color.rgb(0x80, 0x40, 0xc0), 0, 0, 320, 180) > 100);
		// A painting ages past 75 m.
		place(1, 1081, 150);
		int young = Color.rgb(0xc0, 0x80, 0x30), old = Color.rgb(0x6a, 0x5a, 0x48);
		assertTrue(Host.count(host.frame(16), young, 150, 0, 220, 180) > 100);
		// Each plusDistance adds one metre, so 80 take the walk past 75 m.
		for (int i = 0; i < 80; i++)
			game.getManSprite().getDistance().plusDistance();
		host.frame(16);
		Bitmap aged = host.frame(16);
		assertEquals(0, Host.count(aged, young, 150, 0, 220, 180));
		assertTrue(Host.count(aged, old, 150, 0, 220, 180) > 100);
		// A cabinet and a door open on a tap.
		Stuff cabinet = place(2, 1021, 100);
		host.frame(16);
		// Taps 10 px in from the item's x and 5 px below its top.
		host.tap(110, cabinet.getY() + 5);
		assertTrue(played("pool3", R.raw.cabinet_pulleed));
		// The door takes slot 2, replacing the cabinet.
		Stuff door = place(2, 1041, 100);
		host.frame(16);
		host.tap(110, door.getY() + 5);
		assertTrue(played("pool3", R.raw.door_handle));
		assertTrue(Host.count(host.frame(16), Color.rgb(0xe0, 0xb0, 0x70), 100, 0, 160, 180) > 100);
		assertFalse("taps on items leave the light on", game.getWalking());
		// Past 35 m with the charge below 12075 ms, a vase breaks.
		place(3, 1341, 200);
		// Up to 600 frames, about 9.6 s of game time.
		for (int i = 0; i < 600 && !played("pool2", R.raw.broken1); i++)
			host.frame(16);
		assertTrue(played("pool2", R.raw.broken1));
	}

	@Test
	public void theGhostClosesInCatchesHimAndTheBestIsSaved() throws Exception {
		game = host.play();
		// The ghost starts just on screen: the light shows its hair on the ceiling, unless an
		// item by it turns haunted, so a sofa, which has no haunted look, stands there.
		place(0, 1261, game.getGhost().getX() + (int) game.getGhost().getWidth() / 2 - 2);
		tapLight();
		assertTrue("hair", Host.count(host.frame(16), Color.rgb(0x10, 0x10, 0x10), 0, 0, 320, 30) > 100);
		tapLight();
		int nearest = game.getGhost().getGap();
		// GhostThread decides every 400 ms of real time: the game's clock keeps that pace.
		for (int i = 0; i < 300 && !game.getGhost().getGameOver(); i++) {
			long start = System.currentTimeMillis();
			host.run(400);
			nearest = Math.min(nearest, game.getGhost().getGap());
			// Sleeps out the rest of each 400 ms, so real time keeps up with the game's clock.
			Thread.sleep(Math.max(0, 400 - (System.currentTimeMillis() - start)));
		}
		assertEquals(0, nearest);
		assertTrue(game.getOver());
		assertTrue(game.getGhost().getGameOver());
		assertTrue("the spooky face, fading", Color.blue(host.frame(16).getPixel(160, 90)) > 100);
		// 2500 ms later the high score is drawn.
		Bitmap score = host.run(2500);
		assertTrue(game.getDrawHighScore());
		assertTrue("the message", Host.count(score, Color.rgb(0xe0, 0x20, 0x20), 0, 135, 320, 145) > 20);
		int reached = meters();
		host.back();
		assertTrue(host.top() instanceof StartAct);
		assertEquals(reached, Host.saved());
		// A new game reads the saved best back.
		assertEquals(reached, host.play().getHighScore());
	}

	@Test
	public void backPausesNoResumesAndYesSavesAndGoesToTheMenu() throws Exception {
		game = host.play();
		// Frames at GhostThread's real-time pace until the ghost sets off.
		for (int i = 0; i < 2000 && (long) Host.field(game.getGhost(), "startMoveTime") == -1; i++) {
			host.frame(16);
			Thread.sleep(16);
		}
		host.back();
		assertTrue(game.getPause());
		// The pause dialog's text lies in rows 36 to 62, checked 3 s later.
		assertTrue("main menu?", Host.count(host.frame(3000), Color.rgb(0xe0, 0x20, 0x20), 0, 36, 320, 63) > 50);
		// (213, 113) is the answer that resumes; (106, 113), tapped later, saves and leaves.
		host.tap(213, 113);
		assertFalse(game.getPause());
		host.frame(16);
		tapLight();
		// The light stops the ghost's run; its recorded time leaves the 3 s pause out.
		List<Long> runs = ((Statistic) Host.field(game, "statistic")).getTime().getArrDecisionGap();
		assertEquals(1, runs.size());
		// The 3 s of game time spent paused must not be counted, so the run stays under 1 s.
		assertTrue("run time " + runs.get(0), runs.get(0) >= 0 && runs.get(0) < 1000);
		int reached = meters();
		host.back();
		host.tap(106, 113);
		assertTrue(host.top() instanceof StartAct);
		assertEquals(reached, Host.saved());
	}
}
