/*
 * Painting prop that ages as the player advances. resize scales the base image and two older
 * images to the same size. After each draw, changeState switches currentDraw by the man sprite's
 * distance in meters and recycles the image it leaves. It sits at a fixed height of scrH/7 rather
 * than on the floor line.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class WomanPaint extends Stuff implements constant{

	// photos of woman with different age
	private Bitmap oldWoman;
	private Bitmap veryOldWoman;
	/**
	 * Image that draw and the size getters use; it stays null until resize runs.
	 */
	private Bitmap currentDraw;
	public WomanPaint(GameView adoptedView, Bitmap bmp, int name) {
		super(adoptedView, bmp, name);
	}

	@Override
	public void resize(int w, int h){
		if(super.getStuff()==null || super.getStuff().isRecycled()) return;
		super.resize(w, h);
		double WHScale=super.getStuffWidth()/super.getStuffHeight();
		double height=h*WOMAN_PAINT_SCALE;
		double width=height*WHScale;
		
		Bitmap current = Bitmap.createScaledBitmap(super.getStuff(),
								(int)width,
								(int)height,
								false);
		super.setStuff(current);		
		
		currentDraw=super.getStuff();
		
		// initiate other resources
		oldWoman = BitmapFactory.decodeResource(getView().getContext().getResources(), R.drawable.woman_paint_old);
		oldWoman = Bitmap.createScaledBitmap(
						oldWoman,
						(int)width,
						(int)height,
						false);
		veryOldWoman = BitmapFactory.decodeResource(getView().getContext().getResources(), R.drawable.woman_paint_very_old);
		veryOldWoman = Bitmap.createScaledBitmap(
							veryOldWoman,
							(int)width,
							(int)height,
							false);
	}

	@Override
	public void changeState(){
		// Strictly between STUFF_OLDER_DIST1 and STUFF_OLDER_DIST2 the old image shows, and beyond
		// DIST2 the very old one. At exactly either bound, or at or below DIST1, nothing changes.
		if(((getView().getManSprite().getDistance().getMeter())>STUFF_OLDER_DIST1)&&((getView().getManSprite().getDistance().getMeter())<STUFF_OLDER_DIST2)){
			currentDraw=oldWoman;
			// free current draw bitmap and change it
			if(!super.getStuff().isRecycled()){
				super.getStuff().recycle();
			}
		}else if((getView().getManSprite().getDistance().getMeter())>STUFF_OLDER_DIST2){
			currentDraw=veryOldWoman;
			if(!oldWoman.isRecycled()){
				oldWoman.recycle();
			}
		}
	}
	
	@Override
	public void draw(Canvas c, boolean walking, int x){
		// Worked example: scrH 1400 draws at y = 200.
		if((super.getReadyToBeDraw())&&(!currentDraw.isRecycled()))
			c.drawBitmap(currentDraw,
						x, 
						(int)((double)super.getScreenH()/7),
						super.getPaint());
		changeState();
	}
	
	@Override
	public int getY(){
		return (int)((double)super.getScreenH()/7);
	}
	
	@Override
	public void deleteBitmap(){
		super.deleteBitmap();
		veryOldWoman.recycle();
		oldWoman.recycle();
		currentDraw.recycle();
	}
	
	@Override 
	public double getStuffWidth(){
		return currentDraw.getWidth()*1.00;
	}
	@Override
	public double getStuffHeight(){
		return currentDraw.getHeight()*1.00;
	}
}
