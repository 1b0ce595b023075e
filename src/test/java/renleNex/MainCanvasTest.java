/*
 * Runs the real main menu on the emulated 240x400 device. The Midlet is booted and the menu opened
 * once, then shared by every test, and each test begins in the menu state. Taps go to fixed
 * points. Results are read from the menu's state number, from the URLs the platform was asked to
 * open, and from the static ad images. States 2, 3 and 4 are the help, about and options screens,
 * as the tests that paint them show.
 */
package renleNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 3 to 7: the main menu, its full-screen ad, banners, and the help, about and options
 * screens.
 */
public class MainCanvasTest {

    private static Midlet midlet;
    private static MainCanvas menu;

    @BeforeClass
    public static void startAtTheMainMenu() throws Exception {
        midlet = Emulator.startToMenuScreen();
        midlet.showContentScreen();
        menu = (MainCanvas) Emulator.current(midlet);
        // The full-screen ad image is static and arrives later, so start-up waits up to 100 x 50
        // ms = 5 s for it.
        for (int i = 0; i < 100 && FullScreenAd.adImage == null; i++) {
            Thread.sleep(50);
        }
    }

    @Before
    public void backAtTheMenu() {
        // The menu is shared, so a test that leaves it on another screen must not affect the next
        // test.
        menu.currentState = menu.STATE_MENU;
    }

    private static Vector ad(Image image, String url) {
        Vector ads = new Vector();
        ads.addElement(image);
        ads.addElement(url);
        return ads;
    }

    /** Taps a menu button, closes the full-screen ad at its close corner, checks and leaves. */
    private static void openThroughTheAd(int x, int y, int state) throws Exception {
        menu.pointerPressed(x, y);
        assertEquals("the full-screen ad shows first", menu.STATE_FULL_SCREEN_AD, menu.currentState);
        Emulator.frame(menu);
        // 12,362 is the ad's close corner. 230,390 falls in the bottom-right back button, 45x50 on
        // a 240x400 screen.
        menu.pointerPressed(12, 362);
        assertEquals(state, menu.currentState);
        Emulator.frame(menu);
        menu.pointerPressed(230, 390);
        assertEquals("back", menu.STATE_MENU, menu.currentState);
    }

    @Test
    public void aboutHelpAndDisclaimerButtonsOpenTheirScreensThroughTheFullScreenAd() throws Exception {
        assertNotNull("the stand-in's full-screen ad is loaded", FullScreenAd.adImage);
        // 60,158 is About, 188,158 is Help and 60,258 is Options. 188,258 is the exit button, so
        // it is not tapped here.
        openThroughTheAd(60, 158, 3);
        openThroughTheAd(188, 158, 2);
        openThroughTheAd(60, 258, 4);
    }

    @Test
    public void centreStartButtonStartsANewGame() throws Exception {
        menu.pointerPressed(123, 215);
        BikeStuntCanvas game = (BikeStuntCanvas) Emulator.current(midlet);
        assertTrue("the view selection", ((Boolean) Emulator.field(game, "inViewSelect")).booleanValue());
        // Returns to the menu so that later tests find MainCanvas current again.
        midlet.showContentScreen();
    }

    @Test
    public void aTapOutsideTheCloseCornerOpensTheAdLinkAndGoesOn() throws Exception {
        int opened = Emulator.urls.size();
        menu.pointerPressed(60, 158);
        // A tap away from the close corner opens the ad server's link and still goes on to About.
        menu.pointerPressed(120, 200);
        assertEquals(Constants.adServerUrl, Emulator.lastUrl(opened + 1));
        assertEquals(3, menu.currentState);
    }

    @Test
    public void withoutALoadedAdAChoiceOpensAtOnce() throws Exception {
        Image loaded = FullScreenAd.adImage;
        // The static image is restored before the assertion, so a failure cannot leave the ad
        // missing for other tests.
        FullScreenAd.adImage = null;
        midlet.changeState(4);
        FullScreenAd.adImage = loaded;
        assertEquals(4, menu.currentState);
    }

    @Test
    public void fullScreenAdKeepsItsShownAdAndKeysToggleBetweenLinkAndClose() throws Exception {
        FullScreenAd fullScreenAd = menu.fullScreenAd;
        Image image = Image.createImage(240, 400);
        // An ad arrives as a Vector holding its image, then its link.
        fullScreenAd.adsReceived(ad(image, "http://ads.example/full"));
        assertSame(image, FullScreenAd.adImage);
        fullScreenAd.adsReceived(ad(null, "http://ads.example/none"));
        assertSame("a missing image never clears the shown ad", image, FullScreenAd.adImage);

        int opened = Emulator.urls.size();
        midlet.changeState(2);
        // With the link selected, select opens it and still goes on to Help.
        fullScreenAd.handleKey(-5);
        assertEquals("select opens the link", "http://ads.example/full", Emulator.lastUrl(opened + 1));
        assertEquals(2, menu.currentState);

        midlet.changeState(3);
        // One toggle moves the selection to close, so select closes the ad, opens nothing, and
        // leaves the URL count unchanged.
        fullScreenAd.handleKey(-1);
        fullScreenAd.handleKey(-5);
        assertEquals("after a toggle select closes the ad", 3, menu.currentState);
        assertEquals(opened + 1, Emulator.urls.size());
    }

    @Test
    public void bannersOpenTheirAdUrls() throws Exception {
        int opened = Emulator.urls.size();
        // y=10 and y=390 hit the top and bottom banner bands.
        menu.pointerPressed(120, 10);
        assertEquals(MainCanvas.topAdUrl, Emulator.lastUrl(opened + 1));
        menu.pointerPressed(120, 390);
        assertEquals(MainCanvas.bottomAdUrl, Emulator.lastUrl(opened + 2));
    }

    @Test
    public void aMissingBannerIsFilledWithTheDefaultImage() throws Exception {
        // A banner ad with no image puts the default image in the top slot, and the update task
        // refills an empty bottom slot the same way.
        menu.adsReceived(ad(null, "http://ads.example/none"));
        assertSame(menu.defaultAdImage, MainCanvas.topAdImage);
        MainCanvas.bottomAdImage = null;
        new AdUpdateTask(menu).run();
        assertSame(menu.defaultAdImage, MainCanvas.bottomAdImage);
    }

    @Test
    public void helpBandsOpenTheBottomAdAndAboutOpensThePrivacyPolicy() throws Exception {
        int opened = Emulator.urls.size();
        menu.currentState = 2;
        Emulator.frame(menu);
        menu.pointerPressed(100, 370);
        assertEquals(MainCanvas.bottomAdUrl, Emulator.lastUrl(opened + 1));

        menu.currentState = 3;
        Emulator.frame(menu);
        // On the about screen, 120,345 is the privacy-policy link, while the top band still opens
        // its banner.
        menu.pointerPressed(120, 345);
        assertEquals("http://www.acmegames.example/privacy-policy.html", Emulator.lastUrl(opened + 2));
        menu.pointerPressed(120, 10);
        assertEquals(MainCanvas.topAdUrl, Emulator.lastUrl(opened + 3));
    }

    @Test
    public void optionsTextFitsTheScreen() throws Exception {
        menu.currentState = 4;
        Emulator.frame(menu);
        String[] lines = (String[]) Emulator.field(Emulator.field(menu, "optionsScreen"), "lines");
        // Font 32, 0, 8 is the monospace, plain, small font that OptionsScreen wraps with.
        Font font = Font.getFont(32, 0, 8);
        assertTrue(lines.length > 1);
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], font.stringWidth(lines[i]) <= 240);
        }
    }

    @Test
    public void wrapTextKeepsLinesInsideTheLimitAndBreaksAtAMarker() throws Exception {
        Font font = Font.getFont(32, 0, 8);
        // The limit is the width of "one two three", so each line holds at most three words.
        String[] lines = HelpScreen.wrapText("one two three four five six seven", font, font.stringWidth("one two three"));
        assertEquals("one two three", lines[0]);
        assertEquals("four five six", lines[1]);
        assertEquals("seven", lines[2]);

        // The ! marker forces a break and is dropped together with the space after it.
        lines = HelpScreen.wrapText("Rules: !Tap to shoot.", font, 240);
        assertEquals("Rules:", lines[0]);
        assertEquals("Tap to shoot.", lines[1]);
    }
}
