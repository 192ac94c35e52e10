package gmail.nguyenducquang8989.thehall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Main SurfaceView of the game: owns every sprite and both worker threads, turns touches into
 * light on/off actions, and draws one frame per onDraw call.
 */
public class GameView extends SurfaceView implements constant {

	private SurfaceHolder myHolder;
	private Context myContext;

	private Paint paint; // the paint to draw
	
	private GameThread gameThread;
	private GhostThread ghostThread;

	private GameSound sound;

	private Statistic statistic;

	private int SCREENW;
	private int SCREENH;

	private BitmapFactory.Options options;

	private WallBackground background;
	private ManSprite man;
	private Battery battery;
	private Ghost ghost;
	private Blood blood;
	private Word word;
	private SpookyFace spookyFace;
	private StuffManager stuffManager;
	
	private Bitmap redNumber;
	private Bitmap wall;
	private Bitmap walkingMan;
	private Bitmap standingMan;
	private Bitmap mainMenu;
	private Bitmap redYes;
	private Bitmap whiteYes;
	private Bitmap redNo;
	private Bitmap whiteNo;

	// GAME STATES
	private boolean walking; // man walking state
	private boolean readyToDraw; // GameView ready to be draw
	private boolean drawHighScore; // state of drawHighScore
	private boolean over; // game status
	private boolean pause; // pause
	private boolean pressYes;
	private boolean pressNo;
	private boolean done;
	private boolean maxOut;
	private boolean startFinalChallenge;
	private boolean win;
	private boolean playWindSound;
	private boolean playWinSong;

	private int highScore; // print high score

	private long startTime; // actual start time
	private long offTime; // time light on to time light off

	/**
	 * current distance when light on to man stop people will know how far you
	 * go after turn off light
	 */
	private int currentOffDist;

	private long timeSinceChallenge; // (ms)

	// pause time
	private long pauseTime;
	private long totalPauseTime; // in ms
	private long deltaPauseTime; // in ms

	private int alpha; // to change the spookyFace

	// the constructor
	public GameView(Context context) {
		super(context);
		myContext = context;
		myHolder = this.getHolder();

		// allocating memory paint
		paint = new Paint();
		paint.setAntiAlias(false);
		paint.setDither(true);
		paint.setFilterBitmap(false);

		// allocating memory to option for resizing bitmap
		options = new BitmapFactory.Options(); // make sure we don't have too
												// big objects

		// allocating memory for all the variable
		gameThread = new GameThread(this);
		man = new ManSprite(this);
		background = new WallBackground(this);
		battery = new Battery(this);
		statistic = new Statistic(this);
		ghost = new Ghost(this, statistic);
		ghostThread = new GhostThread(this, ghost); // not auto start
		sound = new GameSound(this);
		blood = new Blood(this);
		word = new Word(this);
		spookyFace = new SpookyFace(this);
		stuffManager = new StuffManager(this);

		// game state
		readyToDraw = false; // not allow to draw yet
		
		// listener when surface Created
		myHolder.addCallback(new SurfaceHolder.Callback() {
			@Override
			// when surface be created/ready
			public void surfaceCreated(SurfaceHolder holder) {
				startAllThread();
			}

			@Override
			// when surface be destroyed/close
			public void surfaceDestroyed(SurfaceHolder holder) {
				// close dynamic thread
				gameThread.setRunning(false);
				boolean retry = true;
				while (retry) {
					try {
						gameThread.join();
						retry = false;
					} catch (InterruptedException e) {
					}
				}
				// close ghost thread
				retry = true;
				ghostThread.setRunning(false);
				while (retry) {
					try {
						ghostThread.join();
						retry = false;
					} catch (InterruptedException e) {
					}
				}
			}

			@Override
			// when surface size changes
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
				resize(width, height);
			}
		});

		walking = true; // man walk
		drawHighScore = false;
		over = false;
		pause = false;
		pressYes = false;
		pressNo = false;
		done = false; // for gameover and pause menu, because otherwise the gameview still dynamic when we wanna close it
		maxOut = false;
		startFinalChallenge = false;
		win = false;
		playWinSong = false;

		startTime = System.currentTimeMillis(); // get the time when we start
												// the game
		offTime = System.currentTimeMillis(); // the light is off at first
		currentOffDist = 0;

		timeSinceChallenge = 0;
		
		pauseTime = 0;
		totalPauseTime = 0;
		deltaPauseTime = 0;

		alpha = 0;

		highScore = getHighScoreFromSharedPref(); // get the high score
	}

	// MAIN THREAD
	// when there is a touch
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int eventAction = e.getAction();
		int X = (int) e.getX();
		int Y = (int) e.getY();

		switch (eventAction) {
		case MotionEvent.ACTION_DOWN: // when screen being touched
			if (pause) // means in pause page
			{
				// mark which button is being pressed
				if (checkYes(X, Y))
					pressYes = true;
				else if (checkNo(X, Y))
					pressNo = true;
			} else {
				// In the final challenge a touch down pushes the man on; ordinary light toggling
				// is handled only on touch up.
				if (startFinalChallenge && maxOut && !over) {
					man.forceToMoveOn();
				}
			}
			break;
		case MotionEvent.ACTION_UP: // when touch released
			resetYesNo();

			if (pause) // means in pause menu
			{
				if (checkYes(X, Y)) {
					// Leaving through Yes saves the distance first, because deleteBitmap and the
					// main menu follow straight away.
					updateHighScore(man.getDistance().getMeter()); // update high
																	// score

					done = true;

					sound.playClickSound();

					// turn to main menu
					Intent gameIntent = new Intent(myContext, StartAct.class);
					myContext.startActivity(gameIntent);
					deleteBitmap(); // release bitmaps and sound
				} else if (checkNo(X, Y)) {
					sound.playClickSound();
					resume();
				}
			} else // play game mode
			{
				if (walking && !over && !ghost.getGameOver()) // if man still
																// walking
																// --> turn on
																// light
				{
					// Once maxOut is set, touches no longer turn the light on or off.
					if (maxOut == false) // touches are not handled here
											// once maxOut is set
											// --> if touch turn on the light ,
											// man stop
					{
						turnLightUpNormally(X, Y);
					} else {
						if (startFinalChallenge) {
						} else {

						}
					}
				} else // man is standing
				{
					if (maxOut == false) // touches are not handled here
											// once maxOut is set
					{
						turnLightDown(X, Y);
					}
				}
			}
			break;
		}
		invalidate();// redraw
		return true;
	}

	/**
	 * Turns the light on: the man stops, the ghost is knocked back, and the dark stretch just
	 * finished is closed in the statistics.
	 */
	private void turnLightUpNormally(int X, int Y) {
		sound.playClickSound();
		walking = false; // stop man

		// keep the haunted state
		stuffManager.ghostHide(ghost.getX() + (int) ghost.getWidth() / 2);

		ghost.bust();

		if (over == false) {
			blood.enableBlood(); // draw the blood
			battery.decideGiveAwayBattery(); // check to decide if the battery is given away
		}

		// Closing the stretch here records it in Gap's list before the count starts again from
		// zero.
		statistic.getTime().resetTimeToOff(); // reset time to off (means
												// turning on light)
		statistic.getGap().resetDistToOff(); // reset distance to off (means
												// turning on light)
		
		statistic.getEventCount().updateTurnOnTime(); // count light turn-on
	}
	
	/**
	 * Turns the light off, unless the touch lands on the battery or a piece of stuff, which handle
	 * the touch themselves.
	 */
	private void turnLightDown(int X, int Y)
	{
		if (battery.checkTouchedBattery(X, Y) == false) { //if we do not touch the battery
			if (stuffManager.checkStuffPlace(X, Y) == false) // nor any stuff
			{
				// Once the game is over, the light stays on.
				if (ghost.getGameOver() || over)
					return;
				
				stuffManager.resetHauntedState();
				ghost.setHaunted(false);
				
				
				blood.resetBloodDraw(); // we dont see the blood
								
				sound.playClickSound();
				
				battery.resetBatteryGiveAway();
				
				walking = true; // man start walking
				
				// note exactly when the current offTime start
				offTime = System.currentTimeMillis();

				// note exactly the distance when current offTime start
				currentOffDist = man.getDistance().getMeter();
			}
		}
	}

	// draw the sprite on screen
	@Override
	protected void onDraw(Canvas c) {
		// Skip the frame until resize has loaded the bitmaps, and once deleteBitmap has recycled
		// the wall; drawing a recycled bitmap would throw.
		if (readyToDraw && c != null && wall.isRecycled() == false) {
			
			// A win forces the high score to 301, above the 300 m exit, and alpha to 255 so the
			// spooky face fade is skipped and the score screen shows at once.
			if(win)
			{
				updateHighScore(301);
				drawHighScore = true;
				alpha = 255;
			}
			
			c.drawColor(Color.BLACK); // clear up the old image

			// handle GAME LOGIC

			if (ghost.getGameOver() || drawHighScore) {
				walking = false; // stop moving

				// alpha rises by 2 each frame in drawSpookyFace, so the fade takes about 128
				// frames before the score screen takes over.
				if (alpha < 255) {
					drawSpookyFace(c);
				} else // fully faded
				{
					c.drawColor(Color.BLACK); // wash out
					drawHighScore = true;
				}
			} else {
				checkGhostCaught();

				if (maxOut == false) {
					drawGameBeforeMaxDistance(c);
					
					// Reaching 300 m switches to the challenge phase exactly once: maxOut blocks
					// this branch after it is set, and done or over stop it after leaving the
					// game.
					if(man.getDistance().getMeter() >= MAX_OUT_DIST && over == false && done == false)
					{
						sound.playLightOn();
						maxOut = true;
						walking = true;
						stuffManager.clearStuffOutOfScr();
						ghost.stopUntilWake();
					}
				} else {
					drawChallengeGame(c);
				}

				// The pause overlay is only drawn while its bitmaps are live, since deleteBitmap
				// can recycle them from the touch handler.
				if (pause && redNo.isRecycled() == false
						&& redYes.isRecycled() == false
						&& whiteYes.isRecycled() == false
						&& whiteNo.isRecycled() == false
						&& mainMenu.isRecycled() == false) {
					drawPause(c);
				}
			}

			if (drawHighScore) {
				c.drawColor(Color.BLACK); // wash out

				man.getDistance().drawFinalScore(c);
				drawScoreAnnoucement(c);

				sound.pauseFlySound();
				sound.pauseWind();
				
				// playWinSong is never set to true in this class, so startWinSong is called on
				// every frame of the win screen.
				if(win && playWinSong == false){
					sound.startWinSong();
				}
			}
		}

		// After Yes on the pause menu, done blanks the screen so nothing more of the game shows
		// while the main menu starts.
		if (c != null && done) {
			c.drawColor(Color.BLACK); // wash out
		}

		System.gc();

	}

	private void drawPause(Canvas c) {
		if (mainMenu.isRecycled() == false)
			c.drawBitmap(mainMenu, (SCREENW - mainMenu.getWidth()) / 2,
					(int) (SCREENH * 1 / 5.0), paint); // SCREEN*1/5 --> main
														// menu's y
		// SCREEN*3/5 --> yes & no's y

		// check press white yes or no
		if (pressYes) { // default is red yes
			c.drawBitmap(whiteYes, (int) (SCREENW / 3.0 - whiteYes.getWidth()
					/ 2.0), (int) (SCREENH * 3 / 5.0), paint);
			c.drawBitmap(redNo, (int) (SCREENW * 2 / 3.0 - redNo.getWidth()
					/ 2.0), (int) (SCREENH * 3 / 5.0), paint);
		} else if (pressNo) {
			c.drawBitmap(redYes, (int) (SCREENW / 3.0 - whiteYes.getWidth()
					/ 2.0), (int) (SCREENH * 3 / 5.0), paint);
			c.drawBitmap(whiteNo, (int) (SCREENW * 2 / 3.0 - redNo.getWidth()
					/ 2.0), (int) (SCREENH * 3 / 5.0), paint);
		} else {
			c.drawBitmap(redYes, (int) (SCREENW / 3.0 - whiteYes.getWidth()
					/ 2.0), (int) (SCREENH * 3 / 5.0), paint);
			c.drawBitmap(redNo, (int) (SCREENW * 2 / 3.0 - redNo.getWidth()
					/ 2.0), (int) (SCREENH * 3 / 5.0), paint);
		}
	}

	// delete all the Bitmap so StartAct would not experience out of mem
	synchronized public void deleteBitmap() {
		synchronized (myHolder) {
			readyToDraw = false;

			if (sound.getRecycle() == false)
				sound.clean();

			wall.recycle();
			walkingMan.recycle();
			standingMan.recycle();
			redNumber.recycle();
			mainMenu.recycle();
			redNo.recycle();
			whiteNo.recycle();
			redYes.recycle();
			whiteYes.recycle();

			background.deleteBitmap();
			battery.deleteBitmap();
			stuffManager.deleteBitmap();
			man.deleteBitmap(); // dont forget to delete the distance
			man.getDistance().deleteBitmap();
			ghost.deleteBitmap();
			blood.deleteBitmap();
			spookyFace.deleteBitmap();
			word.deleteBitmap();

			System.gc();
			invalidate();
		}
	}

	// draw best: 100m
	private void drawInGameHighScore(Canvas c) {
		String str = "best:";
		
		int l = word.getWordWidth(str.length());
		
		// Right-aligned: the room for four digits is four widths of 0.0375*SCREENH, so on a 1000
		// px high screen that is 150 px plus the label width.
		int x = SCREENW - l -(int) (SCREENH*0.0375*4);
		// Placed one line below the current distance, which starts at 0.0267*SCREENH and is
		// 0.05*SCREENH tall.
		int y = (int) (SCREENH*NUMBER_UPPER_MARGIN_SCALE*1.5 + SCREENH*NUMBER_SCALE);

		word.draw(c, x, y, str, paint);
		man.getDistance().drawNumber(c, x + word.getWordWidth(str.length()), y, 0.0375, highScore);
	}

	// draw the current distance above the best score
	private void drawInGameScore(Canvas c) {
		// The label is only measured and never drawn, so this number lines up with the best score
		// row below it.
		String str = "best:";
		
		int l = word.getWordWidth(str.length());
		
		int x = SCREENW - l - (int) (0.0375*SCREENH*4);
		int y = (int) (NUMBER_UPPER_MARGIN_SCALE*SCREENH);
		
		man.getDistance().drawNumber(c, x, y, NUMBER_SCALE, man.getDistance().getMeter());		
	}
	
	// draw the spooky ghost face fading out before game over screen
	private void drawSpookyFace(Canvas c) {
		c.drawColor(Color.BLACK); // wash out

		// draw the face
		spookyFace.draw(c);

		// cover the face, darker after each frame
		c.drawColor(Color.argb(alpha, 0, 0, 0));

		alpha += 2;
	}
	
	private void drawGameBeforeMaxDistance(Canvas c)
	{

		// update current distance, update dist to Off
		
		updateStatistic();
		
		// draw the background, blood, stuff, man, ghost, light
		background.Draw(c, walking && !over);
		blood.drawBlood(c);

		stuffManager.drawStuff(c, walking && !over);
		
		man.Draw(c, walking && !over);

		ghost.draw(c, walking && !over);
		battery.putBattery(c); // battery under light
		battery.drawLight(c, walking);
		
		// DRAW THE UI
		drawInGameScore(c);
		drawInGameHighScore(c);

		// draw the battery indicator on top
		battery.drawBattery(c, walking);
	}
	
	/**
	 * Before the challenge starts, the background scrolls toward the exit with the man standing
	 * still. After it starts, the scene is frozen and the man runs for the exit.
	 */
	private void drawChallengeGame(Canvas c)
	{			
		if(startFinalChallenge)
		{
			background.Draw(c, false); // dont move the background
			stuffManager.drawStuff(c, false);
			stuffManager.drawExit(c, SCREENW - stuffManager.getExitWidth());
			
			man.Draw(c, walking && !over);
			
			// play walking sound of ghost
			ghost.playWalkingSound();
			ghost.drawGhostVanish(c);
			
			// DRAW RUN TAP
			word.drawRun(c, paint);
			word.drawTap(c, paint);
		}
		else
		{
			background.Draw(c, walking);
			stuffManager.drawStuff(c, walking && !over);
			stuffManager.drawExit(c, man.getX() + SCREENW - stuffManager.getExitWidth());
			man.Draw(c, false);
			
			drawInGameScore(c);
			drawInGameHighScore(c);
			
			// DRAW YOU MADE IT
			drawYouMadeIt(c, paint);
		}
	}
	
	// tell the player the exit is ahead
	private void drawYouMadeIt(Canvas c, Paint paint)
	{
		String str = "oh! light is back! look!!! exit ahead!";
		int x = (int) (SCREENW * LEFT_MARGIN);
		int y = (int) (SCREENH * FLOOR_HEIGHT_SCALE + ((SCREENH * (1 - FLOOR_HEIGHT_SCALE) / 2.0) - word.getLetterHeight() / 2.0));
		
		word.draw(c, x, y, str, paint);
	}
	
	/**
	 * when the final challenge has lasted more than 12.5 sec --> ghost caught
	 */
	private void checkGhostCaught() {
		// if challenge activated
		if (timeSinceChallenge != 0) {
			// The challenge is lost 12.5 s after setTimeSinceChallenge; zero means the challenge
			// has not started.
			if (System.currentTimeMillis() - timeSinceChallenge > MAX_OUT_FINISH_TIME)
			{
				walking = false; // stop man

				// A catch time of -1 means the ghost has not caught the man yet, so caught() runs
				// only once.
				if (ghost.getCatchTime() ==  -1)
				{
					ghost.caught();
				}
				
				if(!ghost.getVanish())
				{
					ghost.makeJumpScare();
				}
			}
		}
	}
	
	// For easier access
	private void updateStatistic() {
		// update the stats
		// update total time
		statistic.getTime()
				.setTotalTimeOff(
						System.currentTimeMillis()
								- startTime
								- (BATTERY_LIFE - battery.getUseTimeLeft()) // time used with the light on
								// minus all pause time in Milisecond
								- totalPauseTime);
		// update time to off
		if (walking) {
			// subtract the last pause if it happened during this off period
			if(System.currentTimeMillis() >= pauseTime && pauseTime >= offTime && pause == false)
				statistic.getTime().setTimeToOff(System.currentTimeMillis() - deltaPauseTime - offTime);
			else // not be pause
				if(pause == false)
					statistic.getTime().setTimeToOff(System.currentTimeMillis() - offTime);
			
		}

		// update current distance
		statistic.getGap().updateCurrentDist(man.getDistance().getMeter());

		// update gap ghost and man
		statistic.getGap().updateGapGhostMan(ghost.getGap()); // update gap
																// from Ghost

		// update distToOff
		if (walking) // make sure we still in light-off state
		{
			// Distance walked since the light went off.
			statistic.getGap().updateDistToOff(man.getDistance().getMeter() - currentOffDist);
		}

		// update
		statistic.updateStatistic();
	}

	// at the end of game, show a message depending on the score
	private void drawScoreAnnoucement(Canvas c) {
		int x, y, w;
		String str;
		
		// Subtracting 0.015 px has no visible effect; the text sits at three quarters of the
		// screen height.
		y = (int) ((SCREENH * 3 / 4.0) - 0.015);
		
		if(win)
		{
			// On a win the saved score is 301, so this only matches if the distance shown equals
			// that value.
			if(highScore == man.getDistance().getMeter())
			{
				str = "you are a real try hard!";

				w = word.getWordWidth(str.length());
				x = (SCREENW - w) / 2;
				word.draw(c, x, y, str, paint);
			}
			else
			{
				str = "not bad! congratulation! you escaped!";

				w = word.getWordWidth(str.length());
				x = (SCREENW - w) / 2;
				word.draw(c, x, y, str, paint);
			}
		}
		else
		{
			// Compared with the high score loaded at start, so this shows only when the run beat
			// the previous best.
			if (man.getDistance().getMeter() > highScore) {
				str = "a little bit further!";

				w = word.getWordWidth(str.length());
				x = (SCREENW - w) / 2;
				word.draw(c, x, y, str, paint);
			} else if (man.getDistance().getMeter() > 225.0) {
				str = "so far but not enough...";

				w = word.getWordWidth(str.length());
				x = (SCREENW - w) / 2;
				word.draw(c, x, y, str, paint);
			} else if (man.getDistance().getMeter() > 150.0) {
				str = "save your battery";

				w = word.getWordWidth(str.length());
				x = (SCREENW - w) / 2;
				word.draw(c, x, y, str, paint);
			} else if (man.getDistance().getMeter() > 75.0) {
				str = "turn light on. it will knock the ghost back";

				w = word.getWordWidth(str.length());
				x = (SCREENW - w) / 2;
				word.draw(c, x, y, str, paint);
			} else if (man.getDistance().getMeter() <= 75.0) {
				str = "not even close to the exit.";

				w = word.getWordWidth(str.length());
				x = (SCREENW - w) / 2;
				word.draw(c, x, y, str, paint);
			}
		}
	}

	/**
	 * Decodes at a reduced power-of-2 sample size first, so large drawables are never fully loaded
	 * just to be scaled down.
	 */
	private Bitmap decodeSample(BitmapFactory.Options options, String name,
			int reqH)
	/*
	 * INPUT: BitmapFactory options (to allocate), String (name of drawable),
	 * int (height you want) OUTPUT: a bitmap sampled down by a power of 2
	 */
	{
		final int resId = myContext.getResources().getIdentifier(name,
				"drawable", myContext.getPackageName()); // identify the
															// resource id from
															// a drawable name
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(myContext.getResources(), resId, options); // load
																				// only
																				// the
																				// actual
																				// size
																				// into
																				// options

		options.inSampleSize = calculateSampleSize(options, reqH);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(myContext.getResources(), resId,
				options);
	}

	/**
	 * Largest power of 2 that still keeps the sampled height at or above reqH. Example: height
	 * 2000, reqH 480: halfHeight 1000; 1000/1 and 1000/2 are above 480, 1000/4 is not, so the
	 * result is 2 and the decoded height is 1000.
	 */
	private int calculateSampleSize(BitmapFactory.Options options, int reqH) {
		// Raw height of image
		final int height = options.outHeight;
		int inSampleSize = 1; // 1 -> 2 -> 4,8,16

		if (height > reqH) {
			final int halfHeight = height / 2;

			// largest power of 2 that keeps the sampled height above reqH
			while (halfHeight / inSampleSize > reqH) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	public synchronized void pause() {
		pause = true;
		pauseTime = System.currentTimeMillis();
	}

	/**
	 * deltaPauseTime holds only the latest pause, which updateStatistic uses; totalPauseTime adds up
	 * every pause.
	 */
	public synchronized void resume() {
		pause = false;

		deltaPauseTime =System.currentTimeMillis() - pauseTime;
		
		totalPauseTime += deltaPauseTime;
	}

	public void setDone(boolean value) {
		done = value;
	}

	// =================================================================
	// For easier access from other class
	public Battery getBattery() {
		return battery;
	}

	public ManSprite getManSprite() {
		return man;
	}

	public boolean getWalking() {
		return walking;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getOffTime() {
		return offTime;
	}

	public Ghost getGhost() {
		return ghost;
	}

	public Paint getPaint() {
		return paint;
	}

	public GameThread getGameThread() {
		return gameThread;
	}

	public GhostThread getGhostThread() {
		return ghostThread;
	}

	public GameSound getSound() {
		return sound;
	}

	public long getPauseTime() {
		return pauseTime;
	}

	public long getTotalPauseTime() {
		return totalPauseTime;
	}
	
	public long getDeltaPauseTime(){
		return deltaPauseTime;
	}
	
	public boolean getPause() {
		return pause;
	}

	public boolean getDrawHighScore() {
		return drawHighScore;
	}

	public StuffManager getStuffManager() {
		return stuffManager;
	}

	public Word getWord() {
		return word;
	}

	public int getHighScore() {
		return highScore;
	}

	public boolean getStartFinalChallenge() {
		return startFinalChallenge;
	}

	public boolean getMaxOut() {
		return maxOut;
	}

	public boolean getOver() {
		return over;
	}

	public boolean getWin() {
		return win;
	}

	public long getTimeSinceChallenge() {
		return timeSinceChallenge;
	}

	// scale the bitmap to the given height, keeping its aspect ratio
	private Bitmap resizeHeightBase(Bitmap bmp, double height) {
		double WHScale;
		double width;

		// The width keeps the aspect ratio; the int casts truncate, so a 100x50 image scaled to
		// height 25.9 becomes 51x25.
		WHScale = 1.0 * bmp.getWidth() / bmp.getHeight();
		width = height * WHScale;

		return Bitmap.createScaledBitmap(bmp, (int) width, (int) height, false);
	}

	private void resetYesNo() {
		pressYes = false;
		pressNo = false;
	}

	private boolean checkNo(int x, int y) {
		if (x >= (SCREENW * 2 / 3.0) - redNo.getWidth() / 2.0
				&& x <= (SCREENW * 2 / 3.0) - redNo.getWidth() / 2.0
						+ redNo.getWidth() && y >= SCREENH * 3 / 5.0
				&& y <= SCREENH * 3 / 5.0 + redNo.getHeight())
			return true;
		return false;
	}

	private boolean checkYes(int x, int y) {
		// The left edge uses the white Yes width and the right edge uses the red Yes width; both
		// Yes images are scaled to the same height.
		if (x >= (SCREENW / 3.0) - whiteYes.getWidth() / 2.0
				&& x <= (SCREENW / 3.0) - whiteYes.getWidth() / 2.0
						+ redYes.getWidth() && y >= SCREENH * 3 / 5.0
				&& y <= SCREENH * 3 / 5.0 + redYes.getHeight())
			return true;
		return false;
	}

	// some functions that have sth to do with shared prefs
	private int getHighScoreFromSharedPref() {
		SharedPreferences settings = myContext.getSharedPreferences(
				HIGHSCORE_PRE, 0);
		return settings.getInt(PRE_HIGHSCORE_KEY, 0);
	}

	public void updateHighScore(int score) {
		// save to the share pref if its greater than the old; a won game keeps its 301 over the
		// 300 m it reached
		if (win ? score == 301 : (score > highScore || score >= MAX_OUT_DIST)) {
			SharedPreferences sharedPreferences = myContext
					.getSharedPreferences(HIGHSCORE_PRE, 0);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(PRE_HIGHSCORE_KEY, score);
			editor.commit();
		}
	}
	
	// call this function from surface holder
	// call others load resource
	private void resize(int width, int height) {
		// The sound is rebuilt if deleteBitmap cleaned it up before the surface came back.
		if(sound.getRecycle() == true)
			sound = new GameSound(this);
		
		// set sw, sh
		SCREENW = width;
		SCREENH = height;

		// load the bitmap red number
		redNumber = BitmapFactory.decodeResource(myContext.getResources(),
				R.drawable.red_number);
		redNumber = resizeHeightBase(redNumber, NUMBER_SCALE * SCREENH);
		man.getDistance().setRedNumber(redNumber);
		man.getDistance().setScreenSize(SCREENW, SCREENH);
		
		// load other stuffs
		spookyFace.resize(SCREENW, SCREENH);
		stuffManager.resizeStuff(SCREENW, SCREENH);

		// load the bitmap wall, walking man, standing man
		wall = decodeSample(options, "wall", SCREENH);
		wall = resizeHeightBase(wall, SCREENH * 1.0);

		// bitmap man
		walkingMan = decodeSample(options, "walking_man", (int) (SCREENH * MAN_SCALE));
		walkingMan = resizeHeightBase(walkingMan, SCREENH * MAN_SCALE);

		standingMan = decodeSample(options, "standing_man", (int) (SCREENH * MAN_SCALE));
		standingMan = resizeHeightBase(standingMan, SCREENH * MAN_SCALE);

		background.setWall(wall, width, height);
		man.setWalkingMan(walkingMan);
		man.setStandingMan(standingMan);

		ghost.resize(SCREENW, SCREENH);
		battery.resize(SCREENW, SCREENH);

		// menu des
		mainMenu = BitmapFactory.decodeResource(myContext.getResources(),
				R.drawable.mainmenu_red);
		mainMenu = resizeHeightBase(mainMenu, MAIN_MENU_SCALE * SCREENH);

		redYes = BitmapFactory.decodeResource(myContext.getResources(),
				R.drawable.yes_red);
		redYes = resizeHeightBase(redYes, SCREENH * YES_NO_SCALE);

		whiteYes = BitmapFactory.decodeResource(myContext.getResources(),
				R.drawable.yes_white);
		whiteYes = resizeHeightBase(whiteYes, SCREENH * YES_NO_SCALE);

		redNo = BitmapFactory.decodeResource(myContext.getResources(),
				R.drawable.no_red);
		redNo = resizeHeightBase(redNo, SCREENH * YES_NO_SCALE);

		whiteNo = BitmapFactory.decodeResource(myContext.getResources(),
				R.drawable.no_white);
		whiteNo = resizeHeightBase(whiteNo, SCREENH * YES_NO_SCALE);
		
		//allocate memory for bloods
		blood.resize(width, height);
		word.resize(width, height);
		
		// because we got all resources in RAM now
		readyToDraw = true;
		
		// Everything is reloaded at the new size, so drawing is allowed again and the done
		// blanking is lifted.
		done = false;
	}
	
	public void setOver(boolean value)
	{
		over = value;
	}
	
	public void setStartFinalChallenge(boolean value)
	{
		startFinalChallenge = value;
	}
	
	public void setWin(boolean value)
	{
		win = value;
	}
	
	public void setTimeSinceChallenge()
	{
		timeSinceChallenge = System.currentTimeMillis();
	}
	
	public void setWalking(boolean value)
	{
		walking = value;
	}
	
	// called when the surface is created
	public void startAllThread()
	{
		// create the game loop thread
		// delete and re init
		gameThread = new GameThread(this);
		ghostThread = new GhostThread(this, ghost);

		gameThread.setRunning(true);
		ghostThread.setRunning(true);
		
		// check before start: avoid IllegalThreadStateException on a started thread
		if (gameThread.getState() == Thread.State.NEW)
			gameThread.start();
		
		if (ghostThread.getState() == Thread.State.NEW)
			ghostThread.start();
	}
}
