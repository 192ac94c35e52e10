/*
 * Draws and runs the game's start menu on a SurfaceView, with a credits screen behind a button.
 * The constructor creates the door, blink, word and sound helpers, and registers a surface
 * callback that starts or stops the MenuThread. The same callback decodes and scales every bitmap
 * whenever the surface size changes. onDraw paints nothing until readyToDraw is set after those
 * bitmaps exist. A touch-down marks which button is held, and the matching touch-up acts on it: it
 * opens or closes the credits, or launches IntroActivity and frees the menu's bitmaps and sound.
 */
package gmail.nguyenducquang8989.thehall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * menu class
 * 
 */
public class MenuView extends SurfaceView implements constant {
	private MenuThread thread;
	private Bitmap redStart;
	private Bitmap whiteStart;
	private Bitmap listenWarning;
	private Bitmap creditButton;
	private Bitmap pressedCreditButton;
	private Bitmap redBack;
	private Bitmap whiteBack;
	private Bitmap title;
	private Paint paint;
	private Context myContext;
	private SurfaceHolder myHolder;
	private BitmapFactory.Options options;
	private int WIDTH;
	private int HEIGHT;
	private long startTime;
	private boolean drawCredit;
	private boolean backButtonPressed;
	private boolean creditButtonPressed;
	private boolean startPressed;
	private boolean onMenu;
	private boolean readyToDraw;
	private boolean done;
	private boolean escapedMaxOut;
	private IntroDoor door;
	private MenuSound sound;
	private Word word;
	private Blink blink;
	private Bitmap star;

	/**
	 * basic constructor
	 * 
	 * @param context
	 */
	public MenuView(Context context) {
		super(context);
		myContext = context;
		myHolder = getHolder();
		thread = new MenuThread(MenuView.this);
		door = new IntroDoor(MenuView.this);

		paint = new Paint();
		sound = new MenuSound(MenuView.this);
		word = new Word(MenuView.this);
		blink = new Blink(MenuView.this);
		paint.setAntiAlias(false);
		paint.setFilterBitmap(false);
		paint.setDither(true);
		options = new BitmapFactory.Options();

		// The view has no layout yet, so these start at 0; the real size arrives in
		// surfaceChanged.
		WIDTH = getWidth();
		HEIGHT = getHeight();

		myHolder.addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// A thread can only be started once; when the surface comes back, a new one takes
				// the place of the one that surfaceDestroyed ended.
				if (thread.getState() == Thread.State.TERMINATED)
					thread = new MenuThread(MenuView.this);
				thread.setRunning(true);
				if (thread.getState() == Thread.State.NEW) {
					thread.start();
				}
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				boolean retry = true;
				thread.setRunning(false);
				// join is retried after an interruption so that the drawing thread has surely
				// ended before the surface goes away.
				while (retry) {
					try {
						thread.join();
						retry = false;
					} catch (InterruptedException e) {
					}
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
				WIDTH = width;
				HEIGHT = height;
				door.resize(width, height);

				// Each image is first decoded with power-of-two sampling near the target height,
				// then scaled to the exact height. The star only gets the sampling step.
				star = decodeSample(options, "red_star", (int) (HEIGHT * STAR_SCALE));
				redStart = decodeSample(options, "red_tap_to_start",
						(int) (HEIGHT * START_BUTTON_SCALE));
				whiteStart = decodeSample(options, "white_tap_to_start",
						(int) (HEIGHT * START_BUTTON_SCALE));
				redStart = resizeHeightBase(redStart, HEIGHT * START_BUTTON_SCALE);
				whiteStart = resizeHeightBase(whiteStart, HEIGHT * START_BUTTON_SCALE);

				title = decodeSample(options, "title", (int) (HEIGHT * TITLE_SCALE));
				title = resizeHeightBase(title, HEIGHT * TITLE_SCALE);
				redBack = decodeSample(options, "red_back",
						(int) (HEIGHT * 0.03));
				whiteBack = decodeSample(options, "white_back",
						(int) (HEIGHT * 0.03));
				// The back buttons are sampled for 3% of the height but scaled to 4.5%; with
				// HEIGHT 1000 they end up 45 pixels tall.
				redBack = resizeHeightBase(redBack, HEIGHT * 0.03 * 1.5);
				whiteBack = resizeHeightBase(whiteBack, HEIGHT * 0.03 * 1.5);
				listenWarning = decodeSample(options, "listen_warning",
						(int) (HEIGHT * 0.0625));
				listenWarning = resizeHeightBase(listenWarning,
						HEIGHT * 0.0625);
				creditButton = decodeSample(options, "credit_button_dark",
						(int) (HEIGHT * 0.0625));
				pressedCreditButton = decodeSample(options, "credit_button",
						(int) (HEIGHT * 0.0625));
				creditButton = resizeHeightBase(creditButton, HEIGHT * 0.0625 * 1.5);
				pressedCreditButton = resizeHeightBase(pressedCreditButton,
						HEIGHT * 0.0625 * 1.5);

				word.resize(width, height);
				blink.resize(width, height);
				// This is set last so onDraw never reaches a bitmap that is still null.
				readyToDraw = true;
			}
		});

		startTime = System.currentTimeMillis();
		drawCredit = false;
		creditButtonPressed = false;
		startPressed = false;
		onMenu = true;
		readyToDraw = false;
		done = false;
		SharedPreferences settings = myContext.getSharedPreferences(
				HIGHSCORE_PRE, 0);
		// highscore of 301 means player escaped after max out
		if (settings.getInt(PRE_HIGHSCORE_KEY, 0) == 301) {
			// This flag only controls whether drawRedStar paints the star in the top-right corner.
			escapedMaxOut = true;
		} else {
			escapedMaxOut = false;
		}
	}

	/**
	 * handle touch events on menu and credit screen
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Touches count only while onMenu is true; once start has been released, onMenu is false
		// and every later touch is ignored.
		if (onMenu) {
			int eventaction = e.getAction();
			int X = (int) e.getX();
			int Y = (int) e.getY();
			switch (eventaction) {
			case MotionEvent.ACTION_DOWN:
				// Nothing responds until the door intro has finished. On the menu, any tap outside
				// the credit button's area counts as a start press.
				if (door.getFinishIntro()) {
					if (!drawCredit) {
						// The credit hit box spans the button's width from the left margin and
						// vertically from 1.5 button-heights above the bottom edge down to the
						// bottom.
						if (X >= WIDTH * LEFT_MARGIN
								&& X <= WIDTH * LEFT_MARGIN
										+ creditButton.getWidth()
								&& Y >= HEIGHT - creditButton.getHeight() * 1.5
								&& Y <= HEIGHT) {
							sound.playClickSound();
							creditButtonPressed = true;
						} else {
							sound.playDoorHandle();
							startPressed = true;
						}
					} else {
						// On the credits screen only the back button's rectangle at the left and
						// upper margins responds; other taps are ignored.
						if (X <= WIDTH * LEFT_MARGIN + redBack.getWidth()
								&& X >= WIDTH * LEFT_MARGIN
								&& Y <= HEIGHT * UPPER_MARGIN
										+ redBack.getHeight()
								&& Y >= HEIGHT * UPPER_MARGIN) {
							sound.playClickSound();
							backButtonPressed = true;
						}
					}
				}
				break;

			// Actions happen on release, so the pressed (white) images set on touch-down show for
			// as long as the finger stays down.
			case MotionEvent.ACTION_UP:
				if (!drawCredit) {
					if (creditButtonPressed) {
						creditButtonPressed = false;
						drawCredit = true;
					} else if (startPressed) {
						onMenu = false;
						startPressed = false;
						Intent gameIntent = new Intent(myContext,
								IntroActivity.class);
						myContext.startActivity(gameIntent);
						// The menu bitmaps and sound are freed right after the game intro activity
						// is started, because this view no longer draws the menu.
						deleteBitmap();
					}
				} else {
					if (backButtonPressed) {
						backButtonPressed = false;
						drawCredit = false;
					}
				}

				break;
			}
			invalidate();
		}
		// Returning true keeps the stream of events for the gesture coming, which is what lets
		// ACTION_UP reach this view after ACTION_DOWN.
		return true;
	}

	/**
	 * draw method for MenuView class, clears canvas with color of
	 * Black
	 */
	@Override
	protected void onDraw(Canvas c) {
		if (!onMenu && c != null) {
			c.drawColor(Color.BLACK);
		}
		if (c != null && readyToDraw) {
			if (drawCredit) {
				int lineSpace = (int) (HEIGHT / 75.0);
				int startLine = lineSpace;
				c.drawColor(Color.BLACK);
				if (backButtonPressed) {
					c.drawBitmap(whiteBack,
							(int) (WIDTH * LEFT_MARGIN),
							(int) (HEIGHT * UPPER_MARGIN), paint);
				} else {
					c.drawBitmap(redBack,
							(int) (WIDTH * LEFT_MARGIN),
							(int) (HEIGHT * UPPER_MARGIN), paint);
				}

				// state whenever press credit
				String str = "the hall";
				drawWordMiddle(c, str, startLine);

				str = "a game by jdoe";
				drawWordMiddle(c, str, word.getLetterHeight() + startLine
						+ 2 * lineSpace);

				str = "!!! how to play: !!!";
				drawWordMiddle(c, str, word.getLetterHeight() * 2 + startLine
						+ 3 * lineSpace);

				str = "turn the light on when hearing footstep";
				drawWordMiddle(c, str, word.getLetterHeight() * 3 + startLine
						+ 4 * lineSpace);

				str = "if the ghost is moving";
				drawWordMiddle(c, str, word.getLetterHeight() * 4 + startLine
						+ 5 * lineSpace);

				str = "it will be knocked back";
				drawWordMiddle(c, str, word.getLetterHeight() * 5 + startLine
						+ 6 * lineSpace);

				str = "do not let the ghost catch you";
				drawWordMiddle(c, str, word.getLetterHeight() * 6 + startLine
						+ 7 * lineSpace);

				str = "try to make it to the end of the hall";
				drawWordMiddle(c, str, word.getLetterHeight() * 7 + startLine
						+ 8 * lineSpace);

				str = "!good luck!";
				drawWordMiddle(c, str, word.getLetterHeight() * 8 + startLine
						+ 9 * lineSpace);

				str = "!hair on the ceiling shows how far the ghost is!";
				drawWordMiddle(c, str, word.getLetterHeight() * 9 + startLine
						+ 10 * lineSpace);
				
				str = "battery found randomly on floor, open door, cabinet";
				drawWordMiddle(c, str, word.getLetterHeight() * 10 + startLine
						+ 11 * lineSpace);

				str = "special thank to rk tan!";
				drawWordMiddle(c, str, word.getLetterHeight() * 11 + startLine
						+ 13 * lineSpace);

				drawRedStar(c);

			} else {
				c.drawColor(Color.BLACK);
				// launch intro assets
				if (!door.getLurk())
					blink.draw(c);
				door.draw(c);
				if (startPressed) {
					// These recycled checks matter because deleteBitmap can recycle the images
					// while the thread may still call onDraw.
					if (!whiteStart.isRecycled())
						c.drawBitmap(whiteStart,
								(WIDTH - whiteStart.getWidth()) / 2,
								(int) (HEIGHT - whiteStart.getHeight() * 1.5),
								paint);
				} else {
					if (!redStart.isRecycled())
						c.drawBitmap(redStart,
								(WIDTH - redStart.getWidth()) / 2,
								(int) (HEIGHT - redStart.getHeight() * 1.5),
								paint);
				}
				if (!title.isRecycled())
					c.drawBitmap(title,
							(int) ((WIDTH - title.getWidth()) / 2.0), 0, paint);
				if (creditButtonPressed) {
					c.drawBitmap(pressedCreditButton, (int) (WIDTH * LEFT_MARGIN),
							(int) (HEIGHT - redStart.getHeight() * 1.5), paint);
				} else {
					c.drawBitmap(creditButton, (int) (WIDTH * LEFT_MARGIN),
							(int) (HEIGHT - redStart.getHeight() * 1.5), paint);
				}
				c.drawBitmap(listenWarning, (int) ((WIDTH - listenWarning
						.getWidth()) / 2.0),
						(int) (title.getHeight() + HEIGHT * UPPER_MARGIN),
						paint);

				drawRedStar(c);
			}
		}
	}

	/**
	 * The star is drawn 1 pixel in from the right edge, on both the menu and the credits screen.
	 */
	private void drawRedStar(Canvas c) {
		if (escapedMaxOut) {
			c.drawBitmap(star, WIDTH - star.getWidth() - 1, 0, paint);
		}
	}

	/**
	 * stop menu sound and delete all bitmap to free memory
	 */
	public synchronized void deleteBitmap() {
		// readyToDraw is cleared before any recycle so onDraw stops touching these bitmaps;
		// synchronized keeps two calls from running together.
		readyToDraw = false;
		sound.pauseBackgroundMusic();
		sound.clean();
		redStart.recycle();
		whiteStart.recycle();
		door.deleteBitmap();
		title.recycle();
		creditButton.recycle();
		pressedCreditButton.recycle();
		redBack.recycle();
		whiteBack.recycle();
		listenWarning.recycle();
		blink.deleteBitmap();
		word.deleteBitmap();
		System.gc();
		invalidate();
	}

	/**
	 * get paint for drawing
	 * 
	 * @return paint object
	 */
	public Paint getPaint() {
		return paint;
	}

	/**
	 * get time when this view was created
	 * 
	 * @return
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * get options object for decoding bitmap
	 * 
	 * @return
	 */
	public BitmapFactory.Options getOptions() {
		return options;
	}

	// decode drawable by name with sampling based on required height
	private Bitmap decodeSample(BitmapFactory.Options options, String name,
			int reqHeight) {
		int id = myContext.getResources().getIdentifier(name, "drawable",
				myContext.getPackageName());
		// The first pass with inJustDecodeBounds only fills outHeight without allocating pixels.
		// The shared options object is rewritten on every call, so inSampleSize never carries over
		// from the previous image.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(myContext.getResources(), id, options);
		options.inSampleSize = calculateSampleSize(options, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(myContext.getResources(), id,
				options);
	}

	// this will calculate sampling based on required height
	private int calculateSampleSize(BitmapFactory.Options options, int reqH) {
		int height = options.outHeight;
		int inSampleSize = 1;

		if (height > reqH) {
			final int halfHeight = height / 2;
			// The result is the largest power of two for which half the height, divided by it,
			// does not exceed reqH. For height 400 and reqH 60: 200 > 60 gives 2, 100 > 60 gives
			// 4, 50 ≤ 60 stops, so the result is 4 and the image decodes 100 pixels tall.
			while ((halfHeight / inSampleSize) > reqH) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * get sound object from this class for doing play/pause
	 * 
	 * @return MenuSound object
	 */
	public MenuSound getSound() {
		return sound;
	}

	// scale bitmap to given height, keeping width/height ratio
	private Bitmap resizeHeightBase(Bitmap bmp, double h) {
		// The aspect ratio keeps the width proportional; a 300x100 bitmap resized to h 45 becomes
		// 135x45.
		final double WHScale = ((bmp.getWidth()) * 1.0) / bmp.getHeight() * 1.0;
		double w = h * WHScale;
		return Bitmap.createScaledBitmap(bmp, (int) w, (int) h, false);
	}

	// draw word at middle from startline
	private void drawWordMiddle(Canvas c, String str, int y) {
		// The width comes only from the character count, and x centers it; for WIDTH 800 and a
		// 200-pixel word, x is 300.
		int l = word.getWordWidth(str.length());
		int x = (WIDTH - l) / 2;
		word.draw(c, x, y, str, paint);
	}
}
