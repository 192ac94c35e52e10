/*
 * Shows a phaseOneIntro view in a full-screen, title-less window that keeps the screen on, with
 * the volume keys set to the music stream.
 */
package gmail.nguyenducquang8989.thehall;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Hosts the intro dialog, which starts GameActivity when it ends.
 */
public class IntroActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		phaseOneIntro view = new phaseOneIntro(this);
		setContentView(view);

		view.setKeepScreenOn(true);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
}
