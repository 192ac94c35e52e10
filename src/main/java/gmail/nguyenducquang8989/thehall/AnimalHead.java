/*
 * Draws a mounted animal head pinned to the top edge (y is 0) at the x passed in by the caller.
 * resize replaces the bitmap held by Stuff with one scaled to ANIMAL_HEAD_SCALE of the screen
 * height, keeping its aspect ratio.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class AnimalHead extends Stuff implements constant{
	public AnimalHead(GameView view, Bitmap bmp, int name) {
		super(view, bmp,name);
	}
	@Override
	public void resize(int w, int h){
		if(super.getStuff()!=null){
			super.resize(w, h);
			double WHScale=(super.getStuffWidth()/super.getStuffHeight());
			double height=h*ANIMAL_HEAD_SCALE;
			double width=height*WHScale;
			Bitmap current=Bitmap.createScaledBitmap(super.getStuff(),(int)width, (int)height,false);
			super.setStuff(current);
		}
	}

	@Override
	public void draw(Canvas c, boolean walking,int x){
		if(super.getReadyToBeDraw()){
			// Drawing is skipped once the bitmap has been recycled.
			if(!super.getStuff().isRecycled()){
			c.drawBitmap(super.getStuff(), x, 0, super.getPaint());}
		}
	}
	@Override
	public int getY(){
		return 0;	
	}
	

}
