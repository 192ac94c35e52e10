/*
 * The intro screen paints a wall backdrop and lets drawDialog type the story text over it. A
 * phaseOneThread is created at construction and started when the surface appears. surfaceChanged
 * scales the wall and the letter sheet to the screen and configures the drawer, and this must
 * happen before any drawing. Each touch release may skip the typing to the end of the text, open
 * GameActivity once the manager signals an act change, and load the next plot pair. It then
 * invalidates the view to redraw.
 */
package gmail.nguyenducquang8989.thehall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class phaseOneIntro extends SurfaceView implements constant  {
	
	private int SCREENW;
	private int SCREENH;
	private SurfaceHolder myHolder;
	private Context myContext;
	private phaseOneThread thread;
	
	private Bitmap wall;
	private Bitmap redAlpha;
	
	private GameDialog dialog;
	private drawDialog drawer;
	
	public phaseOneIntro(final Context context) {
		super(context);
		this.myContext = context;
		this.myHolder = getHolder();
		this.thread = new phaseOneThread(this);
		
		this.dialog = new GameDialog("test"); 
		this.drawer = new drawDialog(this);
		
		wall = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.wall);
		redAlpha = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.red_alphabet);
		
		myHolder.addCallback(new SurfaceHolder.Callback() {

			public void surfaceCreated(SurfaceHolder holder) {
				// A thread can only be started once, so one that surfaceDestroyed ended is replaced.
				if (thread.getState() == Thread.State.TERMINATED)
					thread = new phaseOneThread(phaseOneIntro.this);
				thread.setRunning(true);
				thread.start();
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
				// join is retried after each interruption, so the thread has surely stopped before
				// the surface is released.
				boolean retry = true;
				thread.setRunning(false);
				while (retry) {
					try {
						thread.join();
						retry = false;
					} catch (InterruptedException e) {
					}
				}
			}

			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
				
				SCREENW = width;
				SCREENH = height;
				
				// The wall is scaled to the full screen height with its aspect ratio kept. Each
				// call rescales the already-scaled bitmap, not the decoded original.
				double wallScaleWH =  (double) wall.getWidth() / wall.getHeight();
				double wallWidth = SCREENH * wallScaleWH;
				
				wall = Bitmap.createScaledBitmap(wall, (int)wallWidth, SCREENH, true); 
				
				// On a 720-pixel-high, 1280-wide screen: letter height 21, sheet 105 by 147, at
				// most 60 letters per plot line, and the two text lines at y = 594 and y = 657.
				int letterHeight = (int)(SCREENH*LETTER_SCALE) ;
				redAlpha = Bitmap.createScaledBitmap(redAlpha, letterHeight*ALPHA_COLUMNS, letterHeight*ALPHA_ROWS, true); 
				dialog.setMaximumPlotLength(SCREENW/letterHeight);
				
				drawer.setRedAlpha(redAlpha);
				drawer.setDialog(dialog);
				drawer.setLetterHeight(letterHeight);
				
				drawer.setLine(SCREENH - letterHeight*6, SCREENH - letterHeight*3);
			}
});
	}
		

	
	@Override
	protected void onDraw(Canvas c){
		
	if (c!=null){
		
		//vẽ
		c.drawBitmap(wall, 0.0f, 0.0f, null);
		
		drawer.ondraw(c);
	}
}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int eventAct = e.getAction();
		int x = (int)e.getX();
		int y = (int)e.getY();
	
		switch(eventAct){
		case MotionEvent.ACTION_UP:
		{
			// A release in mid-sentence clears the running-letter flag, so the next updateCurrent
			// jumps to the end of the text.
			if(!drawer.isFinishedDrawSentence()) dialog.getDialogManager().setNeedforRunningLetter(false);
			
			if (dialog.getDialogManager().getReadyToChageAct()){ 
				Intent gameIntent = new Intent(myContext,GameActivity.class);
				myContext.startActivity(gameIntent);
			}
			
			if (drawer.getReadyToUpdatePlot()) drawer.updatePlot() ;
		
		}
		break;
		
		}
		
		invalidate(); //gọi onDraw()
		return true;
		
	}
}
