/*
 * Animates a sideboard from a strip of SIDE_BOARD_COLUMN equal frames, standing on the floor line
 * at a given x. resize loads the strip and scales it to SIDEBOARD_SCALE of the height, and draw,
 * called every frame, advances the frame on a timer unless the game is paused and then copies the
 * current frame's slice.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BrokenSideBoardSprite implements constant{
	//variablle
	private GameView view ;
	private Bitmap sideBoard ;
	private int frame ; 
	/**
	 * Start time of the current frame: frame 0 holds for BLINK_TIME_SHORT and every other frame
	 * for BLINK_TIME_LONG.
	 */
	private long blinkTime ;
	//constructor
	public BrokenSideBoardSprite(GameView view){
		this.view = view ;
		frame = 0 ;
		blinkTime = System.currentTimeMillis() ;
	}//end constructor
	//resize
	public void resize(int w , int h){
		double WHScale ;
		double width ;
		double height ;
		sideBoard = BitmapFactory.decodeResource(view.getContext().getResources() , 
				R.drawable.sideboard_broken_haunted) ;
		WHScale = ((double)(sideBoard.getWidth()))/sideBoard.getHeight() ;
		height = h* SIDEBOARD_SCALE ;
		width = height * WHScale ;
		sideBoard = Bitmap.createScaledBitmap(sideBoard , (int)width , (int)height , false) ; 
	}//end resize
	//get stuff with
	public double getStuffWidth(){
		// Width of one frame, not of the whole strip.
		return((1.0*sideBoard.getWidth())/SIDE_BOARD_COLUMN) ;
	}//end get stuff wifth
	//get stuff height
	public double getStuffHeight(){
		return(sideBoard.getHeight()*1.0) ;
	}//end get stuff height
	//update method
	private void update(){
		if(this.frame == 0){
			if((System.currentTimeMillis()-this.blinkTime)>BLINK_TIME_SHORT){
				// Wraps back to frame 0 after the last column.
				this.frame = (this.frame+1)%SIDE_BOARD_COLUMN ;
				this.blinkTime = System.currentTimeMillis() ;
			}
		}
		else{
			if((System.currentTimeMillis()-this.blinkTime)>BLINK_TIME_LONG){
				this.frame = (this.frame+1)%SIDE_BOARD_COLUMN ;
				this.blinkTime = System.currentTimeMillis() ;
			}
		}
	}//end update
	//draw method
	public void draw(Canvas c , boolean walk , int x){
		// sideBoard stays null until resize runs, and once deleteBitmap recycles it this check
		// skips drawing.
		if(!this.sideBoard.isRecycled()){
			Rect src ;
			Rect des ;
			int width ;
			if(!view.getPause()){
				this.update() ;
			}
			width = (int)(sideBoard.getWidth()*1.0/SIDE_BOARD_COLUMN) ;
			// The source slice runs from frame*width to (frame+1)*width, e.g. frame 2 of 80-pixel
			// frames covers 160 to 240; the destination bottom sits 3 pixels below the floor line.
			src = new Rect(this.frame*width , 0 , (this.frame+1)*width , sideBoard.getHeight()) ;
			des = new Rect(x , (int)(view.getHeight()*FLOOR_HEIGHT_SCALE - sideBoard.getHeight() + 3.0)
					,x+width , (int)(view.getHeight()*FLOOR_HEIGHT_SCALE+3.0)) ;
			c.drawBitmap(this.sideBoard, src , des, view.getPaint()) ;
		}
	}//end draw method
	//delete method
	public void deleteBitmap(){
		this.sideBoard.recycle() ;
	}//end delete
}//end broken side board
