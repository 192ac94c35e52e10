/*
 * A radio on a table that is scaled to a fixed share of screen height and drawn by the base class.
 * After each draw it may play radio noise. changeState requires five conditions to hold together:
 * enough time since the last noise, the radio on screen within the left part of the width, low
 * remaining battery use time, enough distance walked, and a random draw. It records the play time
 * to enforce the rest period.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class RadioTable extends Stuff implements constant
{
    // fields -------------------------------------------------------------------------------------

    private long currentNoise;
    /**
     * The screen x from the latest draw, read by changeState for the on-screen test.
     */
    private int x;


    // constructor --------------------------------------------------------------------------------

    public RadioTable(GameView view, Bitmap bmp, int name)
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

            double height = h * RADIO_TABLE_SCALE;
            double width = height * WHScale;

            Bitmap current = Bitmap.createScaledBitmap(super.getStuff(), (int) width, (int) height, false);
            super.setStuff(current);
        }
    }

    @Override
    public void draw(Canvas c, boolean walking, int x)
    {
        super.draw(c, walking, x);
        // x is stored before changeState so the position test uses this frame's x.
        this.x = x;

        changeState();
    }

    @Override
    public void changeState()
    {
        GameRandom r = new GameRandom();

        // currentNoise starts at zero, so the rest period has already passed at the first check.
        // The x test requires 0 < x < screen width times CHANGE_STATE_SCALE1.
        if(System.currentTimeMillis() - currentNoise > RADIO_REST_TIME
                && x > 0 && super.getScreenW() * CHANGE_STATE_SCALE1 > x
                && super.getView().getBattery().getUseTimeLeft() < 12075.0
                && getView().getManSprite().getDistance().getMeter() > RADIO_ACTIVE_DIST
                && r.getBool(2.0, 75))
        {
            getView().getSound().playRadioNoise();
            // Restarting the timestamp blocks further noise until RADIO_REST_TIME has elapsed.
            currentNoise = System.currentTimeMillis();
        }
    }

    @Override
    public void deleteBitmap()
    {
        super.deleteBitmap();
    }
}
