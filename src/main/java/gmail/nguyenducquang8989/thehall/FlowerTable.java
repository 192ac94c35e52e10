/*
 * Draws a flower table on the floor line that can break once, swapping to a broken bitmap with a
 * sound. Each draw also rolls changeState, which fires only while the battery's use time is below
 * 7245, the man is past FLOWER_DROP_DIST, x lies between 0 and screenW times CHANGE_STATE_SCALE1,
 * and getBool(2.00, 20) succeeds, 3 times in 20. resize must run before draw, as currentFlower
 * stays null until then.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class FlowerTable extends Stuff implements constant {

	private Bitmap brokenFlower, currentFlower;
	private boolean broken;
	
	public FlowerTable(GameView view, Bitmap bmp, int name) {
		super(view, bmp, name);
		brokenFlower = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.yellow_flower_broken);
		currentFlower = null;
		broken = false;
	}

	@Override
	public void resize(int w, int h) {
		if (super.getStuff() != null) {
			super.resize(w, h);
			
			double WHScale = super.getStuffWidth() / super.getStuffHeight(), width, height;
			
			height = FLOWER_TABLE_SCALE * h;
			width = WHScale * height;
			
			Bitmap current = Bitmap.createScaledBitmap(super.getStuff(), (int)width, (int)height, false);
			super.setStuff(current);
			
			// Scaled to the intact size so the swap leaves the table in the same spot.
			brokenFlower = Bitmap.createScaledBitmap(brokenFlower, (int)width, (int)height, false);
			
			currentFlower = current;
		}
	}

	@Override
	public void draw(Canvas c, boolean walking, int x) {
		if (super.getReadyToBeDraw())
			//bottom of the flower sits just below the floor line at 80% of the screen height
			c.drawBitmap(currentFlower, x, (int)(super.getScreenH() * FLOOR_HEIGHT_SCALE) + 3 -
					currentFlower.getHeight(), super.getView().getPaint());
				
		changeState(x);
	}
	
	private void changeState(int x) {
		if (getView().getBattery().getUseTimeLeft() < 7245.0 &&
				getView().getManSprite().getDistance().getMeter() > FLOWER_DROP_DIST &&
				x > 0  && super.getScreenW() * CHANGE_STATE_SCALE1 > x &&
				new GameRandom().getBool(2.00, 20) && !broken) {
			getView().getSound().playBroken(2);
			currentFlower = brokenFlower;
			broken = true;
		}
	}
	
	@Override
	public void deleteBitmap() {
		super.deleteBitmap();
		
		if (currentFlower != null && !currentFlower.isRecycled())
			currentFlower.recycle();
		if (brokenFlower != null && !brokenFlower.isRecycled())
			brokenFlower.recycle();
		// Cleared so later code sees no bitmap rather than a recycled one.
		currentFlower = null;
	}
}
