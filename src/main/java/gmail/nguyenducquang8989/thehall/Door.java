/*
 * Draws a door standing on the floor line that flips between a closed and an open bitmap on each
 * changeState call. Opening asks the battery to give one away at the door's centre, using the x of
 * the last drawn frame. Once that x is negative, draw snaps the door back to closed. resize scales
 * both bitmaps to one size, so swapping them keeps the door in place.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Door extends Stuff implements constant {

	private Bitmap currentDoor, openDoor;
	private boolean open;
	private int x;
	
	public Door(GameView view, Bitmap bmp, int name) {
		super(view, bmp, name);
		openDoor = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.door_open);
		currentDoor = super.getStuff();
		open = false;
	}

	@Override
	public void resize(int w, int h) {
		if (super.getStuff() != null) {
			super.resize(w, h);
			
			double height;
			double WHScale = super.getStuffWidth() / super.getStuffHeight(), width;
			height = DOOR_SCALE * h;
			width = WHScale * height;
			
			Bitmap currentClosedDoor = Bitmap.createScaledBitmap(super.getStuff(), (int)width, (int)height, false);
			openDoor = Bitmap.createScaledBitmap(openDoor, (int)width, (int)height, false);
			currentDoor = currentClosedDoor;
			super.setStuff(currentClosedDoor);
		}
	}

	@Override
	public void changeState() {
		if (!open) {
			currentDoor = openDoor;
			open = true;
			//decide a place at x, give away a battery
			getView().getBattery().decideGiveAwayBatteryAtX(x + currentDoor.getWidth() / 2);
		}
		else {
			currentDoor = super.getStuff();
			open = false;
		}
	}
	
	private void resetState() {
		if (x < 0) {
			currentDoor = super.getStuff();
			open = false;
		}
	}
	
	@Override
	public void draw(Canvas c, boolean walking, int x) {
		if (super.getReadyToBeDraw() && !currentDoor.isRecycled()) {
			this.x = x; //only store x when drawn, so changeState uses the x of the last drawn frame
			// The top is the floor line minus the door height, so the door's bottom rests on the
			// floor.
			c.drawBitmap(currentDoor, x, (int)(super.getScreenH()*FLOOR_HEIGHT_SCALE) - currentDoor.getHeight(), super.getPaint());
		}
		
		resetState();
	}
	
	public void deleteBitmap() {
		// Recycles nothing if either bitmap is null or already recycled.
		if (currentDoor != null && openDoor != null && !openDoor.isRecycled() && !currentDoor.isRecycled()) {
			super.deleteBitmap();
			currentDoor.recycle();
			openDoor.recycle();
		}
	}

	public Bitmap getOpenDoor() {
		return openDoor;
	}
}
