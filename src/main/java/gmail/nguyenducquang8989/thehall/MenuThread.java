package gmail.nguyenducquang8989.thehall;

import android.graphics.Canvas;

/**
 * Render loop that draws the menu into its SurfaceHolder until setRunning(false) is called.
 */
public class MenuThread extends Thread implements constant {
	private MenuView view;
	private boolean running;

	public MenuThread(MenuView view) {
		this.view = view;
		running = false;
	}

	public void setRunning(boolean b) {
		running = b;
	}

	public void run() {
		while (running) {
			long currentTime = System.currentTimeMillis();
			// lockCanvas can return null while the surface is not ready; onDraw accepts it.
			Canvas c = view.getHolder().lockCanvas();
			try {
				synchronized (view.getHolder()) {
					view.onDraw(c);
				}
			} finally {
				if (c != null)
					view.getHolder().unlockCanvasAndPost(c);
			}
			long time = System.currentTimeMillis() - currentTime;
			if (time < SLEEP_TIME)
				try {
					sleep(SLEEP_TIME - time);
				} catch (InterruptedException e) {
				}
		}
	}
}
