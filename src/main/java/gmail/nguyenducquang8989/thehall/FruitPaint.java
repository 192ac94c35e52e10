/*
 * Draws a painting whose width is FRUIT_PAINT_W_SCALE times the screen height, with height keeping
 * the image ratio, hung one seventh of the screen height from the top; getY reports that same
 * offset.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class FruitPaint extends Stuff implements constant {
	
	public FruitPaint(GameView view, Bitmap bmp, int index) {
		super(view, bmp, index);
	}

	@Override
	public void resize(int w, int h) {
		if (getStuff() != null) {
			super.resize(w, h);

			double WHScale = super.getStuffWidth() / super.getStuffHeight();
			double width, height;

			width = FRUIT_PAINT_W_SCALE
					* h;
			// A width-to-height ratio of 2 and width 300 gives height 150.
			height = width/WHScale;

			Bitmap current = Bitmap.createScaledBitmap(getStuff(), (int)width, (int)height, false);
			super.setStuff(current);
		}
	}
	
	@Override
	public void draw(Canvas c, boolean walking, int x) {
		if (super.getReadyToBeDraw() && !super.getStuff().isRecycled())
			c.drawBitmap(super.getStuff(), x, (int)(super.getScreenH() / 7.0), super.getPaint());
	}
	
	public int getY() {
		return (int)(super.getScreenH() / 7.0);
	}
	
}
