/*
 * Stand-in for the ad service's client (the service is not rebuilt here). Each request is answered
 * from a thread of its own after a short delay, as a network reply would be: a blank ad image, the
 * full size for a full-screen ad or a banner 50 px high otherwise, with the server URL as its click
 * URL. With no server URL the answer is an error.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdManager implements Runnable {

    private final String serverUrl;
    private final int width;
    private final int height;
    private final AdListener listener;

    public AdManager(MIDlet midlet, String serverUrl, int width, int height, AdListener listener,
            String store, String fullScreen) {
        this.serverUrl = serverUrl;
        this.width = width;
        this.height = "true".equals(fullScreen) ? height : 50;
        this.listener = listener;
    }

    public final void load() {
        new Thread(this).start();
    }

    public final void requestAds() {
        load();
    }

    public final void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        if (serverUrl == null || serverUrl.length() == 0) {
            listener.adsReceivedError(0);
            return;
        }
        Vector ads = new Vector();
        ads.addElement(Image.createImage(width, height));
        ads.addElement(serverUrl);
        listener.adsReceived(ads);
    }
}
