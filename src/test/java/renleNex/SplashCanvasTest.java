/*
 * Boots to the splash and drives it directly: its ad commands run by reflection, single ticks by
 * running SplashTimerTask by hand, and rendered frames are read pixel by pixel. It checks the ad
 * click, Skip, the per-tick scroll and animation, the promo text under two storeName values, and
 * moving on after an ad error or a time-out.
 */
package renleNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Job 1: the start-up splash, its ad, and how it goes on without one.
 */
public class SplashCanvasTest {

    @Test
    public void startShowsTheAdWhoseClickOpensItsUrlAndSkipGoesOnToTheMenuScreen() throws Exception {
        Midlet midlet = Emulator.start();
        SplashCanvas splash = (SplashCanvas) Emulator.current(midlet);
        assertNotNull("the stand-in's ad shows on the splash", Emulator.field(splash, "adImage"));

        // Clicking the ad is expected to open Constants.adServerUrl, the URL that the ad arrived
        // with.
        Emulator.command(splash, "clickCommand");
        assertEquals(Constants.adServerUrl, Emulator.lastUrl(1));

        Emulator.command(splash, "optionCommand");
        assertNotNull("Option offers Skip", Emulator.field(splash, "skipCommand"));
        Emulator.command(splash, "skipCommand");
        assertTrue(Emulator.current(midlet) instanceof ImageScaler);
    }

    @Test
    public void whileWaitingTheTextScrollsAndTheLoadingAnimationTurns() throws Exception {
        Midlet midlet = Emulator.start();
        SplashCanvas splash = (SplashCanvas) Emulator.current(midlet);
        int textX = splash.textX;
        int frame = splash.loadingSprite.getFrame();

        new SplashTimerTask(splash).run();

        // One tick moves the text left by a twelfth of the screen width, so on a 240-pixel-wide
        // screen textX drops by 20.
        assertEquals(textX - splash.screenWidth / 12, splash.textX);
        assertEquals(frame + 1, splash.loadingSprite.getFrame());
    }

    @Test
    public void thePromoTextShowsOnTheBackgroundOfEachStore() throws Exception {
        Midlet midlet = Emulator.start();
        SplashCanvas splash = (SplashCanvas) Emulator.current(midlet);
        // With adImage cleared, the frame is drawn as if no ad had arrived.
        Emulator.set(splash, "adImage", null);
        String store = Constants.storeName;
        String[] stores = {"nokia1", "other"};
        try {
            for (int s = 0; s < stores.length; s++) {
                Constants.storeName = stores[s];
                Image frame = Emulator.frame(splash);
                int top = Emulator.intField(splash, "screenHeight") / 3;
                boolean drawn = false;
                // Scans ten rows starting a third of the way down, from textX (or from 0 once the
                // text has scrolled off the left) to the right edge. Any pixel that differs from
                // the top-left corner counts as drawn text.
                for (int y = top; y < top + 10; y++) {
                    for (int x = Math.max(splash.textX, 0); x < splash.screenWidth; x++) {
                        drawn |= Emulator.pixel(frame, x, y) != Emulator.pixel(frame, 0, 0);
                    }
                }
                assertTrue(stores[s], drawn);
            }
        } finally {
            // storeName is static, so it is put back to keep other tests unaffected.
            Constants.storeName = store;
        }
    }

    @Test
    public void withoutAnAdTheSplashGoesOnAfterAnErrorOrItsTimeOut() throws Exception {
        Midlet midlet = Emulator.start();
        SplashCanvas splash = (SplashCanvas) Emulator.current(midlet);

        splash.adsReceivedError(1);
        assertTrue(Emulator.current(midlet) instanceof ImageScaler);

        // The ad error already left the splash, so the splash is made current again to test the
        // time-out on its own.
        Display.getDisplay(midlet).setCurrent(splash);
        // A single tick run from 29 elapsed ticks is expected to reach the time-out.
        splash.elapsedTicks = 29;
        new SplashTimerTask(splash).run();
        assertTrue(Emulator.current(midlet) instanceof ImageScaler);
        assertSame("the time-out stops the ticks", null, Emulator.field(splash, "timer"));
    }
}
