/*
 * Loads the left arrow, right arrow, start button and a five-frame location strip, scaled to
 * fractions of the Constants screen size. drawMenu lays them out around the center. Size is read
 * once at construction, so layout does not follow later screen changes.
 */
package renleNex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LevelMenu {

    private int height = Constants.screenHeight;
    private int width = Constants.screenWidth;
    private Image menuImage;
    private Image rightArrowImage,startImage;
    public Image leftArrowImage;
    public Sprite menuSprite;

    public LevelMenu(BikeStuntCanvas bikeStuntCanvas) {
        try {
            // At 240x320 each arrow is 30x41, and the start button below is 26x46.
            leftArrowImage = ImageScaler.scale(Image.createImage("/res/location/left.png"), (int)(0.125*width),(int)(0.12916666666666668 * height));
            rightArrowImage = ImageScaler.scale(Image.createImage("/res/location/right.png"),  (int)(0.125*width),(int)(0.12916666666666668 * height));
            startImage = ImageScaler.scale(Image.createImage("/res/menu/start.png"), (int)(0.109375*width),(int)(0.14583333333333334 * height));
            // The strip is 2.25 widths wide, cut down to a multiple of 5, and holds 5 frames of
            // about 0.45 width each. At width 240: a 540 px strip of 108 px frames.
            menuImage = ImageScaler.scale(Image.createImage("/res/location/menu.png"),(int)(2.25 * width) / 5 * 5, (int)(0.625 * height));
            
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
         // This line runs outside the try, so if menu.png fails to load, menuImage stays null and
         // this line throws.
         menuSprite = new Sprite(menuImage, menuImage.getWidth() / 5, menuImage.getHeight());
    }

    public final void drawMenu(Graphics g) {      
        // Both arrows share a top at height/2 - height/10 (128 at 320 high). The left arrow's
        // right edge is at width/4, and the right arrow's left edge is at width/4 + width/2 +
        // width/16 (195 at 240 wide).
        g.drawImage(leftArrowImage, width / 4, (height / 2)-(height / 10), Graphics.RIGHT | Graphics.TOP);
        g.drawImage(rightArrowImage, (width / 4) + (width / 2)+(width/16), (height / 2)-(height / 10), Graphics.LEFT | Graphics.TOP);
        // The sprite is painted before setPosition, so each call draws at the position set by the
        // previous call. The first draw uses the sprite's initial position.
        menuSprite.paint(g);
        // At 240x320 with 30 px arrows: x = 60 + 15 - 3 = 72, y = 32.
        menuSprite.setPosition((width / 4) + (leftArrowImage.getWidth() / 2)-(leftArrowImage.getWidth()/8), (height / 10));
        // Centered 10 px below the sprite: at 240x320 the center is x = 120 + 15 - 10 = 125, y =
        // 32 + 200 + 10 = 242.
        g.drawImage(startImage, (width / 2) + (leftArrowImage.getWidth() / 2)-10, menuSprite.getY()+menuSprite.getHeight()+10, Graphics.HCENTER | Graphics.VCENTER);
    }
}
