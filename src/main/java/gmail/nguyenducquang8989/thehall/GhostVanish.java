/*
 * GhostVanish plays the ghost's vanishing animation from a sprite sheet, scaled to 52.5% of the
 * view height. Ghost.drawGhostVanish calls draw() on each frame, and the frame advances once every
 * GHOST_VANISH_TIME ms.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class GhostVanish implements constant{
	private Bitmap ghost;
	private GameView view;
	private int frame;
	private long updateTime;
	
	public GhostVanish(GameView view){
		this.view = view;
		// Starting at -9 delays the poof sound at frame 1 by ten steps, and the win at frame 17 by
		// 26.
		frame = -9;
		updateTime = System.currentTimeMillis();
	}
	
	public void resize(int width, int height){
		ghost = 
				BitmapFactory.decodeResource(view.getContext().getResources(), 
						R.drawable.ghost_vanish);
		
		double WHScale = ghost.getWidth() * 1.0/ghost.getHeight();
		double height_ = height * 0.525;
		double width_ = height_ * WHScale;
		ghost = Bitmap.createScaledBitmap(ghost, (int) width_, (int) height_, false);
	}
	
	private void update(){
		if (System.currentTimeMillis() - updateTime > GHOST_VANISH_TIME){
			frame++;
			if (frame ==1) view.getSound().playPoof();
			updateTime = System.currentTimeMillis();
			// Frame 17 ends the game as a win and plays the door handle sound.
			if (frame == 17){
				view.setOver(true);
				view.setWin(true);
				view.getSound().playDoorHandle();
			}
		}
	}
	
	public void draw(Canvas c){
		double sprW = ghost.getWidth() * 1.0/GHOST_VANISH_COLUMN;
		double sprH = ghost.getHeight();
		Rect src = new Rect((int)(frame * sprW), 0, (int)((frame + 1) * sprW), (int) sprH);
		// Drawn at the left edge, with its bottom 3 px below the floor line.
		Rect des = new Rect(0, (int) (view.getHeight()*FLOOR_HEIGHT_SCALE-sprH+3), (int) sprW, (int)(view.getHeight()*FLOOR_HEIGHT_SCALE+3));
		c.drawBitmap(ghost, src, des, view.getPaint());
		update();
	}
	
	public void deleteBitmap(){
		ghost.recycle();
	}
}
