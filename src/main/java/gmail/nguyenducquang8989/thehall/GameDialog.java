/*
 * Splits a built-in conversation into one entry per speaker turn, then, once setMaximumPlotLength
 * is called, wraps each turn into chunks of at most that many characters ending after a space, and
 * feeds them to a DialogManager in order. The constructor only splits; nothing reaches the manager
 * until the length is set, and each further call appends all chunks again.
 */
package gmail.nguyenducquang8989.thehall;

import java.util.ArrayList;

/*
 * Note: the plot is parsed from the built-in test string; the file argument is not used.
 */
public class GameDialog {
	
	private DialogManager manager;
	private String testString = "oldman: Looking for remedy for your poor wife adf dsfsdf dfdf dffes sdfesf?"
			+ " youngman: Who the hell are you?"
			+ " oldman: i am no one. and there is no remedy" 
			+ " youngman: just leave me alone, ok?"
			+ " oldman: haa"
			+ " youngman: shut up";
	private int maximumPlotlength = 0;
	
	//the divided parts of the whole plot.
	private ArrayList<String> plot = new ArrayList<String>();
	
	public GameDialog(String file) {
		manager = new DialogManager();
		subStringPlot();
	}
	
	public void setMaximumPlotLength(int w) {
		maximumPlotlength = w;
		addPlotToManager();
	}
	
	public DialogManager getDialogManager() {
		return manager;
	}
	
	private void addPlotToManager() {
		int mpl = maximumPlotlength;
		
		for (int i = 0; i<plot.size(); i++) {
			String temp = plot.get(i);
			int length = temp.length();
			
			int start = 0, end = mpl;
			if (end > length)
				end = length;
			// Steps back until the chunk ends with a space: "ab cd ef" at length 4 yields "ab ",
			// "cd ", then "ef".
			while (!Character.isSpaceChar(temp.charAt(end - 1)) && end != length)
				end--;
			
			while (true) {
				manager.addPlot(temp.substring(start, end));
				
				if (end == length)
					break;
				
				start = end;
				end += mpl;
				if (end > length)
					end = length;
				while (!Character.isSpaceChar(temp.charAt(end - 1)) && end != length)
					end--;
			}
		}
	}
	
	private void subStringPlot() {
		int oldman = testString.indexOf("oldman:");
		int youngman = testString.indexOf("youngman:");
		
		//split the test string into the speakers' lines
		while (youngman >= 0 || oldman >= 0) {
			// Each turn runs from one speaker tag up to the next tag of the other speaker.
			if (oldman < youngman && oldman >= 0 && youngman >= 0) {
				plot.add(testString.substring(oldman, youngman));
				oldman = testString.indexOf("oldman:", oldman + 1);
			}
			if (oldman > youngman && oldman >= 0 && youngman >= 0) {
				plot.add(testString.substring(youngman, oldman));
				youngman = testString.indexOf("youngman:", youngman + 1);
			}
			
			// Once only one speaker's tags remain, the last turn takes the rest of the string.
			if (oldman < 0 && youngman >= 0) {
				plot.add(testString.substring(youngman));
				youngman = testString.indexOf("youngman:", youngman + 1);
			}
			if (youngman < 0 && oldman >= 0) {
				plot.add(testString.substring(oldman));
				oldman = testString.indexOf("oldman", oldman + 1);
			}
		}
	}
}
