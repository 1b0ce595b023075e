/*
 * Drives whole games from the menu screen's Play. Each test starts a fresh game in play(), covers
 * it with an empty form, paints frames by hand through Emulator.frame, and sends taps and keys
 * straight to the canvas. State is read by reflection, including static BikeStuntCanvas fields
 * such as score, paused and gameOver. Tests also set values like the house bar or the score
 * directly to reach an outcome quickly. The Midlet is booted once and shared by every test.
 */
package renleNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Enemy;
import unnamed.House;

/**
 * Jobs 8 to 10 and 12: the game from the menu screen's Play. Frames are painted here, one at a
 * time, with the game covered so that its own timer paints nothing; being covered pauses it, as
 * hiding does.
 */
public class GameTest {

    private static final String[] VIEWS = {"border", "city", "junkyard", "border2", "forest"};
    private static Midlet midlet;
    private BikeStuntCanvas game;

    @BeforeClass
    public static void startAtTheMenuScreen() throws Exception {
        midlet = Emulator.startToMenuScreen();
    }

    @Before
    public void play() throws Exception {
        // The menu screen's upper half is Play, so a tap at 120,100 on a 240x400 screen starts a
        // new game.
        midlet.showMenu();
        ((ImageScaler) Emulator.current(midlet)).pointerPressed(120, 100);
        game = (BikeStuntCanvas) Emulator.current(midlet);
        Display.getDisplay(midlet).setCurrent(new Form(""));
        // Waits until the cover form has replaced the game before any frame is painted by hand.
        Emulator.current(midlet);
    }

    private void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            Emulator.frame(game);
        }
    }

    /**
     * Steps to the view with the left arrow, confirms, waits out the instructions, then resumes
     * with the fire key and plays one frame.
     */
    private void startView(int view) throws Exception {
        // Each tap on the arrow at x=45 moves the selector on by one frame, so view taps reach
        // frame view.
        for (int i = 0; i < view; i++) {
            game.pointerPressed(45, 180);
            frames(1);
        }
        game.pointerPressed(128, 300);
        frames(43);
        game.keyPressed(-5);
        frames(1);
    }

    private boolean paused() throws Exception {
        return ((Boolean) Emulator.field(BikeStuntCanvas.class, "paused")).booleanValue();
    }

    private int score() throws Exception {
        return Emulator.intField(BikeStuntCanvas.class, "score");
    }

    @Test
    public void arrowsStepThroughTheFiveViewsAndEachPlaysOverItsOwnBackground() throws Exception {
        LevelMenu views = (LevelMenu) Emulator.field(game, "viewSelector");
        game.keyPressed(-5);
        frames(1);
        assertFalse("fire waits for the confirm tap", ((Boolean) Emulator.field(BikeStuntCanvas.class, "playing")).booleanValue());
        // The arrow at x=45 moves to frame 1, and the one at x=205 moves back to frame 0.
        game.pointerPressed(45, 180);
        frames(1);
        assertEquals(1, views.menuSprite.getFrame());
        game.pointerPressed(205, 180);
        frames(1);
        assertEquals(0, views.menuSprite.getFrame());

        // The width is narrowed to 176 only to build a second selector. It is restored in finally
        // so that later tests still see 240.
        int width = Constants.screenWidth;
        Constants.screenWidth = 176;
        try {
            assertEquals("five views at a width of 176", 5, new LevelMenu(game).menuSprite.getRawFrameCount());
        } finally {
            Constants.screenWidth = width;
        }

        for (int view = 0; view < VIEWS.length; view++) {
            // Each view after the first needs a fresh game from the menu, since @Before ran only
            // once for this test.
            if (view > 0) {
                play();
            }
            startView(view);
            assertEquals(view, views.menuSprite.getFrame());
            Image background = Image.createImage("/res/location/" + VIEWS[view] + ".png");
            // The game frame's pixel at 1,120 must match the top-left pixel of that view's
            // unscaled background.
            assertEquals(VIEWS[view], Emulator.pixel(background, 0, 0), Emulator.pixel(Emulator.frame(game), 1, 120));
        }
    }

    @Test
    public void aTapOnAnEnemyScores50AndWearsItsBarAndAWreckedEnemyRespawns() throws Exception {
        startView(0);
        Enemy enemy = (Enemy) Emulator.field(game, "enemy1");
        for (int i = 0; i < 500 && enemy.sprite.getX() <= 0; i++) {
            frames(1);
        }
        int x = enemy.sprite.getX() + 5;
        int y = enemy.sprite.getY() + 5;

        game.pointerPressed(x, y);
        assertEquals(50, score());
        // The bar starts at 240/12 = 20 px and one hit takes 15, leaving 5.
        assertEquals(240 / 12 - 15, enemy.healthBarWidth);
        game.pointerPressed(x, y);
        assertEquals(100, score());

        // Two frames later the wrecked enemy is back at its start, left of the screen, with a full
        // 20 px bar.
        frames(2);
        assertTrue("back at its start, off screen", enemy.sprite.getX() < 0);
        assertEquals(240 / 12, enemy.healthBarWidth);
    }

    @Test
    public void bulletsWearTheHouseUntilGameOverThenTheScoreScreenAndBackToTheMenu() throws Exception {
        KeyValueStore.setValue("HighScore", "0");
        startView(0);
        House house = (House) Emulator.field(game, "scenery");
        // A bar of 60 makes the wait end at the first bullet hit. The drop to 50 shows that a hit
        // takes 10.
        Emulator.set(game, "houseBarWidth", new Integer(60));
        for (int i = 0; i < 5000 && Emulator.intField(game, "houseBarWidth") == 60; i++) {
            frames(1);
        }
        assertEquals(50, Emulator.intField(game, "houseBarWidth"));
        frames(1);
        assertEquals("the houses show damage", 1, house.houseSprite1.getFrame());

        // At 10, the next hit of 10 empties the bar and ends the game.
        Emulator.set(game, "houseBarWidth", new Integer(10));
        for (int i = 0; i < 5000 && !((Boolean) Emulator.field(BikeStuntCanvas.class, "gameOver")).booleanValue(); i++) {
            frames(1);
        }
        assertEquals("the houses break", 2, house.houseSprite1.getFrame());
        Image scoreScreen = Image.createImage("/res/DhoomBike/score-screen.png");
        // After game over the frame's corner shows the score screen, and the stored high score of
        // 0 is left as it was.
        assertEquals(Emulator.pixel(scoreScreen, 0, 0), Emulator.pixel(Emulator.frame(game), 1, 1));
        assertEquals("0", KeyValueStore.getValue("HighScore"));

        // 230,390 falls inside the bottom-right back icon, which is 45x50 on a 240x400 screen.
        game.pointerPressed(230, 390);
        assertTrue(Emulator.current(midlet) instanceof ImageScaler);
        assertEquals("a resume returns to the main menu", 1, Midlet.ScreenNo);
        // startApp, as on a resume, shows the main menu because ScreenNo is 1.
        midlet.startApp();
        assertTrue(Emulator.current(midlet) instanceof MainCanvas);
    }

    @Test
    public void theHighScoreIsKeptAcrossGames() throws Exception {
        KeyValueStore.setValue("HighScore", "500");
        startView(0);
        frames(1);
        assertEquals("a lower score leaves it", "500", KeyValueStore.getValue("HighScore"));
        // Raising the static score above the stored 500 shows that the next frame writes the new
        // high score.
        Emulator.set(BikeStuntCanvas.class, "score", new Integer(650));
        frames(1);
        assertEquals("650", KeyValueStore.getValue("HighScore"));

        play();
        startView(0);
        frames(1);
        assertEquals("650", KeyValueStore.getValue("HighScore"));
    }

    @Test
    public void keyValueStoreReadsAndWritesEachKey() throws Exception {
        // A key that was never written reads as an empty string. Writing a key again replaces only
        // that key's value.
        assertEquals("", KeyValueStore.getValue("Absent"));
        KeyValueStore.setValue("First", "1");
        KeyValueStore.setValue("Second", "two");
        KeyValueStore.setValue("First", "3");
        assertEquals("3", KeyValueStore.getValue("First"));
        assertEquals("two", KeyValueStore.getValue("Second"));
    }

    @Test
    public void bikeIconPausesAndThePauseMenuResumesReplaysAndGoesToTheMenu() throws Exception {
        startView(0);
        Emulator.set(BikeStuntCanvas.class, "score", new Integer(150));
        // The pause controls answer to pointerReleased. 10,390 is the bike icon, whose sprite
        // shows frame 0 while paused. The pause menu row at y=260 holds the menu at 80, replay at
        // 120 and resume at 150.
        game.pointerReleased(10, 390);
        assertTrue(paused());
        assertEquals(0, BikeSprites.bikeSprite.getFrame());
        game.pointerReleased(150, 260);
        assertFalse("resume", paused());
        frames(1);

        game.pointerReleased(10, 390);
        game.pointerReleased(120, 260);
        assertFalse("replay", paused());
        assertEquals(0, score());
        assertEquals(120, Emulator.intField(game, "houseBarWidth"));
        frames(1);

        game.pointerReleased(10, 390);
        game.pointerReleased(80, 260);
        assertTrue(Emulator.current(midlet) instanceof ImageScaler);
    }

    @Test
    public void soundIconSwitchesTheShotSound() throws Exception {
        startView(0);
        javax.microedition.lcdui.game.Sprite sound = (javax.microedition.lcdui.game.Sprite) Emulator.field(game, "soundSprite");
        // Each tap on the icon at 220,80 flips the sound sprite between frame 1, off, and frame 0,
        // on.
        game.pointerPressed(220, 80);
        assertEquals("off", 1, sound.getFrame());
        game.pointerPressed(220, 80);
        assertEquals("on", 0, sound.getFrame());
        game.pointerPressed(220, 300);
        assertEquals("a tap below the icon leaves it", 0, sound.getFrame());
    }

    @Test
    public void keysSelectTheBannerSlotsOpenTheLinkAndLeave() throws Exception {
        startView(0);
        // The URL count is taken first, so lastUrl waits for exactly one new opening.
        int opened = Emulator.urls.size();
        game.keyPressed(-1);
        assertEquals(0, Emulator.intField(game, "selectedOption"));
        game.keyPressed(-5);
        assertEquals(MainCanvas.topAdUrl, Emulator.lastUrl(opened + 1));
        game.keyPressed(-2);
        game.keyPressed(-2);
        assertEquals(2, Emulator.intField(game, "selectedOption"));
        game.keyPressed(-7);
        assertTrue(Emulator.current(midlet) instanceof ImageScaler);
    }

    @Test
    public void anOrientationChangeShowsTheNoticeAndStopsPlay() throws Exception {
        startView(0);
        // Turning the screen to 400x240 puts up the notice, filled with 0x191919, which is RGB
        // 25,25,25. The values are read first and checked only after the size is turned back.
        game.sizeChanged(400, 240);
        int notice = Emulator.pixel(Emulator.frame(game), 1, 1);
        boolean playing = ((Boolean) Emulator.field(BikeStuntCanvas.class, "playing")).booleanValue();
        game.keyPressed(-6);
        boolean pausedByKey = paused();
        game.sizeChanged(240, 400);
        assertEquals(0x191919, notice);
        assertFalse(playing);
        assertFalse("keys wait for the old orientation", pausedByKey);
        game.keyPressed(-6);
        assertTrue(paused());
    }
}
