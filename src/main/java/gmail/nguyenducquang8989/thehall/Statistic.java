/*
 * Derives four per-event averages for the game from the Time, Gap and EventCount objects it builds
 * around the same GameView. updateStatistic recomputes every field from the current totals, so
 * each getter holds values only as fresh as the last call to it. Nothing is accumulated here.
 */
package gmail.nguyenducquang8989.thehall;

public class Statistic implements constant{

	private GameView view;// call the right gameview
	
	// day duoc goi la cac chi so thong ke
	private Time time;
	private Gap gap;
	private EventCount eventCount;
	
	private double turnOnRate;/* so tia lua dc bat len trong 1 khoang 
	thoi gian: turnOnRate = eventCount.getTurnOnTime / time.getTotalTimeOff */
	private double timeOffAve;// timeOffAve = time.getTotalTimeOff/ eventCount.getTurnOnTime
	
	private double decisionGapAve;
	private double distBeforeOnAve;
	
	public Statistic(GameView view){
		this.view=view;
		time= new Time(view);
		gap=new Gap(view);
		eventCount= new EventCount(view);
		turnOnRate=0;
		timeOffAve=0;
		decisionGapAve=0;
		distBeforeOnAve=0;
	}
	public Time getTime(){
		return time;
	}
	public Gap getGap(){
		return gap;
	}
	public EventCount getEventCount(){
		return eventCount;
	}
	/**
	 * Returns 1 instead of 0, so a rate still at 0 (before the first update, or with no turn-ons)
	 * never reaches a caller as zero.
	 */
	public double getTurnOnRate(){
		return turnOnRate==0?1:turnOnRate;
	}
	public double getTimeOffAve(){
		return timeOffAve==0?1:timeOffAve;
	}
	
	public double getDecisionGapAve(){
		return decisionGapAve;
	}
	
	public double getDistBeforeOnAve(){
		return distBeforeOnAve;
	}
	
	public void updateStatistic(){
		updateTurnTorchOnRate();
		updateTorchOffDuration();
		updateDeltaDecisionTime();
		updateDistanceBeforeTorchOn();
	}
	
	/**
	 * This is floating-point division, so a total off time of 0 yields Infinity or NaN rather than
	 * an exception. getTurnOnRate passes that through, because it only replaces exactly 0.
	 */
	private void updateTurnTorchOnRate(){
		double currentTurnOnTime=eventCount.getTurnOnTime();
		turnOnRate=currentTurnOnTime*1.0/time.getTotalTimeOff();
	}
	private void updateTorchOffDuration(){
		double turnOffTime=eventCount.getTurnOnTime()*1.00;
		timeOffAve=time.getTotalTimeOff()/turnOffTime;
	}
	private void updateDeltaDecisionTime(){
		double turnOnTime=eventCount.getTurnOnTime()*1.00;
		decisionGapAve=time.getTotalDecisionGap()/(1.0*turnOnTime);
	}
	private void updateDistanceBeforeTorchOn(){
		double turnOnTime=eventCount.getTurnOnTime()*1.00;
		distBeforeOnAve=gap.getTotalDistanceBeforeTorchOn()/(1.0*turnOnTime);
	}
}
