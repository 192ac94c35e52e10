/*
 * Knight scales its bitmap to KNIGHT_SCALE of the screen height, keeping the aspect ratio, after
 * Stuff's own resize(). Drawing is left to Stuff.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Knight extends Stuff implements constant{

	public Knight(GameView view, Bitmap bmp, int name) {
		super(view, bmp, name);
	}
	
	@Override
	public void resize(int width, int height){
		if (super.getStuff()!=null){
			super.resize(width,height);
			double WHScale = super.getStuffWidth() / super.getStuffHeight();
			double height_ = height*KNIGHT_SCALE;
			double width_ = height_ * WHScale;
			Bitmap current = Bitmap.createScaledBitmap(super.getStuff(), (int)width_, (int)height_,false);
			
			super.setStuff(current);
		}
	}
	
	@Override
	public void draw(Canvas c, boolean walking, int x){
		super.draw(c,walking,x);
	}
}
