/*
 * Shows a cabinet that switches once to a broken-vase image and plays a breaking sound. resize
 * scales the base image to BROKEN_VASE_CABINET_SCALE of the height and the broken image to
 * CABINET_SCALE, and each draw then checks whether the vase breaks.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class BrokenVase extends Stuff implements constant{
	//variable
	private Bitmap brokenVase ;
	/**
	 * Image drawn now: the scaled base image, replaced by brokenVase when the vase breaks.
	 */
	private Bitmap currentVase ;
	private boolean broken ;
	
	//constructor
	public BrokenVase(GameView view , Bitmap stuff , int ID){
		super(view , stuff , ID) ;
		brokenVase = BitmapFactory.decodeResource(view.getContext().getResources() 
				, R.drawable.cabinet_old_broken_vase) ;
		currentVase = null ;
		broken = false ;
	}//end constructor
	
	//resize
	@Override
	public void resize(int w , int h){
		double WHScale ;
		double width ;
		double height ;
		Bitmap current ;
		// Without a base image nothing is scaled and currentVase stays null.
		if(super.getStuff() != null){
			super.resize(w, h) ;
			WHScale = super.getStuffWidth()/super.getStuffHeight() ;
			height = h * BROKEN_VASE_CABINET_SCALE ;
			width = height * WHScale ;
			current = Bitmap.createScaledBitmap(super.getStuff() , (int)width , (int)height , false) ;
			super.setStuff(current);
			WHScale = ((brokenVase.getWidth())*1.0/brokenVase.getHeight()) ;
			height = h * CABINET_SCALE ;
			width = height * WHScale ;
			brokenVase = Bitmap.createScaledBitmap(brokenVase , (int)width , (int)height , false) ;
			currentVase = super.getStuff() ;
		}
	}//end resize
	//draw method
	@Override
	public void draw(Canvas c, boolean walking , int x){
		if(super.getReadyToBeDraw()){
			c.drawBitmap(currentVase, x,
					(int)(super.getScreenH()*FLOOR_HEIGHT_SCALE - currentVase.getHeight() + 3.0), 
					super.getView().getPaint()) ;
		}
		// The break check runs even when the item is not ready to be drawn.
		this.changeState(x) ;
	}//end draw method
	//change the state
	private void changeState(int x){
		// Breaks only when battery time left is under 12075, the distance is past VASE_DROP_DIST,
		// x lies between 0 and the screen width times CHANGE_STATE_SCALE1, a GameRandom draw
		// succeeds, and it has not broken yet; the broken flag makes the change happen only once.
		if(getView().getBattery().getUseTimeLeft() < 12075.0  
			   && getView().getManSprite().getDistance().getMeter() > VASE_DROP_DIST 
			   && x > 0 && super.getScreenW()*CHANGE_STATE_SCALE1 > x
			   && new GameRandom().getBool(2.0 ,60)
			   && !broken){
				  currentVase = brokenVase ;
				  getView().getSound().playBroken(1) ;
				  broken = true ;
		}
	}//end change the state
	//delete
	@Override
	public void deleteBitmap(){
		super.deleteBitmap() ;
		currentVase.recycle() ;
		brokenVase.recycle() ;
	}//end delete
	
}//end broken vase
