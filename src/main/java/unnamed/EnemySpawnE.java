/*
 * Drives one enemy sprite that starts half a screen width off the left edge, walks to a third of
 * the screen width and stays there, while a bullet moves rightwards 8 pixels per call and a red
 * bar is drawn at its top edge. It uses the frame sequences held in Enemy's static fields. Its own
 * static bulletX is shared by all instances of this class. reset positions it, advance and
 * moveBullet step it, and paint draws the current state.
 */
package unnamed;

import renleNex.BikeStuntCanvas;
import renleNex.ImageScaler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class EnemySpawnE
{
    private Image enemyImage;
    private Image bulletImage;
    public Sprite sprite;
    public Sprite bulletSprite;
    private int spriteX;
    private int spriteY;
    private BikeStuntCanvas game;
    public int healthBarWidth;
    private static int bulletX;
    
    public EnemySpawnE(final BikeStuntCanvas game1) {

        this.game = game1;
        try {
            // Truncating before the multiply keeps the sheet an exact 4x2 grid; on 240x320 each
            // frame is 37x66.
            this.enemyImage = ImageScaler.scale(Image.createImage("/res/enem.png"), 4 * (int)(this.game.screenWidth * 0.15625), 2 * (int)(this.game.screenHeight * 0.20833333333333337));
            this.bulletImage = ImageScaler.scale(Image.createImage("/res/bullet.png"), (int)(this.game.screenWidth * 0.0625), (int)(this.game.screenHeight * 0.02083333333333333));
        }
        catch (Exception exception) {
            System.out.println("exception while loading enemy: " + exception);
        }
        this.sprite = new Sprite(this.enemyImage, this.enemyImage.getWidth() / 4, this.enemyImage.getHeight() / 2);
        this.bulletSprite = new Sprite(this.bulletImage, this.bulletImage.getWidth(), this.bulletImage.getHeight());
        // Transform 2 is Sprite.TRANS_MIRROR.
        this.sprite.setTransform(2);
        this.sprite.setFrameSequence(Enemy.walkFrames);
        this.computeBarWidth();
    
    }
    
    public final void computeBarWidth() {

        this.healthBarWidth = this.game.screenWidth / 12;
    
    }
    
    public final void paint(final Graphics g) {

        this.bulletSprite.setPosition(EnemySpawnE.bulletX, this.spriteY + 20);
        this.bulletSprite.paint(g);
        this.sprite.setPosition(this.spriteX, this.spriteY);
        this.sprite.paint(g);
        // The bullet is hidden after both sprites are drawn, so it shows only if made visible
        // again before the next call.
        this.bulletSprite.setVisible(false);
        g.setColor(255, 0, 0);
        g.drawRect(this.sprite.getX() + 10, this.sprite.getY(), this.healthBarWidth, this.game.screenHeight / 48);
        g.fillRect(this.sprite.getX() + 10, this.sprite.getY(), this.healthBarWidth, this.game.screenHeight / 48);
    
    }
    
    public final void reset() {

        // On 240x320 with 37x66 frames, x = -(37 + 120) = -157. y = 160 - 33 = 127 centres the
        // sprite vertically.
        this.spriteX = -(this.sprite.getWidth() + this.game.screenWidth / 2);
        this.spriteY = this.game.screenHeight / 2 - this.sprite.getHeight() / 2;
        this.sprite.setVisible(true);
    
    }
    
    public final void updateBulletX() {

        EnemySpawnE.bulletX = this.spriteX + this.sprite.getWidth() / 2;
    
    }
    
    public final void advance() {

        // Walks one pixel per call until x reaches screenWidth/3, which takes 237 calls from -157
        // to 80; after that the idle sequence is set and rewound on each call.
        if (this.spriteX < this.game.screenWidth / 3) {
            ++this.spriteX;
            this.sprite.nextFrame();
        }
        else {
            this.sprite.setFrameSequence(Enemy.idleFrames);
        }
    
    }
    
    public final void moveBullet() {

        // Once the bullet is past screenWidth-10 the death frames show. At or beyond the right
        // edge, the bullet restarts from the sprite's centre and walking resumes.
        if (EnemySpawnE.bulletX < this.game.screenWidth) {
            EnemySpawnE.bulletX += 8;
            if (EnemySpawnE.bulletX > this.game.screenWidth - 10) {
                this.sprite.setFrameSequence(Enemy.deathFrames);
            }
        }
        else {
            this.updateBulletX();
            this.sprite.setFrameSequence(Enemy.walkFrames);
        }
    
    }
}
