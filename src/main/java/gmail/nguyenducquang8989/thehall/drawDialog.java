/*
 * Draws dialog text one letter at a time, typewriter style, as two screen lines cut from one
 * letter-sheet bitmap. setDialog pulls two consecutive plot strings from the dialog's manager,
 * lowercases them and joins them. Each ondraw then advances the reveal index and paints every
 * letter up to it. At the last letter the drawer either flags that updatePlot may load the next
 * pair or, if the manager is done, asks the manager to change act. The sheet, letter height and
 * line positions must be set before the first ondraw.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Locale;

public class drawDialog {
	
	private ArrayList<String> sentences;
	private phaseOneIntro view;
	/**
	 * Index of the last letter shown. After each update it lies between 0 and
	 * currentString.length() - 1, or is -1 when the joined text is empty, in which case nothing is
	 * drawn.
	 */
	private int currentLetter;
	private String currentString;
	
	private String currentString1;
	private String currentString2;
	
	private int letterHeight;
	private int line1Y;
	private int line2Y;
	private Bitmap redAlpha;
	private boolean readyToUpdatePlot;
	private GameDialog dialog; 
	
	private DialogManager manager;
	
	public drawDialog(phaseOneIntro v) {
		this.view = v;
		currentLetter = 0;
		letterHeight = 0;
		line1Y = 0;
		line2Y = 0;
		readyToUpdatePlot = false;
		currentString = "";
		currentString1 = "";
		currentString2 = "";
		redAlpha = null;
		dialog = null;
		manager = null;
	}
	
	public void setRedAlpha(Bitmap bmp){
		
		redAlpha = bmp;
	}
	
	public void setLetterHeight(int h){
		
		letterHeight = h;
	}
	
	public void setLine(int line1, int line2){
		line1Y = line1;
		line2Y = line2;
	}
	
	public void setDialog(GameDialog temp) {
		dialog = temp;
		setDialogManager();
	}
	
	/**
	 * If the manager no longer wants running letters, the index first jumps to the end, so the
	 * whole text shows on this frame. Example: a 10-letter text starts at index 0 after
	 * updatePlot, so the first call shows letters 0 and 1, and the ninth call reaches index 9 and
	 * raises the ready flag.
	 */
	public void updateCurrent() {
		if (!manager.getNeedForRunnningLetter()) currentLetter = currentString.length()-1;
			currentLetter++;
			if (currentLetter>=currentString.length()-1) {
				currentLetter = currentString.length()-1;
				
				setReadyToUpdatePlot(true);
				
				// On the final pair there is nothing left to load, so the ready-to-update flag is
				// withdrawn and an act change is requested instead.
				if (manager.isDone()){
					manager.setReadyToChangeAct(true);
					setReadyToUpdatePlot(false);
					
				}
			}
		
		
	}
	
	public boolean getReadyToUpdatePlot() {
		return readyToUpdatePlot;
	}
	
	public boolean isFinishedDrawSentence(){
		return (currentLetter == currentString.length()-1);
		 
	}
	
	/**
	 * Loads the next two plot strings the same way setDialog does, advancing the manager twice. It
	 * then restarts the reveal at the first letter and clears both ready flags, so the new text
	 * types out from the start.
	 */
	public void updatePlot() { 
		currentString1 = manager.getPlot();
		currentString1 = currentString1.toLowerCase(Locale.ROOT);
		manager.updatePlot();
		
		currentString2 = manager.getPlot();
		currentString2 = currentString2.toLowerCase(Locale.ROOT);
		currentString = currentString1 + currentString2;
		manager.updatePlot();
		
		manager.setNeedforRunningLetter(true);
		currentLetter = 0;
		readyToUpdatePlot = false;
		manager.setReadyToChangeAct(false);
	}
	
	public void ondraw(Canvas c) {
		updateCurrent();
		drawing(c);
	}
		
	private void drawing(Canvas c) {
		for (int i=0 ; i<=currentLetter; i++ ) {
			char ch = currentString.charAt(i);
			 drawLeter(c,ch,i);
			
		}
	}
	
	private void drawLeter(Canvas c, char letter, int i) {
		
		int line;
		if (i>=currentString1.length()){
			line = line2Y;
		}
		else line = line1Y;
		 
		if (i>=currentString1.length()) 
				i = i - currentString1.length(); 
				
		 Rect scr = getSourceRect(letter);
		 Rect des = new Rect(i*letterHeight,line,(i+1)*letterHeight,letterHeight + line);
		 c.drawBitmap(redAlpha,scr,des,null);
	}
	
	/**
	 * Maps a lowercase letter, seven punctuation marks or the space to its cell in the five-column
	 * sheet. Letters fill rows 0 to 5 from left to right, so 'g' is column 1, row 1, giving (h, h,
	 * 2h, 2h). Punctuation takes the rest of row 5 and row 6. Any other character, such as a
	 * digit, returns null.
	 */
	private Rect getSourceRect(char letter)
	{
		int h = letterHeight;
		
		switch(letter)
		{ 
		
		case ',':
			return new Rect(h*2,h*5,h*3,h*6);
		case '.':
			return new Rect(h,h*5,h*2,h*6);
		case '!':
			return new Rect(h*4,h*5,h*5,h*6);
		case '?':
			return new Rect(h*3,h*5,h*4,h*6);
		case ':':
			return new Rect(0,h*6,h,h*7);
		case '\'':
			return new Rect(h,h*6,h*2,h*7);
		case '-':
			return new Rect(h*2,h*6,h*3,h*7);
		case ' ':
			return new Rect(h*3,h*6,h*4,h*7);
			
		case 'a':
			return new Rect(0,0,h,h);
		case 'b':
			return new Rect(h,0,h*2,h);
		case 'c':
			return new Rect(h*2,0,h*3,h);
		case 'd':
			return new Rect(h*3,0,h*4,h);
		case 'e':
			return new Rect(h*4,0,h*5,h);
	 
		case 'f':
			return new Rect(0,h,h,h*2);
		case 'g':
			return new Rect(h,h,h*2,h*2);
		case 'h':
			return new Rect(h*2,h,h*3,h*2);
		case 'i':
			return new Rect(h*3,h,h*4,h*2);
		case 'j':
			return new Rect(h*4,h,h*5,h*2);
		
		case 'k':
			return new Rect(0,h*2,h,h*3);
		case 'l':
			return new Rect(h,h*2,h*2,h*3);
		case 'm':
			return new Rect(h*2,h*2,h*3,h*3);
		case 'n':
			return new Rect(h*3,h*2,h*4,h*3);
		case 'o':
			return new Rect(h*4,h*2,h*5,h*3);
		
		case 'p':
			return new Rect(0,h*3,h,h*4);
		case 'q':
			return new Rect(h,h*3,h*2,h*4);
		case 'r':
			return new Rect(h*2,h*3,h*3,h*4);
		case 's':
			return new Rect(h*3,h*3,h*4,h*4);
		case 't':
			return new Rect(h*4,h*3,h*5,h*4);
		
		case 'u':
			return new Rect(0,h*4,h,h*5);
		case 'v':
			return new Rect(h,h*4,h*2,h*5);
		case 'w':
			return new Rect(h*2,h*4,h*3,h*5);
		case 'x':
			return new Rect(h*3,h*4,h*4,h*5);
		case 'y':
			return new Rect(h*4,h*4,h*5,h*5);
			
		case 'z':
			return new Rect(0,h*5,h,h*6);
			
		}
		
		return null;
		
	}
	
	private void setReadyToUpdatePlot(boolean b) {
		readyToUpdatePlot = b;
		
	}

	/**
	 * Called from setDialog, so each call advances the manager by two plot entries while leaving
	 * the reveal index and the ready flags as they are.
	 */
	private void setDialogManager() {
		manager = dialog.getDialogManager();
		currentString1 = manager.getPlot();
		currentString1 = currentString1.toLowerCase(Locale.ROOT);
		manager.updatePlot();
		
		currentString2 = manager.getPlot();
		currentString2 = currentString2.toLowerCase(Locale.ROOT);
		currentString = currentString1 + currentString2;
		manager.updatePlot();
		
		
		
	}

}
