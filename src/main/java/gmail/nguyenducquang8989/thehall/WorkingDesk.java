/*
 * Floor prop whose resize scales its bitmap to a height of h*DESK_SCALE, with the width following
 * the aspect ratio, before the base Stuff draws it.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;

public class WorkingDesk extends Stuff implements constant{

	public WorkingDesk(GameView adoptedView, Bitmap bmp, int name) {
		super(adoptedView, bmp, name);
	}

	@Override
	public void resize(int w, int h){
		if(super.getStuff()==null) return;
		super.resize(w, h);
		double WHScale=super.getStuffWidth()/super.getStuffHeight();
		double height=h*DESK_SCALE;
		double width=height*WHScale;
		
		Bitmap current = Bitmap.createScaledBitmap(super.getStuff(),
								(int)width,
								(int)height,
								false);
		super.setStuff(current);		
	}
}
