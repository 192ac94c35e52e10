/*
 * Shows a wall painting that switches to an older image once the walked distance passes
 * STUFF_OLDER_DIST1. resize scales the base image to CAT_PAINT_SCALE of the height and loads the
 * old image at the same size. draw shows the current image a twelfth of the way down the screen
 * and then checks the distance.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class CatPaint extends Stuff implements constant {
	//variable
	private Bitmap currentPaint ;
	private Bitmap oldPaint ;
	//constructor
	public CatPaint(GameView view , Bitmap stuff , int ID){
		super(view , stuff , ID) ;
	}//end constructor
	//resize method
	@Override
	public void resize(int w, int h){
		double WHScale ;
		double width ;
		double height ;
		Bitmap current ;
		// Skipped when the image is missing or recycled, so after the painting ages a later resize
		// leaves both images as they are.
		if(super.getStuff() != null && !super.getStuff().isRecycled()){
			super.resize(w, h) ;
			WHScale = super.getStuffWidth()/super.getStuffHeight() ;
			height = h * CAT_PAINT_SCALE ;
			width = WHScale * height ;
			current = Bitmap.createScaledBitmap(super.getStuff() , (int)width , (int)height , false) ;
			super.setStuff(current);
			this.currentPaint = super.getStuff() ;
			this.oldPaint = BitmapFactory.decodeResource(this.getView().getContext().getResources() , 
					R.drawable.cat_paint_old) ;
			// The old image is given the same width and height as the base, so the size getters do
			// not change at the switch.
			this.oldPaint = Bitmap.createScaledBitmap(this.oldPaint , (int)width , (int)height , false) ;
		}
	}//end resize method
	//update method
	@Override
	public void changeState(){
		if(this.getView().getManSprite().getDistance().getMeter()>STUFF_OLDER_DIST1){
			currentPaint = this.oldPaint ;
			// Once aged, the base image is recycled; currentPaint already points at oldPaint, so
			// draw keeps working.
			if(!super.getStuff().isRecycled()){
				super.getStuff().recycle() ;
			}
		}
	}//end update method
	//draw method
	@Override
	public void draw (Canvas c , boolean walking , int x){
		if(super.getReadyToBeDraw()&&!this.currentPaint.isRecycled()){
			c.drawBitmap(this.currentPaint , x, 
					(int)(super.getScreenH()/12.0),
					super.getPaint()) ;
		}
		this.changeState() ;
	}//end draw method
	//get Y
	@Override
	public int getY(){
		// Matches the y that draw uses.
		return (int)(super.getScreenH()/12.0) ;
	}//end get Y
	//delete method
	@Override
	public void deleteBitmap(){
		super.deleteBitmap() ;
		this.currentPaint.recycle() ;
		this.oldPaint.recycle() ;
	}//end delete
	
	@Override
	public double getStuffWidth(){
		return 1.0*this.currentPaint.getWidth() ;
	}//end get stuff width
	
	@Override
	public double getStuffHeight(){
		return 1.0*this.currentPaint.getHeight() ;
	}//end get stuff height
	
}//end catPaint
