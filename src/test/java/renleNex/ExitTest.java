package renleNex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The way out of the main menu: the exit button's closing ad.
 */
public class ExitTest {

    private static boolean exited(Midlet midlet) throws Exception {
        // Waits up to 50 x 20 ms = 1 s for the Midlet to stop being the current one.
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(20);
        }
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    /** Menu, then the exit button: the closing splash, in exit mode. */
    private static SplashCanvas closingSplash(Midlet midlet) throws Exception {
        midlet.showContentScreen();
        MainCanvas menu = (MainCanvas) Emulator.current(midlet);
        // On the 240x400 menu, (188, 258) is the exit button, in the right column of the lower
        // row.
        menu.pointerPressed(188, 258);
        SplashCanvas splash = (SplashCanvas) Emulator.current(midlet);
        // proceedAfterAd false is the closing splash's exit mode.
        assertFalse(splash.proceedAfterAd);
        return splash;
    }

    @Test
    public void exitButtonShowsTheClosingAdThenOptionExitLeaves() throws Exception {
        Midlet midlet = Emulator.startToMenuScreen();
        SplashCanvas splash = closingSplash(midlet);
        // Waits up to 5 s for the command, which is only set once the ad has arrived.
        for (int i = 0; i < 100 && Emulator.field(splash, "secondOptionCommand") == null; i++) {
            Thread.sleep(50);
        }

        Emulator.command(splash, "secondOptionCommand");
        // The second option must not exit.
        assertFalse(exited(midlet));
        Emulator.command(splash, "exitCommand");

        assertTrue(exited(midlet));
    }

    @Test
    public void closingSplashExitsOnAnAdError() throws Exception {
        Midlet midlet = Emulator.startToMenuScreen();
        closingSplash(midlet).adsReceivedError(1);
        assertTrue(exited(midlet));
    }

    @Test
    public void closingSplashExitsAfterItsTimeOut() throws Exception {
        Midlet midlet = Emulator.startToMenuScreen();
        SplashCanvas splash = closingSplash(midlet);
        // Set to 29 so that a single tick reaches the time-out.
        splash.elapsedTicks = 29;
        // On a thread of its own, as its Timer runs it: after the exit its repaint waits forever.
        Thread tick = new Thread(new SplashTimerTask(splash));
        // A daemon thread, so that its blocked repaint cannot keep the JVM running.
        tick.setDaemon(true);
        tick.start();
        assertTrue(exited(midlet));
    }
}
