/*
 * Draws a second painting with the same two-stage ageing as the first one, but with its own scale
 * and aged image, and nearer the top of the screen. resize must come before draw and the size
 * getters, since it sets currentDraw and oldPaint. draw paints the current image and then runs
 * changeState, so the aged look appears from the next frame.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class AbtractPaint2 extends Stuff implements constant{
	private Bitmap oldPaint;
	private Bitmap currentDraw;
	public AbtractPaint2(GameView view, Bitmap bmp, int name) {
		super(view, bmp,name);
	}
	@Override
	public void resize(int w, int h){
		if(super.getStuff()!=null && !super.getStuff().isRecycled()){
			super.resize(w, h);
			// Width follows the ratio reported by Stuff at the height set by ABTRACT2_SCALE, and
			// the aged image gets exactly the same size.
			double WHScale=super.getStuffWidth()/super.getStuffHeight();
			double height=h*ABTRACT2_SCALE;
			double width=height*WHScale;
			Bitmap current=Bitmap.createScaledBitmap(super.getStuff(),(int)width, (int)height,false);
			super.setStuff(current);
			this.currentDraw=super.getStuff();
			oldPaint=BitmapFactory.decodeResource(this.getView().getContext().getResources(), R.drawable.abtract2_old);
			oldPaint=Bitmap.createScaledBitmap(oldPaint,(int)width, (int)height,false);
		}
	}
	@Override
	public void changeState(){
		if(super.getView().getManSprite().getDistance().getMeter()>STUFF_OLDER_DIST1){
			currentDraw=oldPaint;
			// Runs every frame past the threshold, so the guard keeps the fresh bitmap from being
			// recycled twice.
			if(!super.getStuff().isRecycled())super.getStuff().recycle();
		}
	}
	@Override
	public void draw(Canvas c, boolean walking,int x){
		if(super.getReadyToBeDraw()){
			if(!currentDraw.isRecycled()){
			// The top offset is one thirtieth of the screen height, for example 30 px on a 900 px
			// screen; getY returns the same value.
			c.drawBitmap(currentDraw, x, (int)((super.getScreenH()*1/30.0)),super.getPaint());}
		}
		changeState();
	}
	@Override
	public int getY(){
		return (int)(super.getScreenH()/30.0);	
	}
	@Override
	public void deleteBitmap(){
		super.deleteBitmap();
		currentDraw.recycle();
		oldPaint.recycle();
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
