/*
 * Floor prop whose resize scales its bitmap to a width of h*TREE_VASE_SCALE while keeping the
 * aspect ratio.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class TreeVase extends Stuff implements constant{

	public TreeVase(GameView adoptedView, Bitmap bmp, int name) {
		super(adoptedView, bmp, name);
	}
	
	@Override
	public void resize(int w, int h){
		if(super.getStuff()==null) return;
		super.resize(w, h);
		
		// Height over width, e.g. a 200x400 bitmap gives 2, making the new height twice the new
		// width.
		double HWScale=super.getStuffHeight()/super.getStuffWidth();
		double width=h*TREE_VASE_SCALE;
		double height=width*HWScale;
		Bitmap current = Bitmap.createScaledBitmap(super.getStuff(),
				(int)width,
				(int)height,
				false);
		super.setStuff(current);		
	}
	
	@Override
	public void draw(Canvas c, boolean walking, int x){
		super.draw(c, walking, x);
	}
		
}
