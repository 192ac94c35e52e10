package gmail.nguyenducquang8989.thehall;

import android.graphics.Canvas;

/**
 * Render loop that draws the intro into its SurfaceHolder until setRunning(false) is called.
 */
public class phaseOneThread extends MenuThread {
	/**
	 * The holder constructor leaves the parent's view null, so draw is overridden to use this one.
	 */
	private phaseOneIntro view;

	public phaseOneThread(phaseOneIntro view) {
		super(view.getHolder());
		this.view = view;
	}

	@Override
	protected void draw(Canvas c) {
		view.onDraw(c);
	}
}
