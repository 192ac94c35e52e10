package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The window sprite sheet has 5 frames side by side. It is drawn from the top of the screen at
 * 92.5% of the screen height.
 */
public class BrokenWindowCurtain implements constant{
	//variable
	private GameView view ;
	private Bitmap curtain ;
	private int currentFrame ;
	private double spriteWidth ;
	private double spriteHeight ;
	private long currentTime ;
	//constructor
	public BrokenWindowCurtain(GameView view){
		this.view = view ;
		currentFrame = 0 ;	
		spriteWidth = 0 ;
		spriteHeight = 0 ;
		currentTime = System.currentTimeMillis() ;
	}//end constructor
	//resize method
	public void resize(int w , int h){
		double WHScale ;
		double Width ;
		double Height ;
		curtain = BitmapFactory.decodeResource(view.getContext().getResources() , 
				R.drawable.window_wind) ;
		WHScale = ((double)(curtain.getWidth()))/curtain.getHeight() ;
		Height = h* CURTAIN_SCALE ;
		Width = Height * WHScale ;
		curtain = Bitmap.createScaledBitmap(curtain , (int)Width , (int)Height , false) ;
		spriteHeight = 1.0 * curtain.getHeight() ;
		spriteWidth = 1.0 * curtain.getWidth()/CURTAIN_FRAME ;
	}//end resize method
	//update sprite
	private void updateSprite(){
		// Moves to the next frame every 100 ms, cycling through frames 0 to 4.
		if(System.currentTimeMillis()-this.currentTime > CURTAIN_WIND_UPDATE_TIME){
			this.currentFrame = (this.currentFrame+1)%CURTAIN_FRAME ;
			this.currentTime = System.currentTimeMillis() ;
		}
	}//end update sprite
	//draw method
	public void draw(Canvas c , boolean walking , int x){
		if(!this.curtain.isRecycled()){
			if(! view.getPause()){
				this.updateSprite() ;
			}
			Rect scr = new Rect((int)((currentFrame)*spriteWidth) , 0 , 
					(int)((currentFrame+1)*spriteWidth) , (int)spriteHeight);
			Rect des = new Rect(x,
					0, 
					(int)spriteWidth+x,
					(int)spriteHeight) ;
			// The paint is null here, unlike the other sprites, which use the view paint.
			c.drawBitmap(this.curtain , scr , des , null) ;
		}
	}//end draw method
	//delete method
	public void deleteBitmap(){
		this.curtain.recycle() ;
	}//end delete method
	//get stuff width
	public double getStuffWidth(){
		return 1.0*this.spriteWidth ;
	}//end get stuff width
	//get stuff height
	public double getStuffHeight(){
		return 1.0*this.spriteHeight ;
	}//end get stuff height
}//end broken window curtain
