/*
 * Counts the distance walked and draws it with digits cut from a bitmap strip of ten equal-width
 * glyphs, 0 to 9. The digit bitmap and screen size must be set before drawing. draw puts the count
 * near the top-right corner, drawFinalScore centres it at three times size, and drawNumber draws
 * any score at a given point scaled to the view height. The static converter turns a distance into
 * pixels from the screen height.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Distance implements constant
{
	private GameView view;
	
	/**
	 * Static, so it is shared by every instance and the last setScreenSize call wins.
	 */
	private static int screenHeight;
	private Bitmap redNumber;
	private int screenWidth, distance, numberHeight;
	
	public Distance(GameView view)
	{
		this.view = view;
		numberHeight = 0;
		distance = 0;
		screenWidth = screenHeight = 0;
		redNumber = null;
	}
	
	public void setRedNumber(Bitmap bmp)
	{
		redNumber = bmp;
		numberHeight = redNumber.getHeight();
	}
	
	public void setScreenSize(int w, int h)
	{
		screenWidth = w;
		screenHeight = h;
	}

	//Use static, because in class Stuff, we need to get the time represent screenHeight(pixel),
	//if we don't set static, each class need to make an instance of Distance, it would be bad.
	public static int convertDistanceToPix(double distance)
	{
		// Pixels scrolled per second; the distance is divided by 4/3 per second to get seconds, so
		// a distance of 4 gives 3 seconds and three times this value.
		int xPerSec = (int)(screenHeight * BACKGROUND_SPEED_HEIGHT_SCALE) * FPS / 6;
		double distancePerSec = 1.3333333333333333;
		double sec = distance / distancePerSec;
		return (int)(xPerSec * sec);
	}
	
	public void plusDistance()
	{
		distance++;
	}
	
	public int getMeter()
	{
		// Reports 1 rather than 0 before any step is counted.
		return (distance == 0) ? 1 : distance;
	}
	
	public void draw(Canvas c)
	{
		if (!redNumber.isRecycled())
		{
			//distance
			
			double line = NUMBER_UPPER_MARGIN_SCALE * view.getHeight();
			
			if (line != 0)
			{
				// Integer division, so a 105-pixel strip gives 10-pixel glyphs.
				double numberWidth = redNumber.getWidth() / 10; //10 digit: 0->9
				
				for (int i = 1; i <= DISTANCE_DIGIT; i++)
				{
					int digit = getDigit(distance, i);
					
					Rect scr = new Rect((int)(digit * numberWidth), 0, 
							(int)((digit+1) * numberWidth), numberHeight);
					// Digit i counts from the right, so the ones digit lands in the rightmost
					// slot, one glyph width in from the screen edge.
					Rect des = new Rect((int)(screenWidth - (i+1) * numberWidth), (int)line,
							(int)(screenWidth - i * numberWidth), (int)line + numberHeight);
					c.drawBitmap(redNumber, scr, des, null);
				}
			}
		}
	}
	

	/**
	 * Returns the d-th digit from the right, 1-based; for 472 and d of 2 the loop leaves 2, then
	 * 7. Digits past the number's length come out as 0, which draws leading zeros.
	 */
	private int getDigit(int number, int d)
	{
		int remain = 0;
		
		for (int i = 0; i < d; i++)
		{
			remain = number % 10;
			number /= 10;
		}
		
		return remain;
	}
	
	public void deleteBitmap()
	{
		redNumber.recycle();
	}


	
	public void drawFinalScore(Canvas c)
	{
		if (!redNumber.isRecycled())
		{
			//distance
			
			double line = (screenHeight - numberHeight * 2) / 2.0;

			if (line != 0)
			{
				double numberWidth = redNumber.getWidth() / 10.0; //10 digit: 0->9
				
				for (int i = 1; i <= DISTANCE_DIGIT; i++)
				{
					int digit = getDigit(distance, i);

					Rect scr = new Rect((int)(digit * numberWidth), 0, 
							(int)((digit+1) * numberWidth), numberHeight);
					// Each glyph takes slot 4 minus i, three glyph widths wide and three glyph
					// heights tall, starting six glyph widths left of the screen centre.
					Rect des = new Rect((int)(screenWidth/2 - 4*numberWidth*3/2 + 3 * numberWidth * (4-i)), (int)line,
							(int)(screenWidth/2 - 4*numberWidth*3/2 + 3 * numberWidth * (4-i+1)), (int)line + numberHeight*3);
					c.drawBitmap(redNumber, scr, des, null);
				}
			}
		}
	}

	public void drawNumber(Canvas c, int x, int y, double SCALE, int score)
	{
		if (!redNumber.isRecycled())
		{
			double WHSCale = (redNumber.getWidth() * 1.0 / redNumber.getHeight());
				
			double drawNumberHeight = view.getHeight() * SCALE;
			// One glyph's width at the drawn height, keeping the strip's ratio divided over its
			// ten glyphs.
			double drawNumberWidth = (WHSCale * drawNumberHeight / 10);
			
		
			double numberWidth = redNumber.getWidth() / 10.0;
			
			for (int i = DISTANCE_DIGIT; i >= 1; i--)
			{
				int digit = getDigit(score, i);
				
				Rect src = new Rect((int)(digit * numberWidth), 0, (int)((digit+1) * numberWidth),
						numberHeight);
				Rect des = new Rect((int)((4 - i) * drawNumberWidth ) + x,
								y,
								(int)((4 - i + 1) * drawNumberWidth) + x,
								(int)(y + drawNumberHeight));
				
				c.drawBitmap(redNumber, src, des, view.getPaint());
			}
		}
	}
}
