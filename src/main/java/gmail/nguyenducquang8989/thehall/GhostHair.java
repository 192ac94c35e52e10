/*
 * GhostHair animates a strip of hair drawn at the top of the screen. resize() scales it to
 * HAIR_SCALE of the height and cuts it into HAIR_COLUMN frames. draw() advances one frame every
 * HAIR_UPDATE_TIME ms unless the game is paused. resize() must come before draw().
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class GhostHair implements constant{
	private GameView view;
	private Bitmap hair;
	private int frame;
	private int frameWidth;
	private long currentTime;
	
	public GhostHair(GameView view){
		this.view = view;
		frame = 0;
		frameWidth = 0;
		currentTime = System.currentTimeMillis();
	}
	
	public void resize(int width, int height){
		hair = BitmapFactory.decodeResource(view.getContext().getResources(),
				R.drawable.hair);
		double WHSCale = hair.getWidth() * 1.0 / hair.getHeight();
		double height_ = height * HAIR_SCALE;
		double width_ = height_ * WHSCale;	
		hair = Bitmap.createScaledBitmap(hair, (int)width_, (int)height_, false);
		frameWidth = (int) (hair.getWidth() * 1.0/HAIR_COLUMN);
	}
	
	private void update(){
		if (System.currentTimeMillis() - currentTime > HAIR_UPDATE_TIME){
			// Wraps around the strip: with 4 columns, frame 3 goes to 0.
			frame = (frame + 1)%HAIR_COLUMN;
			currentTime = System.currentTimeMillis();
		}
	}
	
	public void draw(Canvas c, int x){
		if (!hair.isRecycled()){
			if (!view.getPause()) update();
			Rect scr = new Rect(frame*frameWidth, 0,
					(frame + 1) *frameWidth, hair.getHeight());
			// The frame is drawn at its natural size, with its left edge at the given x.
			Rect des = new Rect(x, 0, x + frameWidth, hair.getHeight());
			c.drawBitmap(hair, scr, des, null);
		}
	}
	
	public void deleteBitmap(){
		hair.recycle();
	}
}
