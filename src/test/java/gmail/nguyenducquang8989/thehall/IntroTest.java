/*
 * Tests the intro in two ways. The first goes from the launcher through an 8 s wait and a tap into
 * IntroActivity. There, one tap completes the typed text and further taps end in GameActivity, on
 * two screen widths. The second drives DialogManager directly with 4 and 5 plots.
 */
package gmail.nguyenducquang8989.thehall;

import static org.junit.Assert.*;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	// The dialog is typed on two lines, 6 and 3 letter heights above the bottom.
	private static int text(Host host) {
		// Counts red pixels in rows 150 to 174 across the full width. Each call also moves the
		// clock 16 ms, so typing goes on between counts.
		return Host.count(host.frame(16), Color.rgb(0xe0, 0x20, 0x20), 0, 180 - 5 * 6, host.width, 180 - 5);
	}

	private static void introRunsIntoTheGame(int width) {
		Host host = new Host(width, 180);
		host.launch();
		host.run(8000);
		host.tap(width / 2, 90);
		assertTrue(host.top() instanceof IntroActivity);
		int typing = text(host);
		host.tap(width / 2, 90);
		int whole = text(host);
		assertTrue("a tap shows the whole pair", whole > typing);
		int taps = 1;
		while (!(host.top() instanceof GameActivity) && taps < 20) {
			host.tap(width / 2, 90);
			text(host);
			taps++;
		}
		assertTrue("the dialog ends in the game", host.top() instanceof GameActivity);
		// taps starts at 1 for the tap that completed the first pair, so at least 4 taps means
		// several pairs were shown.
		assertTrue("the dialog had several pairs", taps >= 4);
		host.close();
	}

	@Test
	public void dialogRunsIntoTheGameOnA16by9Screen() {
		introRunsIntoTheGame(320); // 64 letters a line: 7 pieces
	}

	@Test
	public void dialogRunsIntoTheGameOnAWideScreen() {
		introRunsIntoTheGame(400); // 80 letters a line: 6 pieces
	}

	@Test
	public void evenAndOddDialogsReachTheirEnd() {
		for (int count : new int[] {4, 5}) {
			DialogManager manager = new DialogManager();
			for (int i = 0; i < count; i++)
				manager.addPlot("s" + i);
			List<String> shown = new ArrayList<>();
			// The cap of 10 keeps the test from hanging if isDone never turns true.
			for (int i = 0; i < 10 && !manager.isDone(); i++) {
				shown.add(manager.getPlot());
				manager.updatePlot();
			}
			assertTrue(manager.isDone());
			// Plots are shown in pairs, so five plots end with an empty sixth entry that completes
			// the last pair.
			assertEquals(count == 4 ? Arrays.asList("s0", "s1", "s2", "s3")
					: Arrays.asList("s0", "s1", "s2", "s3", "s4", ""), shown);
		}
	}
}
