/*
 * Collects timing data for Statistic: a total off time set from outside, a list of decision gaps
 * summed on demand, and a pending timeToOff. resetTimeToOff files timeToOff into arrTimeOff before
 * clearing it. totalTimeOff is not derived from arrTimeOff; the two are kept separately.
 */
package gmail.nguyenducquang8989.thehall;

import java.util.ArrayList;

public class Time implements constant{
	private GameView view;
	private long totalTimeOff;
	private ArrayList<Long> arrTimeOff;
	private ArrayList<Long> arrDecisionGap;
	private long timeToOff;// thoi gian khi vua bat, dut khoat bat
	
	public Time(GameView view){
		this.view=view;
	
		totalTimeOff=0;
		arrTimeOff = new ArrayList<Long>();
		arrDecisionGap = new ArrayList<Long>();
		timeToOff=0;
	}
	
	public void setTotalTimeOff(long time){
		totalTimeOff=time;
	}
	public void addArrDecisionGap(long time){
		arrDecisionGap.add(time);
	}
	public void setTimeToOff(long time){
		timeToOff=time;
	}
	/**
	 * Appends the pending value before zeroing it, so two calls in a row also record a 0.
	 */
	public void resetTimeToOff(){
		arrTimeOff.add(timeToOff);
		timeToOff=0;
	}
	
	public long getDuration(){
		return view.getBattery().getUseTimeLeft();
	}
	
	public ArrayList<Long> getArrTimeOff(){
		return arrTimeOff;
	}
	public ArrayList<Long> getArrDecisionGap(){
		return arrDecisionGap;
	}
	
	public long getTotalTimeOff(){
		return totalTimeOff;
	}
	
	public long getTimeToOff(){
		return timeToOff;
	}
	
	public long getTotalDecisionGap(){
		long sum=0;
		for(int i=0;i<arrDecisionGap.size();i++){
			sum+=arrDecisionGap.get(i);
		}
		return sum;
	}
}
