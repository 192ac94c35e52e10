/*
 * Models the flashlight battery. It counts down the milliseconds left, picks a battery icon and a
 * full-screen light overlay from five stages, flickers the light when low while toggling the
 * ghost's visibility, and places pickup batteries that refill it. resize must run before any
 * drawing, since it decodes every bitmap and sets readyToBedrawn. drawBattery advances the clock,
 * and drawLight renders the overlay plus the two timed messages. The decideGiveAway methods,
 * putBattery and checkTouchedBattery run the pickup cycle, with lastPickUpBatteryTime acting as a
 * shared cooldown.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;

public class Battery implements constant {
	private Bitmap fullBattery;
	private Bitmap nearFullBattery;
	private Bitmap mediumBattery;
	private Bitmap nearOutBattery;
	private Bitmap noBattery;
	private Bitmap currentBattery;
	private boolean readyToBedrawn;
	private GameView view;
	/**
	 * Time of the last drawBattery call; the gap from it to now is what gets subtracted from
	 * useTimeLeft.
	 */
	private long currentTime;
	/**
	 * Milliseconds of light left; it can go below zero, which update treats the same as zero.
	 */
	private long useTimeLeft;
	private Bitmap currentLight;
	private Bitmap fullLight;
	private Bitmap nearFullLight;
	private Bitmap medLight;
	private Bitmap endLight;
	private Bitmap noLight;
	/**
	 * Start of the current flicker step, or -1 before any flicker.
	 */
	private long currentWeakLightTime;
	private boolean drawWeakLight;
	private GameRandom random;
	/**
	 * Flicker steps left to run: even values show the light, odd values show darkness, and -1 ends
	 * the flicker.
	 */
	private int blinkTime;
	private Bitmap battery;
	private boolean drawBattery;
	/**
	 * -1 means no pickup battery is placed.
	 */
	private int batteryX;
	/**
	 * Start times of the recharged and nothing-found messages, or -1 while not shown.
	 */
	private long drawMessTime;
	private long drawNoBatteryMessTime;
	/**
	 * Time of the last pickup; while it is not -1, no new battery is given away.
	 */
	private long lastPickUpBatteryTime;

	public Battery(GameView view) {
		this.view = view;
		random = new GameRandom();
		useTimeLeft = BATTERY_LIFE;// millisecond
		readyToBedrawn = false;
		drawWeakLight = false;
		drawBattery = false;
		blinkTime = -1;
		batteryX = -1;
		drawMessTime = -1;
		drawNoBatteryMessTime = -1;
		lastPickUpBatteryTime = -1;

	}

	public void resize(int w, int h) {
		double WHScale;
		double height;
		double width;
		// Battery
		WHScale = (1000.0 / 600.0);

		// The icons keep a 1000:600 aspect, so a height of 60 px gives a width of 100 px.
		height = h * BATTERY_SCALE;
		width = height * WHScale;
		this.fullBattery = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.bat_full);
		this.fullBattery = Bitmap.createScaledBitmap(this.fullBattery, (int) width, (int) height, false);
		this.nearFullBattery = BitmapFactory.decodeResource(view.getContext().getResources(),
				R.drawable.bat_near_full);
		this.nearFullBattery = Bitmap.createScaledBitmap(this.nearFullBattery, (int) width, (int) height, false);
		this.mediumBattery = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.bat_med);
		this.mediumBattery = Bitmap.createScaledBitmap(this.mediumBattery, (int) width, (int) height, false);
		this.nearOutBattery = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.bat_near_out);
		this.nearOutBattery = Bitmap.createScaledBitmap(this.nearOutBattery, (int) width, (int) height, false);
		this.noBattery = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.bat_empty);
		this.noBattery = Bitmap.createScaledBitmap(this.noBattery, (int) width, (int) height, false);
		this.currentBattery = this.fullBattery;
		// Light effect
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes the light images at 1/16 size in each dimension before stretching them up, which
		// keeps decode memory small; filtering is on to smooth the upscale.
		options.inSampleSize = 16;
		this.fullLight = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.light_full, options);
		// Each overlay is one tenth wider than the screen and as tall as it; for example, a 1000
		// px wide screen gives an 1100 px overlay.
		fullLight = Bitmap.createScaledBitmap(fullLight, ((int) (w / 10.0) + w), h, true);
		nearFullLight = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.light_near_full, options);
		nearFullLight = Bitmap.createScaledBitmap(nearFullLight, ((int) (w / 10.0) + w), h, true);
		medLight = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.light_med, options);
		medLight = Bitmap.createScaledBitmap(medLight, ((int) (w / 10.0) + w), h, true);
		endLight = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.light_end, options);
		endLight = Bitmap.createScaledBitmap(endLight, ((int) (w / 10.0) + w), h, true);
		noLight = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.light_no, options);
		noLight = Bitmap.createScaledBitmap(noLight, ((int) (w / 10.0) + w), h, true);
		this.currentLight = this.fullLight;

		battery = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.battery);
		battery = Bitmap.createScaledBitmap(battery, (int) width, (int) height, false);

		readyToBedrawn = true;
		// Starting the clock here keeps the first drawBattery from charging for the time before
		// resize.
		currentTime = System.currentTimeMillis();
		currentWeakLightTime = -1;
	}

	public void drawBattery(Canvas c, boolean walking) {
		if (readyToBedrawn) {
			if (!this.currentBattery.isRecycled()) {
				// Time drains only while standing still and unpaused. currentTime is still reset
				// below, so walking or paused intervals are dropped rather than charged later.
				if (!walking) {
					long deltaTime = System.currentTimeMillis() - currentTime;
					if (!view.getPause())
						update(deltaTime);
				}
				c.drawBitmap(currentBattery, (int) (view.getWidth() * (1.0 / 7.0) * 0.14), 
						(int) (view.getHeight() * BATTERY_UPPER_MARGIN_SCRHEIGHT_SCALE), view.getPaint());
				currentTime = System.currentTimeMillis();
				// Runs every frame, so the pickup cooldown clears without separate polling.
				resetLastPickUpBatteryTime();
			}
		}
		
	}

	private void resetLastPickUpBatteryTime() {
		// Clears the cooldown once more than TIME_BEFORE_ABLE_PICK_UP_BATTERY_AGAIN ms have passed
		// since the pickup.
		if(lastPickUpBatteryTime!=-1)if(System.currentTimeMillis()-lastPickUpBatteryTime>TIME_BEFORE_ABLE_PICK_UP_BATTERY_AGAIN)lastPickUpBatteryTime=-1;
		
	}

	public void drawLight(Canvas c, boolean walking) {
		if (readyToBedrawn) {
			if (!this.currentLight.isRecycled()) {
				// Paused and walking both darken the view with noLight. Above 7245 ms (3/5 of
				// 12075) the stage light is drawn steadily, and below that the flicker takes over.
				if (view.getPause()) {
					c.drawBitmap(noLight, 0, 0, view.getPaint());
				} else if (walking && !view.getPause()) {
					c.drawBitmap(noLight, 0, 0, view.getPaint());
				} else if (useTimeLeft > 12075 * (3.0 / 5.0)) {
					c.drawBitmap(currentLight, 0, 0, view.getPaint());
				} else {
					drawWeakLight(c);
				}
			// The messages are drawn after the overlay so they sit on top of it.
			drawBatteryMess(c);
			drawNoBatteryMess(c);
			}
		}
	}

	private void update(long time) {
		useTimeLeft = useTimeLeft - time;
		// Thresholds: 14490 ms and up is full, 12075 to 14490 is near full, 7245 to 12075 is
		// medium, above 0 to 7245 is near out, and 0 or less is empty. For example, 13000 ms picks
		// near full. A value equal to BATTERY_LIFE matches no branch and keeps the current images.
		if (12075 * (6.0 / 5.0) <= useTimeLeft && useTimeLeft < BATTERY_LIFE) {
			this.currentBattery = fullBattery;
			this.currentLight = fullLight;
		} else if (12075 <= useTimeLeft && useTimeLeft < 12075 * (6.0 / 5)) {
			this.currentBattery = nearFullBattery;
			this.currentLight = nearFullLight;

		} else if (12075 * (3.0 / 5.0) <= useTimeLeft && useTimeLeft < 12075) {
			this.currentBattery = mediumBattery;
			this.currentLight = medLight;
		} else if (0 < useTimeLeft && useTimeLeft < 12075 * (3.0 / 5.0)) {
			this.currentBattery = nearOutBattery;
			this.currentLight = endLight;
		} else if (useTimeLeft <= 0) {
			this.currentBattery = noBattery;
			this.currentLight = noLight;
		}

	}
	public long getUseTimeLeft(){
		return useTimeLeft;
	}
	/**
	 * The next update then switches to the empty icon and the dark overlay.
	 */
	public void drainBattery(){
		useTimeLeft=0;
	}

	public void deleteBitmap() {
		fullBattery.recycle();
		nearFullBattery.recycle();
		mediumBattery.recycle();
		nearOutBattery.recycle();
		noBattery.recycle();
		currentBattery.recycle();
		battery.recycle();
		fullLight.recycle();
		nearFullLight.recycle();
		medLight.recycle();
		noLight.recycle();
		endLight.recycle();
		currentLight.recycle();
	}

	private void drawWeakLight(Canvas c) {
		// A new flicker starts only when none is running, at a chance set by GameRandom, and it
		// draws a random number of steps.
		if (this.random.getBool(2.0, 200) && !drawWeakLight) {
			drawWeakLight = true;
			currentWeakLightTime = System.currentTimeMillis();
			blinkTime = random.getInt(4, 8);
		}
		if (drawWeakLight) {
			// The ghost is hidden while the light shows and appears during the dark steps.
			if (blinkTime % 2 == 0) {
				c.drawBitmap(currentLight, 0, 0, view.getPaint());
				this.view.getGhost().setInvisible(true);
			} else {
				c.drawBitmap(noLight, 0, 0, view.getPaint());
				this.view.getGhost().setInvisible(false);
			}
			updateWeakLight();
		} else {
			c.drawBitmap(currentLight, 0, 0, view.getPaint());
		}
	}

	private void updateWeakLight() {
		// Steps advance once every BLINK_LIGHT_TIME ms; the count runs down through 0 to -1, which
		// ends the flicker so the steady light is drawn again.
		if (System.currentTimeMillis() - currentWeakLightTime > BLINK_LIGHT_TIME) {
			blinkTime--;
			currentWeakLightTime = System.currentTimeMillis();
		}
		if (blinkTime == -1) {
			drawWeakLight = false;
		}
	}

	/**
	 * The y position puts the battery's bottom on the floor line (FLOOR_HEIGHT_SCALE of the screen
	 * height) plus 3 px, which is 1000/600*2 truncated.
	 */
	public void putBattery(Canvas c) {
		if (drawBattery) {
			if (batteryX != -1)
				c.drawBitmap(battery, batteryX,
						(int) (view.getHeight() * FLOOR_HEIGHT_SCALE) - battery.getHeight() + (int) (1000.0 / 600.0 * 2), view.getPaint());
		}

	}

	public boolean checkTouchedBattery(int x, int y) {
		boolean status = false;
		// Uses the same y as putBattery, so the touch box lines up with the drawn battery.
		int batteryY = (int) (view.getHeight() * FLOOR_HEIGHT_SCALE) - battery.getHeight() + (int) (1000.0 / 600.0 * 2);
		// The box is enlarged: from half a width left of batteryX to one and a half widths right,
		// and from one height above the top to two heights below it. For example, a 40 px battery
		// at x=300 accepts x strictly between 280 and 360.
		if (x < batteryX + (1.5 * battery.getWidth()) && x > batteryX - (0.5 * battery.getWidth())
				&& y < batteryY + (2 * battery.getHeight()) && y > batteryY - battery.getHeight()) {
			// Only a placed battery counts. A hit refills to BATTERY_LIFE, removes the battery,
			// and starts both the recharged message and the pickup cooldown.
			if (drawBattery) {
				view.getSound().playChangingBattery();
				useTimeLeft = BATTERY_LIFE;
				drawBattery = false;
				batteryX = -1;
				drawMessTime = System.currentTimeMillis();
				lastPickUpBatteryTime=System.currentTimeMillis();
				status = true;
			}

		}
		return status;
	}

	public void decideGiveAwayBattery() {
		// A battery is offered only below 12075 ms left and outside the cooldown; its random x
		// falls in the middle third, so a width of 900 gives 300 to 599.
		if (useTimeLeft < 12075) {
			if(lastPickUpBatteryTime==-1)
			if (this.random.getBool(2.0, 50)) {
				Random r = new Random();
				drawBattery = true;
				batteryX = r.nextInt((int) (view.getWidth() / 3.0)) + (int) (view.getWidth() / 3.0);
			}
		}

	}
	/**
	 * Works like decideGiveAwayBattery but uses the given x; every failed condition, including a
	 * lost random draw, starts the nothing-found message instead.
	 */
	public void decideGiveAwayBatteryAtX(int x){
		if(useTimeLeft<12075){
			if(lastPickUpBatteryTime==-1){
				if(this.random.getBool(2.0, 35)){
					drawBattery = true;
					batteryX = x;
					}
			else drawNoBatteryMessTime=System.currentTimeMillis();
			}
			else {drawNoBatteryMessTime=System.currentTimeMillis();}
		}
		else {drawNoBatteryMessTime=System.currentTimeMillis();}
	

	}

	/**
	 * Removes any placed battery without refilling.
	 */
	public void resetBatteryGiveAway() {
		drawBattery = false;
		batteryX = -1;
	}
	private void drawBatteryMess(Canvas c){
		if(drawMessTime!=-1){
			int x=(int) (view.getWidth() * (1.0 / 7.0) * 0.14);
			// The message's x lines up with the battery icon; its y centres one letter height in
			// the band below the floor line.
			int y=(int)(view.getHeight()*FLOOR_HEIGHT_SCALE
					+(view.getHeight()*(1.0-FLOOR_HEIGHT_SCALE)/2.0-view.getWord().getLetterHeight()/2.0));
			// After MESS_APPEAR_TIME ms the start time goes back to -1, so the message stays
			// hidden until it is set again.
			if(System.currentTimeMillis()-drawMessTime<MESS_APPEAR_TIME)
			view.getWord().draw(c, x, y, "battery recharged!", view.getPaint());
			else drawMessTime=-1;
		}
	}
	/**
	 * Uses the same layout and timeout as drawBatteryMess, for the nothing-found text.
	 */
	private void drawNoBatteryMess(Canvas c){
		if(drawNoBatteryMessTime!=-1){
			int x=(int) (view.getWidth() * (1.0 / 7.0) * 0.14);
			int y=(int)(view.getHeight()*FLOOR_HEIGHT_SCALE
					+(view.getHeight()*(1.0-FLOOR_HEIGHT_SCALE)/2.0-view.getWord().getLetterHeight()/2.0));
			if(System.currentTimeMillis()-drawNoBatteryMessTime<MESS_APPEAR_TIME)
			view.getWord().draw(c, x, y, "nothing is found!", view.getPaint());
			else drawNoBatteryMessTime=-1;
		}
		
	}

}
