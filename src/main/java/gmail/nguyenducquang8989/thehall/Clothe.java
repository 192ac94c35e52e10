/*
 * A plain item whose image is rescaled after the common resize to CLOTHE_SCALE of the height,
 * keeping its width-to-height ratio; nothing happens without an image.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;

public class Clothe extends Stuff implements constant{
	//constructor
	public Clothe(GameView view , Bitmap stuff , int ID){
		super(view , stuff , ID) ;
	}//end constructor
	
	//resize
	@Override
	public void resize(int w , int h){
		double WHScale ;
		double width ;
		double height ;
		Bitmap current ;
		if(super.getStuff() != null){
			super.resize(w, h) ;
			WHScale = super.getStuffWidth()/super.getStuffHeight() ;
			height = h * CLOTHE_SCALE ;
			width = height * WHScale ;
			current = Bitmap.createScaledBitmap(super.getStuff() , (int)width , (int)height , false) ;
			super.setStuff(current);
		}
	}//end resize
}//end clothe
