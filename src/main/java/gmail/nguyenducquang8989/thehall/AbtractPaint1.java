/*
 * Draws a wall painting scaled to a fixed share of the screen height, which switches to an aged
 * image of the same size once the man sprite's walked distance passes STUFF_OLDER_DIST1. resize
 * must run first, because it builds both bitmaps and sets currentDraw, which draw, deleteBitmap
 * and the size getters all read. Each draw renders the current image and then calls changeState,
 * so a switch shows from the next frame on.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class AbtractPaint1 extends Stuff implements constant{
	private Bitmap oldPaint;
	private Bitmap currentDraw;
	public AbtractPaint1(GameView view, Bitmap bmp, int name) {
		super(view, bmp,name);
	}
	@Override
	public void resize(int w, int h){
		if(super.getStuff()!=null && !super.getStuff().isRecycled()){
			super.resize(w, h);
			// Height comes from ABTRACT1_SCALE and width keeps the ratio from Stuff's size
			// getters, so a 2:1 source stays 2:1 at the new height.
			double WHScale=super.getStuffWidth()/super.getStuffHeight();
			double height=h*ABTRACT1_SCALE;
			double width=height*WHScale;
			Bitmap current=Bitmap.createScaledBitmap(super.getStuff(),(int)width, (int)height,false);
			super.setStuff(current);
			this.currentDraw=super.getStuff();
			oldPaint=BitmapFactory.decodeResource(this.getView().getContext().getResources(), R.drawable.abtract1_old);
			oldPaint=Bitmap.createScaledBitmap(oldPaint,(int)width, (int)height,false);
		}
	}
	@Override
	public void changeState(){
		if(super.getView().getManSprite().getDistance().getMeter()>STUFF_OLDER_DIST1){
			
		// Past 75 meters the painting switches to its old look.
		currentDraw=oldPaint;
		// The isRecycled guard matters because changeState runs on every frame past the threshold;
		// only the fresh bitmap is freed, and the aged one stays live.
		if(!super.getStuff().isRecycled())super.getStuff().recycle();
		}
	}
	@Override
	public void draw(Canvas c, boolean walking,int x){
		if(super.getReadyToBeDraw()){
			if(!currentDraw.isRecycled()){
			c.drawBitmap(currentDraw, x, (int)((super.getScreenH()/15.0)),super.getPaint());}
		}
		changeState();
	}
	@Override
	public int getY(){
		return (int)(super.getScreenH()/15.0);	
	}
	@Override
	public void deleteBitmap(){
		super.deleteBitmap();
		currentDraw.recycle();
		oldPaint.recycle();
	}
	@Override
	public double getStuffWidth(){
		// Both images are scaled to the same size, so the reported size does not change when the
		// image swaps.
		return (1.0*currentDraw.getWidth());	
	}
	@Override
	public double getStuffHeight(){
		return (1.0*currentDraw.getHeight());
	}
	

}
