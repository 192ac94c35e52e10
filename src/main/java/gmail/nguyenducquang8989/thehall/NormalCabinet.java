/*
 * A floor-standing cabinet that switches between closed and open pictures. changeState flips the
 * state, and opening asks the battery logic whether to give a battery at the cabinet's horizontal
 * centre. draw renders the current picture at the x it is given and records that x. It then calls
 * resetState, which closes the cabinet once it has scrolled past the left edge, so it starts
 * closed when it comes back. resize must run before draw, because currentCabinet stays null until
 * then.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class NormalCabinet extends Stuff implements constant
{
    // fields -------------------------------------------------------------------------------------

    private boolean open;
    /**
     * The screen x of the last successful draw. It is used for the battery position and for the
     * off-screen reset.
     */
    private int x;
    private Bitmap currentCabinet, openCabinet;


    // constructor --------------------------------------------------------------------------------

    public NormalCabinet(GameView view, Bitmap bmp, int name)
    {
        super(view, bmp, name);

        // The open picture is decoded here but only scaled in resize.
        openCabinet = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.cabinet_open);
        currentCabinet = null;
        open = false;
    }


    // methods ------------------------------------------------------------------------------------

    @Override
    public void resize(int w, int h)
    {
        if (super.getStuff() != null)
        {
            super.resize(w, h);

            double scaleWH = super.getStuffWidth() / super.getStuffHeight();
            double Height = h * CABINET_SCALE;
            double Width = Height * scaleWH;

            // The open picture gets the same size as the closed one, so toggling does not move the
            // cabinet's bottom edge.
            openCabinet = Bitmap.createScaledBitmap(openCabinet, (int) Width, (int) Height, false);

            Bitmap currentStuff = Bitmap.createScaledBitmap(super.getStuff(), (int) Width, (int) Height, false);
            super.setStuff(currentStuff);
            currentCabinet = super.getStuff();
        }
    }

    @Override
    public void changeState()
    {
        if(open)
        {
            currentCabinet = super.getStuff();
            open = false;
        }
        else
        {
            currentCabinet = openCabinet;
            open = true;

            // This is the horizontal centre of the cabinet. For example, x=400 with a 120-pixel
            // width gives 460.
            getView().getBattery().decideGiveAwayBatteryAtX(x + currentCabinet.getWidth() / 2);
        }
    }

    private void resetState()
    {
        // A negative x means the cabinet's left edge is off screen, so it is shut again without
        // touching the battery.
        if(x < 0)
        {
            currentCabinet = super.getStuff();
            open = false;
        }
    }

    @Override
    public void draw(Canvas c, boolean walking, int x)
    {
        if(super.getReadyToBeDraw() && !super.getStuff().isRecycled())
        {
            // The bottom edge sits at four fifths of screen height, pushed 3 pixels lower. For
            // example, a 1000-pixel screen and a 300-pixel cabinet give y = 800 - 300 + 3 = 503.
            c.drawBitmap(currentCabinet, x, (int) (super.getScreenH() * 4.0 / 5.0 - currentCabinet.getHeight()) + 3, null);
            // x is recorded only when a draw happens, so resetState and changeState use the last
            // drawn position.
            this.x = x;
        }

        resetState();
    }

    @Override
    public void deleteBitmap()
    {
        if(currentCabinet != null && openCabinet != null && !currentCabinet.isRecycled() && !openCabinet.isRecycled())
            super.deleteBitmap();

        currentCabinet.recycle();
        openCabinet.recycle();
    }
}
