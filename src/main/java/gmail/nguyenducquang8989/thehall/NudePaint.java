/*
 * A painting that is scaled to a fixed share of screen height and drawn one fifteenth of the way
 * down. It turns into an aged version once the walker passes STUFF_OLDER_DIST1. resize creates
 * both the fresh and aged bitmaps at one size. draw renders current and then calls changeState,
 * which points current at the aged bitmap and recycles the fresh one. The size getters read
 * current, so callers get the size of the picture on screen.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class NudePaint extends Stuff implements constant
{
    // fields -------------------------------------------------------------------------------------

    private Bitmap current, oldPaint;


    // constructor --------------------------------------------------------------------------------

    public NudePaint(GameView view, Bitmap bmp, int name)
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

            // The aspect ratio is taken before rescaling. For example, a 200x400 source gives 0.5,
            // so a 300-pixel height yields a 150-pixel width.
            double WHScale = super.getStuffWidth() / super.getStuffHeight();

            double height = h * NUDE_PAINT_SCALE;
            double width = height * WHScale;

            Bitmap paint = Bitmap.createScaledBitmap(super.getStuff(), (int) width, (int) height, false);
            super.setStuff(paint);
            current = super.getStuff();

            // The aged picture is decoded during resize and scaled to match the fresh one, so the
            // swap keeps the same footprint.
            oldPaint = BitmapFactory.decodeResource(getView().getContext().getResources(), R.drawable.nude_paint_old);
            oldPaint = Bitmap.createScaledBitmap(oldPaint, (int) width, (int) height, false);
        }
    }

    @Override
    public void changeState()
    {
        // This is evaluated on every frame. The isRecycled check stops the fresh bitmap from being
        // recycled again after the swap.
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
            c.drawBitmap(current, x, (int) (super.getScreenH() / 15.0), super.getPaint());

        // The state changes after drawing, so the aged picture appears from the following frame.
        changeState();
    }

    @Override
    public int getY()
    {
        // This matches the y used in draw, so callers see the painting where it is drawn.
        return (int) (super.getScreenH() / 15.0);
    }

    @Override
    public void deleteBitmap()
    {
        super.deleteBitmap();
        oldPaint.recycle();
        current.recycle();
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
