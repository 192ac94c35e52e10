package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * a class which is child class of stuff!!
 * 
 *
 */
public class Mirror extends Stuff implements constant {
	private Bitmap current;
	private Bitmap brokenMirror;
	private boolean broken;
	private int x;

	/**
	 * basic constructor
	 * 
	 * @param view
	 * @param bmp
	 * @param name
	 */
	public Mirror(GameView view, Bitmap bmp, int name) {
		super(view, bmp, name);
		broken = false;
	}

	@Override
	public void resize(int w, int h) {
		if (super.getStuff() != null && !super.getStuff().isRecycled()) {
			super.resize(w, h);
			// Ratio taken from the base-resized stuff before rescaling to about 31% of the screen
			// height.
			final double WHScale = (super.getStuffWidth() / super
					.getStuffHeight());
			double height = h * MIRROR_SCALE;
			double width = height * WHScale;
			Bitmap paint = Bitmap.createScaledBitmap(super.getStuff(),
					(int) width, (int) height, false);
			super.setStuff(paint);
			current = super.getStuff();

			// The broken image is scaled to the same size so swapping in draw doesn't shift the
			// layout.
			brokenMirror = BitmapFactory.decodeResource(getView().getContext().getResources(),
					R.drawable.mirror_broken);
			brokenMirror = Bitmap.createScaledBitmap(brokenMirror, (int) width,
					(int) height, false);
		}
	}

	@Override
	public void changeState() {
		// if mirror not broken before, man walked more than 75m and mirror is
		// on the left part of the screen, it gets a small random chance to be
		// broken
		if (!broken && getView().getManSprite().getDistance().getMeter() > 75
				&& x > 0 && x < (getScreenW() * CHANGE_STATE_SCALE2)) {
			GameRandom rand = new GameRandom();
			if (rand.getBool(2, 100)) {
				current = brokenMirror; // broken now
				getView().getSound().playBroken(3);
				broken = true;
				// The intact bitmap is no longer needed once current points at the broken one.
				if (!super.getStuff().isRecycled())
					super.getStuff().recycle();
			}
		}
	}

	/**
	 * draw mirror, then call changeState for random chance to break
	 */
	@Override
	public void draw(Canvas c, boolean walking, int x) {
		this.x = x;
		if (super.getReadyToBeDraw() && !current.isRecycled())
			c.drawBitmap(current, x, (int) (super.getScreenH() / 6.5),
					super.getPaint());
		// changeState runs after the draw, so a break first shows on the next frame.
		changeState();
	}

	/**
	 * get Y paint coordinate
	 * 
	 * @return
	 */
	@Override
	public int getY() {
		// Must stay the same as the y used in draw.
		return (int) (super.getScreenH() / 6.5);
	}

	@Override
	public void deleteBitmap() {
		super.deleteBitmap();
		current.recycle();
		brokenMirror.recycle();
	}

	/**
	 * get current bitmap width
	 * 
	 * @return
	 */
	@Override
	public double getStuffWidth() {
		// Size comes from whichever image is current, intact or broken.
		return current.getWidth() * 1.0;
	}

	/**
	 * get current bitmap height
	 * 
	 * @return
	 */
	@Override
	public double getStuffHeight() {
		return current.getHeight() * 1.0;
	}
}
