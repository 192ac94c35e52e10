/*
 * Draws a curtain along the top of the screen that can break once into a BrokenWindowCurtain. Each
 * draw records x, paints either the intact bitmap or the broken curtain, then rolls changeState.
 * Breaking plays sounds, frees the intact bitmap and makes the width and height getters report the
 * broken curtain's size from then on.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Curtain extends Stuff implements constant {
	
	/**
	 * Created with the curtain and resized and freed alongside it, so it is ready the moment the
	 * curtain breaks.
	 */
	private BrokenWindowCurtain brokenWindowCurtain = new BrokenWindowCurtain(getView());
	
	private boolean broken = false;
	private int x;
	
	public Curtain(GameView view, Bitmap bmp, int name) {
		super(view, bmp, name);
	}
	
	@Override
	public void resize(int w, int h) {
		if (getStuff() != null && !getStuff().isRecycled()) {
			super.resize(w, h);

			//stuff will be drawed form the top, so for the perfect display, sutff'height is ajusted.
			
			double WHScale = super.getStuffWidth() / super.getStuffHeight();
			double Height = (CURTAIN_SCALE * h);
			// Height follows the screen and width keeps the image ratio, so a 200 by 400 image
			// scaled to height 500 becomes 250 wide.
			double Width = Height * WHScale;
			
			Bitmap currentCurtain = Bitmap.createScaledBitmap(getStuff(), (int)Width, (int)Height, false);
			setStuff(currentCurtain);
			
			brokenWindowCurtain.resize(w, h);
		}
	}
	
	public void changeState() {
		// Fires only past 112.5 meters while x lies between 0 and screenW times
		// CHANGE_STATE_SCALE1; getBool(2.0, 70) then succeeds 3 times in 70 per frame.
		if (!broken && (getView().getManSprite().getDistance().getMeter() > 112.5
				&& x < (getScreenW() * CHANGE_STATE_SCALE1) && x > 0 && new GameRandom().getBool(2.0, 70))) {
			broken = true;
			getView().getSound().playBroken(3);
			if (!super.getStuff().isRecycled())
				super.getStuff().recycle();
			getView().getSound().startWind();
		}
	}
	
	@Override
	public void draw(Canvas canvas, boolean walking, int x) {
		this.x = x;
		if (broken) {
			brokenWindowCurtain.draw(canvas, walking, x);
		}
		else {
			if (super.getReadyToBeDraw() && !super.getStuff().isRecycled())
				canvas.drawBitmap(super.getStuff(), x, 0, super.getPaint());
		}
		
		changeState();
	}
	
	public int getY() {
		return 0;
	}
	
	public void deleteBitmap() {
		super.deleteBitmap();
		
		brokenWindowCurtain.deleteBitmap();
	}
	
	public double getStuffWidth() {
		return broken ? brokenWindowCurtain.getStuffWidth() : super.getStuffWidth();
	}
	
	public double getStuffHeight() {
		return broken ? brokenWindowCurtain.getStuffHeight() : super.getStuffHeight();
	}
}
