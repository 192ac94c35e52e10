/*
 * Animates a sprite-sheet corpse standing on the floor line. resize decodes the sheet, scales it
 * to CORPSE2_SCALE of the screen height and splits its width into CORPSE2_COl frames, so it must
 * run before draw. draw advances one frame once more than CORPSE2_TIME milliseconds have passed,
 * unless the game is paused.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class FlyCorpse implements constant {
	private Bitmap corpse;
	private double spriteWidth, spriteHeight;
	private int frame;
	private long currentTime;
	
	private GameView view;
	
	public FlyCorpse(GameView view) {
		this.view = view;
		
		frame = 0;
		currentTime = System.currentTimeMillis();
	}

	public void resize(int w, int h) {
		corpse = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.sitting_dead2);
		
		double WHScale = corpse.getWidth() * 1.0/ corpse.getHeight(), width, height;
		height = CORPSE2_SCALE * h;
		width = WHScale * height;
		
		corpse = Bitmap.createScaledBitmap(corpse, (int)width, (int)height, false);
		spriteHeight = corpse.getHeight() * 1.0;
		// One frame's width, so a 600-pixel sheet with 4 columns gives 150.
		spriteWidth = corpse.getWidth() * 1.0/ CORPSE2_COl;
		
	}
	
	public double getStuffWidth() {
		return spriteWidth;
	}
	
	public double getStuffHeight() {
		return spriteHeight;
	}
	
	private void update() {
		if (System.currentTimeMillis() - currentTime > CORPSE2_TIME) {
			// Wraps to the first frame after the last, looping the animation.
			frame = (frame + 1 ) % CORPSE2_COl;
			currentTime = System.currentTimeMillis();
		}
	}
	
	public void draw(Canvas c, boolean walking, int x) {
		if (!corpse.isRecycled()) {
			if (!view.getPause())
				update();
			
			Rect src = new Rect((int)(frame * spriteWidth), 0, (int)((frame+1) * spriteWidth),
					(int)spriteHeight);
			// The +3 drops the bottom three pixels below the floor line, matching the flower
			// table.
			Rect des = new Rect(x, (int)(view.getHeight()*FLOOR_HEIGHT_SCALE - spriteHeight + 3),
					(int)(x + spriteWidth), (int)(view.getHeight()*FLOOR_HEIGHT_SCALE + 3));
			c.drawBitmap(corpse, src, des, view.getPaint());
		}
	}
	
	public void deleteBitmap() {
		corpse.recycle();
	}
}
