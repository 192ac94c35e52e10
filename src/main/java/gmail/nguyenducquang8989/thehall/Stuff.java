/*
 * Base drawable prop that holds one bitmap and an integer name, and sits on the floor line once
 * resize has given it the screen size. changeState and reset are no-op hooks; WomanPaint overrides
 * changeState. Drawing stays off until resize runs, and stops once deleteBitmap recycles the
 * bitmap.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Stuff implements constant{
	private GameView view;// to call different function in gameview
	private Bitmap stuff;
	private int name;
	private int scrH;// screen height
	private int scrW;// screen width
	private boolean readyToBeDrawn;
	
	public Stuff(GameView adoptedView, Bitmap bmp, int indexName){
		view=adoptedView;
		stuff=bmp;
		name=indexName;
		scrH=0;
		scrW=0;
		readyToBeDrawn=false;
	}
	
	public double getStuffHeight(){
		return stuff.getHeight()*1.0;
	}
	public double getStuffWidth(){
		return stuff.getWidth()*1.0;
	}
	public int getScreenW(){
		return scrW;
	}
	public int getScreenH(){
		return scrH;
	}
	public int getName(){
		return name;
	}
	public Bitmap getStuff(){
		return stuff;
	}
	public boolean getReadyToBeDraw(){
		return readyToBeDrawn;
	}
	public void setStuff(Bitmap bmp){
		stuff=bmp;
	}
	
	public void resize(int w, int h){
		scrW=w;
		scrH=h;
		readyToBeDrawn=true;
	}
	
	public boolean isEqual(Stuff other){ 
		return name==other.getName();
	}
	
	public void draw(Canvas c,boolean walking, int x){
		// scrH is still 0 before resize, so drawing is skipped until then.
		if(!readyToBeDrawn) return;
		if(stuff.isRecycled()){
			return;
		}
		// The bitmap's bottom edge lands 3 px below the floor line at scrH*FLOOR_HEIGHT_SCALE.
		c.drawBitmap(stuff, x,
				(int)(scrH*FLOOR_HEIGHT_SCALE)-stuff.getHeight()+3,
				view.getPaint());		
	}
	
	public void changeState(){
		// do nothing
	}
	public Paint getPaint(){
		return view.getPaint();
	}
	public void reset(){}
	
	public int getY(){
		return (int)(scrH*FLOOR_HEIGHT_SCALE-stuff.getHeight()+3);
	}
	
	/**
	 * Drops the last digit and keeps the next two, e.g. name 1234 gives 123 % 100 = 23.
	 */
	public int getId(){
		return name/10%100;
	}   
	
	public void deleteBitmap(){
		if(stuff==null || stuff.isRecycled()){
			return;
		}
		stuff.recycle();
	}
	public GameView getView(){
		return view;
	}
}
