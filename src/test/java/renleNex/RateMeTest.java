/*
 * Checks the rate-me prompt, which is expected on the third start counting the boot. Cancelling
 * stores 0 as the first byte of the BikeRacer_Rating record and restarts the count. Rating now
 * opens the comments page, stores 4, and keeps the prompt away on later starts.
 */
package renleNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Before;
import org.junit.Test;

import unnamed.House;

/**
 * Job 11: the rate-me prompt. Each start counts once, when the splash hands over
 * (showCurrentScreen); the boot here is the first start.
 */
public class RateMeTest {

    private Midlet midlet;

    @Before
    public void firstStart() throws Exception {
        midlet = Emulator.startToMenuScreen();
    }

    /**
     * Makes the second and third starts after the boot in firstStart, so only the second of these
     * calls should bring up the Alert.
     */
    private Alert thirdStart() throws Exception {
        midlet.showCurrentScreen();
        assertTrue("no prompt on the second start", Emulator.current(midlet) instanceof ImageScaler);
        midlet.showCurrentScreen();
        return (Alert) Emulator.current(midlet);
    }

    @Test
    public void cancelBringsTheMenuScreenBackAndStartsTheCountAgain() throws Exception {
        Alert prompt = thirdStart();
        midlet.commandAction(Midlet.RATEME_CANCEL, prompt);
        assertTrue(Emulator.current(midlet) instanceof ImageScaler);
        assertEquals(0, House.readRecord("BikeRacer_Rating")[0]);

        // This start and the two inside thirdStart make three starts since the cancel, so the
        // prompt is expected again.
        midlet.showCurrentScreen();
        assertTrue(thirdStart() instanceof Alert);
    }

    @Test
    public void rateNowOpensTheCommentsPageAndThePromptStaysAway() throws Exception {
        Alert prompt = thirdStart();
        // Notes how many URLs were opened before, so lastUrl can pick out the one this command
        // opens.
        int opened = Emulator.urls.size();
        midlet.commandAction(Midlet.RATEME_NOW, prompt);
        assertEquals("http://store.ovi.mobi/content/1/comments/add", Emulator.lastUrl(opened + 1));
        assertEquals(4, House.readRecord("BikeRacer_Rating")[0]);

        for (int start = 0; start < 3; start++) {
            midlet.showCurrentScreen();
            assertTrue(Emulator.current(midlet) instanceof ImageScaler);
        }
    }
}
