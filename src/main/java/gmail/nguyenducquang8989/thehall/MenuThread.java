package gmail.nguyenducquang8989.thehall;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render loop that draws the menu into its SurfaceHolder until setRunning(false) is called; the
 * intro's phaseOneThread runs the same loop for its own view.
 */
public class MenuThread extends Thread implements constant {
	private SurfaceHolder holder;
	private MenuView view;
	/**
	 * Volatile so that setRunning from another thread is seen at the loop's next check.
	 */
	private volatile boolean running;

	public MenuThread(MenuView view) {
		this(view.getHolder());
		this.view = view;
	}

	protected MenuThread(SurfaceHolder holder) {
		this.holder = holder;
		running = false;
	}

	public void setRunning(boolean b) {
		running = b;
	}

	protected void draw(Canvas c) {
		view.onDraw(c);
	}

	public void run() {
		while (running) {
			long currentTime = System.currentTimeMillis();
			// lockCanvas can return null while the surface is not ready; onDraw accepts it.
			Canvas c = holder.lockCanvas();
			try {
				synchronized (holder) {
					draw(c);
				}
			} finally {
				// A null canvas was never locked, so there is nothing to post back.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
			// Sleeps only for what is left of SLEEP_TIME; a frame that ran longer starts the next
			// one at once.
			long time = System.currentTimeMillis() - currentTime;
			if (time < SLEEP_TIME)
				try {
					// An interruption only cuts the sleep short; the loop stops only when running
					// is false.
					sleep(SLEEP_TIME - time);
				} catch (InterruptedException e) {
				}
		}
	}
}
