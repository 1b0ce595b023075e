/*
 * Taps the menu screen that the splash hands over to, and checks which screen becomes current. A
 * tap near the top starts the game in its view selection, the game's back icon returns to the menu
 * screen, and a lower tap opens the main menu.
 */
package renleNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 2: the menu screen that the splash hands over to.
 */
public class MenuScreenTest {

    @Test
    public void playStartsANewGameWhoseBackIconReturnsAndMenuOpensTheMainMenu() throws Exception {
        Midlet midlet = Emulator.startToMenuScreen();
        ImageScaler menuScreen = (ImageScaler) Emulator.current(midlet);

        menuScreen.pointerPressed(120, 100);
        BikeStuntCanvas game = (BikeStuntCanvas) Emulator.current(midlet);
        assertTrue("the view selection", ((Boolean) Emulator.field(game, "inViewSelect")).booleanValue());
        game.pointerPressed(230, 390);
        assertTrue(Emulator.current(midlet) instanceof ImageScaler);

        // The same menuScreen object is tapped again, because the back icon is expected to return
        // to this screen.
        menuScreen.pointerPressed(120, 300);
        MainCanvas mainMenu = (MainCanvas) Emulator.current(midlet);
        assertEquals(mainMenu.STATE_MENU, mainMenu.currentState);
    }
}
