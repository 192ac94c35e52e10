/*
 * IntroDoor animates the menu-screen door. After INTRO_INACTIVE_TIME, draw() plays an opening
 * strip, one column every INTRO_DOOR_SLEEP_TIME ms, with a creak on the first step. At column 14
 * the intro is finished and the strip is recycled. From then on, the door swaps between a lurking
 * image and a closed one: a lurk lasts LURK_TIME, and after NOT_LURK_TIME each frame rolls a
 * random chance to lurk again. resize() must come before draw().
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class IntroDoor implements constant{
	private MenuView view;
	private Bitmap door;
	private Bitmap finalDoor;
	private Bitmap doorLurk;
	private int column;
	private int frameWidth;
	private int frameHeight;
	
	private boolean readyToDraw;
	private boolean finishIntro;
	private boolean playOpenDoorSound;
	private boolean lurk;
	
	private long currentTime;
	private long lurkTime;//when it has been since last time a lurk takes place
	
	public IntroDoor(MenuView view){
		this.view = view;
		column = 0;
		frameWidth =0;
		frameHeight = 0;
		
		readyToDraw = false;
		finishIntro = false;
		playOpenDoorSound = false;
		// lurkTime also starts at construction, so the first LURK_TIME counts from then, not from
		// the end of the intro.
		lurk = true;
		
		currentTime = System.currentTimeMillis();
		lurkTime = System.currentTimeMillis();
	}

	public void resize(int width, int height){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes the images at full resolution.
		options.inSampleSize = 1;
		door = BitmapFactory.decodeResource(view.getContext().getResources(),
				R.drawable.intro_door,options);
		double WHScale = door.getWidth()*1.0 / door.getHeight();
		double height_ = height*INTRO_DOOR_SCALE;
		double width_ = height_ * WHScale;
		door = Bitmap.createScaledBitmap(door, (int)width_, (int)height_, false);
		// Each frame is one INTRO_DOOR_FRAME-th of the scaled strip, at full strip height.
		frameWidth = (int) (width_/INTRO_DOOR_FRAME);
		frameHeight = (int) height_;
		
		finalDoor = BitmapFactory.decodeResource(view.getContext().getResources(),
				R.drawable.final_door, options);
		WHScale = finalDoor.getWidth()* 1.0/finalDoor.getHeight();
		width_ = height_ * WHScale;
		finalDoor = Bitmap.createScaledBitmap(finalDoor, (int) width_, (int) height_, false);
		
		doorLurk = BitmapFactory.decodeResource(view.getContext().getResources(),
				R.drawable.final_door2, options);
		// Reuses finalDoor's width, so the lurk and closed images swap without shifting.
		doorLurk = Bitmap.createScaledBitmap(doorLurk, (int) width_, (int)height_, false);
		
		readyToDraw = true;
	}
	
	private void update(){//use this update to open ghost's door
		if (System.currentTimeMillis() - currentTime > INTRO_DOOR_SLEEP_TIME){
			if (!playOpenDoorSound) {
				view.getSound().playSqeakingDoor();
				playOpenDoorSound = true;
			}
			column++;
			// Clamped at the last column. The strip is recycled here, and draw() checks
			// isRecycled() before drawing it.
			if (column >=14){
				column = 14;
				finishIntro = true;
				
				door.recycle();
			}

			currentTime = System.currentTimeMillis();
		}
	}
	
	private void updateLurking(){
		if (lurk){
			if (System.currentTimeMillis() - lurkTime > LURK_TIME){
				//close the door
				lurk = false;
				view.getSound().playSqueak();
				lurkTime = System.currentTimeMillis();
			}			
		}
		else if (System.currentTimeMillis() - lurkTime > NOT_LURK_TIME){
			//update how often there is the lurk
			if(new GameRandom().getBool(1.0,70)){
				lurk = true;
				view.getSound().playSqueak2();
				lurkTime = System.currentTimeMillis();
			}
		}
	}
	
	public void draw(Canvas c){
		if (readyToDraw  && System.currentTimeMillis() - view.getStartTime() > INTRO_INACTIVE_TIME){
			if (finishIntro){
				updateLurking();
				if (lurk)
					c.drawBitmap(doorLurk, view.getWidth() - (int) (finalDoor.getWidth()*5.0/6.0),
							view.getHeight()-finalDoor.getHeight(), view.getPaint());
				else
					c.drawBitmap(finalDoor, view.getWidth() - (int) (finalDoor.getWidth()*5.0)/6,
							view.getHeight()-finalDoor.getHeight(), view.getPaint());
			}
			else {	
				Rect scr = new Rect(column*frameWidth, 0, 
						(column + 1) * frameWidth, frameHeight);
				// Five sixths of the frame show on screen and one sixth hangs past the right edge.
				// For a 600 px frame, it spans width-500 to width+100.
				Rect des = new Rect(view.getWidth() - (int) (frameWidth*5.0/6.0), 
						view.getHeight()-frameHeight,
						view.getWidth() + (int)(frameWidth/6.0), view.getHeight());
				if (!door.isRecycled())
				c.drawBitmap(door, scr, des, null);				
				update();
			}
		}
	}
	
	public boolean getFinishIntro(){
		return finishIntro;
	}
	
	public boolean getLurk(){
		return lurk;
	}
	
	public void deleteBitmap(){
		doorLurk.recycle();
		finalDoor.recycle();
		door.recycle();
	}

}
