/*
 * ManPaint is a painting that ages as the man walks. resize() builds three versions at
 * MAN_PAINT_SCALE of the height. changeState() switches current to the old version between
 * STUFF_OLDER_DIST1 and STUFF_OLDER_DIST2 meters, and to the very old one beyond that, recycling
 * the bitmap it leaves. The size getters report current.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class ManPaint extends Stuff implements constant{
	private Bitmap oldMan;
	private Bitmap veryOldMan;
	
	private Bitmap current;
	
	public ManPaint(GameView view, Bitmap bmp, int name) {
		super(view, bmp, name);
	}
	
	public void resize(int width, int height){
		if (super.getStuff()!=null && !super.getStuff().isRecycled()){
			super.resize(width,height);
			double W_HScale = super.getStuffWidth() / super.getStuffHeight();
			
			double height_ = height*MAN_PAINT_SCALE;
			double width_ = height_ * W_HScale;
			Bitmap paint = Bitmap.createScaledBitmap(super.getStuff(), (int)width_, (int)height_,false);
			super.setStuff(paint);
			
			// current starts as the base painting, until changeState() swaps it.
			current = super.getStuff();

			oldMan = BitmapFactory.decodeResource(getView().getContext().getResources(),
					R.drawable.man_paint_old);
			oldMan = Bitmap.createScaledBitmap(oldMan, (int) width_, (int) height_, false);
			
			veryOldMan = BitmapFactory.decodeResource(getView().getContext().getResources(),
					R.drawable.man_paint_very_old);
			veryOldMan = Bitmap.createScaledBitmap(veryOldMan, (int) width_, (int) height_, false);
		}
	}
	
	@Override
	public void changeState(){
		// Checked after each draw. At exactly STUFF_OLDER_DIST2, neither branch applies.
		if (getView().getManSprite().getDistance().getMeter() > STUFF_OLDER_DIST1 &&
				getView().getManSprite().getDistance().getMeter() < STUFF_OLDER_DIST2){
			current = oldMan;
			if (!super.getStuff().isRecycled())
				super.getStuff().recycle();
		}
		else if (getView().getManSprite().getDistance().getMeter() > STUFF_OLDER_DIST2){
			current = veryOldMan;
			if (!oldMan.isRecycled())
				oldMan.recycle();
		}
	}

	
	@Override
	public void draw(Canvas c,boolean walking, int x){
		// Drawn one ninth of the screen height from the top, the same value getY() returns.
		if (super.getReadyToBeDraw() && !current.isRecycled())
			c.drawBitmap(current, x, (int)(super.getScreenH()*1.0/9), super.getPaint());
		changeState();
	}
	
	@Override
	public int getY(){
		return (int) (super.getScreenH()*1/9.0);
	}
	@Override
	public void deleteBitmap(){
		super.deleteBitmap();
		oldMan.recycle();
		current.recycle();
		veryOldMan.recycle();
	}
	
	@Override
	public double getStuffWidth(){
		return current.getWidth() * 1.0;
	}
	
	@Override
	public double getStuffHeight(){
		return current.getHeight() * 1.0;
	}
}
