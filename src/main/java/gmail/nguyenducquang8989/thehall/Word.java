package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceView;

public class Word implements constant{
	/**
	 * Alphabet sheet decoded in resize; draw calls before resize have no bitmap.
	 */
	private Bitmap letter;
	/* alpha bitmap has 5 letters each row, 7 rows
	 * the bitmap contain all of the alphabet letters and some extra character
	 * each squares for each character has length "size"
	 * the index start at (0,0) (upper left) and end at (4,6) (lower right)
	 * 
	 */

	private SurfaceView view;
	
	private int scrH;// the screen height
	private int scrW;// the screen width
	private int letterHeight;// after scale down, alpha alphabet, each small square has "size" length
	private int letterWidth;
	
	// draw the first bitmat when the person tap to screen
	// first flash, then second flash
	private boolean drawRun;
	private boolean drawTap;
	private long currentRunDrawTime;
	private long currentTapDrawTime;
	
	public Word(SurfaceView view){
		this.view=view;
		
		currentRunDrawTime=System.currentTimeMillis();
		currentTapDrawTime=System.currentTimeMillis();
		// always first draw the first bitmat
		drawRun=true;
		drawTap=true;
	}
	
	// for flexibility, take on screen height that can be used to resize different ala size
		public void resize(int w,int h){
			this.scrH=h;
			this.scrW=w;
			// decode the alphabet for the right resolution
			letter= BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.red_alphabet);
			double WHSCale=(letter.getWidth()*1.00)/(letter.getHeight());
			
			// Sheet height is 0.225 of screen height (0.03*5*1.5), e.g. h 1000 gives 225, so each
			// cell row is 32 pixels.
			double height=h*LETTER_SCALE*5*(1.5);
			double width=height*WHSCale;
			letter= Bitmap.createScaledBitmap(letter, (int)width, (int)height, false);
			
			// after scale, each small square length is smaller
			letterHeight=letter.getHeight()/ALPHA_ROWS;
			letterWidth=letter.getWidth()/ALPHA_COLUMNS;
			
		}
		
		public int getWordWidth(int numberOfLetters){
			return numberOfLetters*letterWidth;
		}
		
		/**
		 * Each character takes one letterWidth cell, laid out left to right from x.
		 */
		public void draw(Canvas c, int x, int y, String str,Paint paint){
			for(int i=0;i<str.length();i++){
				char character=str.charAt(i);
				
				Rect src=getSourceRect(character);
				
				Rect dest=new Rect((letterWidth*i)+x,
						y,
						((i+1)*letterWidth)+x,
						letterHeight+y);
				
				c.drawBitmap(letter, src, dest, paint);
			}
			
		}
		/**
		 * Cells here are square with side scale times view height, unlike draw which uses the
		 * scaled cell size.
		 */
		public void drawScale(Canvas c, int x, int y, String str,double scale,Paint paint){
			// scale down the text
			double letterWidth=view.getHeight()*scale;
			double letterHeight=letterWidth;
			for(int i=0;i<str.length();i++){
				char character=str.charAt(i);
				Rect src=getSourceRect(character);
				Rect dest=new Rect((int)(x+i*letterWidth),
						y,
						(int)(x+(i+1)*letterWidth),
						(int)(y+letterHeight));
				c.drawBitmap(letter, src, dest, paint);
			}
		}
		/**
		 * Source cells use letterHeight for both axes, assuming square cells; a lowercase letter
		 * or listed punctuation maps to its column and row, anything else gives null.
		 */
		private Rect getSourceRect(char letter){
			Rect src;
			int h=letterHeight;
			switch(letter){
			case ' ': src=new Rect(h*3,h*6,h*4,h*7);break;
			case '!': src=new Rect(h*4,h*5,h*5,h*6);break;
			case '\'': src=new Rect(h,h*6,h*2,h*7);break;
			case ',': src=new Rect(h*2,h*5,h*3,h*6);break;
			case '-': src=new Rect(h*2,h*6,h*3,h*7);break;
			case '.': src=new Rect(h,h*5,h*2,h*6);break;
			case ':': src=new Rect(0,h*6,h,h*7);break;
			case '?': src=new Rect(h*3,h*5,h*4,h*6);break;
			case 'a': src=new Rect(0,0,h,h);break;
			case 'b': src=new Rect(h,0,h*2,h);break;
			case 'c': src=new Rect(h*2,0,h*3,h);break;
			case 'd': src=new Rect(h*3,0,h*4,h);break;
			case 'e': src=new Rect(h*4,0,h*5,h);break;
			case 'f': src=new Rect(0,h*1,h,h*2);break;
			case 'g': src=new Rect(h,h*1,h*2,h*2);break;
			case 'h': src=new Rect(h*2,h*1,h*3,h*2);break;
			case 'i': src=new Rect(h*3,h*1,h*4,h*2);break;
			case 'j': src=new Rect(h*4,h*1,h*5,h*2);break;
			case 'k': src=new Rect(0,h*2,h,h*3);break;
			case 'l': src=new Rect(h,h*2,h*2,h*3);break;
			case 'm': src=new Rect(h*2,h*2,h*3,h*3);break;
			case 'n': src=new Rect(h*3,h*2,h*4,h*3);break;
			case 'o': src=new Rect(h*4,h*2,h*5,h*3);break;
			case 'p': src=new Rect(0,h*3,h,h*4);break;
			case 'q': src=new Rect(h,h*3,h*2,h*4);break;
			case 'r': src=new Rect(h*2,h*3,h*3,h*4);break;
			case 's': src=new Rect(h*3,h*3,h*4,h*4);break;
			case 't': src=new Rect(h*4,h*3,h*5,h*4);break;
			case 'u': src=new Rect(0,h*4,h,h*5);break;
			case 'v': src=new Rect(h,h*4,h*2,h*5);break;
			case 'w': src=new Rect(h*2,h*4,h*3,h*5);break;
			case 'x': src=new Rect(h*3,h*4,h*4,h*5);break;
			case 'y': src=new Rect(h*4,h*4,4*h+h,5*h);break;
			case 'z': src=new Rect(0,h*5,h,h*6);break;
			default: src=null;break;
			}
			return src;
			
		}
		
		public int getLetterHeight(){
			return letterHeight;
		}
		
		public void drawTap(Canvas canvas , Paint paint){
			updateDrawTap();
			if(!drawTap) return;
			String str="tap!";
			// Text top at 1/35 of view height.
			int y=(int)(UPPER_MARGIN*view.getHeight());
			// Matches the width drawScale uses for 0.125, so the word is centred horizontally.
			int w=(int)((str.length()*TAP_SCALE)*view.getHeight());
			int x=(view.getWidth()-w)/2;
			drawScale(canvas, x, y, str,TAP_SCALE,paint);
		}
		private void updateDrawTap(){
			// Blinks by toggling visibility whenever more than 75 ms have passed since the last
			// toggle.
			if(System.currentTimeMillis()-currentTapDrawTime>TAP_DRAW_TIME){
				if(drawTap)
					drawTap=false;
				else drawTap=true;
				currentTapDrawTime=System.currentTimeMillis();
			}
		}
		public void drawRun(Canvas c, Paint paint){
			updateDrawRun();
			if(!drawRun) return;
			int x=(int)(LEFT_MARGIN*view.getWidth());
			// Centres the text vertically in the strip below 80% of the screen height.
			int y=(int)(FLOOR_HEIGHT_SCALE*view.getHeight()+(((1-FLOOR_HEIGHT_SCALE)*view.getHeight())/2-letterHeight/2.0));
			draw(c, x, y, "run!", paint);
		}
		private void updateDrawRun(){
			if(System.currentTimeMillis()-currentRunDrawTime>RUN_DRAW_TIME){
				if(drawRun)
					drawRun=false;
				else drawRun=true;
				currentRunDrawTime=System.currentTimeMillis();
			}
		}		
		
		public void deleteBitmap(){
			letter.recycle();
		}
}
