/*
 * A jump-scare face that fills the full screen height and is centred horizontally. resize decodes
 * and scales the picture. draw needs resize to have run first, because face1 is null until then.
 * deleteBitmap releases the picture.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class SpookyFace implements constant
{
    //fields --------------------------------------------------------------------------------------

    private Bitmap face1;
    private GameView view;


    //constructor ---------------------------------------------------------------------------------

    public SpookyFace(GameView view)
    {
        this.view = view;
    }


    //methods -------------------------------------------------------------------------------------

    public void resize(int w, int h)
    {
        face1 = BitmapFactory.decodeResource(view.getContext().getResources(), R.drawable.ghost_face_jumpscare2);
        // The ratio is taken from the unscaled picture, so the face keeps its proportions.
        double WHScale = face1.getWidth() * 1.0 / face1.getHeight();

        double height = h;
        // For example, a 600x800 picture on a 1600-pixel-high screen becomes 1200x1600.
        double width = WHScale * h;

        face1 = Bitmap.createScaledBitmap(face1, (int)width, (int)height, false);
    }

    public void draw(Canvas c)
    {
        int w = view.getWidth();
        if(!face1.isRecycled())
            c.drawBitmap(face1, (int)((w - face1.getWidth()) / 2.0), 0, view.getPaint());
    }

    public void deleteBitmap()
    {
        face1.recycle();
    }
}
