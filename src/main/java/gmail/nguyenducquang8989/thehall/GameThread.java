/*
 * Runs the render loop. While running is true, it locks the view's surface canvas, lets the view
 * draw into it while holding the holder's lock, posts the frame, and then sleeps out whatever is
 * left of a SLEEP_TIME budget. setRunning(true) must be called before start(), because the loop
 * checks the flag first and exits at once when it is false.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

public class GameThread extends Thread implements constant{
    private GameView view;
    /**
     * Volatile, so a setRunning(false) from another thread is seen and the loop stops after its
     * current frame.
     */
    private volatile boolean running;
    private long currentTime;
    private long sleepTime;
    private DrawFilter filter;
    public GameThread(GameView view) {
        this.view=view;
        running=false;
        // Clears the anti-alias flag on every paint drawn to the canvas.
        filter=new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG,0);
    }

    public void setRunning(boolean b)
    {
        running=b;
    }

    public boolean getRunning()
    {
        return running;
    }

    public void run()
    {
        while(running)
        {
            currentTime=System.currentTimeMillis();
            Canvas c=view.getHolder().lockCanvas();
            try {
                synchronized (view.getHolder())
                {
                    if(c!=null)
                        c.setDrawFilter(filter);
                    view.onDraw(c);
                }
            }
            finally {
                // Runs in finally, so a locked canvas is posted and released even if onDraw
                // throws.
                if(c!=null) {
                    view.getHolder().unlockCanvasAndPost(c);
                }
            }
            long time=System.currentTimeMillis() - currentTime;
            // cap the frame rate at roughly one frame per 16 ms
            if(System.currentTimeMillis()-currentTime < SLEEP_TIME)
                try {
                    // For example, with a 16 ms budget and a 5 ms frame, the thread sleeps 11 ms.
                    // An interrupt cuts the sleep short and the loop goes on.
                    sleep(SLEEP_TIME - time );
                } catch (InterruptedException e) {
                }
            currentTime=System.currentTimeMillis();
        }
    }

}
