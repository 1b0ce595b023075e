/*
 * Timer task that only queues a repaint of the BikeStuntCanvas and returns without waiting for the
 * paint.
 */
package renleNex;

import java.util.TimerTask;

final class RepaintTask extends TimerTask{    
    private BikeStuntCanvas canvas;
    
    public RepaintTask(BikeStuntCanvas canvas){        
        this.canvas = canvas;
    }
    
    public final void run(){        
        canvas.repaint();
    }
}
