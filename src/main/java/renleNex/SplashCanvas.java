/*
 * Splash screen that requests an ad in startSplash. Until the ad arrives, it scrolls promo text
 * and plays a loading animation driven by SplashTimerTask every 500 ms. The task shares
 * elapsedTicks, textX, loadingSprite, proceedAfterAd and midlet with this canvas. An ad error, a
 * null ad or 30 ticks ends the splash: showCurrentScreen runs when proceedAfterAd is true and
 * exitApp when it is false. A received ad stops the timer and shows Click and Option commands.
 * Option swaps them for Skip or Exit, which lead to the same two outcomes.
 */
package renleNex;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdListener;
import unnamed.AdManager;

public final class SplashCanvas extends Canvas implements AdListener,CommandListener {

    /**
     * Replaced by a new AdManager on each startSplash call.
     */
    private static AdManager adView;
    private Image adImage = null;
    private Command clickCommand;
    private Command exitCommand;
    private Command skipCommand;
    private Command optionCommand;
    private Command secondOptionCommand;
    private String adUrl;
    private String promoText = "Brightleaf Games believes in rapid, iterative customer driven development. Please download and try our products! As we are continually updating our products we welcome your suggestions. Send feedback to support@brightleaf.example";
    /**
     * true continues into the app through showCurrentScreen, and false exits the app.
     */
    boolean proceedAfterAd = true;
    Midlet midlet;
    int screenWidth = getWidth();
    private int screenHeight = getHeight();
    /**
     * Only the stored size changes here, so textX keeps its old starting point until the next
     * startSplash.
     */
    public final void sizeChanged(int w, int h) {
        screenHeight = h;
        screenWidth = w;
    }    private Timer timer;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * SplashTimerTask increments this. At 30 ticks of 500 ms, about 15 seconds, the splash moves
     * on.
     */
    int elapsedTicks = 0;
    /**
     * Each tick moves the text left by screenWidth/12. At width 240 it starts at 180 and moves 20
     * px per tick.
     */
    public int textX = screenWidth * 3/4;

    private Image loadingImage;
    public Sprite loadingSprite;

    // Loading Image Animation
    private int[] loadingFrames = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public SplashCanvas() {
        try{            
            // Twelve frames, each 0.1458 of the screen height wide and 0.109375 of it high. At
            // height 320 the frames are 46x35, making a 552 px strip.
            loadingImage = ImageScaler.scale(Image.createImage("/res/loading.png"),
                    (int)(screenHeight*0.14583333333333334)*12,(int)(screenHeight*0.109375));
            loadingSprite = new Sprite(loadingImage, loadingImage.getWidth() / 12, loadingImage.getHeight());
            loadingSprite.setFrameSequence(loadingFrames);
        }catch(Exception exception){
            
        }
    }

    /**
     * Each call resets the tick count, re-reads the size and starts a fresh ad load. A timer is
     * created only when none is running, and stopTimer clears it so a later call starts a new one.
     */
    public final void startSplash(Midlet midlet, boolean proceedAfterAd) {
        elapsedTicks=0;
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        textX = screenWidth * 3/4;
        this.proceedAfterAd = proceedAfterAd;
        adView = new AdManager(this.midlet,
                Constants.adServerUrl, screenWidth, screenHeight, this,Constants.storeName,"true");
        adView.load();
        
        if(timer==null){
            timer = new Timer();
            // The first tick comes after 500 ms, then one every 500 ms.
            timer.schedule(new SplashTimerTask(this), 500, 500);		
        }
    }   
   
    protected final void pointerPressed(int x, int y) {
        // Once an ad is shown, a tap on any point of the canvas opens its URL.
        if(adImage != null && x<getWidth() && y<getHeight()){
            openAdUrl();
        }
        repaint();
    }

    protected final void paint(Graphics g) {
        // The store name "nokia1" selects black text on white. Any other store gets white on
        // black.
        if(Constants.storeName.equals("nokia1")){
            g.setColor(255,255,255);
        } else{
            g.setColor(0,0,0);
        }
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(font);
          if(Constants.storeName.equals("nokia1")){
            g.setColor(0, 0, 0);
        }else{
            g.setColor(255, 255, 255);
        }
        if (adImage != null) {
            g.drawImage(adImage, screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            // The promo text is one left-anchored line that slides left as textX shrinks. The
            // sprite x subtracts the strip width/24, which is half of one of the 12 frames, so the
            // visible frame sits centered.
            g.drawString(promoText, textX, (screenHeight / 3), Graphics.TOP | Graphics.LEFT);

            // LoadingIcon
            loadingSprite.setPosition(screenWidth / 2 - loadingImage.getWidth() / 24, screenHeight / 2 - loadingImage.getHeight() / 2);
            loadingSprite.paint(g);
        }
    }
    
    /**
     * Setting timer to null lets startSplash schedule a new timer later.
     */
    final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void adsReceived(Vector Ads) {
        // The vector holds the image at index 0 and its URL at index 1.
        adImage = (Image) Ads.elementAt(0);
        adUrl = (String) Ads.elementAt(1);

        if(adImage!=null){
            // After an ad gets loaded
            if(proceedAfterAd){
                this.repaint();
                this.serviceRepaints();
                clickCommand = new Command("Click", Command.OK, 1);
                optionCommand = new Command("Option", Command.OK, 2);
                this.addCommand(clickCommand);
                this.addCommand(optionCommand);
                this.setCommandListener(this);

            }  else{
                this.repaint();
                this.serviceRepaints();
                try {

                    this.removeCommand(skipCommand);
                } catch (Exception ex) {
                    System.out.println("Exception in showEndAd "+ex);
                }

                clickCommand = new Command("Click",Command.OK, 1);
                secondOptionCommand = new Command("Option", Command.OK, 2);
                this.addCommand(clickCommand);
                this.addCommand(secondOptionCommand);
                this.setCommandListener(this);
            }
           // With the timer stopped, the 30-tick timeout no longer applies, and the user leaves
           // only through the commands.
           stopTimer();
        }else{
            // A null image is handled like a load error: the splash proceeds or exits at once.
            if (proceedAfterAd) {
                midlet.showCurrentScreen();
            } else {
                midlet.exitApp();
            }
             stopTimer();
        }       
    }

    /**
     * Same outcome as a null ad: proceed or exit depending on proceedAfterAd, then stop ticking.
     */
    public final void adsReceivedError(int errorcode) {
        if (proceedAfterAd) {            
            midlet.showCurrentScreen();
        } else {            
            midlet.exitApp();
        }
         stopTimer();
    }   

    public final void commandAction(Command command, Displayable d) {        

        // Click opens the ad but leaves the splash showing.
        if (command == clickCommand) {
            openAdUrl();
        }

        if (command == optionCommand) {
            this.repaint();
            this.serviceRepaints();
            try {
                this.removeCommand(clickCommand);
                this.removeCommand(optionCommand);
            } catch (Exception ex) {
                System.out.println("Exception in showOptionMenu "+ex);
            }
            
            // Skip later calls showCurrentScreen, which ends the splash on the proceeding path.
            skipCommand = new Command("Skip", Command.CANCEL, 2);
            this.addCommand(skipCommand);

            this.setCommandListener(this);
        }
        if (command == secondOptionCommand) {            
            this.repaint();
            this.serviceRepaints();
            try {
                this.removeCommand(clickCommand);
                this.removeCommand(secondOptionCommand);
            } catch (Exception ex) {
                System.out.println("Exception in showOptionMenu "+ex);
            }         

            // Exit later calls exitApp, which ends the splash on the exiting path.
            exitCommand = new Command("Exit", Command.CANCEL, 2);

            this.addCommand(exitCommand);
            this.setCommandListener(this);
        }
        if (command == skipCommand) {
            midlet.showCurrentScreen();
        }
        if (command == exitCommand) {
            midlet.exitApp();
        }
    }

    private void openAdUrl() {
        try {            
            // On ConnectionNotFoundException the error is only printed, and the splash stays on
            // screen.
            midlet.platformRequest(adUrl);
        } catch (ConnectionNotFoundException ex) {
            System.out.println("Exception commandAction : " + ex);
        }
    }
}
