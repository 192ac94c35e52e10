/*
 * Scatters randomly chosen blood and scratch images over the hall and, once switched on, draws
 * them each frame. resize loads eleven bitmaps keyed 1 to 11 and scales them, then fills parallel
 * arrays with a random image key and a position for each stain. enableBlood turns drawing on by
 * distance and chance, and resetBloodDraw turns it off and builds a fresh random set. Keys 10 and
 * 11 get no fixed position: at draw time each one attaches to one item among the first four
 * entries of the stuff manager's drawing list whose id is in a fixed set, and that item is picked
 * once per reset.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Blood implements constant{
	//variable
	private Map<Integer , Bitmap> blood ;
	private GameView view ;
	/**
	 * Image key, from 1 to 11, of each stain; the same index in bloodX and bloodY holds its
	 * top-left corner.
	 */
	private int[] bloodList ;
	private int[] bloodX ;
	private int[] bloodY ;
	private boolean readyToDraw ;
	private boolean drawBlood ;
	/**
	 * One slot for each of the first four drawing-list entries: the slot's own index once that
	 * entry is found able to take side blood, otherwise -1.
	 */
	private int[] possiblePlace ;
	/**
	 * Set once the right-side stain has picked its item, so the choice holds across frames until
	 * resetBloodDraw clears it.
	 */
	boolean setRightBloodX = false ;
	boolean setLeftBloodX = false ;
	/**
	 * 1-based rank, among the marked slots of possiblePlace, of the item the left-side stain
	 * follows, or -1 while none is picked.
	 */
	private int leftBloodStuff ;
	private int rightBloodStuff ;
	//constructor
	public Blood(GameView view){
		this.view = view ;
		//drawing list slots where floor blood can be drawn beside the stuff
		possiblePlace = new int[4] ;
		for(int i = 0 ; i < 4 ; i++){
			possiblePlace[i] = -1 ;
		}
		blood = new HashMap<Integer , Bitmap>() ;
		bloodList = new int[BLOOD_STAIN_NUMBER] ;
		bloodX = new int[BLOOD_STAIN_NUMBER] ;
		bloodY = new int[BLOOD_STAIN_NUMBER] ;
		leftBloodStuff = -1 ;
		rightBloodStuff = -1 ;
		readyToDraw = false ;
		drawBlood = false ;
	}//end constructor
	//resize method
	public void resize(int w , int h){
		// Every image is scaled from the view's own current height, so the view must already be
		// laid out; placement afterwards also reads the view width.
		Bitmap b ;
		
		//blood 1
		b = getBloodBitmap("blood1" , BLOOD1_SCALE) ;
		blood.put(1 , b) ;
		//blood 2
		b = getBloodBitmap("blood2" , BLOOD2_SCALE) ;
		blood.put(2 , b) ;
		//blood 3
		b = getBloodBitmap("blood3" , BLOOD3_SCALE) ;
		blood.put(3 , b) ;
		//blood 4
		b = getBloodBitmap("blood4" , BLOOD4_SCALE) ;
		blood.put(4 , b) ;
		//blood die
		b = getBloodBitmap("blood_die" , BLOOD_DIE_SCALE) ;
		blood.put(5 , b) ;
		//blood X
		b = getBloodBitmap("blood_x" , BLOOD_X_SCALE) ;
		blood.put(6, b) ;
		//scratch 1
		b = getBloodBitmap("scratch1" , SCRATCH1_SCALE) ;
		blood.put(7 , b) ;
		//scratch 2
		b = getBloodBitmap("scratch2" , SCRATCH2_SCALE) ;
		blood.put(8 , b) ;
		//blood floor
		b = getBloodBitmap("floor_blood" , BLOOD_FLOOR_SCALE) ;
		// Keys 9, 10 and 11 are the floor images that placement and drawBlood handle apart from
		// the rest.
		blood.put(9 , b) ;
		//blood floor right
		b = getBloodBitmap("blood_floor_right" , BLOOD_FLOOR_SCALE) ;
		blood.put(10, b) ;
		//blood floor left
		b = getBloodBitmap("blood_floor_left" , BLOOD_FLOOR_SCALE) ;
		blood.put(11 , b) ;
		//create the blood list
		this.createBloodList() ;
		//we are ready to Draw
		readyToDraw = true ;
	}//end resize method
	//get bitmap method
	private Bitmap getBloodBitmap(String resName , double ratio){
		// Looks the drawable up by name at run time in this app's own package.
		int ResID = view.getContext().getResources().getIdentifier(resName , "drawable" , view.getContext().getPackageName()) ;
		Bitmap current = BitmapFactory.decodeResource(view.getContext().getResources() , ResID) ;
		current = resizeBlood(current , ratio) ;
		return current ;
	}//end get bitmap method
	//resize blood 
	private Bitmap resizeBlood(Bitmap bmp , double ratio){
		double WHScale ;
		double width ;
		double height ;
		// Height becomes a fraction of the view height and width keeps the aspect ratio, e.g. a
		// 200x100 image with ratio 0.1 on a 1000-pixel view becomes 200x100.
		WHScale = ((double)(bmp.getWidth()))/bmp.getHeight() ;
		height = view.getHeight()*ratio ;
		width = height * WHScale ;
		bmp = Bitmap.createScaledBitmap(bmp , (int)width , (int)height , false) ;
		return bmp ;
	}//end resize blood
	//create blood list
	private void createBloodList(){
		// Positions depend on the keys, so the draw list has to be filled first.
		this.createDrawList() ;
		this.createPlaceList() ;
	}//end create blood list
	//create DrawList
	private void createDrawList(){
		int i ;
		Random r ;
		int id ;
		boolean haveFlrBld = false ;
		boolean haveFlrBldR = false ;
		boolean haveFlrBldL = false ;
		for(i = 0 ; i < bloodList.length ; i++){
			r = new Random() ;
			// nextInt(11)+1 yields 1 to 11, the same range as the map keys.
			id = r.nextInt(11)+1 ;
			// The first draw of key 9, 10 or 11 is kept and flagged; a later draw of that same key
			// is redrawn until it differs.
			if(id == 9){
				if(haveFlrBld){
					while(id == 9){
						id = r.nextInt(11)+1 ;
					}
				}
				else{
					haveFlrBld = true ;
				}
			}
			else if(id == 10){
				if(haveFlrBldR){
					while(id == 10){
						id = r.nextInt(11)+1 ;
					}
				}
				else{
					haveFlrBldR = true ;
				}
			}
			else if(id == 11){
				if(haveFlrBldL){
					while(id == 11){
						id = r.nextInt(11)+1 ;
					}
				}
				else{
					haveFlrBldL = true ;
				}
			}
			bloodList[i] = id ;
		}
	}//end create DrawList
	//create place list
	private void createPlaceList(){
		int i ;
		Random r ;
		r = new Random() ;
		
		for(i = 0 ; i < BLOOD_STAIN_NUMBER ; i++){
			if(bloodList[i] == 9){
				// The floor stain's bottom edge sits 3 pixels below the floor line at a random x.
				bloodX[i] = r.nextInt(view.getWidth()) ;
				bloodY[i] = (int)(view.getHeight()*FLOOR_HEIGHT_SCALE)+3-blood.get(9).getHeight() ;
			}
			else if(bloodList[i] == 10 || bloodList[i] == 11){
				//placed beside a stuff when drawn
			}
			else{
				// y is a random row shifted up by the part of the view below the floor line and by
				// the image height, so the bottom edge stays above the floor line; with a
				// 1000-pixel view and a floor scale of 0.8, y falls between -200-height and
				// 799-height.
				bloodX[i] = r.nextInt(view.getWidth()) ;
				bloodY[i] = r.nextInt(view.getHeight()) 
						- (int)(view.getHeight()*(1-FLOOR_HEIGHT_SCALE))-blood.get(bloodList[i]).getHeight() ;
			}
		}
	}//end create place list
	//reset after getting death
	public void resetBloodDraw(){
		int i ;
		// Needs the bitmaps from resize, because placement reads the height of key 9.
		drawBlood = false ;
		for(i = 0 ; i < 4 ; i++){
			possiblePlace[i] = -1 ;
		}
		this.createBloodList() ;
		setLeftBloodX = false ;
		setRightBloodX = false ;
		leftBloodStuff = -1 ;
		rightBloodStuff = -1 ;
	}//end reset after getting death
	//draw blood
	public void drawBlood(Canvas c){
		int i ;
		int j ;
		Random r ;
		if(drawBlood){
			int BloodSpot = 0 ;
			int id ;
			// Marks each of the first four drawn items whose id is in the set below, and BloodSpot
			// counts this frame's matches.
			for(j = 0 ; j < 4 ; j++){
				id = view.getStuffManager().getDrawingList()[j].getId() ;
				//stuff that floor blood can be drawn beside
				if(id == 19||id == 4||id == 2||id == 1
						||id == 34||id == 27||id == 26||id == 20
						){
					possiblePlace[j] = j ;
					BloodSpot++ ;
				}
				
			}
			//cycle to draw blood
			r = new Random() ;
			for(i = 0 ; i < bloodList.length ; i++){
				if(bloodList[i] != 9&&bloodList[i] != 10
						&&bloodList[i] != 11){
					c.drawBitmap(blood.get(bloodList[i]) , bloodX[i] , bloodY[i] , view.getPaint()) ;
				}
				else if(bloodList[i] == 9){
					c.drawBitmap(blood.get(9) , bloodX[i] , bloodY[i] , view.getPaint()) ;
				}
				else if(bloodList[i] == 10&&BloodSpot != 0){
					int BloodR ;
					int fX ;
					int fW ;
					if(!setRightBloodX){
						// The rank, from 1 to BloodSpot, is picked once and reused every frame, so
						// the stain follows that item as its x changes.
						BloodR = r.nextInt(BloodSpot)+1 ;
						rightBloodStuff = BloodR ;
						setRightBloodX = true ;
					}
					if(rightBloodStuff != -1){
						// getXfromPossPlace turns the rank into a drawing-list index, and the
						// stain is placed from that item's current x and width.
						fX = view.getStuffManager().getCurrentPosition()[getXfromPossPlace(rightBloodStuff)] ;
						fW = (int)view.getStuffManager().getDrawingList()[getXfromPossPlace(rightBloodStuff)].getStuffWidth() ;
						drawRightBlood(c , fX , fW) ;
					}
				}
				else if(bloodList[i] == 11&&BloodSpot != 0){
					int BloodL ;
					int fX ;
					int fW ;
					if(!setLeftBloodX){
						BloodL = r.nextInt(BloodSpot)+1 ;
						leftBloodStuff = BloodL ;
						setLeftBloodX = true ;
					}
					if(leftBloodStuff != -1){
						fX = view.getStuffManager().getCurrentPosition()[getXfromPossPlace(leftBloodStuff)] ;
						fW = (int)view.getStuffManager().getDrawingList()[getXfromPossPlace(leftBloodStuff)].getStuffWidth() ;
						drawLeftBlood(c , fX , fW) ;
					}
				}
			}
		}
	}//end draw blood
	//draw left blood
	private void drawLeftBlood(Canvas c , int x , int stuffW){
		// The bottom edge sits 3 pixels below four fifths of the view height, and the stain starts
		// a fifth of the way into the item.
		int y = (int)(3.0 + view.getHeight()*4/5.0 - blood.get(11).getHeight());
		c.drawBitmap(blood.get(11) , 
				x+(int)(stuffW/5.0) 
				, y, view.getPaint()) ;
	}//end drawLeftBlood
	//draw right blood
	private void drawRightBlood(Canvas c , int x , int stuffW){
		// Placed four fifths of the way across the item, e.g. an item at x 100 with width 50 puts
		// the stain at 140.
		int y = (int)(view.getHeight()*4/5.0+3.0 - blood.get(10).getHeight()); 
		c.drawBitmap(blood.get(10) , 
				x+(int)(stuffW*4/5.0) 
				, y, view.getPaint()) ;
	}//end draw right blood
	//get X method
	private int getXfromPossPlace(int i){
		// Returns the slot of the i-th marked entry; with possiblePlace [-1, 1, -1, 3] and i = 2,
		// k reaches 2 at j = 3, so the result is 3.
		int j ;
		int k ;
		k = 0 ;
		for(j = 0 ; j < 4 ; j++){
			if(possiblePlace[j] != -1){
				k++ ;
			}
			if(k == i){
				return possiblePlace[j] ;
			}
		}
		// Falls back to index 0 when fewer than i slots are marked.
		return 0 ;
	}//end getXfromPossPlace
	//ready blood method
	public void enableBlood(){
		// The chance is tried only past 150 meters; when GameRandom.getBool(dist, 3000) returns
		// true, drawing turns on and stays on until resetBloodDraw or deleteBitmap.
		int dist = view.getManSprite().getDistance().getMeter() ;
		if(dist > 150){
			GameRandom r = new GameRandom() ;
			if(r.getBool(dist , 3000)){
				drawBlood = true ;
				view.getSound().playSurprise() ;
			}
		}
	}//end ready blood method
	//delete method
	public void deleteBitmap(){
		// Drawing is turned off together with recycling every loaded image; resize loads them
		// again.
		drawBlood = false ;
		for(int i : blood.keySet()){
			blood.get(i).recycle() ;
		}
	}//end delte method
}//end blood class
