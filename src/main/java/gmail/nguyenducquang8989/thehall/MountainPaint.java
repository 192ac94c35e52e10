/*
 * A wall painting that is scaled to a fixed share of screen height and drawn one tenth of the way
 * down the screen. Once the walker has gone far enough, it is swapped for an aged version. resize
 * builds the fresh and aged bitmaps at the same size. draw renders whichever one is current and
 * then calls changeState on every frame. Past STUFF_OLDER_DIST1, changeState points current at the
 * aged bitmap and recycles the fresh one. The width and height getters read current, so they
 * report whichever picture is showing.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class MountainPaint extends Stuff implements constant
{
    // fields -------------------------------------------------------------------------------------

    private Bitmap current, oldPaint;


    // constructor --------------------------------------------------------------------------------

    public MountainPaint(GameView view, Bitmap bmp, int name)
    {
        super(view, bmp, name);
    }


    // methods ------------------------------------------------------------------------------------

    @Override
    public void resize(int w, int h)
    {
        if(super.getStuff() != null && !super.getStuff().isRecycled())
        {
            super.resize(w, h);

            // The aspect ratio comes from the base class's size before rescaling. For example, a
            // 300x200 source gives 1.5, so a 200-pixel target height yields a 300-pixel width.
            double WHScale = super.getStuffWidth() / super.getStuffHeight();

            double height = h * MOUNTAIN_PAINT_SCALE;
            double width = height * WHScale;

            Bitmap paint = Bitmap.createScaledBitmap(super.getStuff(), (int) width, (int) height, false);
            super.setStuff(paint);
            // current starts as the fresh painting. draw and the size getters read only current.
            current = super.getStuff();

            // The aged picture is scaled to exactly the fresh painting's size, so the swap neither
            // moves nor resizes it on screen.
            oldPaint = BitmapFactory.decodeResource(getView().getContext().getResources(), R.drawable.mountain_paint_old);
            oldPaint = Bitmap.createScaledBitmap(oldPaint, (int) width, (int) height, false);
        }
    }

    @Override
    public void changeState()
    {
        // This runs on every frame. After the threshold, current is reassigned each time, and the
        // isRecycled check keeps the fresh bitmap from being recycled twice.
        if(getView().getManSprite().getDistance().getMeter() > STUFF_OLDER_DIST1)
        {
            current = oldPaint;
            if(!super.getStuff().isRecycled())
                super.getStuff().recycle();
        }
    }

    @Override
    public void draw(Canvas c, boolean walking, int x)
    {
        if(super.getReadyToBeDraw() && !current.isRecycled())
            c.drawBitmap(current, x, (int) (super.getScreenH() / 10.0), super.getPaint());

        // The state is checked after drawing, so an aged swap first shows on the next frame.
        changeState();
    }

    @Override
    public int getY()
    {
        return (int) (super.getScreenH() / 10.0);
    }

    @Override
    public void deleteBitmap()
    {
        super.deleteBitmap();
        current.recycle();
        oldPaint.recycle();
    }

    @Override
    public double getStuffWidth() {
        return current.getWidth() * 1.0;
    }

    @Override
    public double getStuffHeight() {
        return current.getHeight() * 1.0;
    }
}
