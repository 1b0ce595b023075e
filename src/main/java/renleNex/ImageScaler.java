package renleNex;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu screen shown after the splash: Play in the upper half starts a new game, Menu in the lower
 * half opens the main menu. Its full-screen size becomes the shared Constants size, so it must be
 * built before the other canvases. It also holds the one image scaler.
 */
public final class ImageScaler extends Canvas {

    private Midlet midlet;

    public ImageScaler(Midlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        // Every other canvas sizes itself from these values, and BikeSprites reads them once, so
        // this constructor has to run before either.
        Constants.screenWidth = getWidth();
        Constants.screenHeight = getHeight();
        // The PaintTask first runs after 100 ms, then every 100 ms.
        new Timer().schedule(new PaintTask(this), 100, 100);
    }

    /**
     * Nearest-neighbour resize to width x height. The alpha channel is kept.
     */
    public static Image scale(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Multiplying before dividing keeps the last column inside the source. For
                // example, a 100 px wide source at width 45 maps x = 44 to 44 * 100 / 45 = 97.
                pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }

    protected final void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        drawChoice(g, "Play", getHeight() / 4);
        drawChoice(g, "Menu", getHeight() * 3 / 4);
    }

    private void drawChoice(Graphics g, String label, int y) {
        g.setColor(246, 234, 46);
        // The outline is half the screen wide and an eighth high, centred on y: at 240x400 it is
        // 120x50.
        g.drawRect(getWidth() / 4, y - getHeight() / 16, getWidth() / 2, getHeight() / 8);
        g.drawString(label, getWidth() / 2, y, Graphics.HCENTER | Graphics.BASELINE);
    }

    protected final void pointerPressed(int x, int y) {
        // The split at half height falls between the two choices, which sit at a quarter and three
        // quarters of the height.
        if (y < getHeight() / 2) {
            midlet.startNewGame();
        } else {
            midlet.showContentScreen();
        }
    }
}
