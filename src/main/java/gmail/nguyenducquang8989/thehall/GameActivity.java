/*
 * Full-screen activity hosting the GameView; it keeps the screen on and routes volume keys to the
 * music stream. Pausing saves the current distance as a high score and pauses the view, while
 * stopping or destroying frees the view's bitmaps. Back saves the score, then returns to StartAct
 * when the high score screen shows, or else toggles pause.
 */
package gmail.nguyenducquang8989.thehall;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class GameActivity extends Activity {

	private GameView view;
	private boolean paused = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		view = new GameView(this);
		setContentView(view);

		view.setKeepScreenOn(true);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	protected void onResume() {
		super.onResume();
		// Reattaches the same view but does not resume it; unpausing goes through the back key.
		setContentView(view);
		paused = false;
	}
	
	protected void onPause() {
		super.onPause();
		view.updateHighScore(view.getManSprite().getDistance().getMeter());
		view.pause();
		paused = true;
	}
	
	protected void onStop() {
		super.onStop();
		view.deleteBitmap();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		view.deleteBitmap();
		finish();
	}
	
	public void onBackPressed ()
	{
		view.updateHighScore(view.getManSprite().getDistance().getMeter());
		
		if (view.getDrawHighScore()) {
			view.setDone(true);
			Intent gameIntent = new Intent(this, StartAct.class);
			startActivity(gameIntent);
			view.deleteBitmap();
			System.gc();
			finish();
		}
		else if (view.getPause()) {
			view.resume();
		}
		else {
			view.pause();
		}
		
		view.invalidate();
	}
}
