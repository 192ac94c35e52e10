/*
 * A static painting that is scaled to a fixed share of screen height and drawn one fifth of the
 * way down. It has no state changes, and getY returns the same y that draw uses.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class SmallPaint extends Stuff implements constant
{
    // constructor --------------------------------------------------------------------------------

    public SmallPaint(GameView view, Bitmap bmp, int name)
    {
        super(view, bmp, name);
    }


    // methods ------------------------------------------------------------------------------------

    @Override
    public void resize(int w, int h)
    {
        if(super.getStuff() != null)
        {
            super.resize(w, h);

            // For example, a 400x300 source gives about 1.33, so a 150-pixel height yields a
            // 200-pixel width.
            double WHScale = super.getStuffWidth() / super.getStuffHeight();

            double height = h * SMALL_PAINT_SCALE;
            double width = height * WHScale;

            Bitmap current = Bitmap.createScaledBitmap(super.getStuff(), (int) width, (int) height, false);
            super.setStuff(current);
        }
    }

    @Override
    public void draw(Canvas c, boolean walking, int x)
    {
        // Nothing is drawn until the base class marks it ready, or after its bitmap is recycled.
        if(super.getReadyToBeDraw() && !super.getStuff().isRecycled())
            c.drawBitmap(super.getStuff(), x, (int) (super.getScreenH() / 5.0), super.getPaint());
    }

    @Override
    public int getY()
    {
        return (int) (super.getScreenH() / 5.0);
    }
}
