/*
 * A scene prop for a clock that ages as the player walks. resize scales the clock to CLOCK_SCALE
 * times the screen height in width and loads an old-clock image at the same size. draw paints the
 * current image standing on the floor line and then checks the distance. Once the walked distance
 * passes STUFF_OLDER_DIST1, the old image replaces the original, which is recycled. resize has to
 * run before draw, since it sets the current image.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class normalClock extends Stuff implements constant {


	private Bitmap currentClock;
	private Bitmap oldClock;
	
	public normalClock(GameView v, Bitmap bm, int N) {
		super(v, bm, N);
		
	}

	 
	@Override
	public void resize(int SCREENW, int SCREENH) {
		if (super.getStuff()==null || super.getStuff().isRecycled()) return; //khong co gi de re
	
		super.resize(SCREENW, SCREENH);
		
		double scaleW = CLOCK_SCALE;
		double WHscale = super.getStuffWidth()/super.getStuffHeight();
		
		double Width = SCREENH * scaleW;
		// The height keeps the source aspect ratio. A 400 by 800 source on a 1080-high screen
		// becomes 351 by 702.
		double Height = Width / WHscale;
		
		Bitmap ScaledStuff = Bitmap.createScaledBitmap(super.getStuff(), (int) Width, (int) Height, false);
		super.setStuff(ScaledStuff);
		currentClock = super.getStuff();
		
		oldClock = BitmapFactory.decodeResource(getView().getContext().getResources(), R.drawable.clock_old);
		oldClock = Bitmap.createScaledBitmap(oldClock, (int) Width, (int) Height, false);
		
	}

	@Override
	public void changeState() { //doi sang dong ho cu khi da di du xa
		
		if (super.getView().getManSprite().getDistance().getMeter() >STUFF_OLDER_DIST1 )
		{
			currentClock = oldClock;
			if (!super.getStuff().isRecycled())  //xoa anh da bi thay
				super.getStuff().recycle();
		}
		
		
	}
	
	@Override
	public void draw(Canvas c, boolean walking, int x) {  
		if (this.getReadyToBeDraw() && (!currentClock.isRecycled())) {
			c.drawBitmap(currentClock, x, (int)(getView().getHeight()*FLOOR_HEIGHT_SCALE) -currentClock.getHeight() +3, getView().getPaint());
			 
		}
		changeState();
	}
	
	@Override
	public void deleteBitmap()  {
	
		super.deleteBitmap();
		
		currentClock.recycle();
	
		oldClock.recycle();
		
	}
 
	@Override
	public double getStuffWidth() {
		return currentClock.getWidth()*1d;
	}

	@Override
	public double getStuffHeight() {
		return currentClock.getHeight()*1d;
	}

	 

	

}
