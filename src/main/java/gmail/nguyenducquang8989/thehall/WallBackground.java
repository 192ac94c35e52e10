/*
 * Scrolling wall drawn across the whole view. Each Draw made while walking and not paused advances
 * x by speed, then copies a view-width slice of the bitmap starting at x, stretched to the view's
 * size.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class WallBackground implements constant{

	private GameView view;// to call correct function in gameview
	private Bitmap background;
	private int x;
	private int speed;
	
	public WallBackground(GameView adoptedView){
		this.view=adoptedView;
		
		background=null;
		x=0;
		speed=0;
	}	
	public void setWall(Bitmap bmp,int screenWidth, int screenHeight){
		background=bmp;
		speed=(int)(screenHeight*BACKGROUND_SPEED_HEIGHT_SCALE);
		
	}
	
	private void update(){
		if(background==null) return;
		int brickW=(background.getWidth()/40);// example background.getWidth()=8000, then the brick width =200
		
		// When the next slice would pass the bitmap's end, x wraps to its offset within one brick
		// plus speed, keeping bricks aligned. With width 8000, view 1000, speed 10 and x 6995, x
		// becomes 6995 % 200 + 10 = 205.
		if((x+view.getWidth()+speed)>=(background.getWidth())){
			// move more than the width of background
			x=(x%brickW)+speed;
		}else {
			x+=speed;
		}
	}
	public void Draw(Canvas canvas, boolean walking){
		if((background==null)||(background.isRecycled())){
			return;
		}
		if(walking&&(!view.getPause())){
			update();
		}
		
		
		Rect src = new Rect(x,0,
						x+view.getWidth(),
						background.getHeight());
		Rect des = new Rect(0, 0,
						view.getWidth(),
						view.getHeight());
		canvas.drawBitmap(background, src, des, view.getPaint());
		
	}
	
	public void deleteBitmap(){
		background.recycle();
	}
}
