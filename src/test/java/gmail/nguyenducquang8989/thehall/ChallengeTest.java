/*
 * Plays the final challenge through a 320x180 Host. reachTheChallenge pushes the distance to its
 * maximum and waits until the man is back at x 0 with the challenge started. One test taps fast
 * until he escapes, then checks that 301 is saved, kept on the menu and marked by a star. The
 * other test never taps, so the ghost catches him.
 */
package gmail.nguyenducquang8989.thehall;

import static org.junit.Assert.*;

import android.graphics.Color;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
	/**
	 * Pixel counts compare exact colours, so the exit, star and text must be drawn in exactly this
	 * red.
	 */
	private static final int RED = Color.rgb(0xe0, 0x20, 0x20);
	private final Host host = new Host(320, 180);
	private GameView game;

	@After
	public void close() {
		host.close();
	}

	// Walks the last metre to 300 m, then waits while the man drifts back to the first room.
	private void reachTheChallenge() {
		game = host.play();
		for (int i = 0; i < 299; i++)
			game.getManSprite().getDistance().plusDistance();
		// This allows up to 60 x 100 ms, which is 6 s of game clock, and stops early once maxOut
		// is set.
		for (int i = 0; i < 60 && !game.getMaxOut(); i++)
			host.run(100);
		assertTrue(game.getMaxOut());
		// Counts red pixels in the bottom strip, rows 144 to 179.
		assertTrue("exit ahead", Host.count(host.frame(16), RED, 0, 144, 320, 180) > 20);
		for (int i = 0; i < 100 && !game.getStartFinalChallenge(); i++)
			host.run(100);
		assertTrue(game.getStartFinalChallenge());
		assertEquals(0, game.getManSprite().getX());
	}

	@Test
	public void tapsBringHimToTheExitAndTheWinIsKeptForTheMenuStarAndBackThereCloses() {
		reachTheChallenge();
		// This allows at most 160 taps, or 12.8 s of game clock, which is within the 13 s that
		// lets the ghost catch him in the other test.
		for (int i = 0; i < 160 && !game.getOver(); i++) { // a tap every 80 ms, as a person taps fast
			host.tap(160, 90);
			host.run(80);
		}
		assertTrue(game.getOver());
		assertTrue(game.getGhost().getVanish());
		assertEquals("within the time, not caught", -1, game.getGhost().getCatchTime());
		for (int i = 0; i < 60 && !game.getWin(); i++)
			host.run(100);
		assertTrue(game.getWin());
		host.run(100);
		assertTrue(game.getDrawHighScore());
		assertEquals(301, Host.saved());
		host.back();
		assertTrue(host.top() instanceof StartAct);
		assertEquals("the win is kept", 301, Host.saved());
		// After 8 s of menu frames the star's red shows in the top-right 20x10 corner.
		assertTrue("the red star", Host.count(host.run(8000), RED, 300, 0, 320, 10) > 10);
		host.back();
		assertNull("no screen is left", host.controller());
	}

	@Test
	public void withoutTapsTheGhostCatchesHim() {
		reachTheChallenge();
		// After 13 s of clock with no taps, a catch time has been recorded.
		host.run(13000);
		assertTrue(game.getGhost().getCatchTime() != -1);
		assertFalse(game.getWin());
		host.run(4100);
		assertTrue(game.getGhost().getGameOver());
	}
}
