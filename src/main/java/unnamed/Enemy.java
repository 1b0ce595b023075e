/*
 * Drives one enemy sprite that walks in from off the left edge, stops, and moves a bullet
 * rightwards across the screen, with a red bar drawn at its top edge. reset places it off screen,
 * advance and moveBullet step it once per call, and paint draws the current state. All sizes and
 * positions come from the canvas screen size. The static frame sequences defined here are also
 * used by the spawn variants.
 */
package unnamed;

import renleNex.BikeStuntCanvas;
import renleNex.ImageScaler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Enemy
{
    private Image enemyImage;
    private Image bulletImage;
    public Sprite sprite;
    public Sprite bulletSprite;
    private int spriteX;
    private int spriteY;
    private BikeStuntCanvas game;
    public int healthBarWidth;
    public static int[] walkFrames;
    /**
     * Static, so every Enemy instance shares one bullet position, and updateBulletX or moveBullet
     * on any instance moves it for all of them.
     */
    private static int bulletX;
    public static int[] deathFrames;
    public static int[] idleFrames;
    
    public Enemy(final BikeStuntCanvas game1) {

        this.game = game1;
        try {
            // Each frame size is truncated before the multiply, so the sheet divides exactly into
            // the 4x2 grid the Sprite constructor requires; on a 240x320 screen the frames are
            // 37x66 and the sheet is 148x132.
            this.enemyImage = ImageScaler.scale(Image.createImage("/res/enem.png"), 4 * (int)(this.game.screenWidth * 0.15625), 2 * (int)(this.game.screenHeight * 0.20833333333333337));
            this.bulletImage = ImageScaler.scale(Image.createImage("/res/bullet.png"), (int)(this.game.screenWidth * 0.0625), (int)(this.game.screenHeight * 0.02083333333333333));
        }
        catch (Exception exception) {
            // Load errors are only printed, not rethrown.
            System.out.println("exception while loading enemy: " + exception);
        }
        this.sprite = new Sprite(this.enemyImage, this.enemyImage.getWidth() / 4, this.enemyImage.getHeight() / 2);
        this.bulletSprite = new Sprite(this.bulletImage, this.bulletImage.getWidth(), this.bulletImage.getHeight());
        this.sprite.setFrameSequence(Enemy.walkFrames);
        // Transform 2 is Sprite.TRANS_MIRROR, which flips the frames horizontally.
        this.sprite.setTransform(2);
        this.computeBarWidth();
    
    }
    
    public final void paint(final Graphics g) {

        // The bullet sits 20 pixels below the sprite's top. It is hidden right after drawing, and
        // Sprite.paint skips hidden sprites, so it shows only if it was made visible again before
        // this call.
        this.bulletSprite.setPosition(Enemy.bulletX, this.spriteY + 20);
        this.bulletSprite.paint(g);
        this.bulletSprite.setVisible(false);
        this.sprite.setPosition(this.spriteX, this.spriteY);
        this.sprite.paint(g);
        g.setColor(255, 0, 0);
        // The red bar is healthBarWidth wide and screenHeight/48 tall, and starts 10 pixels right
        // of the sprite's left edge.
        g.drawRect(this.sprite.getX() + 10, this.sprite.getY(), this.healthBarWidth, this.game.screenHeight / 48);
        g.fillRect(this.sprite.getX() + 10, this.sprite.getY(), this.healthBarWidth, this.game.screenHeight / 48);
    
    }
    
    public final void reset() {

        this.sprite.setVisible(true);
        // The integer division runs first: 240/32*5 is 35, so a 37-wide frame starts at x = -72,
        // fully off screen; y = 160 + 66 - 13 - 5 = 208.
        this.spriteX = -(this.sprite.getWidth() + this.game.screenWidth / 32 * 5);
        this.spriteY = this.game.screenHeight / 2 + this.sprite.getHeight() - this.sprite.getHeight() / 5 - 5;
    
    }
    
    public final void computeBarWidth() {

        this.healthBarWidth = this.game.screenWidth / 12;
    
    }
    
    public final void updateBulletX() {

        Enemy.bulletX = this.spriteX + this.sprite.getWidth() / 2;
    
    }
    
    public final void advance() {

        // Each call moves one pixel and shows the next walk frame until x reaches half the width,
        // which takes 192 calls from -72 to 120. After that the idle sequence is set on every
        // call, and because setFrameSequence rewinds to index 0, the sprite stays on that
        // sequence's first entry.
        if (this.spriteX < this.game.screenWidth / 2) {
            ++this.spriteX;
            this.sprite.nextFrame();
        }
        else {
            this.sprite.setFrameSequence(Enemy.idleFrames);
        }
    
    }
    
    public final void moveBullet() {

        // The bullet steps 8 pixels per call. With width 240 it goes 230→238 (death frames), then
        // 238→246 (death frames), and on the next call it is re-aimed from the sprite's centre and
        // walking resumes.
        if (Enemy.bulletX < this.game.screenWidth) {
            Enemy.bulletX += 8;
            if (Enemy.bulletX > this.game.screenWidth - 10) {
                this.sprite.setFrameSequence(Enemy.deathFrames);
            }
        }
        else {
            this.updateBulletX();
            this.sprite.setFrameSequence(Enemy.walkFrames);
        }
    
    }
    
    static {
        // These are frame indices into the 4x2 sheet, counted row by row from 0: walking uses 0-4,
        // death repeats 5, and idle starts on 6.
        walkFrames = new int[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 4, 4 };
        Enemy.deathFrames = new int[] { 5, 5, 5, 5 };
        Enemy.idleFrames = new int[] { 6, 0, 0, 0, 1, 1 };
    }
}
