/*
 * GhostThread is a background loop that calls Ghost.makeDecision() about every GHOST_SLEEP_TIME
 * ms, once GHOST_INACTIVE_TIME has passed since the view started. running is volatile, so
 * setRunning(false) from another thread ends the loop.
 */
package gmail.nguyenducquang8989.thehall;

public class GhostThread extends Thread implements constant{
	private GameView view;
	private Ghost ghost;
	private volatile boolean running;
	private long currentTime;
	
	public GhostThread(GameView view, Ghost ghost){
		this.view = view;
		this.ghost = ghost;
		running = false;
		currentTime = System.currentTimeMillis();
	}
	
	public void setRunning(boolean running){
		this.running = running;
	}
	
	public boolean getRunning(){
		return running;
	}
	
	public void run(){
		while(running){
			if (currentTime - view.getStartTime() > GHOST_INACTIVE_TIME){
					if (ghost.getBustedTime() == -1)
					ghost.makeDecision();
				else if (view.getOffTime() > ghost.getBustedTime() && 
							System.currentTimeMillis() - view.getOffTime() > 2500){
					ghost.resetBustedTime();
					ghost.makeDecision();
				}
				else if (view.getBattery().getUseTimeLeft() <= 0){
					ghost.makeDecision();
				}
			}
			long deltaTime = (System.currentTimeMillis() - currentTime);
			// Sleeps only for the rest of the period, so the work time counts toward it. An
			// interrupt just ends the sleep early.
			if(deltaTime < GHOST_SLEEP_TIME){
				try {
					sleep(GHOST_SLEEP_TIME - deltaTime);
				}
				catch (InterruptedException e) {}
			}
			
			currentTime = System.currentTimeMillis();
		}
	}

}
