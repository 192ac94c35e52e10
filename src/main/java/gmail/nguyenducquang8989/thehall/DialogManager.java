/*
 * Holds text lines with a cursor: getPlot returns the line under the cursor, or an empty string
 * once the cursor passes the end, and updatePlot moves it. The act-change and running-letter flags
 * are only stored here for callers to set and read.
 */
package gmail.nguyenducquang8989.thehall;

import java.util.ArrayList;

public class DialogManager {

	private ArrayList<String> plot = new ArrayList<String>();
	private int currentSentence = 0;
	private boolean readyToChangeAct = false;
	private boolean needRunningLetter = true;
	private boolean isDone = false;
	
	public DialogManager() {
		
	}
	
	public void addPlot(String str) {
		plot.add(str);
	}
	
	public String getPlot() {
		return (currentSentence <= plot.size()-1) ? plot.get(currentSentence) : "";
	}	 
	
	public boolean getReadyToChageAct() {
		return readyToChangeAct;
	}
	
	public boolean getNeedForRunnningLetter() {
		return needRunningLetter;
	}
	
	public void setReadyToChangeAct(boolean b) {
		readyToChangeAct = b;
	}
	
	public void setNeedforRunningLetter(boolean b) {
		needRunningLetter = b;
	}
	
	public void updatePlot() {
		// With an even count the index steps on to the last two sentences, then toggles between
		// them; isDone is set on the first wrap back.
		if (isEven(plot.size())) {
			if (currentSentence == plot.size() - 2)
				currentSentence = plot.size() - 1;
			else if (currentSentence == plot.size() - 1) {
				isDone = true;
				currentSentence = plot.size() - 2;
			}
			else
				currentSentence += 1;
		}
		else {
			// With an odd count the cursor steps one past the end, where getPlot gives an empty
			// string, then toggles back; with 3 lines it goes 0, 1, 2, 3, 2, 3, and isDone is set
			// on the first step from 3 to 2.
			if (currentSentence == plot.size() - 1)
				currentSentence = plot.size();
			else if (currentSentence == plot.size()) {
				isDone = true;
				currentSentence = plot.size() - 1;
			}
			else
				currentSentence += 1;
		}
	}
	
	public boolean isDone() {
		return isDone;
	}
	
	private boolean isEven(int i) {
		return (i % 2 == 0);
	}
}
