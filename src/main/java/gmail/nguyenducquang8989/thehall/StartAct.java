package gmail.nguyenducquang8989.thehall;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Launcher activity: shows the menu, and pauses its song while the menu is left.
 */
public class StartAct extends Activity {

	private MenuView view;
	/**
	 * Set by onPause, so onResume continues the song only after a pause and not on the first
	 * resume after onCreate.
	 */
	private boolean paused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		view = new MenuView(this);
		setContentView(view);

		view.setKeepScreenOn(true);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	protected void onResume() {
		super.onResume();
		// The song starts by itself once prepared; it is only continued when the menu comes back.
		if (paused)
			view.getSound().continueBackgroundMusic();
		paused = false;
	}

	protected void onPause() {
		super.onPause();
		// Every pause stops the song, including when another screen covers the menu.
		view.getSound().pauseBackgroundMusic();
		paused = true;
	}
}
