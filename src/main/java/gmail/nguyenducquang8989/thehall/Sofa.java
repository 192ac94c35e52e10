/*
 * A sofa that only rescales its bitmap to a fixed share of screen height, keeping the aspect
 * ratio. Drawing and the rest of its behaviour come from Stuff.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;

public class Sofa extends Stuff implements constant
{
    // constructor --------------------------------------------------------------------------------

    public Sofa(GameView view, Bitmap bmp, int name)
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

            double WHScale = super.getStuffWidth() / super.getStuffHeight();

            // The height comes from the screen and the width follows the ratio. For example, a
            // ratio of 2 and a 250-pixel height give 500x250.
            double height = h * SOFA_SCALE;
            double width = height * WHScale;

            Bitmap current = Bitmap.createScaledBitmap(super.getStuff(), (int) width, (int) height, false);
            super.setStuff(current);
        }
    }
}
