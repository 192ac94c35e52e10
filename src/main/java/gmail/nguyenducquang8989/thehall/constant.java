/*
 * Shared, fixed tuning values for the game: fractions of screen size, time spans, distances,
 * counts and large integer codes. A class that implements the interface, such as the clock and the
 * intro view here, reads the names without qualifying them. No value changes at run time. Sizes
 * built from them, like letter height or clock size, therefore depend only on the screen size
 * passed in.
 */
package gmail.nguyenducquang8989.thehall;

/**
 * Every field in an interface is implicitly public, static and final, so the repeated modifiers
 * add nothing. An implementing class gets each name as if it were its own constant.
 */
public interface constant {
	
	//biến thường, và cố định
	static final int SOFA = 1261;
	static final double SOFA_SCALE = 0.475;
	static final double STAR_SCALE = 0.0375; 
	static final double CHAIR_SCALE = 0.17250000000000001; 
	static final double YES_NO_SCALE = 0.1125;
	static final double TORN2_SCALE = 0.4; 
	static final double BATTERY_SCALE = 0.05;
	static final double BATTERY_UPPER_MARGIN_SCRHEIGHT_SCALE = 0.02857142857142857; 
	static final double BATTERY_LEFT_MARGIN_SCRWIDTH_SCALE = 0.02; 
	/**
	 * The clock puts its bottom edge at this fraction of the view height. On a 720-pixel-high view
	 * the floor line is at y = 576, and the clock is drawn from 576 minus its own height, plus 3.
	 */
	static final double FLOOR_HEIGHT_SCALE = 0.8; 
	static final long RUN_DRAW_TIME = 75; 
	static final double CHANGE_STATE_SCALE2 = 0.54; 
	static final double CHANGE_STATE_SCALE1 = 0.7; 
	static final double RISK_PENALTY = -7.5; 
	static final double MAN_SPEED = 0.02666666666666667;  
	static final double LEFT_MARGIN = 0.02;  
	static final double UPPER_MARGIN = 0.02857142857142857;  
	static final int MIN_DISTANCE = 3; 
	static final int MAX_DISTANCE = 6; 
	static final long MAX_RESIST_TIME = 15000; 
	static final long MAX_OUT_FINISH_TIME = 12500;
	static final int HAIR_COLUMN = 8 ;
	static final int HAIR_FPS = 10;
	static final double HAIR_SCALE = 0.16666666666666666; 
	static final long HAIR_UPDATE_TIME = 100;  
	static final double MAIN_MENU_SCALE = 0.15;  
	static final long INTRO_INACTIVE_TIME = 3000; 
	static final long GHOST_INACTIVE_TIME = 6000; 
	static final double START_BUTTON_SCALE = 0.0625; 
	static final double RISK_MIN = 20; 
	static final double RISK_MAX = 100; 
	static final double RISK = 50; 
	static final double RELUCTANT_MAX = 95; 
	static final double RELUCTANT_MIN = 10; 
	static final double RELUCTANT = 45; 
	static final int RELUCTANT_RANGE = 250; 
	static final long LURK_TIME = 4000;
	static final long NOT_LURK_TIME = 12000;
	static final int MAX_OUT_DIST = 300; 
	static final double DECISION_MADE_PER_SEC = 2.5; 
	static final int GAP_GHOST_PEOPLE =13; 
	static final int GAP_GHOST_PEOPLE_MAX = 30; 
	static final double NEAR_FULL_AMOUNT = 0.75; 
	static final double MEDIUM_AMOUNT = 0.45; 
	static final double FULL_AMOUNT = 0.9; 
	static final long SLEEP_TIME = 16; 
	static final int BEAR_HEAD = 1161;   
	static final int BEAR_HAUNTED = 2161; 
	static final double ANIMAL_HEAD_SCALE = 0.29411764705882354; 
	static final int BLOOD_STAIN_NUMBER = 15; 
	static final long GHOST_SLEEP_TIME = 400; 
	static final int DISTANCE_DIGIT = 4;
	static final int STEP_GAP_TIME = 400;  
	static final int PENALTY = 4; 
	static final int STEPS_PER_SEC = 8; 
	static final int STEPS_PER_METER = 6;  
	static final int RADIO_ACTIVE_DIST = 30; 
	static final int KNIGHT  = 1201;  
	static final int KNIGHT_HEADLESS = 2201;  
	static final int KNIGHT_OLD  = 1202;   
	static final int KNIGHT_OLD_HEADLESS  = 2202;   
	static final double SHELF_SCALE = 0.625; 
	static final double CLOTHE_SCALE = 0.6; 
	static final int NORMAL_CLOTHE_1 = 1031; 
	static final int NORMAL_CLOTHE_2 = 1061; 
	static final int NORMAL_CLOTHE_3 = 1071; 
	static final int HAUNTED_CLOTHE_1 = 2031; 
	static final int HAUNTED_CLOTHE_2 = 2061; 
	static final int HAUNTED_CLOTHE_3 = 2071; 
	static final int NORMAL_CLOTHE_4 = 1281; 
	static final int HAUNTED_CLOTHE_4 = 2281; 
	/**
	 * The clock's width is the screen height times this value, not the screen width. A
	 * 1080-pixel-high screen gives a 351-pixel-wide clock, and its height then follows from the
	 * image's aspect ratio.
	 */
	static final double CLOCK_SCALE = 0.325;  
	static final int NORMAL_CLOCK_1 = 1011;
	static final int HAUNTED_CLOCK_1 = 2011; 
	static final int CHANGED_CLOCK_1 = 1012; 
	static final int CLOSED_CABINET_1 = 1021;
	static final int NORMAL_CURTAIN = 1051; 
	static final int WIND_CURTAIN = 1052; 
	static final int DOOR = 1041; 
	static final double CURTAIN_SCALE = 0.925; 
	static final double DOOR_SCALE = 0.575; 
	static final int CAT_PAINT = 1121; 
	static final int CAT_PAINT_OLD = 1122; 
	static final int MOUNTAIN_PAINT = 1131;
	static final int MOUNTAIN_PAINT_OLD = 1132; 
	static final double CAT_PAINT_SCALE = 0.375; 
	static final double MOUNTAIN_PAINT_SCALE = 0.25; 
	static final int ABTRACT1 = 1081;
	static final int ABTRACT1_OLD = 1082; 
	static final int ABTRACT2 = 1091; 
	static final int ABTRACT2_OLD = 1092; 
	static final int ABTRACT3 = 1101; 
	static final int ABTRACT3_OLD = 1102; 
	static final int ABTRACT3_VERY_OLD = 1103; 
	static final double ABTRACT1_SCALE = 0.35; 
	static final double ABTRACT2_SCALE = 0.45;
	static final double ABTRACT3_SCALE = 0.25; 
	static final int NUDE_PAINT = 1111;
	static final int NUDE_PAINT_OLD = 1112;
	static final double NUDE_PAINT_SCALE = 0.3; 
	static final int WOMAN_PAINT = 1221; 
	static final int WOMAN_PAINT_OLD = 1222; 
	static final int WOMAN_PAINT_VERY_OLD = 1223; 
	static final int MAN_PAINT = 1231; 
	static final int MAN_PAINT_OLD = 1232; 
	static final int MAN_PAINT_VERY_OLD = 1233; 
	static final double WOMAN_PAINT_SCALE = 0.3;
	static final double MAN_PAINT_SCALE = 0.4;
	static final int SMALL_PAINT = 1241;  
	static final int SMALL_PAINT_HAUNTED = 2241;  
	static final double SMALL_PAINT_SCALE = 0.225;   
	static final int FRUIT_PAINT = 1251;  
	static final int FRUIT_PAINT_HAUNTED = 2251;  
	static final double FRUIT_PAINT_W_SCALE = 0.24390243902439027;  
	static final double CABINET_SCALE = 0.325; 
	static final int BLINK_TIME_LONG = 1500; 
	static final int BLINK_TIME_SHORT = 250;
	static final long BLINK_LIGHT_TIME = 100;
	/**
	 * Column and row counts of the letter sheet. The intro scales the sheet to letterHeight times
	 * these, and getSourceRect in drawDialog addresses cells in a grid exactly five wide and seven
	 * high. Changing them without redrawing the sheet and that table misaligns the glyphs.
	 */
	static final int ALPHA_COLUMNS = 5;
	static final int ALPHA_ROWS = 7;
	/**
	 * Letter height as a share of screen height, cut to an int. 720 pixels gives 21.6, so letters
	 * are 21-pixel squares on a 105 by 147 sheet.
	 */
	static final double LETTER_SCALE = 0.03;
	static final double BLINK_SCALE = 0.1375;  
	static final int STAND_COLUMN = 3; 
	static final double MAN_SCALE = 0.525;
	static final int MAN_STANDING_FRAME = 0; 
	static final int WALK_COLUMN = 6; 
	static final int NUMBER_EMBARK = 4;
	static final double VALID_TOUCH_SCALE = 0.8;
	static final double NUMBER_UPPER_MARGIN_SCALE = 0.0267;
	static final double NUMBER_SCALE = 0.05; 
	static final int CURTAIN_FRAME = 5;
	static final double TAP_SCALE = 0.125;
	static final double SIDEBOARD_SCALE = 0.75;
	static final int CANDLE1 = 1301;
	static final int CANDLE2 = 1311; 
	static final int CANDLE3 = 1321;
	static final double CANDLE_SCALE = 0.125;
	static final int CHAIR = 1291;
	static final int FLOWER_TABLE = 1331;
	static final int RADIO_TABLE = 1351;
	static final int WORKING_DESK = 1271;
	static final int BROKEN_VASE = 1341;
	static final int MIRROR = 1361;
	static final int CORPSE1 = 1371;
	static final int CORPSE2 = 1381;
	static final double FLOWER_TABLE_SCALE = 0.5;
	static final double RADIO_TABLE_SCALE = 0.4;
	static final double MIRROR_SCALE = 0.30952380952380953;
	static final double CORPSE2_SCALE = 0.525;
	static final double CORPSE1_SCALE = 0.525;
	static final double DESK_SCALE = 0.4;
	static final double BROKEN_VASE_CABINET_SCALE = 0.4758928571428571;
	static final long CORPSE2_TIME = 100;  
	static final int CORPSE2_COl = 4; 
	static final double BLOOD_FLOOR_SCALE = 0.35;
	static final String PRE_HIGHSCORE_KEY = "highscore";
	static final double TITLE_SCALE = 0.4;
	static final double KNIGHT_SCALE = 0.72;
	static final double BLOOD_X_SCALE = 0.4175;
	static final double BLOOD1_SCALE = 0.3;
	static final double BLOOD2_SCALE = 0.32999999999999996;
	static final double BLOOD3_SCALE = 0.375;
	static final double BLOOD4_SCALE = 0.35; 
	static final double BLOOD_DIE_SCALE = 0.3;
	static final double SCRATCH1_SCALE = 0.25; 
	static final double SCRATCH2_SCALE = 0.275; 
	static final double BACKGROUND_SPEED_HEIGHT_SCALE = 0.013333333333333334; 
	static final double GHOST_SPEED_HEIGHT_SCALE = 0.08888888888888889; 
	/**
	 * Walked distance in meters past which the clock switches to its old image. The test is
	 * strictly greater, so at exactly 75 the original clock still shows.
	 */
	static final int STUFF_OLDER_DIST1 = 75; 
	static final int STUFF_OLDER_DIST2 = 150; 
	static final int VASE_DROP_DIST = 35; 
	static final long GHOST_STANDARD_STEP_TIME = 100; 
	static final long WAIT_TO_JUMPSCARE = 4000; 
	static final long TIME_GAP = 125; 
	static final long GHOST_VANISH_TIME =250; 
	static final int GHOST_VANISH_COLUMN =7; 
	static final long BATTERY_LIFE = 16100; 
	static final long TIME_BEFORE_ABLE_PICK_UP_BATTERY_AGAIN = 20000; 
	static final long MESS_APPEAR_TIME = 2000; 
	static final long TAP_DRAW_TIME = 75; 
	static final int FLOWER_DROP_DIST = 35; 
	static final long CURTAIN_WIND_UPDATE_TIME = 100; 
	static final long RADIO_REST_TIME = 200000; 
	static final int GHOST_HEAD = 1181;
	static final int PIG_HEAD = 1171; 
	static final int WOLF_HEAD = 1151;  
	static final int DEER_HEAD = 1141;
	static final int SIDE_BOARD = 1191; 
	static final int SIDE_BOARD_OLD = 1192; 
	static final int SIDE_BOARD_BROKEN = 1193; 
	static final int SIDE_BOARD_COLUMN = 2 ; 
	static final int WOLF_HAUNTED = 2151; 
	static final int PIG_HAUNTED = 2171; 
	static final int TREE_VASE = 1211;
	static final int TREE_VASE_DEAD = 2211;
	static final double TREE_VASE_SCALE = 0.225;
	static final int INTRO_DOOR_FRAME = 15;
	static final long INTRO_DOOR_SLEEP_TIME = 306;
	static final double INTRO_DOOR_SCALE = 0.8333333333333334;
	static final double PENALTY_TIME = 2500;
	static final String HIGHSCORE_PRE = "HighscorePreference";
	static final int FPS = 60; 
	
}
