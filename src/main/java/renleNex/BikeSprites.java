package renleNex;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Images shared by the canvases, loaded once when the class is first used, which is after the menu
 * screen has set the Constants size. bikeImage is a two-frame strip, frame 0 paused and frame 1
 * running; BikeStuntCanvas builds bikeSprite from it.
 */
public final class BikeSprites {

    public static Image backButtonImage;
    public static Image backImage;
    public static Image bikeImage;
    public static Sprite bikeSprite;

    private BikeSprites() {
    }

    static {
        int width = Constants.screenWidth;
        int height = Constants.screenHeight;
        try {
            // At 240x400 each icon is 45x50, the 50 px that the back buttons' hit tests take.
            backButtonImage = ImageScaler.scale(Image.createImage("/res/menu/back.png"), (int)(0.1875 * width), (int)(0.125 * height));
            backImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/back.png"), (int)(0.1875 * width), (int)(0.125 * height));
            // The strip is twice the icon width so each of its two frames is icon-sized: at
            // 240x400 it is 90x50 with 45x50 frames.
            bikeImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/bike.png"), 2 * (int)(0.1875 * width), (int)(0.125 * height));
        } catch (Exception ex) {
            // A failed load leaves the image that failed, and any after it, null.
            System.out.println(ex.toString());
        }
    }
}
