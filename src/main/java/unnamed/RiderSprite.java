package unnamed;

import renleNex.BikeStuntCanvas;
import renleNex.ImageScaler;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One of the game's three rider sprites: 0 follows the touch point, 1 stands on the ground line and
 * 2 is the shot, shown for one frame after a tap.
 */
public final class RiderSprite
{
    /**
     * The paths, widths and heights arrays are parallel. An index outside 0 to 2 fails in
     * loadImage.
     */
    private static final String[] paths = { "/res/rider/sight.png", "/res/rider/rider.png", "/res/rider/shot.png" };
    /**
     * Sizes as fractions of the screen: on 240x400 the sight is 30x30, the rider 48x80 and the
     * shot 24x24.
     */
    private static final double[] widths = { 0.125, 0.2, 0.1 };
    private static final double[] heights = { 0.075, 0.2, 0.06 };
    private BikeStuntCanvas game;
    private Image image;
    private Sprite sprite;
    
    public RiderSprite(final BikeStuntCanvas game) {

        this.game = game;
    }
    
    public final void loadImage(final int index) throws IOException {

        // The cast truncates, so on 240x400 the sight is (int)(400 * 0.075) = 30 high.
        this.image = ImageScaler.scale(Image.createImage(RiderSprite.paths[index]), (int)(this.game.screenWidth * RiderSprite.widths[index]), (int)(this.game.screenHeight * RiderSprite.heights[index]));
    }
    
    public final void createSprite() {
        // Call createSprite after loadImage. The sprite has one frame, the whole image, and it
        // keeps the old image until createSprite runs again.
        this.sprite = new Sprite(this.image);
    }
    
    public final void setPosition(final int x, final int y) {
        // setPosition and paint need createSprite to have run first.
        this.sprite.setPosition(x, y);
    }
    
    public final Sprite getSprite() {
        return this.sprite;
    }
    
    public final void paint(final Graphics g) {
        this.sprite.paint(g);
    }
}
