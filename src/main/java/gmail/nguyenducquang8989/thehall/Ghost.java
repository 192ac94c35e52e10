/*
 * Ghost models the pursuer that creeps toward the player along the hall. A GhostThread calls the
 * synchronized makeDecision(), which updates Reluctant and Risky and, while game time remains, may
 * start a run of a set number of pixels. The render loop calls draw(), which moves the ghost
 * forward during a run, or lets it drift back with the background while it waits, and then paints
 * its hair or its body. bust() pushes a running ghost back, and caught() ends the chase and stamps
 * the time that makeJumpScare() waits on. resize() must run before drawing, because it creates the
 * bitmap and sets readyToDrawn.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Ghost implements constant{
	private GameView view;
	
	private Statistic statistic;
	private Bitmap ghost;
	/**
	 * Distance to the man in distance units. It is kept in step with x through pixelDistScale.
	 */
	private int gap;
	/**
	 * Left edge of the ghost bitmap in screen pixels. The man is near the right edge, so a larger
	 * x means the ghost is closer.
	 */
	private int x;
	private int pixelTravel;//how many pixels are left
	private int penalty;//4 meter
	private int maxGap;
	private Risky risky;
	private Reluctant reluctant;
	private boolean readyToDrawn;
	private GhostHair hair;
	
	private double pixelDistScale;
	/**
	 * True while the ghost waits for makeDecision() to roll a run. It is false during a run and
	 * after stopUntilWake().
	 */
	private boolean makeDecision;
	private boolean moving;//Ghost is moving in the hall
	private boolean invisible;//Ghost is not visible in the screen
	
	private boolean gameOver;
	/**
	 * Multiplier on step speed and step-sound rate, raised by updateDifficulty().
	 */
	private double speedAcc;
	
	private long startMoveTime;//Check how long it has been on the run when bustedTime == -1
	private long catchTime;
	/**
	 * Time of the last bust, or -1 once cleared. GhostThread holds back decisions while it is set.
	 */
	private long bustedTime;
	private long lastStepTime;
	
	private boolean haunted;
	private GhostVanish ghostVanish;
	private boolean playJumpScare;
	private boolean vanish;
	
	public Ghost(GameView view, Statistic statistic) {
		this.view = view;
		this.statistic = statistic;
		
		reluctant = new Reluctant(this.view,statistic);
		risky = new Risky(this.view, reluctant, statistic);
		hair = new GhostHair(this.view);
		ghostVanish = new GhostVanish(this.view); 
		
		gap = GAP_GHOST_PEOPLE;
		x = 0;
		pixelTravel = 0;//inititally the ghost doesn't run
		maxGap = 0;
		pixelDistScale = 0.0;
		speedAcc = 1.0;
		
		readyToDrawn = false;
		makeDecision = false;
		moving = false;//ghost will stay in the same place!
		invisible = true;//ghost will stay invisible in the screen
		
		gameOver = false;
		haunted = false;
		playJumpScare = false;
		vanish = false;
		
		startMoveTime = -1;
		catchTime = -1;
		bustedTime = -1;
		lastStepTime = System.currentTimeMillis();
	}
	
	public void resize(int width, int height){//call this method after setting the width and height for the view
		ghostVanish.resize(width, height);
		ghost = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.ghost_standing);
		
		double WHScale = ghost.getWidth()*1.0/ghost.getHeight();
		double height_ = height * 0.525;
		double width_ = height_ * WHScale;
		
		ghost = Bitmap.createScaledBitmap(ghost, (int)width_, (int)height_, false);
		readyToDrawn = true;
		makeDecision = true;
		
		if (gap!=0){
			// Pixels per distance unit. The guard avoids dividing by a zero gap.
			pixelDistScale = Distance.convertDistanceToPix(gap)/gap;
		}
		// Places the ghost gap units to the left of its rightmost position.
		x = width - ghost.getWidth() - Distance.convertDistanceToPix(gap);
		penalty = Distance.convertDistanceToPix(PENALTY);
		maxGap = Distance.convertDistanceToPix(GAP_GHOST_PEOPLE_MAX);
		hair.resize(width, height);
	}
	
	public void setHaunted(boolean haunted){
		this.haunted = haunted;
	}
	
	public void setVanish(boolean vanish){
		this.vanish = vanish;
	}
	
	public void setInvisible(boolean invisible){
		this.invisible = invisible;
	}

	/**
	 * Nothing happens before resize(). Each call rolls a random bool weighted by RELUCTANT_MAX
	 * minus the current reluctance. Once time runs out, an uncaught ghost is caught, and after a
	 * catch each call checks for the jump scare.
	 */
	public synchronized void makeDecision(){
		if (readyToDrawn){
		reluctant.updateReluctant();
		risky.updateRisk();
		if(statistic.getTime().getDuration() > 0){
			if (makeDecision && readyToDrawn){
				GameRandom random = new GameRandom();
				boolean decision = random.getBool(RELUCTANT_MAX-reluctant.getReluctant(),RELUCTANT_RANGE);
				if (decision == true){
					makeDecision = false;
					// Risk acts as a percentage of the current gap: 400 px of gap at risk 50 gives
					// a 200 px run.
					pixelTravel = (int) (Distance.convertDistanceToPix(gap)*risky.getRisk()/100.0);
					moving = true;
					startMoveTime = System.currentTimeMillis();
				}
			}
			
			// If the ghost is still waiting MAX_RESIST_TIME after view.getOffTime(), a run is
			// forced.
			if (makeDecision &&
					System.currentTimeMillis() - view.getOffTime() > MAX_RESIST_TIME){
				forcedDecision();
			}
		}
		else{
			if (catchTime == -1 ){//time ran out before the ghost was caught
				caught();
			}
		}
		if (catchTime != -1){
			makeJumpScare();
		}
		}
	}
	
	private void forcedDecision(){
		// Dividing by 90 instead of 100 makes a forced run longer: 400 px at risk 50 gives 222 px.
		pixelTravel = (int) (Distance.convertDistanceToPix(gap)*risky.getRisk()/90.0);
		makeDecision = false;
		moving = true;
		startMoveTime = System.currentTimeMillis();
	}

	public void draw(Canvas c, boolean atHallWay){
		// Hair shows only outside the hallway, when the ghost is invisible and not haunted and is
		// not fully off the left edge.
		if (readyToDrawn && !gameOver && !ghost.isRecycled()){
		if (!makeDecision && atHallWay && !view.getPause())
			update();
		else if (atHallWay && makeDecision && !view.getPause())
			updateDistance();
		if (x > (-ghost.getWidth())-2 && invisible && !haunted && !atHallWay){
			hair.draw(c, x + ghost.getWidth()/2);
		}
		if (!ghost.isRecycled() && !invisible)
			c.drawBitmap(ghost, x, (int)(view.getHeight()*FLOOR_HEIGHT_SCALE-ghost.getHeight()), view.getPaint());

		// Runs on every drawn frame, so speed and penalty follow the man's distance.
		updateDifficulty();
		}
	}
	
	public void drawGhostVanish(Canvas c){
		if (view.getMaxOut() && view.getStartFinalChallenge() && vanish){
			ghostVanish.draw(c);
		}
	}
	
	/**
	 * Each frame moves height*GHOST_SPEED_HEIGHT_SCALE*speedAcc px. A step sound plays at most
	 * once every GHOST_STANDARD_STEP_TIME/speedAcc ms.
	 */
	private void update(){
		if (pixelTravel > 0){
			if (System.currentTimeMillis() - lastStepTime > GHOST_STANDARD_STEP_TIME/speedAcc){
				lastStepTime = System.currentTimeMillis();
				view.getSound().playGhostStepSound();
			}
			
			x += (int) (view.getHeight()*GHOST_SPEED_HEIGHT_SCALE*speedAcc);
			pixelTravel -= (int) (view.getHeight()*GHOST_SPEED_HEIGHT_SCALE*speedAcc);
			gap = (int) ((((view.getWidth()-ghost.getWidth())-x)*1.0)/pixelDistScale);
			// The catch happens when the ghost's centre passes width minus 0.8 of its width. With
			// width 1000 and a 200 px ghost, that is x above 740.
			if (x + ghost.getWidth()/2 > view.getWidth() - ghost.getWidth()*0.8){
				caught();
			}
			if (pixelTravel <= 0){
				stopTheGhost();
			}
		}
	}
	
	/**
	 * While waiting, the ghost slides left with the background. It is clamped at maxGap px, so the
	 * gap never exceeds GAP_GHOST_PEOPLE_MAX.
	 */
	private void updateDistance(){
		x -= (int) (view.getHeight() * BACKGROUND_SPEED_HEIGHT_SCALE);
		if (x < (view.getWidth()-ghost.getWidth()-maxGap ) )
			x = (int) (view.getWidth()-ghost.getWidth()-maxGap );
		gap = (int) ( ( (view.getWidth()-ghost.getWidth())-x)/pixelDistScale);
	}
	
	/**
	 * Tiers by distance in meters: (37, 93.75) gives penalty/1.5 and speed 7/6, [93.75, 187.5)
	 * gives /1.75 and 4/3, and 187.5 or more gives /2 and 4/3. At 37 or below, the values are left
	 * unchanged.
	 */
	private void updateDifficulty(){
		int dist = view.getManSprite().getDistance().getMeter();
		if (dist > 37 && dist < 93.75){
			penalty = (int) (pixelDistScale * PENALTY / 1.5);
			speedAcc = 7.0/6;
		}
		else if (dist >= 93.75 && dist < 187.5){
			penalty = (int) (pixelDistScale * PENALTY / 1.75);
			speedAcc = 4.0/3;
		}
		else if (dist >= 187.5){
			penalty = (int) (pixelDistScale * PENALTY / 2);
			speedAcc = 4.0/3;
		}
	}
	
	public void bust(){//move backward
		resetStartTime();//record how long the ghost ran before being stopped
		
		// A bust during a run stops it, pushes the ghost back by penalty px and raises the busted
		// streak. A bust while the ghost stands still lowers the streak.
		if (moving){
			bustedTime = System.currentTimeMillis();
			statistic.getEventCount().updateBustedTime();
			reluctant.increaseBustedStreak();
			stopTheGhost();
			x -= penalty;
			gap = (int) (((view.getWidth()-ghost.getWidth())-x)/pixelDistScale);
			view.getSound().playAngrySound();
		}
		else {
			reluctant.reduceBustedStreak();
		}
	}
	
	public void makeJumpScare(){
		// Fires once, WAIT_TO_JUMPSCARE ms after the catch, and never while vanish is set.
		// gameOver then stops draw() from painting the ghost.
		if (System.currentTimeMillis() - catchTime > WAIT_TO_JUMPSCARE && !playJumpScare
				&& !vanish){
			gameOver = true;
			view.getSound().playJumpScareSound();
			playJumpScare = true;
		}
	}

	public void resetBustedTime(){
		bustedTime = -1;
	}
	
	public boolean getGameOver(){
		return gameOver;
	}
	public int getGap(){
		return gap;
	}
	
	public long getCatchTime(){
		return catchTime;
	}
	
	public long getBustedTime(){
		return bustedTime;
	}

	public int getX(){
		return x;
	}
	
	public double getWidth(){
		return ghost.getWidth()*1.0;
	}
	
	public boolean getVanish(){
		return vanish;
	}
	
	public void deleteBitmap(){
		ghost.recycle();
		ghostVanish.deleteBitmap();
		hair.deleteBitmap();
	}

	private void resetStartTime(){
		// startMoveTime goes back to -1, so each run is recorded at most once. Nothing is recorded
		// while the game is paused.
		if (startMoveTime != -1){
			// If a pause started during the run, the time spent paused is left out of the
			// recorded run time.
			if (System.currentTimeMillis() >= view.getPauseTime() && 
					view.getPauseTime() >= startMoveTime &&
					!view.getPause()){//resume
				statistic.getTime().addArrDecisionGap(
						System.currentTimeMillis() - view.getDeltaPauseTime() - startMoveTime);
			}
			else if (!view.getPause()){
				statistic.getTime().addArrDecisionGap(System.currentTimeMillis()-startMoveTime);
			}
			startMoveTime = -1;
		}
	}
	
	public void caught(){
		// Centres the ghost on the man, makes it visible, drains the battery and sets catchTime.
		x = view.getManSprite().getX()-ghost.getWidth()/2;
		gap = 0;
		stopTheGhost();
		invisible = false;
		view.getBattery().drainBattery();
		view.setOver(true);
		catchTime = System.currentTimeMillis();
	}
	
	/**
	 * Returns to waiting, so makeDecision() can start another run.
	 */
	private void stopTheGhost(){
		pixelTravel = 0;
		makeDecision = true;
		moving = false;
	}

	/**
	 * Leaves the ghost neither running nor deciding until enableMove().
	 */
	public void stopUntilWake(){
		pixelTravel = 0;
		makeDecision = false;
		moving = false;
	}
	
	public void enableMove(){
		makeDecision = true;
	}
	
	public void playWalkingSound(){
		// Shares lastStepTime and the throttle with update(), so steps never double up. No sound
		// plays once the view is over.
		if (System.currentTimeMillis() - lastStepTime > GHOST_STANDARD_STEP_TIME/speedAcc
				&& !view.getOver()){
			lastStepTime = System.currentTimeMillis();
			view.getSound().playGhostStepSound();
		}
	}
	
}
