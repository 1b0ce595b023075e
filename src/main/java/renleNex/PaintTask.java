/*
 * Timer task that repaints the ImageScaler canvas and waits in serviceRepaints until that paint
 * has finished.
 */
package renleNex;

import java.util.TimerTask;

final class PaintTask extends TimerTask{
    private ImageScaler canvas;
    
    public PaintTask(ImageScaler canvas){
        this.canvas = canvas;
    }
    
    public final void run(){
        canvas.repaint();
        canvas.serviceRepaints();
    }
}
