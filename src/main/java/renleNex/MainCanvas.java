/*
 * Runs the menu canvas and serves as the state machine for the front end. paint and pointerPressed
 * branch on currentState and delegate to the help, about, options and full-screen ad screens,
 * which return by writing currentState themselves. Banner images and URLs live in static fields
 * that the sub-screens read directly; the constructor fills them with a local default, and the ad
 * manager callbacks replace them. menuMargin is static too, so a canvas must exist before any
 * sub-screen renders.
 */
package renleNex;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdManager;

public final class MainCanvas extends Canvas
    implements AdListener
{

    public MainCanvas(Midlet currentMidlet)
    {
        // States are per-instance numbers 1 to 6; sub-screens reach STATE_MENU through their owner
        // reference.
        STATE_MENU = 1;
        STATE_HELP = 2;
        STATE_ABOUT = 3;
        STATE_OPTIONS = 4;
        STATE_FULL_SCREEN_AD = 5;
        STATE_EXIT = 6;
        currentState = STATE_MENU;
        screenHeight = Constants.screenHeight;
        screenWidth = Constants.screenWidth;
        // linkCount + 1 (6) is the bottom banner's selection index in both paint and
        // pointerPressed; selectedIndex starts on the start button (1).
        linkCount = 5;
        selectedIndex = 1;
        timer = null;
        adManager = null;
        Font.getFont(32, 1, 16);
        setFullScreenMode(true);
        // menuMargin is the height of each banner strip: 35 px on screens up to 320 px tall,
        // otherwise 50, so the default 400 px screen gets 50.
        if(screenHeight <= 320)
        {
            menuMargin = 35;
            Font.getFont(32, 1, 8);
        } else
        {
            menuMargin = 50;
            Font.getFont(32, 1, 16);
        }
        orientationSupported = true;
        new SplashCanvas();
        exitSplash = new SplashCanvas();
        midlet = currentMidlet;
        helpScreen = new HelpScreen(this);
        aboutScreen = new AboutScreen(this);
        optionsScreen = new OptionsScreen(this);
        try
        {
            fullScreenAd = new FullScreenAd(midlet, this);
        }
        catch(Exception ex)
        {
            System.out.println("Exception here : " + ex);
        }
        adManager = new AdManager(midlet, Constants.adServerUrl, getWidth(), getHeight(), this, Constants.storeName, "false");
        adManager.requestAds();
        try
        {
            // Button sizes scale with the screen: on 240 by 400, start is 31 by 62 and the other
            // buttons are 97 by 50 after truncation to int.
            startButtonImage = ImageScaler.scale(Image.createImage("/res/menu/start.png"), (int)(0.129375D * screenWidth), (int)(0.15583333333333335D * screenHeight));
            exitButtonImage = ImageScaler.scale(Image.createImage("/res/menu/exit.png"), (int)(0.40625D * screenWidth), (int)(0.125D * screenHeight));
            disclaimerButtonImage = ImageScaler.scale(Image.createImage("/res/menu/disclm.png"), (int)(0.40625D * screenWidth), (int)(0.125D * screenHeight));
            aboutButtonImage = ImageScaler.scale(Image.createImage("/res/menu/about.png"), (int)(0.40625D * screenWidth), (int)(0.125D * screenHeight));
            helpButtonImage = ImageScaler.scale(Image.createImage("/res/menu/help.png"), (int)(0.40625D * screenWidth), (int)(0.125D * screenHeight));
            defaultAdImage = ImageScaler.scale(Image.createImage("/res/add.png"), screenWidth, 50);
            splashImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/dull-splash.png"), screenWidth, screenHeight);
            // This call also runs inside the try, so a failed image load skips
            // fullScreenAd.layoutCloseButton. It throws if FullScreenAd construction failed, leaving
            // fullScreenAd null.
            fullScreenAd.layoutCloseButton(screenWidth, screenHeight);
        }
        catch(Exception ex)
        {
            System.out.println(ex.toString());
        }
        // These assignments follow requestAds, so they replace any ads delivered by that point; a
        // failed default image load leaves both banners null, which paint absorbs in its try.
        topAdImage = defaultAdImage;
        bottomAdImage = defaultAdImage;
        bottomAdUrl = "http://www.acmegames.example/";
        topAdUrl = "http://www.acmegames.example/";
        if(timer == null)
        {
            timer = new Timer();
            // AdUpdateTask first runs 5 seconds after construction and then every 50 ms on the
            // timer's own thread.
            timer.schedule(new AdUpdateTask(this), 5000L, 50L);
        }
    }

    public final void refreshAds()
    {
        adManager.requestAds();
    }

    public final void adsReceived(Vector ads)
    {
        // Both banners take the same pair, element 0 as image and element 1 as URL, so the vector
        // needs at least two elements. A null image restores the default image and URL for that
        // banner.
        topAdImage = (Image)ads.elementAt(0);
        topAdUrl = (String)ads.elementAt(1);
        bottomAdImage = (Image)ads.elementAt(0);
        bottomAdUrl = (String)ads.elementAt(1);
        if(topAdImage == null)
        {
            topAdImage = defaultAdImage;
            topAdUrl = "http://www.acmegames.example/";
        }
        if(bottomAdImage == null)
        {
            bottomAdImage = defaultAdImage;
            bottomAdUrl = "http://www.acmegames.example/";
        }
    }

    public final void adsReceivedError(int errorCode)
    {
        // Any error code resets both banners to the default image and URL.
        try
        {
            topAdImage = defaultAdImage;
            topAdUrl = "http://www.acmegames.example/";
            bottomAdImage = defaultAdImage;
            bottomAdUrl = "http://www.acmegames.example/";
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * When orientation is unsupported, only a notice is drawn. Otherwise the splash image is drawn
     * as the background behind every state, and ad banners are drawn on every state except the
     * full-screen ad.
     */
    public final void paint(Graphics g)
    {
        if(!orientationSupported)
        {
            int w = getWidth();
            int h = getHeight();
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, w, h);
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", w / 2, 55, 17);
            g.drawString("is not supported", w / 2, 75, 17);
            g.drawString("Please switch back to", w / 2, 95, 17);
            g.drawString("previous screen orientation", w / 2, 115, 17);
            return;
        }
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, 3);
        if(currentState != STATE_FULL_SCREEN_AD)
            try
            {
                // The bars show the last menu selection, 0 or linkCount + 1, and remain on
                // whichever screen follows. An exception here, such as from a null banner image,
                // is swallowed so the rest of the frame still draws.
                if(selectedIndex == 0)
                {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, menuMargin, screenWidth, 2);
                }
                if(selectedIndex == linkCount + 1)
                {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, screenHeight - 2 - menuMargin, screenWidth, 2);
                }
                // Anchor 17 hangs the bottom banner below y = screenHeight - menuMargin; anchor 33
                // stands the top banner above y = menuMargin.
                g.drawImage(bottomAdImage, screenWidth / 2, screenHeight - menuMargin, 17);
                g.drawImage(topAdImage, screenWidth / 2, menuMargin, 33);
            }
            catch(Exception ex)
            {
            }
        // Reset before sub-screens draw, so their clipping starts from the full screen.
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(255, 255, 255);
        if(currentState == STATE_MENU)
        {
            // Menu grid on 240 by 400: about and disclaimer are centred at x 60, help and exit at
            // x 188, rows start at y 133 and 233, and start is centred at (121, 208) between the
            // columns.
            g.drawImage(aboutButtonImage, screenWidth / 4, screenHeight / 3, 17);
            g.drawImage(startButtonImage, screenWidth / 4 + aboutButtonImage.getWidth() / 2 + aboutButtonImage.getWidth() / 7, screenHeight / 3 + aboutButtonImage.getHeight() + aboutButtonImage.getHeight() / 2, 3);
            g.drawImage(disclaimerButtonImage, screenWidth / 4, screenHeight / 3 + (aboutButtonImage.getHeight() << 1), 17);
            g.drawImage(helpButtonImage, screenWidth / 4 + aboutButtonImage.getWidth() + startButtonImage.getWidth(), screenHeight / 3, 17);
            g.drawImage(exitButtonImage, screenWidth / 4 + aboutButtonImage.getWidth() + startButtonImage.getWidth(), screenHeight / 3 + (aboutButtonImage.getHeight() << 1), 17);
        } else
        if(currentState == STATE_HELP)
            helpScreen.render(g);
        else
        if(currentState == STATE_ABOUT)
            aboutScreen.render(g);
        else
        if(currentState == STATE_OPTIONS)
            optionsScreen.render(g);
        else
        if(currentState == STATE_FULL_SCREEN_AD)
            fullScreenAd.drawAd(g);
        else
        if(currentState == STATE_EXIT)
            midlet.exitApp();
    }

    public final void repaintNow()
    {
        // serviceRepaints blocks until the queued paint finishes, so the new state is on screen
        // when a press handler returns.
        repaint();
        serviceRepaints();
    }

    protected final void pointerPressed(int x, int y)
    {
        // When orientation is unsupported, presses are ignored entirely, with no repaint.
        if(orientationSupported)
        {
            System.out.println("menu X = " + x + " y = " + y);
            if(currentState == STATE_MENU)
            {
                // Tests run in order, so the banner strips win over any button; button boxes
                // roughly mirror the anchors used in paint. A press on nothing sets 10, which
                // matches no action below.
                if(y < menuMargin)
                {
                    selectedIndex = 0;
                    System.out.println("Top ADS" + selectedIndex);
                } else
                if(y >= screenHeight - menuMargin)
                {
                    selectedIndex = 6;
                    System.out.println("Bottum ADS" + selectedIndex);
                } else
                if(x > screenWidth / 4 - aboutButtonImage.getWidth() / 2 && x < screenWidth / 4 + aboutButtonImage.getWidth() / 2 && y > screenHeight / 3 && y < screenHeight / 3 + aboutButtonImage.getHeight())
                {
                    selectedIndex = 4;
                    System.out.println("Bottum ADS" + selectedIndex);
                } else
                if(x > screenWidth / 4 - aboutButtonImage.getWidth() / 2 && x < screenWidth / 4 + disclaimerButtonImage.getWidth() / 2 && y > screenHeight / 3 + (aboutButtonImage.getHeight() << 1) && y < screenHeight / 3 + aboutButtonImage.getHeight() * 3)
                {
                    selectedIndex = 2;
                    System.out.println("Bottum ADS" + selectedIndex);
                } else
                if(x > screenWidth / 4 + aboutButtonImage.getWidth() / 2 && x < screenWidth / 4 + aboutButtonImage.getWidth() / 2 + startButtonImage.getWidth() && y > screenHeight / 3 + aboutButtonImage.getHeight() - 10 && y < screenHeight / 3 + aboutButtonImage.getHeight() * 5 / 2)
                {
                    // The start box is taller than its image: on 240 by 400 it covers x 108 to 139
                    // and y 173 to 258, against an image at 106 to 137 and 177 to 239.
                    selectedIndex = 1;
                    System.out.println("Bottum ADS" + selectedIndex);
                } else
                if(x > screenWidth / 4 + aboutButtonImage.getWidth() / 2 + startButtonImage.getWidth() && x < screenWidth / 4 + aboutButtonImage.getWidth() / 2 + startButtonImage.getWidth() + helpButtonImage.getWidth() && y > screenHeight / 3 && y < screenHeight / 3 + helpButtonImage.getHeight())
                {
                    selectedIndex = 3;
                    System.out.println("Bottum ADS" + selectedIndex);
                } else
                if(x > screenWidth / 4 + aboutButtonImage.getWidth() / 2 + startButtonImage.getWidth() && x < screenWidth / 4 + aboutButtonImage.getWidth() / 2 + startButtonImage.getWidth() + exitButtonImage.getWidth() && y > screenHeight / 3 + (aboutButtonImage.getHeight() << 1) && y < screenHeight / 3 + aboutButtonImage.getHeight() * 3)
                {
                    selectedIndex = 5;
                    System.out.println("Bottum ADS" + selectedIndex);
                } else
                {
                    selectedIndex = 10;
                }
                // Indexes 0 and 6 open the banner URLs; 1 to 4 hand off to the midlet, with the
                // disclaimer button (2) going to the options state; 5 shows the exit splash.
                if(selectedIndex == 0)
                    try
                    {
                        midlet.platformRequest(topAdUrl);
                    }
                    catch(Exception e)
                    {
                        System.out.println("Add");
                    }
                else
                if(selectedIndex == 1)
                    midlet.startNewGame();
                else
                if(selectedIndex == 2)
                    midlet.changeState(STATE_OPTIONS);
                else
                if(selectedIndex == 3)
                    midlet.changeState(STATE_HELP);
                else
                if(selectedIndex == 4)
                    midlet.changeState(STATE_ABOUT);
                else
                if(selectedIndex == 5)
                {
                    // The exit splash replaces this canvas on the display, while currentState is
                    // left unchanged.
                    exitSplash.startSplash(midlet, false);
                    Display.getDisplay(midlet).setCurrent(exitSplash);
                } else
                if(selectedIndex == 6)
                    try
                    {
                        midlet.platformRequest(bottomAdUrl);
                    }
                    catch(Exception e)
                    {
                        System.out.println("Add");
                    }
            } else
            if(currentState == STATE_HELP)
                helpScreen.handlePointer(x, y);
            else
            if(currentState == STATE_ABOUT)
                aboutScreen.handlePointer(x, y);
            else
            if(currentState == STATE_OPTIONS)
                optionsScreen.handlePointer(x, y);
            else
            if(currentState == STATE_FULL_SCREEN_AD)
                fullScreenAd.handlePointer(x, y);
            repaintNow();
        }
    }

    protected final void pointerReleased(int x, int y)
    {
    }

    protected final void pointerDragged(int x, int y)
    {
    }

    int STATE_MENU;
    private int STATE_HELP;
    private int STATE_ABOUT;
    private int STATE_OPTIONS;
    int STATE_FULL_SCREEN_AD;
    private int STATE_EXIT;
    private Timer timer;
    /**
     * Written by the sub-screens to return to the menu, and read by paint and pointerPressed on
     * each event.
     */
    int currentState;
    public int nextState;
    int screenHeight;
    int screenWidth;
    private int linkCount;
    private int selectedIndex;
    /**
     * Shared with the sub-screens, which read banner images and URLs statically; they hold
     * whatever the latest constructor or ad callback stored.
     */
    public static String topAdUrl = "";
    public static String bottomAdUrl = "";
    public static Image topAdImage = null;
    public static Image bottomAdImage = null;
    Image defaultAdImage;
    /**
     * Static and set only in the constructor, so sub-screens see 0 until a canvas exists.
     */
    public static int menuMargin;
    private AdManager adManager;
    Midlet midlet;
    private final HelpScreen helpScreen;
    private final AboutScreen aboutScreen;
    private final OptionsScreen optionsScreen;
    FullScreenAd fullScreenAd;
    private Image helpButtonImage;
    private Image exitButtonImage;
    private Image aboutButtonImage;
    private Image startButtonImage;
    private Image disclaimerButtonImage;
    private SplashCanvas exitSplash;
    private boolean orientationSupported;
    private static Image splashImage;
}
