/*
 * Shows a lying corpse only past 75 meters and ages it through three images by distance: the base
 * image, then oldPic past STUFF_OLDER_DIST2 and under 225, then veryOldPic past 300. resize scales
 * the base to CORPSE1_SCALE of the height and loads the two older images at the same size. Each
 * draw then updates which image is current and recycles the one left behind.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Corpse1 extends Stuff implements constant{
	public Bitmap oldPic ;
	public Bitmap veryOldPic ;
	public Bitmap current ;
	//constructor
	public Corpse1(GameView view , Bitmap stuff , int ID){
		super(view , stuff , ID) ;
	}//end constructor
	//resize
	@Override
	public void resize(int w , int h){
		double WHScale ;
		double width ;
		double height ;
		// resize is skipped once aging has recycled the base image.
		if(!super.getStuff().isRecycled()){
			super.resize(w, h) ;
			WHScale = super.getStuffWidth()/super.getStuffHeight() ;
			height = h * CORPSE1_SCALE ;
			width = height * WHScale ;
			super.setStuff(Bitmap.createScaledBitmap(super.getStuff() , (int)width , (int)height , false)) ;
			current = super.getStuff() ;
			this.oldPic = BitmapFactory.decodeResource(this.getView().getContext().getResources(), R.drawable.lying_dead2) ;
			this.oldPic = Bitmap.createScaledBitmap(this.oldPic , (int)width , (int)height , false) ;
			this.veryOldPic = BitmapFactory.decodeResource(this.getView().getContext().getResources(), R.drawable.lying_dead3) ;
			this.veryOldPic = Bitmap.createScaledBitmap(this.veryOldPic , (int)width , (int)height , false) ;
		}
	}//end resize

	//change state
	@Override
	public void changeState(){
		// From 225 to 300 neither branch matches, so the current image stays as it was.
		if(this.getView().getManSprite().getDistance().getMeter() > STUFF_OLDER_DIST2 &&
				this.getView().getManSprite().getDistance().getMeter() < 225.0){
			this.current = this.oldPic ;
			if(!super.getStuff().isRecycled()){
				super.getStuff().recycle();
			}
		}	
		else if(this.getView().getManSprite().getDistance().getMeter() > 300){
			this.current = this.veryOldPic ;
			// Past 300, oldPic is recycled; current already points at veryOldPic, so draw reads
			// the new image.
			if(!this.oldPic.isRecycled()){
				this.oldPic.recycle() ;
			}
		}
	}//end change state
	//draw method
	@Override
	public void draw(Canvas c , boolean walking , int x){
		//draw 
		if(super.getReadyToBeDraw()){
			// The recycled check lets draw skip an image that changeState has freed.
			if(this.getView().getManSprite().getDistance().getMeter() > 75
					&&!this.current.isRecycled()){
				c.drawBitmap(this.current , x, 
						(int)(super.getScreenH()*FLOOR_HEIGHT_SCALE - this.current.getHeight() + 3.0), 
						this.getView().getPaint()) ;
			}
			
		}
		//update
		this.changeState() ;
	}//end draw method
	//delete method
	@Override
	public void deleteBitmap(){
		super.deleteBitmap() ;
		this.current.recycle() ;
		this.oldPic.recycle() ;
		this.veryOldPic.recycle() ;
	}//end delete method
	
	@Override
	public double getStuffWidth(){
		// Sizes follow the image shown now; resize gives all three images the same size.
		return 1.0*this.current.getWidth() ;
	}//end get stuff width
	
	@Override
	public double getStuffHeight(){
		return 1.0*this.current.getHeight() ;
	}//end get stuff height
}//end corpse 1
