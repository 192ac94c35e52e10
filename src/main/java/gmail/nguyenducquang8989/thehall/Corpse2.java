/*
 * Shows a sitting corpse from 56 meters on. Between 112.5 and 225 a FlyCorpse sprite is drawn in
 * its place, with a fly sound; outside that range the current image is drawn, which is oldPic from
 * 112.5 on. resize scales the base image to CORPSE2_SCALE, loads oldPic at the same size and sizes
 * the fly sprite. changeState recycles the base image once it ages and the fly sprite's bitmap at
 * 225.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Corpse2 extends Stuff implements constant{
	public Bitmap oldPic ;
	public Bitmap current ;
	public FlyCorpse flyCorpse ;
	//constructor
	public Corpse2(GameView view , Bitmap stuff , int ID){
		super(view , stuff , ID) ;
		this.flyCorpse = new FlyCorpse(this.getView()) ;
	}//end constructor
	//resize
	@Override
	public void resize(int w , int h){
		double WHScale ;
		double width ;
		double height ;
		// Returns early once the base image has been recycled, so a later resize leaves the other
		// images alone.
		if(super.getStuff().isRecycled()) return ;
		super.resize(w, h) ;
		this.flyCorpse.resize(w, h) ;
		WHScale = super.getStuffWidth()/super.getStuffHeight() ;
		height = h * CORPSE2_SCALE;
		width = height * WHScale ;
		super.setStuff(Bitmap.createScaledBitmap(super.getStuff() , (int)width , (int)height , false)) ;
		current = super.getStuff() ;
		this.oldPic = BitmapFactory.decodeResource(this.getView().getContext().getResources(), R.drawable.sitting_dead3) ;
		this.oldPic = Bitmap.createScaledBitmap(this.oldPic , (int)width , (int)height , false) ;
	}//end resize
	//change state
	@Override
	public void changeState(){
		// The distance is an int, so the 112.5 test means 113 meters and above.
		int dis = this.getView().getManSprite().getDistance().getMeter() ;
		if(dis>=112.5){
			this.current = this.oldPic ;
			if(!super.getStuff().isRecycled()){
				super.getStuff().recycle();
			}
		}
		if(dis >= 225.0){
			flyCorpse.deleteBitmap() ;
		}
	}//end change state
	//draw
	@Override
	public void draw(Canvas c , boolean walking , int x){
		int dis = this.getView().getManSprite().getDistance().getMeter() ;
		if(dis >= 56){
			// The fly sound starts only while x is inside the screen or within one fly-sprite
			// width of either edge.
			if(dis >= 112.5 && dis < 225.0){
				if((x<this.getView().getWidth() + flyCorpse.getStuffWidth())&&
						(x>-flyCorpse.getStuffWidth())){
					this.getView().getSound().startFlySound() ;
				}
				flyCorpse.draw(c , walking , x) ;
			}
			else{
				if(!current.isRecycled()){
					c.drawBitmap(this.current , x, 
							(int)(this.getView().getHeight()*FLOOR_HEIGHT_SCALE - this.current.getHeight() + 3.0), 
							this.getView().getPaint()) ;
				}
			}
			this.changeState() ;
		}
		// This runs at any distance; the sound pauses once half the image has moved off the left
		// edge.
		if(x<=-0.5*this.current.getWidth()){
			this.getView().getSound().pauseFlySound() ;
		}
	}//end draw
	//delete
	@Override
	public void deleteBitmap(){
		super.deleteBitmap() ;
		this.current.recycle();
		this.oldPic.recycle() ;
		this.flyCorpse.deleteBitmap() ;
	}//end delete
	@Override
	public double getStuffWidth(){
		// Sizes come from oldPic, which resize gives the same size as the base image.
		return 1.0*this.oldPic.getWidth() ;
	}//end get stuff width
	@Override
	public double getStuffHeight(){
		return 1.0*this.oldPic.getHeight() ;
	}//end get stuff height
}//end corpse2
