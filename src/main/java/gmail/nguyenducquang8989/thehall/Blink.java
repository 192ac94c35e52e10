package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;

public class Blink implements constant{
	private Bitmap blink;
	private MenuView view;
	private boolean eyeOpen;
	private long timeBetwBlink;
	private long lastBlinkTime;
	public Blink(MenuView view){
		this.view=view;
		// The eyes first open after a random delay under 1.5 s.
		this.timeBetwBlink=(new Random()).nextInt(BLINK_TIME_LONG);
		this.lastBlinkTime=System.currentTimeMillis();
	}
	public void resize(int w, int h){
		blink=BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.blink);
		double WHScale=(blink.getWidth()*1.0/blink.getHeight());
		// Height is 13.75% of the screen, with the source aspect ratio kept.
		double height=h*BLINK_SCALE;
		double width=height*WHScale;
		blink=Bitmap.createScaledBitmap(blink, (int)width,(int)height, false);
	}
	private void update(){
		if(System.currentTimeMillis()-lastBlinkTime>this.timeBetwBlink){
			Random r=new Random();
			// The blink image, the open eyes, is drawn while eyeOpen is true, for 1500 to 1749 ms;
			// each blink then closes them for under 250 ms.
			if(eyeOpen){
				eyeOpen=false;
				lastBlinkTime=System.currentTimeMillis();
				timeBetwBlink=r.nextInt(BLINK_TIME_SHORT);
			}
			else{
				eyeOpen=true;
				lastBlinkTime=System.currentTimeMillis();
				timeBetwBlink=r.nextInt(BLINK_TIME_SHORT)+BLINK_TIME_LONG;
			}
		}
	}
	public void draw(Canvas c){
		update();
		// Drawn at a ninth of the width and a quarter of the height. Nothing is drawn after
		// deleteBitmap.
		if(!blink.isRecycled() && eyeOpen)c.drawBitmap(blink, (int)((view.getWidth()/9.0)),(int)((view.getHeight()/4.0)), view.getPaint());
	}
	public void deleteBitmap(){
		blink.recycle();
	}
}
