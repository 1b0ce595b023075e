/*
 * Background loop that, every ten seconds, asks the FullScreenAd to load an ad if a slot is empty.
 * It swallows every exception and never ends.
 */
package renleNex;

final class AdRefreshLoop implements Runnable{
    
    private final FullScreenAd ads;
    
    AdRefreshLoop(FullScreenAd ads){
        this.ads = ads;
    }
    
    public final void run(){
        while(true){
            try{
                ads.reloadAdIfMissing();
                Thread.sleep(10000);
            }
            catch(Exception e){}
        }
    }
}
