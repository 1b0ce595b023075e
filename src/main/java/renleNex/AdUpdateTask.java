/*
 * A timer task that, on each run, repaints the owner and fills any empty top or bottom ad slot
 * with the default image and link. Every 25th run it also asks the owner to refresh its ads.
 */
package renleNex;

import java.util.TimerTask;

final class AdUpdateTask extends TimerTask{
    
    private MainCanvas owner;
    private int tick=1;
    
    public AdUpdateTask(MainCanvas owner)
    {
        this.owner=owner;
    }
    
    public final void run()
    {        
        owner.repaintNow();
        if(MainCanvas.topAdImage ==null){
            MainCanvas.topAdImage = owner.defaultAdImage;
            MainCanvas.topAdUrl = "http://www.brightleaf.example/";
        }
        if(MainCanvas.bottomAdImage == null){
           MainCanvas.bottomAdImage = owner.defaultAdImage;
           MainCanvas.bottomAdUrl = "http://www.brightleaf.example/";
        }
        // tick starts at 1, so runs 25, 50, 75 and so on refresh the ads. On run 25, tick is set
        // to 0 and then incremented back to 1, which begins the next cycle of 25.
        if (tick%25 ==0)
        {
            owner.refreshAds();
            tick = 0;
        }        
        ++tick;
    }
}
