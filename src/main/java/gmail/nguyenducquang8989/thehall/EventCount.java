package gmail.nguyenducquang8989.thehall;

//this class is to count the number of events in game
public class EventCount implements constant {

	private int turnOnTime, bustedTime;
	private GameView view;
	
	public EventCount(GameView view) {
		this.view = view;
		
		turnOnTime = 0;
		bustedTime = 0;
	}
	
	public void updateTurnOnTime() {
		turnOnTime++;
	}
	
	public void updateBustedTime() {
		bustedTime++;
	}
	
	public int getTurnOnTime() {
		//never returns 0
		return (turnOnTime == 0) ? 1 : turnOnTime;
	}
	
	public int getBustedTime() {
		//never returns 0
		return (bustedTime == 0) ? 1 : bustedTime;
	}
}
