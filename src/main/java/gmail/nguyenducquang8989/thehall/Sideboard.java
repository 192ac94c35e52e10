/*
 * A sideboard with three stages driven by walked distance. It starts fresh, becomes aged between
 * STUFF_OLDER_DIST1 and 112.5 metres, and beyond 112.5 it may break when on screen, at which point
 * drawing passes to a BrokenSideBoardSprite. draw stores x, renders the current stage, and then
 * calls changeState on every frame. The size getters follow whichever stage is visible. resize
 * sets current and the aged bitmap, so it must run before draw.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class Sideboard extends Stuff implements constant
{
    // fields -------------------------------------------------------------------------------------

    private Bitmap current, oldSideBoard;
    /**
     * Field initializers run after Stuff's constructor, so getView() already returns the view
     * here.
     */
    private BrokenSideBoardSprite brokenSideBoardSprite = new BrokenSideBoardSprite(getView());
    /**
     * Once set, this stays true. No code path clears it.
     */
    private boolean broken = false;
    private int x;


    // constructor --------------------------------------------------------------------------------

    public Sideboard(GameView view, Bitmap bmp, int name)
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

            double WHScale = super.getStuffWidth() / super.getStuffHeight();

            double height = h * SIDEBOARD_SCALE;
            double width = height * WHScale;

            Bitmap paint = Bitmap.createScaledBitmap(super.getStuff(), (int) width, (int) height, false);
            super.setStuff(paint);
            current = super.getStuff();

            // The aged picture is scaled to the fresh one's size, so the aging swap keeps the same
            // footprint.
            oldSideBoard = BitmapFactory.decodeResource(getView().getContext().getResources(), R.drawable.sideboard_old);
            oldSideBoard = Bitmap.createScaledBitmap(oldSideBoard, (int) width, (int) height, false);

            // The broken sprite is resized with the same screen size, so it is ready if the break
            // happens later.
            brokenSideBoardSprite.resize(w, h);
        }
    }

    @Override
    public void changeState()
    {
        // Both bounds are strict, so a distance of exactly 112.5 matches neither branch.
        if(getView().getManSprite().getDistance().getMeter() > STUFF_OLDER_DIST1
                && getView().getManSprite().getDistance().getMeter() < 112.5)
        {
            current = oldSideBoard;
            if(!super.getStuff().isRecycled())
                super.getStuff().recycle();
        }
        else if(super.getView().getManSprite().getDistance().getMeter() > 112.5
                && !broken && x > 0 && x < getScreenW()*CHANGE_STATE_SCALE1)
        {
            // Past 112.5, while unbroken and with 0 < x < screen width times CHANGE_STATE_SCALE1,
            // each frame gets one random chance to break.
            GameRandom r = new GameRandom();
            if(r.getBool(2.0, 65))
            {
                broken = true;
                getView().getSound().playBroken(2);
                // After breaking, the aged bitmap is released because only the broken sprite is
                // drawn from then on.
                if(!oldSideBoard.isRecycled())
                    oldSideBoard.recycle();
            }
        }
    }

    @Override
    public void draw(Canvas c, boolean walking, int x)
    {
        // x is stored before the broken test, so changeState sees this frame's position even when
        // the broken sprite draws.
        this.x = x;

        if(!broken)
        {
            if (!current.isRecycled() && getReadyToBeDraw())
            {
                // The bottom is aligned to the floor line at FLOOR_HEIGHT_SCALE of screen height,
                // shifted down 3 pixels.
                c.drawBitmap(current, x, (int) (super.getScreenH() * FLOOR_HEIGHT_SCALE)
                        - current.getHeight() + 3, getView().getPaint());
            }
        }
        else
        {
            brokenSideBoardSprite.draw(c, walking, x);
        }

        changeState();
    }

    @Override
    public void deleteBitmap()
    {
        super.deleteBitmap();
        brokenSideBoardSprite.deleteBitmap();
        current.recycle();
        oldSideBoard.recycle();
    }

    @Override
    public double getStuffWidth()
    {
        // The width and height come from the stage actually on screen, whether broken or current.
        return broken ? brokenSideBoardSprite.getStuffWidth() :  current.getWidth() * 1.0;
    }

    @Override
    public double getStuffHeight()
    {
        return broken ? brokenSideBoardSprite.getStuffHeight() :  current.getHeight() * 1.0;
    }
}
