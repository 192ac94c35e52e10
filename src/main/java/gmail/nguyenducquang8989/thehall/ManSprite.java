package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

/**
 * man sprite class
 *
 */
public class ManSprite implements constant {
	// movement
	private Bitmap walkingMan;
	private Bitmap standingMan;
	private GameView view;
	private int manHeight;
	private int walkFrame;
	private int standFrame;
	private int step;
	private int x;
	private Distance distance;

	// timing
	private long currentTime;
	private long lastStepTime;

	/**
	 * basic constructor
	 * 
	 * @param view
	 */
	public ManSprite(GameView view) {
		this.view = view;
		distance = new Distance(this.view);
		walkingMan = null;
		standingMan = null;
		manHeight = 0;
		walkFrame = 0;
		standFrame = 0;
		step = 0;
		x = 0;
		currentTime = System.currentTimeMillis();
		lastStepTime = System.currentTimeMillis();
	}

	/**
	 * set walkingMan as input bitmap
	 * 
	 * @param bmp
	 */
	public void setWalkingMan(Bitmap bmp) {
		walkingMan = bmp;
		manHeight = walkingMan.getHeight();
		// Start one frame-width in from the right edge; the frame is square, so its width equals
		// manHeight.
		x = view.getWidth() - manHeight;
	}

	/**
	 * set standingman as input bitmap
	 * 
	 * @param bmp
	 */
	public void setStandingMan(Bitmap bmp) {
		standingMan = bmp;
	}

	/**
	 * 
	 * @return distance class object that manage man movement to door
	 */
	public Distance getDistance() {
		return distance;
	}

	/**
	 * @return x coordinate of ManSprite
	 */
	public int getX() {
		return x;
	}

	/**
	 * draw man from sprite sheet by inputting corresponding canvas
	 * 
	 * @param c
	 * @param walking
	 */
	public void Draw(Canvas c, boolean walking) {
		if (!standingMan.isRecycled() && !walkingMan.isRecycled()) {
			if (walking) { // if man walking
				// walk animation timing, or if reach max height
				if ((System.currentTimeMillis() - currentTime >= TIME_GAP && !view
						.getPause()) || (view.getMaxOut() && view.getPause()))
					upDateWalking();
				drawingWalking(c);
			} else {
				if (!view.getPause())
					upDateStanding();
				drawingStanding(c);
			}
		}
	}

	// update walking sprite sheet
	private void upDateWalking() {
		if (walkingMan != null) {
			if (view.getMaxOut()) {
				Random r = new Random();
				int h = r.nextInt(view.getHeight() / 3)
						+ (view.getHeight() * 2 / 3);
				// Each step moves left by 1/75 of a random height between 2/3 and the full view
				// height, e.g. a height of 750 gives h in 500..749, a step of 6..9 px.
				x -= (int) (h * BACKGROUND_SPEED_HEIGHT_SCALE);
				currentTime = System.currentTimeMillis();
				// Clamp at 0 and start the final challenge once only, guarded by the start flag.
				if (x <= 0) { // if it reach to first room, do final challenge
					x = 0;
					if (!view.getStartFinalChallenge()) {
						view.setStartFinalChallenge(true);
						view.setTimeSinceChallenge();
						view.getGhost().enableMove();
					}
				}
			} else {
				// Step sound plays at most once per 400 ms, however often frames advance.
				if (System.currentTimeMillis() - lastStepTime > STEP_GAP_TIME) {
					lastStepTime = System.currentTimeMillis();
					view.getSound().playPersonStepSound();
				}
				// Frame cycles 0..5 through the six-frame sheet.
				walkFrame = ++walkFrame % WALK_COLUMN; // 6 frames sprite sheet
				currentTime = System.currentTimeMillis();

				// while walking, increase distance by 1 after 6 steps
				step++;
				if (step == STEPS_PER_METER) {
					distance.plusDistance();
					step = 0;
				}
			}
		}
	}

	// update standing animation walking sprite sheet
	private void upDateStanding() {
		if (standingMan != null) {
			// if max height reach, let standing man "walking", but get back to
			// original position
			if (view.getMaxOut()) {
				if (!view.getStartFinalChallenge()) {
					// Fixed drift of 1/75 of the view height per update, e.g. 10 px on a 750 px
					// view; it stops once the challenge has started.
					x -= (int) (view.getHeight() * BACKGROUND_SPEED_HEIGHT_SCALE);
				}
				if (x <= 0) { // if reach first room, do final challenge
					x = 0;
					if (!view.getStartFinalChallenge()) {
						view.setStartFinalChallenge(true);
						view.setTimeSinceChallenge();
						view.getGhost().enableMove();
					}
				}
			}
			// timing for standing drawing sprite sheet animation
			long currentTimeGap = System.currentTimeMillis() - currentTime;
			// Frame 0 is held for 1250 ms, then frames 1 and 2 follow at 166 ms each before it
			// wraps to 0.
			if (standFrame == 0) { // first time wait for 1250ms
				if (currentTimeGap > 1250) {
					standFrame = ++standFrame % STAND_COLUMN; // 3 frames sprite sheet
					currentTime = System.currentTimeMillis();
				}
			} else { // second time wait for 166ms, more frequent
				if (currentTimeGap > 166) {
					standFrame = ++standFrame % STAND_COLUMN; // 3 frames sprite sheet
					currentTime = System.currentTimeMillis();
				}
			}
		}
	}

	// draw walking sprite
	private void drawingWalking(Canvas c) {
		// Frames sit side by side in a row of square cells manHeight wide, so frame n begins at n
		// * manHeight.
		Rect scr = new Rect(walkFrame * manHeight, 0, (walkFrame + 1)
				* manHeight, manHeight);
		// Feet rest 3 px below the line at 4/5 of the view height.
		Rect des = new Rect(x, view.getHeight() * 4 / 5 - manHeight + 3, x
				+ manHeight, view.getHeight() * 4 / 5 + 3);
		if (walkingMan != null && !walkingMan.isRecycled())
			c.drawBitmap(walkingMan, scr, des, view.getPaint());
	}

	// draw standing sprite
	private void drawingStanding(Canvas c) {
		Rect scr = new Rect(standFrame * manHeight, 0, (standFrame + 1)
				* manHeight, manHeight);
		Rect des = new Rect(x, view.getHeight() * 4 / 5 - manHeight + 3, x
				+ manHeight, view.getHeight() * 4 / 5 + 3);
		if (standingMan != null && !standingMan.isRecycled())
			c.drawBitmap(standingMan, scr, des, view.getPaint());
	}

	/**
	 * delete all bitmap as trying to free memory
	 */
	public void deleteBitmap() {
		// Both bitmaps must be set first, and Draw skips drawing only while they report recycled.
		walkingMan.recycle();
		standingMan.recycle();
	}

	/**
	 * move man close to gameview right border, or to exit
	 */
	public void forceToMoveOn() {
		Random r = new Random();
		// Moves right by about 1/37.5 of a random height between 3/4 and the full view height,
		// twice the left step rate.
		int h = r.nextInt(view.getHeight() / 4) + (view.getHeight() * 3 / 4);
		x += (int) (h * MAN_SPEED);
		walkFrame = (++walkFrame) % WALK_COLUMN;
		// Step sound plays on frames 0 and 3, twice per six-frame cycle.
		if (walkFrame == 0 || walkFrame == 3)
			view.getSound().playPersonStepSound();
		// The man counts as reaching the exit half a frame before the exit's left edge.
		if (x >= view.getWidth() - view.getStuffManager().getExitWidth()
				- (manHeight / 2)) {
			view.setOver(true);
			view.getGhost().setVanish(true);
			view.setWalking(false);
			view.getSound().playAngrySound();
		}
	}
}
