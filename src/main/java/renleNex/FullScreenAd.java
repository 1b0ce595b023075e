/*
 * Shows a full-screen ad between content states. The constructor creates an AdManager with this
 * object as listener and starts an AdRefreshLoop thread, and adsReceived puts each arriving image
 * into the static adImage. Midlet.changeState checks adImage to decide whether to show the ad
 * state. drawAd paints the ad centered, with a close icon at the corner chosen by closeIndex,
 * drawn in the look given by closeState. handleKey and handlePointer either open the ad link or
 * close the ad, and both set contentScreen.currentState to nextState. layoutCloseButton must run
 * before drawing or pointer input, since only it loads the close icons and fills the corner
 * tables.
 */
package renleNex;

import java.util.Random;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdManager;

/**
 * Full-screen ad shown before a state change. It holds one displayed ad and one pending ad, and draws a
 * close button in one of four corners.
 */
public final class FullScreenAd implements AdListener {

    private AdManager adView;
    private MainCanvas contentScreen;
    public static Image adImage = null;
    private static Image pendingAdImage = null;
    private static Image closeImage,closeImagePressed;
    private String pendingAdUrl = "";
    private String adUrl = "";
    private Midlet midlet;
    /**
     * 1 draws closeImagePressed and makes a select key open the ad link. 2 draws closeImage and
     * makes a select key close the ad.
     */
    private int closeState = 1;
    private int width;
    private int height;
    /**
     * Index 0 is top-left, 1 bottom-left, 2 top-right and 3 bottom-right. Y holds the icon's
     * bottom edge because drawing uses a LEFT|BOTTOM anchor.
     */
    private int closeX[] = new int[4];
    private int closeY[] = new int[4];
    private boolean active = true;
    private static int adCount = 3;
    private static Random random;
    private static int closeIndex;

    public FullScreenAd(Midlet midlet, MainCanvas contentScreen) {
        this.midlet = midlet;
        this.contentScreen = contentScreen;
        width = contentScreen.screenWidth;
        random = new Random();
        height = contentScreen.screenHeight;
        // Passing this as the listener routes load results to adsReceived and adsReceivedError.
        adView = new AdManager(this.midlet,
                Constants.adServerUrl, width, height, this, Constants.storeName, "true");
        (new Thread(new AdRefreshLoop(this))).start();
    }   
    
    public final void reloadAdIfMissing()
    {
        // adsReceived leaves pendingAdImage null after every call, so this test is true on each
        // pass and a load is requested every ten seconds.
        if(adImage==null || pendingAdImage==null)
        {
            adView.load();
        }
    }
  
 public final void layoutCloseButton(int w, int h) {
        height = h;
        width = w;
        try {
            closeImage = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close.png"), 25, 25);
            closeImagePressed = ImageScaler.scale(Image.createImage("/res/FullAdIcon/close1.png"),25,25);
        } catch (Exception ex) {
            System.out.println("Full Screen Ad Image Load Error "+ex);
        }
        closeX[1] = closeX[0] = 0;
        // The right column puts the icon flush with the right edge. With width 240 and a 25 px
        // icon, x is 215.
        closeX[2] = closeX[3] = width - closeImage.getWidth();

        // A bottom-anchored y equal to the icon height puts the icon's top at 0. The bottom row
        // sits one icon height above height.
        closeY[0] = closeY[2] = closeImage.getHeight();
        closeY[1] = closeY[3] = height - closeImage.getHeight();
    }

    public static void resetCloseIndex() {
        // Corner 1 is the bottom-left position.
        closeIndex = 1;
    }

    public final void drawAd(Graphics g) {
        try {            
            g.drawImage(adImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            if(closeState == 1){
                 g.drawImage(closeImagePressed, closeX[closeIndex], closeY[closeIndex], Graphics.LEFT | Graphics.BOTTOM);
            }else{
                g.drawImage(closeImage, closeX[closeIndex], closeY[closeIndex], Graphics.LEFT | Graphics.BOTTOM);
            }
        } catch (Exception ex) {            
            System.out.println("Exception in drawing full screen ads  - -  "+ex);
        }
    }

    protected final void handleKey(int keyCode) {
        // Permit action only when active
        if (active) {
            switch (keyCode) {
                // Key codes -1 and -2 only toggle closeState, and any other key acts on the
                // current choice.
                case (-1):
                case (-2):
                    if(closeState == 1){
                       closeState = 2;
                    }else{
                       closeState = 1;
                    }
                    break;
                default:
                    if(closeState == 1){
                        openAdLink();
                    }else{
                        closeAd();
                    }
                    break;
            }
        }
    }

    public final void handlePointer(int x, int y) {
        // The hit box reaches one icon size past the stored point on every side. With a 25 px icon
        // at (0, 295), taps with x in 0..25 and y in 270..320 close the ad; anything else opens
        // the link.
        if (adImage != null && x >= closeX[closeIndex] - closeImage.getWidth() && x <= closeX[closeIndex] + closeImage.getWidth() && y >= closeY[closeIndex] - closeImage.getHeight() && y <= closeY[closeIndex] + closeImage.getHeight()) {
            closeAd();
        } else {
            openAdLink();
        }
    }

    private void openAdLink() {
        try {
            // The state change below runs only if platformRequest does not throw. On
            // ConnectionNotFoundException the ad stays on screen.
            midlet.platformRequest(adUrl);
            // Going on to nextState enters the chosen state.
            contentScreen.currentState = contentScreen.nextState;
            closeState = 1;
        } catch (ConnectionNotFoundException ex) {
            System.out.println("Exception OpenAd "+ex);
        }
    }

    private void closeAd() {
        // nextState was stored by Midlet.changeState before the ad state was entered. closeState
        // is reset so the next ad starts with the link selected.
        contentScreen.currentState = contentScreen.nextState;
        closeState = 1;
    }

    public final void adsReceived(Vector Ads) {
        // Element 0 is the image and element 1 its URL. Because the next block clears
        // pendingAdImage whenever it holds an image, an incoming image always replaces the shown
        // ad at once. An incoming null image leaves any shown ad in place.
        if (pendingAdImage == null) {
            pendingAdImage = (Image) Ads.elementAt(0);
            pendingAdUrl = (String) Ads.elementAt(1);
        }
        if (pendingAdImage!=null || adImage == null) {
            adImage = pendingAdImage;
            adUrl = pendingAdUrl;
            pendingAdImage = null;
            pendingAdUrl = "";
        }
    }

    /**
     * Errors are ignored. The AdRefreshLoop thread requests another load on its next pass.
     */
    public final void adsReceivedError(int errorcode) {       
    }
}
