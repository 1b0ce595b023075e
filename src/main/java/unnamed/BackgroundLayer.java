/*
 * Loads five location pictures, scales each to the game canvas's screen size, and draws one of
 * them at the top-left corner as the backdrop for the matching view. loadImages must run after the
 * canvas knows its screen size and before any paint method, because the paint methods only draw
 * the fields it fills.
 */
package unnamed;

import renleNex.BikeStuntCanvas;
import renleNex.ImageScaler;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The five views' backgrounds, each scaled to and drawn over the whole game screen.
 */
public final class BackgroundLayer
{
    private BikeStuntCanvas game;
    private Image borderImage;
    private Image cityImage;
    private Image junkYardImage;
    private Image border2Image;
    private Image forestImage;
    
    public BackgroundLayer(final BikeStuntCanvas game) {

        this.game = game;
    }
    
    /**
     * A resource that cannot be read throws IOException out of here. The images loaded before it
     * stay set and the rest stay null.
     */
    public final void loadImages() throws IOException {

        this.borderImage = this.load("/res/location/border.png");
        this.cityImage = this.load("/res/location/city.png");
        this.junkYardImage = this.load("/res/location/junkyard.png");
        this.border2Image = this.load("/res/location/border2.png");
        this.forestImage = this.load("/res/location/forest.png");
    }
    
    private Image load(final String path) throws IOException {

        // Nearest-neighbour scaling to the full screen, so on a 240x400 canvas each backdrop
        // becomes 240x400 and covers the whole screen when anchored at 0,0.
        return ImageScaler.scale(Image.createImage(path), this.game.screenWidth, this.game.screenHeight);
    }
    
    public final void paintBorderView(final Graphics g) {
        g.drawImage(this.borderImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    public final void paintCityView(final Graphics g) {
        g.drawImage(this.cityImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    public final void paintJunkYardView(final Graphics g) {
        g.drawImage(this.junkYardImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    public final void paintBorderView2(final Graphics g) {
        g.drawImage(this.border2Image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    public final void paintForestView(final Graphics g) {
        g.drawImage(this.forestImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
