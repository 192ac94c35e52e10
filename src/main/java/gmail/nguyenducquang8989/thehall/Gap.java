package gmail.nguyenducquang8989.thehall;

import java.util.ArrayList;

public class Gap implements constant{
	private int currentDist;
	private int distToOff, gapGhostMan;
	
	private GameView view;
	
	private ArrayList<Integer> arrDistBeforeOn = new ArrayList<Integer>();
	
	public Gap (GameView view)
	{
		currentDist = 0;
		distToOff = 0;
		// Placeholder until the first updateStatistic copies the ghost's real gap.
		gapGhostMan = GAP_GHOST_PEOPLE; // at first -> immediately update in game view
	}

	public void updateCurrentDist(int dist)
	{
		currentDist = dist;
	}
	
	public int getCurrentDist()
	{
		return currentDist;
	}
	
	public void updateDistToOff(int distance)
	{
		distToOff = distance;
	}
	
	//reset distance to off when touch the light on
	public void resetDistToOff()
	{
		// keep the distance walked in the dark
		arrDistBeforeOn.add(distToOff);
		distToOff = 0;
	}
	
	public int getdistToOff()
	{
		return distToOff;
	}
	
	public void updateGapGhostMan(int gap)
	{
		gapGhostMan = gap;
	}
	
	public int getGapGhostMan()
	{
		return gapGhostMan;
	}	
	
	public ArrayList<Integer> getArrDistBeforeOn()
	{
		return arrDistBeforeOn;
	}
	
	public int getTotalDistanceBeforeTorchOn(){
		int sum = 0;
		
		for(int i=0;i<arrDistBeforeOn.size();i++){
			sum+=arrDistBeforeOn.get(i);
		}

		return sum;
	}
}
