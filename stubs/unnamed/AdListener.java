/*
 * Stand-in for the ad service's listener interface (the service is not rebuilt here): the two
 * callbacks that SplashCanvas, MainCanvas and FullScreenAd implement.
 */
package unnamed;

import java.util.Vector;

public interface AdListener {

    /**
     * Element 0 is the ad Image and element 1 its click URL.
     */
    void adsReceived(Vector ads);

    void adsReceivedError(int errorCode);
}
