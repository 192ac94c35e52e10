package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game from its launcher activity on a 1280x720 landscape surface and plays it in real
 * time: each frame goes to target/screen.png, and lines added to target/input.txt are delivered
 * ("tap X Y", "back", "screen" for the screen off and on, "quit"). It runs for -Dseconds (15 by
 * default), or until the app closes.
 * Run it by name only:
 * mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void play() throws Exception {
		File input = new File("target/input.txt");
		File screen = new File("target/screen.png");
		// Emptied first, so commands left from an earlier run are not delivered again.
		Files.write(input.toPath(), new byte[0]);
		// seconds is read as a system property, in seconds.
		long end = System.currentTimeMillis() + Long.getLong("seconds", 15) * 1000;
		Host host = new Host(1280, 720);
		host.launch();
		int done = 0;
		long last = System.currentTimeMillis();
		while (System.currentTimeMillis() < end) {
			List<String> lines = Files.readAllLines(input.toPath());
			// The file is read whole each pass; done counts the lines already delivered, so only
			// new ones run.
			for (; done < lines.size(); done++) {
				// Unknown words are skipped; a tap without both numbers throws.
				String[] word = lines.get(done).trim().split("\\s+");
				if (word[0].equals("tap"))
					host.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
				else if (word[0].equals("back"))
					host.back();
				else if (word[0].equals("screen"))
					host.screenOffAndOn();
				else if (word[0].equals("quit"))
					end = 0;
			}
			if (host.controller() == null) {
				System.out.println("The app has closed: no screen is left.");
				break;
			}
			long now = System.currentTimeMillis();
			// The game's clock moves by the real time since the last frame, so the game plays in
			// real time.
			Bitmap frame = host.frame(now - last);
			last = now;
			// Written to a separate file and renamed, so screen.png is never read half-written.
			File part = new File("target/screen.part.png");
			try (FileOutputStream out = new FileOutputStream(part)) {
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			part.renameTo(screen);
		}
		host.close();
	}
}
