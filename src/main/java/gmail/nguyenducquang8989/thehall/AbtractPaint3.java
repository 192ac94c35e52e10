/*
 * Draws a third painting that ages in two steps: fresh, then old once the walked distance passes
 * STUFF_OLDER_DIST1, then very old past STUFF_OLDER_DIST2. resize builds all three bitmaps at one
 * size and must run before draw. Each draw renders currentDraw and then calls changeState. At each
 * step, the bitmap that is no longer drawn is recycled.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class AbtractPaint3 extends Stuff implements constant{
	private Bitmap oldPaint;
	private Bitmap currentDraw;
	private Bitmap veryOldPaint;
	public AbtractPaint3(GameView view, Bitmap bmp, int name) {
		super(view, bmp,name);
	}
	@Override
	public void resize(int w, int h){
		if(super.getStuff()!=null && !super.getStuff().isRecycled()){
			super.resize(w, h);
			double WHScale=super.getStuffWidth()/super.getStuffHeight();
			double height=h*ABTRACT3_SCALE;
			double width=height*WHScale;
			Bitmap current=Bitmap.createScaledBitmap(super.getStuff(),(int)width, (int)height,false);
			super.setStuff(current);
			this.currentDraw=super.getStuff();
			oldPaint=BitmapFactory.decodeResource(this.getView().getContext().getResources(), R.drawable.abtract3_old);
			oldPaint=Bitmap.createScaledBitmap(oldPaint,(int)width, (int)height,false);
			veryOldPaint=BitmapFactory.decodeResource(this.getView().getContext().getResources(), R.drawable.abtract3_very_old);
			veryOldPaint=Bitmap.createScaledBitmap(veryOldPaint,(int)width, (int)height,false);
		}
	}
	@Override
	public void changeState(){
		// Between the two thresholds the old image is used and the fresh bitmap is freed; the
		// guard avoids recycling it again on later frames.
		if(super.getView().getManSprite().getDistance().getMeter()>STUFF_OLDER_DIST1&&
				super.getView().getManSprite().getDistance().getMeter()<STUFF_OLDER_DIST2){
			currentDraw=oldPaint;
			if(!super.getStuff().isRecycled())super.getStuff().recycle();
		}
		else if(super.getView().getManSprite().getDistance().getMeter()>STUFF_OLDER_DIST2){
			currentDraw=veryOldPaint;
			// Past the second threshold the old image is no longer needed, so it is freed. At a
			// distance exactly equal to STUFF_OLDER_DIST2, neither branch runs and the image stays
			// as it was.
			if(!oldPaint.isRecycled())oldPaint.recycle();
		}
	}
	@Override
	public void draw(Canvas c, boolean walking,int x){
		if(super.getReadyToBeDraw()){
			if(!currentDraw.isRecycled()){
			// The top offset is two fifteenths of the screen height, for example 120 px on a 900
			// px screen, matching getY.
			c.drawBitmap(currentDraw, x, (int)((super.getScreenH()*2/15.0)),super.getPaint());}
		}
		changeState();
	}
	@Override
	public int getY(){
		return (int)(super.getScreenH()*2/15.0);	
	}
	@Override
	public void deleteBitmap(){
		super.deleteBitmap();
		currentDraw.recycle();
		oldPaint.recycle();
		veryOldPaint.recycle();
	}
	@Override
	public double getStuffWidth(){
		return (1.0*currentDraw.getWidth());	
	}
	@Override
	public double getStuffHeight(){
		return (1.0*currentDraw.getHeight());
	}
	

}
