/*
 * Runs a touch-driven J2ME defense game in which the player first picks a scenery view from a
 * carousel, then taps enemies to wear down their health bars while enemy bullets reduce a house
 * health bar. Once the house bar falls to 5 or below, a crash sequence plays, followed by a score
 * screen. Key and pointer handlers only set flags such as wrecked1..wrecked6, nextViewRequested
 * and startRequested. paint consumes those flags on the next repaint. Static fields score,
 * highScore, playing, paused and gameOver hold the shared game state. Images must be loaded before
 * sprites are built, and sprites must exist before resetGame positions them.
 */
package renleNex;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import unnamed.BackgroundLayer;
import unnamed.Enemy;
import unnamed.EnemySpawnA;
import unnamed.EnemySpawnB;
import unnamed.EnemySpawnC;
import unnamed.EnemySpawnD;
import unnamed.EnemySpawnE;
import unnamed.House;
import unnamed.RiderSprite;
import unnamed.Sound;

/**
 * J2ME game canvas for the bike stunt mode. A Timer drives RepaintTask every 50 ms, and all game
 * logic runs inside paint. Enemy movement, damage and the crash sequence therefore advance once
 * per repaint, not once per key or pointer event.
 */
public final class BikeStuntCanvas extends Canvas
{
    /**
     * wrecked1..wrecked6 are set by pointerPressed when an enemy's bar reaches 0, and paint clears
     * each one after respawning that enemy. viewLocked and startRequested are set together by the
     * confirm tap. viewLocked then freezes the carousel and selects which background paint draws.
     * inViewSelect is true from resetGame until paint consumes startRequested.
     */
    private boolean wrecked1, prevViewRequested, startRequested, wrecked2, wrecked3, wrecked4, wrecked5, wrecked6, inViewSelect, viewLocked;
    /**
     * Created once in the constructor and never replaced, so only one repeating task drives this
     * canvas.
     */
    private Timer loopTimer;
    /**
     * A selectedOption equal to middleItem means the game itself has focus. Values 0 and
     * middleItem + 1 stand for the top and bottom banners, which drawBanner underlines and the
     * fire key opens.
     */
    private int middleItem = 1;
    /**
     * Sizes the riders array. Only the first activeRiders slots are filled, so riders[3] stays
     * null.
     */
    private int poolSize = 4;
    private int activeRiders = 3;
    /**
     * Computed in resetLevel as screenHeight minus the height of rider 1. placeRiders never puts
     * rider 1 above this line.
     */
    private int groundY;
    /**
     * Copied from Constants at construction. sizeChanged compares the live size against the same
     * Constants values, so every layout calculation here assumes this fixed size.
     */
    public int screenHeight = Constants.screenHeight;
    public int screenWidth = Constants.screenWidth;
    /**
     * Static and set by the constructor to 35 or 50. It is the height reserved for the bottom
     * banner, and it positions the score text, the confirm tap area and the banner underline.
     */
    public static int hudMargin = 0;
    private int selectedOption = 1;
    /**
     * Bounds for selectedOption stepping in keyPressed. With both layoutFlags true, as declared,
     * they are 0 and 2, so the selection cycles 0, 1, 2.
     */
    private int minOption, maxOption;
    private BackgroundLayer background;
    private House scenery;
    private Enemy enemy1;
    private EnemySpawnC enemy2;
    private EnemySpawnB enemy3;
    private EnemySpawnA enemy4;
    private EnemySpawnE enemy5;
    private EnemySpawnD enemy6;


    /**
     * Entry 0 enables the top banner slot (minOption 0) and entry 1 enables the bottom slot
     * (maxOption middleItem + 1).
     */
    private static boolean[] layoutFlags =
    {
        true, true
    };
    private RiderSprite[] riders = new RiderSprite[poolSize];
    /**
     * False while the canvas size differs from Constants. paint then shows only the orientation
     * notice, and keys and pointer releases are ignored.
     */
    private boolean sizeOk = true;
    /**
     * Static and cleared by resetGame. Only the confirm tap, the fire key, togglePause or
     * selecting middleItem set it back to true.
     */
    private static boolean playing = true;
    public static int MODE_PLAY = 1;
    private static int MODE_OPTIONS = 2;
    /**
     * Only MODE_PLAY makes paint draw the game. In any other mode paint just clears the screen,
     * and keyPressed forwards keys to the full-screen ad.
     */
    public static int currentMode = MODE_PLAY;
    private Midlet midlet;
    private Sound soundPlayer;
    /**
     * One counter with three uses. It times the instruction overlay (hidden after it passes 40),
     * counts active frames up to 10000, and ends the crash sequence when it reaches a multiple of
     * 40. Whatever value gameplay leaves in it sets how long the crash image stays.
     */
    private int frameTimer;
    /**
     * House health, drawn as the filled part of the red bar. resetLevel starts it at
     * screenWidth/2, and each bullet that lands on the house takes 10 from it.
     */
    private int houseBarWidth;
    private int loopIndex;
    /**
     * Static, so it survives canvas instances. resetLevel zeroes it, and each counted enemy hit
     * adds 50.
     */
    private static int score;
    private static int highScore = 0;
    private Image gameOverImage;
    private static boolean gameOver;
    private static boolean paused;
    private static boolean nextViewRequested;
    private boolean crashing;
    private boolean instructionsShowing;
    /**
     * Three entries, all cleared by resetLevel. No other use appears in this class.
     */
    private boolean[] collectedFlags;
    private Image instructionImage;
    private Image pauseImage;
    private Image scoreImage;
    private Image soundImage;
    private Image replayImage;
    private Image playImage;
    private Image menuImage;
    private Sprite pauseSprite;
    private Sprite soundSprite;
    private Font hudFont;
    private Sprite instructionSprite;
    private Sprite replaySprite;
    private Sprite playSprite;
    private Sprite menuSprite;
    private LevelMenu viewSelector;

    BikeStuntCanvas(Midlet midlet)
    {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Three entries, matching the three indices resetLevel clears.
        collectedFlags = new boolean[3];
        setFullScreenMode(true);
        this.midlet = midlet;
        // Larger banner margin on taller screens
        if (screenHeight <= 320) {
            hudMargin = 35;
        } else {
            hudMargin = 50;
        }

// Font size depends on screen height
        if (screenHeight <= 240) {
            hudFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            hudFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        background = new BackgroundLayer(this);
        scenery = new House(this);
        enemy1 = new Enemy(this);
        enemy2 = new EnemySpawnC(this);
        enemy3 = new EnemySpawnB(this);
        enemy4 = new EnemySpawnA(this);
        enemy5 = new EnemySpawnE(this);
        enemy6 = new EnemySpawnD(this);
        viewSelector = new LevelMenu(this);
        // Fills only indices 0..2. placeRiders, initEnemies and the paint loop rely on these three
        // being non-null.
        for (int i = 0; i < activeRiders; i++) 
        {
            riders[i] = new RiderSprite(this);
        }
        soundPlayer = new Sound();
       
        BikeStuntCanvas canvas = this;

        // minOption is 0 when the top banner slot is enabled, so keyPressed can move the selection
        // onto it.
        if (layoutFlags[0]) {
            canvas.minOption = 0;
        } else {
            canvas.minOption = 1;
        }

        // maxOption is middleItem + 1 (2) when the bottom banner slot is enabled.
        if (layoutFlags[1]) {
            canvas.maxOption = canvas.middleItem + 1;
        } else {
            canvas.maxOption = canvas.middleItem;
        }
        // Order matters. createSprites wraps the images loaded here, and resetGame calls
        // resetLevel, which positions those sprites and reads rider and house sprites. Running
        // either step earlier would meet null images or sprites.
        loadImages();

        createSprites();
        resetGame();

        BikeStuntCanvas canvas2 = this;

        // The first run comes after 100 ms and later runs every 50 ms, which makes about 20
        // repaints per second.
        if (loopTimer == null) {
            canvas2.loopTimer = new Timer();
            RepaintTask task = new RepaintTask(canvas2);
            canvas2.loopTimer.schedule(task, 100L, 50L);
        }

    }

         /**
          * Moves the three riders to follow a touch. Rider 1 sits at the touch point. Rider 2 is
          * shifted right by screenWidth/8, and its y is the larger of groundY and y +
          * screenHeight/8. With screenHeight 320, groundY 280 and a touch at y 100, rider 2 goes
          * to y 280. A touch at y 260 puts rider 2 at 300. Rider 3 is then placed up and left of
          * rider 2 by a quarter of its own width and height.
          */
         private void placeRiders(int x, int y) 
         {
            RiderSprite rider1 = riders[0];
            RiderSprite rider2 = riders[1];
            RiderSprite rider3 = riders[2];
            int newY0 = y;
            int newX0 = x;

            rider1.setPosition(newX0, newY0);

   
             if(newY0 + (screenHeight)/8 < groundY)
             {
                int newY1 = groundY;
                 rider2.setPosition(newX0 + (screenWidth/8), newY1 );
             }
             else
             {
                 rider2.setPosition(newX0 + (screenWidth/8), newY0 + (screenHeight)/8 );
             }
            // Reads rider 2's position after it was set, so rider 3 always follows whichever of
            // the two y cases was taken.
            int newX2 = rider2.getSprite().getX() - (rider3.getSprite().getWidth()/4);
            int newY2 = rider2.getSprite().getY() - (rider3.getSprite().getHeight()/4);
            rider3.setPosition(newX2, newY2);
        }

    /**
     * Returns to the view-selection stage with play stopped. It clears every wreck, crash, pause
     * and request flag, sets all five houses to undamaged frame 0 and rewinds the carousel to
     * frame 0, then rebuilds enemies and the level. highScore is left untouched.
     */
    public final void resetGame()
    {

        startRequested = false;
        selectedOption = 1;
        instructionsShowing = false;
        paused = false;
        gameOver = false;
        crashing = false;
        wrecked1 = false;
        wrecked2 = false;
        wrecked3 = false;
        wrecked4 = false;
        wrecked5 = false;
        wrecked6 = false;
        viewLocked = false;
        // The view carousel is shown again, and paint waits for a confirm tap before anything
        // moves.
        inViewSelect = true;
        scenery.houseSprite1.setFrame(0);
        scenery.houseSprite2.setFrame(0);
        scenery.houseSprite3.setFrame(0);
        scenery.houseSprite4.setFrame(0);
        scenery.houseSprite5.setFrame(0);
        viewSelector.menuSprite.setFrame(0);
        nextViewRequested = false;
        playing = false;
        prevViewRequested = false;

        // initEnemies positions the riders, and resetLevel reads rider 1's height for groundY, so
        // both need the rider sprites that createSprites built.
        initEnemies();
        resetLevel();
    }

    /**
     * Restores per-round values: the collected flags, groundY, the timer, the house bar and the
     * score. It also places the bike, overlay and button sprites. It does not touch the view
     * carousel or the house frames.
     */
    private void resetLevel()
    {
        loopIndex = 0;
         while (loopIndex < 3) {
            collectedFlags[loopIndex] = false;
            loopIndex++;
        }
        groundY = screenHeight - riders[1].getSprite().getHeight();
        frameTimer = 0;
        // The bike sprite sits at the bottom-left corner. Frame 1 is the state togglePause treats
        // as running, and frame 0 as paused.
        BikeSprites.bikeSprite.setPosition(0, screenHeight - BikeSprites.bikeImage.getHeight());
        BikeSprites.bikeSprite.setFrame(1);
        instructionSprite.setPosition(0, 0);
        // The pause image is centred on the screen. The menu, replay and play buttons below are
        // laid out along its lower edge, at screenHeight/2 plus half the pause height.
        pauseSprite.setPosition((screenWidth/2 - (pauseSprite.getWidth() / 2)), (screenHeight/2 - (pauseSprite.getHeight() / 2)));
        // Uses the pause sprite's width, not its own, so the menu button's left edge lines up with
        // the pause image's left edge.
        menuSprite.setPosition((screenWidth/2 - (pauseSprite.getWidth() / 2)), (screenHeight/2 + (pauseSprite.getHeight() / 2)));
        // Equals 7/16 of the width. For width 240 that is 60 + 15 + 30 = 105.
        replaySprite.setPosition((screenWidth/4+(screenWidth)/16+(screenWidth)/8), (screenHeight/2 + (pauseSprite.getHeight() / 2)));
        // The play button starts one replay-width right of centre. pointerReleased tests resume
        // taps in the region from half a replay width to two replay widths right of centre.
        playSprite.setPosition((screenWidth/2 +(replaySprite.getWidth())), (screenHeight/2 + (pauseSprite.getHeight() / 2)));
        // The full bar is half the screen width, for example 120 on a 240-wide screen. This
        // matches the outline paint draws.
        houseBarWidth = (screenWidth/2);
        // Right-aligned at 238/240 of the width, and placed just below the top ad image by
        // screenHeight/25. Frame 0 is the unmuted state.
        soundSprite.setPosition((238*screenWidth/240)-soundSprite.getWidth(), MainCanvas.topAdImage.getHeight()+screenHeight/25);
        soundSprite.setFrame(0);
        score = 0;
    }




    /**
     * Any size other than the one captured in Constants is treated as an orientation change.
     * paint then shows only a notice, and key input is ignored until the original size returns.
     */
    protected final void sizeChanged(int width, int height)
    {
        if ((width == Constants.screenWidth) && (height == Constants.screenHeight)) 
        {
            sizeOk = true;
        } else 
        {
            sizeOk = false;
        }
    }

    /**
     * Each repaint both updates and draws, in this order. It handles the orientation check, the
     * view carousel, the background and riders, enemy movement and respawn, house damage frames,
     * the HUD and pause overlay, the instruction countdown, bullet damage, the crash timer and the
     * score screen. The banner, bike and back button are drawn last. Every step after the carousel
     * reads flags set in the same pass.
     */
    protected final void paint(Graphics graphics) 
    {
       
        if (!sizeOk) 
        {
            // Stops the game while the size is wrong. Nothing here restores playing when the size
            // comes back; only a later input sets it again.
            playing = false;
            Graphics gfx = graphics;
            BikeStuntCanvas canvas = this;
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            gfx.setColor(25, 25, 25);
            gfx.fillRect(0, 0, width, height);
            gfx.setColor(255, 255, 255);
            gfx.drawString("screen orientation change", width / 2, 55,
                    Graphics.HCENTER | Graphics.TOP);
            gfx.drawString("is not supported", width / 2, 75, Graphics.HCENTER
                    | Graphics.TOP);
            gfx.drawString("Please switch back to", width / 2, 95,
                    Graphics.HCENTER | Graphics.TOP);
            gfx.drawString("previous screen orientation", width / 2, 115,
                    Graphics.HCENTER | Graphics.TOP);
            return;
        }
         
        // Clear screen
        graphics.setColor(25, 25, 25);
        // Clears with the stored screen size, not getWidth and getHeight, since everything after
        // this point assumes the Constants size.
        graphics.fillRect(0, 0, screenWidth, screenHeight);

        // Clip to the screen
        graphics.setClip(0, 0, screenWidth, screenHeight);

        // Set draw color
        graphics.setColor(255, 255, 255);
         // Everything from here to the end of paint runs only in play mode, so the other modes
         // show just the cleared screen.
         if (currentMode == MODE_PLAY) 
         {
             Graphics gfx = graphics;

             BikeStuntCanvas canvas = this;

             
             try
             {
                // The view-selection stage draws the border background and the carousel, then
                // labels the current carousel frame. Frames 0 to 4 each have a label.
                if (canvas.inViewSelect) 
                 {
                     canvas.background.paintBorderView(gfx);
                     canvas.viewSelector.drawMenu(gfx);

                     if (canvas.viewSelector.menuSprite.getFrame() == 0)
                     {
                         gfx.setColor(255, 0, 0);
                         gfx.drawString(" Border View", (canvas.screenWidth/2) - (canvas.screenHeight/8), canvas.screenHeight/20, 0);
                     }
                     else if(canvas.viewSelector.menuSprite.getFrame() == 1)
                     {
                         gfx.setColor(255, 0, 0);
                         gfx.drawString(" City View ", (canvas.screenWidth/2) - (canvas.screenHeight/8), canvas.screenHeight/20, 0);
                     }
                     else if(canvas.viewSelector.menuSprite.getFrame() == 2)
                     {
                         gfx.setColor(255, 0, 0);
                         gfx.drawString(" Junk Yard View ", (canvas.screenWidth/2) - (canvas.screenHeight/5), canvas.screenHeight/20, 0);
                     }
                     else if(canvas.viewSelector.menuSprite.getFrame() == 3)
                     {
                         gfx.setColor(255, 0, 0);
                         gfx.drawString(" Border View2 ", (canvas.screenWidth/2) - (canvas.screenHeight/8), canvas.screenHeight/20, 0);
                     }
                     else if(canvas.viewSelector.menuSprite.getFrame() == 4)
                     {
                         gfx.setColor(255, 0, 0);
                         gfx.drawString("Forest View ", (canvas.screenWidth/2) - (canvas.screenHeight/8), canvas.screenHeight/20, 0);
                     }
                     // Taps are turned into carousel steps here, one frame per repaint. While
                     // viewLocked is set the request is dropped, though the flag is still cleared.
                     if (nextViewRequested) 
                     {
                         if(!canvas.viewLocked)
                         {
                             canvas.viewSelector.menuSprite.nextFrame();
                         }
                         
                         nextViewRequested = false;
                     }
                     if (canvas.prevViewRequested) 
                     {
                         if(!canvas.viewLocked)
                         {
                             canvas.viewSelector.menuSprite.prevFrame();
                         }  
                         canvas.prevViewRequested = false;
                     }
                     // A confirm tap leaves view selection and starts play. It sets
                     // instructionsShowing first, so the instruction overlay shows before the game
                     // runs.
                     if (canvas.startRequested) 
                     {
                         canvas.instructionsShowing = true;
                         playing = true;
                         canvas.startRequested = false;
                         canvas.inViewSelect = false;
                     }
                 }

                 // Draws the chosen scenery only once viewLocked is set. The confirm tap sets it
                 // in the same pointerPressed call that requests the start.
                 if (playing)
                 {

                     // The background and house drawn depend on the chosen view frame. Frames 0 to
                     // 4 each have their own paint pair. Enemies are drawn between background and
                     // house.
                     if(canvas.viewLocked) 
                    {
                        if(canvas.viewSelector.menuSprite.getFrame() == 0)
                        {
                             canvas.background.paintBorderView(gfx);
                             canvas.paintEnemies(gfx);
                             canvas.scenery.paintHouse1(gfx);
                        }
                        else if (canvas.viewSelector.menuSprite.getFrame() == 4)
                        {
                             canvas.background.paintForestView(gfx);
                             canvas.paintEnemies(gfx);
                             canvas.scenery.paintHouse2(gfx);
                        }
                        else if (canvas.viewSelector.menuSprite.getFrame() == 3)
                        {
                             canvas.background.paintBorderView2(gfx);
                             canvas.paintEnemies(gfx);
                             canvas.scenery.paintHouse3(gfx);
                         }
                        else if(canvas.viewSelector.menuSprite.getFrame() == 2)
                        {
                             canvas.background.paintJunkYardView(gfx);
                             canvas.paintEnemies(gfx);
                             canvas.scenery.paintHouse4(gfx);
                        }
                        else if (canvas.viewSelector.menuSprite.getFrame() == 1)
                        {
                             canvas.background.paintCityView(gfx);
                             canvas.paintEnemies(gfx);
                             canvas.scenery.paintHouse5(gfx);
                        }
                    }

                    // Rider 2 is painted and then hidden. pointerPressed and the fire key make it
                    // visible, so it shows for a single repaint after each tap or fire.
                    for (int i = 0; i < canvas.activeRiders; i++) 
                    {
                        canvas.riders[i].paint(gfx);

                        if (i == 2 && canvas.riders[i].getSprite().isVisible()) 
                        {
                            canvas.riders[i].getSprite().setVisible(false);
                        }
                    }
                 }
             }
            catch (Exception ex)
            {
                System.out.println("errorrrrrrrrr");

            }

            // Enemy update runs only while the game is unpaused and not crashing. A wrecked flag
            // set by a pointer hit is consumed here: the enemy is reset, its bar is recomputed, and
            // for enemy2 through enemy6 it is advanced once more so it does not sit still for a
            // frame. enemy1 skips that extra advance.
            if (playing && !paused && !canvas.crashing)
            {
                // enemy1 advances every active frame. Its bullet moves only while it is not
                // wrecked.
                canvas.enemy1.advance();
                // An enemy's bullet becomes visible only after the enemy's x moves past 0, that is,
                // once it has entered from the left edge.
                if(canvas.enemy1.sprite.getX()>0)
                {
                    if(!canvas.wrecked1)
                    {
                        canvas.enemy1.bulletSprite.setVisible(true);
                    }
                }
                if(!canvas.wrecked1)
                {
                    canvas.enemy1.moveBullet();
                }
                else
                {
                    // The respawn happens in the same frame the wreck flag is consumed. The flag
                    // is cleared last so the next frame treats the enemy as live.
                    canvas.enemy1.reset();
                    canvas.enemy1.computeBarWidth();
                    canvas.wrecked1 = false;
                }

                // enemy2 through enemy6 follow the same pattern as enemy1, except that after a
                // respawn each is advanced a second time.
                canvas.enemy2.advance();
                if(canvas.enemy2.sprite.getX()>0)
                {
                    if(!canvas.wrecked2)
                    {
                        canvas.enemy2.bulletSprite.setVisible(true);
                    }
                }
                if(!canvas.wrecked2)
                {
                    canvas.enemy2.moveBullet();
                }
                else
                {
                    canvas.enemy2.reset();
                    canvas.enemy2.computeBarWidth();
                    canvas.enemy2.advance();
                    canvas.wrecked2 = false;
                }
                canvas.enemy3.advance();
                if(canvas.enemy3.sprite.getX()>0)
                {
                    if(!canvas.wrecked3)
                    {
                        canvas.enemy3.bulletSprite.setVisible(true);
                    }
                }

                if(!canvas.wrecked3)
                {
                    canvas.enemy3.moveBullet();
                }
                else
                {
                    canvas.enemy3.reset();
                    canvas.enemy3.computeBarWidth();
                    canvas.enemy3.advance();
                    canvas.wrecked3 = false;
                }
                canvas.enemy4.advance();
                if(canvas.enemy4.sprite.getX()>0)
                {
                    if(!canvas.wrecked4)
                    {
                        canvas.enemy4.bulletSprite.setVisible(true);
                    }
                }

                if(!canvas.wrecked4)
                {
                    canvas.enemy4.moveBullet();
                }
                else
                {
                    canvas.enemy4.reset();
                    canvas.enemy4.computeBarWidth();
                    canvas.enemy4.advance();
                    canvas.wrecked4 = false;
                }
                canvas.enemy5.advance();
                if(canvas.enemy5.sprite.getX()>0)
                {
                    if(!canvas.wrecked5)
                    {
                        canvas.enemy5.bulletSprite.setVisible(true);
                    }
                }
                if(!canvas.wrecked5)
                {
                    canvas.enemy5.moveBullet();
                }
                else
                {
                    canvas.enemy5.reset();
                    canvas.enemy5.computeBarWidth();
                    canvas.enemy5.advance();
                    canvas.wrecked5 = false;
                }
                canvas.enemy6.advance();
                if(canvas.enemy6.sprite.getX()>0)
                {
                    if(!canvas.wrecked6)
                    {
                        canvas.enemy6.bulletSprite.setVisible(true);
                    }
                }
                if(!canvas.wrecked6)
                {
                    canvas.enemy6.moveBullet();
                }
                else
                {
                    canvas.enemy6.reset();
                    canvas.enemy6.computeBarWidth();
                    canvas.enemy6.advance();
                    canvas.wrecked6 = false;
                }

        // The house damage frame is chosen by houseBarWidth. An exact 50 switches all houses to
        // frame 1. At 5 or below they switch to frame 2 and the crash sequence starts. The bar
        // starts at screenWidth/2 and drops in steps of 10, so the equality only matches when
        // screenWidth/2 is 50 plus a multiple of 10. For example, width 240 gives 120, 110, 100,
        // ... 60, 50.
        if (canvas.houseBarWidth == 50) {
            canvas.scenery.houseSprite1.setFrame(1);
            canvas.scenery.houseSprite2.setFrame(1);
            canvas.scenery.houseSprite3.setFrame(1);
            canvas.scenery.houseSprite4.setFrame(1);
            canvas.scenery.houseSprite5.setFrame(1);
        } else if (canvas.houseBarWidth <= 5)
        {
            canvas.scenery.houseSprite1.setFrame(2);
            canvas.scenery.houseSprite2.setFrame(2);
            canvas.scenery.houseSprite3.setFrame(2);
            canvas.scenery.houseSprite4.setFrame(2);
            canvas.scenery.houseSprite5.setFrame(2);
            canvas.crashing = true;
        }    
            }

           // The HUD, overlays, damage and end-of-game screens are all drawn only while playing.
           // During view selection only the carousel shows.
           if (playing)
           {
           gfx.setColor(255, 0, 0);
           // Health bar. The filled part is houseBarWidth and the outline is the full
           // screenWidth/2. The x offset is 8/240 of the width; for example, width 240 gives x 8
           // and a 120-pixel outline.
           gfx.fillRect((8 * canvas.screenWidth/240), canvas.screenHeight/12, canvas.houseBarWidth, (canvas.screenHeight/48));

           gfx.setColor(255, 0, 0);
           gfx.drawRect((8* canvas.screenWidth/240), (canvas.screenHeight/12), (canvas.screenWidth/2), (canvas.screenHeight/48));

            // Unless the instruction overlay is up, the bike is set to frame 0 here. Only the
            // active-frame branch below returns it to frame 1, so after each repaint frame 1 means
            // the game is running. togglePause relies on this.
            if (!canvas.instructionsShowing) 
            {
                if (paused)
                {
                    canvas.pauseSprite.paint(gfx);
                    canvas.menuSprite.paint(gfx);
                    canvas.replaySprite.paint(gfx);
                    canvas.playSprite.paint(gfx);
                }
                BikeSprites.bikeSprite.setFrame(0);
            }

            if (!canvas.instructionsShowing)
            {
                canvas.soundSprite.paint(gfx);
                gfx.setFont(canvas.hudFont);

                gfx.setColor(255, 255, 0);
                // On screens up to 320 tall the score is centred 50 pixels from the right edge, at
                // hudMargin - 15, which is 20 for a margin of 35. Anchor 17 is HCENTER | TOP.
                // Taller screens centre it horizontally.
                if(canvas.screenHeight <= 320)
                {
                    gfx.drawString("SCORE: " + score, (canvas.screenWidth - 50), hudMargin-15,17);
                }
                else if(canvas.screenHeight > 320)
                {
                    gfx.drawString("SCORE: " + score, canvas.screenWidth/2, hudMargin+2*(canvas.screenHeight)/320,17);
                }
            }

            // While paused, sound is switched off on every repaint, and the pause menu buttons are
            // drawn over the HUD.
            if (paused) 
            {
                Sound.checkSoundOff(1);
                canvas.pauseSprite.paint(gfx);
                BikeSprites.bikeSprite.setFrame(0);
                canvas.menuSprite.paint(gfx);
                canvas.replaySprite.paint(gfx);
                canvas.playSprite.paint(gfx);
            }

            // The overlay stays until frameTimer passes 40. Counting from 0 it is hidden on the
            // 42nd repaint, about 2 seconds at 50 ms per repaint, and the counter then restarts at
            // 1.
            if (canvas.instructionsShowing) 
            {
                canvas.instructionSprite.paint(gfx);

                if (canvas.frameTimer > 40) 
                {
                    canvas.instructionsShowing = false;
                    canvas.frameTimer = 0;
                }
                canvas.frameTimer++;
            }

           // This is an active frame: playing, not crashing, not paused, no instructions and no
           // game over. Only here do bullets damage the house, the counter advance and the high
           // score update.
           if(playing && !canvas.crashing && !canvas.instructionsShowing && !paused && !gameOver)
           {
               // Sound is turned back on every active frame unless the sound sprite shows the
               // muted frame 1.
               if(canvas.soundSprite.getFrame() == 0)
               {
                  Sound.checkSoundOn(1);
               }

                // A bullet costs 10 of the bar only when its x equals the house x exactly. Any
                // change to bullet speed that lets it step over that coordinate would stop the
                // damage from registering. Only enemy1's bullet is hidden after a hit.
                if(canvas.enemy1.bulletSprite.getX() == canvas.scenery.houseSprite1.getX())
                {
                    canvas.houseBarWidth = canvas.houseBarWidth - 10;
                    canvas.enemy1.bulletSprite.setVisible(false);
                }
               if(canvas.enemy2.bulletSprite.getX() == canvas.scenery.houseSprite1.getX())
               {
                   canvas.houseBarWidth = canvas.houseBarWidth - 10;
               }
               if(canvas.enemy3.bulletSprite.getX() == canvas.scenery.houseSprite1.getX())
               {
                   canvas.houseBarWidth = canvas.houseBarWidth - 10;
               }
               if(canvas.enemy4.bulletSprite.getX() == canvas.scenery.houseSprite1.getX())
               {
                   canvas.houseBarWidth = canvas.houseBarWidth - 10;
               }
               if(canvas.enemy5.bulletSprite.getX() == canvas.scenery.houseSprite1.getX())
               {
                   canvas.houseBarWidth = canvas.houseBarWidth - 10;
               }
               if(canvas.enemy6.bulletSprite.getX() == canvas.scenery.houseSprite1.getX())
               {
                   canvas.houseBarWidth = canvas.houseBarWidth - 10;
               }
               // Wraps the active-frame counter at 10000 so it stays bounded. Its value at the
               // moment of a crash decides how long the crash image shows.
               if (canvas.frameTimer >= 10000) 
               {
                   canvas.frameTimer = 0;
               } 
               else
               {
                   canvas.frameTimer++;
               }
               // Runs every active frame, so the stored high score follows the live score as soon
               // as the score reaches it.
               updateHighScore();

               BikeSprites.bikeSprite.setFrame(1);
           }

            Graphics gfx2 = graphics;
            BikeStuntCanvas canvas2 = this;

            // The crash ends on the first repaint where frameTimer is a multiple of 40. For
            // example, a crash starting at 85 draws the game-over image on 35 repaints (85 to 119)
            // and ends at 120. A crash starting at exactly 80 ends at once without drawing it.
            if (canvas2.crashing) 
            {
                if (canvas2.frameTimer % 40 == 0) 
                {
                    canvas2.frameTimer = 0;
                    canvas2.crashing = false;

                    // From now on the score screen below is shown, the bike is no longer drawn and
                    // active-frame updates stop.
                    gameOver = true;
                } 
                else 
                {
                if (canvas2.crashing) 
                    {
            gfx2.drawImage(canvas2.gameOverImage, canvas2.getWidth() / 2
                    - canvas2.gameOverImage.getWidth() / 2,
                    canvas2.getHeight() / 2
                            - canvas2.gameOverImage.getHeight() / 2,
                    0);
            }
                canvas2.frameTimer++;
                }
                }

               // The score screen covers the whole display. Both numbers are placed relative to a
               // 240-wide layout. For 240 by 320, the high score is centred at x 187, y 81 (106 +
               // 5 - 30), and the score at x 182, y 140.
               if (gameOver)
               {

                Sound.checkSoundOff(1);

                gfx.setColor(255, 255, 255);
                gfx.drawImage(canvas.scoreImage, 0, 0, 0);
                gfx.setFont(canvas.hudFont);

                gfx.drawString(String.valueOf(highScore), ((162* canvas.screenWidth/240)+25), canvas.screenHeight/3 + (canvas.screenHeight/64) -30, 17);
                gfx.drawString(String.valueOf(score), ((162* canvas.screenWidth/240)+20), canvas.screenHeight/2 +(canvas.screenHeight/32) - 30, 17);
            }
           }

        // The banner, with its selection underline, is drawn in every play-mode repaint, including
        // view selection and the score screen.
        canvas.drawBanner(gfx);


    // The bike also shows during the crash sequence, since only gameOver, pause and the
    // instruction overlay hide it.
    if (playing && !gameOver && !canvas.instructionsShowing && !paused) 
    {
        BikeSprites.bikeSprite.paint(gfx);
    }

         // The back button is pinned to the bottom-right corner. Anchor 20 is TOP | LEFT.
         // pointerPressed tests the same rectangle to leave the game.
         gfx.drawImage(BikeSprites.backImage, canvas.screenWidth - BikeSprites.backImage.getWidth(), canvas.screenHeight - BikeSprites.backImage.getHeight(), 20);
    }
    }

    /**
     * Places riders 0 and 1 around the screen centre and hides rider 2. Each enemy gets reset, then
     * updateBulletX, then computeBarWidth.
     */
    private void initEnemies()
    {
        riders[0].setPosition(screenWidth/2, screenHeight/2);
        // Rider 2 starts one eighth of the screen right of and below rider 1. This is the same
        // offset placeRiders uses.
        riders[1].setPosition(riders[0].getSprite().getX() + (screenWidth/8), riders[0].getSprite().getY()+(screenHeight/8));
        riders[2].getSprite().setVisible(false);
        enemy1.reset();
        enemy1.updateBulletX();
        enemy1.computeBarWidth();
        enemy2.reset();
        enemy2.updateBulletX();
        enemy2.computeBarWidth();
        enemy3.reset();
        enemy3.updateBulletX();
        enemy3.computeBarWidth();
        enemy4.reset();
        enemy4.updateBulletX();
        enemy4.computeBarWidth();
        enemy5.reset();
        enemy5.updateBulletX();
        enemy5.computeBarWidth();
        enemy6.reset();
        enemy6.updateBulletX();
        enemy6.computeBarWidth();
    }

    /**
     * Loads the stored best on every call. An empty value reads as 0, and a value that does not
     * parse leaves the previous in-memory highScore. The current score is written back whenever it
     * equals or beats that best, or the best is 0. For example, a stored 300 with score 300
     * rewrites 300, while a score of 250 writes nothing.
     */
    private static void updateHighScore()
    {
        String s = KeyValueStore.getValue("HighScore");
        if (s.length() == 0)
             highScore = 0;
        else
        {
          try {

                highScore = Integer.parseInt(s);

          }
           catch (NumberFormatException ne)
           {

           }
        }
        if (highScore <= score || highScore == 0)
        {
            highScore = score;
            KeyValueStore.setValue("HighScore",
            String.valueOf(highScore));

        }
    }

    /**
     * Draw order sets the overlap between enemies. Later calls paint over earlier ones.
     */
    private void paintEnemies(Graphics graphics)
    {
        enemy3.paint(graphics);
        enemy6.paint(graphics);
        enemy1.paint(graphics);
        enemy2.paint(graphics);
        enemy4.paint(graphics);
        enemy5.paint(graphics);
    }

    /**
     * Scales every image to a fraction of the screen. On 240 by 320 the menu, play and replay
     * icons are 22 by 40. The game-over and pause images are 112 by 56. The sound strip is 52 by
     * 25, holding two 26-wide frames. One IOException skips every load after it, so those fields
     * stay null.
     */
    private void loadImages()
    {
        try {

            menuImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/MenuIcon.png")
            , (int) (screenWidth * 0.09375), (int) (screenHeight *0.125));

            playImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/PlayIcon.png")
            , (int) (screenWidth * 0.09375), (int) (screenHeight *0.125));

            replayImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/replayIcon.png")
            , (int) (screenWidth * 0.09375), (int) (screenHeight *0.125));

        scoreImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/score-screen.png")
       , screenWidth, screenHeight);

            gameOverImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/game-over.png")
            , (int) (screenWidth * 0.46875), (int) (screenHeight *0.175));

            pauseImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/pause.png")
            , (int) (screenWidth * 0.46875), (int) (screenHeight *0.175));

            instructionImage = ImageScaler.scale(Image.createImage("/res/DhoomBike/instruction-screen.png")
        , screenWidth, screenHeight);

            soundImage = ImageScaler.scale(Image.createImage("/res/items/score/sound.png")
            ,2*((int) (screenWidth * 0.10833333333333334)), (int) (screenHeight *0.078125));

            // Background, scenery and riders load their own images. Each rider gets its index, so
            // the three can differ.
            background.loadImages();
        scenery.loadImages();
            for (int i = 0; i < activeRiders; i++) 
            {
                this.riders[i].loadImage(i);
            }
        } catch (IOException localIOException) {
            System.out.println("Exception loadImage--MyGameCanvas " + localIOException);
        }
    }

    /**
     * Must run after loadImages, because each Sprite wraps an image loaded there.
     */
    private void createSprites() 
    {

        pauseSprite = new Sprite(pauseImage);
        replaySprite = new Sprite(replayImage);
        playSprite = new Sprite(playImage);
        menuSprite = new Sprite(menuImage);
        instructionSprite = new Sprite(instructionImage);
        // The sound image holds two side-by-side frames, so each frame is half its width. Frame 0
        // is unmuted and frame 1 is muted.
        soundSprite = new Sprite(soundImage, soundImage.getWidth() / 2, soundImage.getHeight());

        for (int i = 0; i < activeRiders; i++) {
            this.riders[i].createSprite();
        }

        // Builds the house sprites, which resetGame then sets to frame 0.
        scenery.createSprites();

        // Replaces the shared static bike sprite every time a canvas is built. It splits
        // BikeSprites.bikeImage into two half-width frames, so getFrame can only return 0 or 1.
        BikeSprites.bikeSprite = new Sprite(BikeSprites.bikeImage,
                BikeSprites.bikeImage.getWidth() / 2,
                BikeSprites.bikeImage.getHeight());
    }

    /**
     * Menu navigation runs on raw key codes. -1 and -2 step the selection, -5 confirms, -6 pauses
     * and -7 leaves. In modes other than play, keys are passed on to the full-screen ad.
     */
    protected final void keyPressed(int keyCode)
    {

        if (!sizeOk)
            return;
        if (currentMode == MODE_PLAY)
        {
            BikeStuntCanvas canvas = this;
            switch (keyCode)
            {

                // Advances the sound sprite to its other frame first, then applies the mute state
                // that frame now shows.
                case KEY_STAR:
                case 117: 
                    canvas.soundSprite.nextFrame();
                    toggleSound();
                    break;

                // Down pauses and moves the selection forward. playing is true only when the new
                // value equals middleItem. This test happens before wrapping, so going from 2 to 3
                // leaves playing false and then wraps the selection to minOption 0.
                case -2: 
                    if (!paused)
                    {
                        paused = true;
                    }
                    canvas.selectedOption++;
                    if (canvas.selectedOption != canvas.middleItem)
                    {
                        playing = false;
                    }
                    if (canvas.selectedOption == canvas.middleItem)
                    {
                        playing = true;
                    }
                    if (canvas.selectedOption > canvas.maxOption)
                    {
                        canvas.selectedOption = canvas.minOption;
                    }
                    if (canvas.selectedOption == 1 && !paused && !canvas.instructionsShowing)
                    {
                        paused = true;
                    }
                    break;
                // Up mirrors Down. Going from 1 to 0 selects the top banner with play stopped, and
                // going below minOption wraps to maxOption 2.
                case -1: 
                    if (!paused)
                    {
                        paused = true;
                    }
                    canvas.selectedOption--;
                    if (canvas.selectedOption != canvas.middleItem)
                    {
                        playing = false;
                    }
                    if (canvas.selectedOption == canvas.middleItem)
                    {
                        playing = true;
                    }
                    if (canvas.selectedOption < canvas.minOption)
                    {
                        canvas.selectedOption = canvas.maxOption;
                    }
                    if (canvas.selectedOption == 1 && !paused)
                    {
                        paused = true;
                    }
                    break;
                case -5: // Fire key
                    // With a banner slot selected, fire opens the link and does nothing else. Both
                    // slot 0 and slot 2 call openLink.
                    if (canvas.selectedOption == 0)
                    {
                        canvas.openLink();
                        break;
                    }
                    if (canvas.selectedOption == canvas.middleItem + 1)
                    {
                        canvas.openLink();
                        break;
                    }
                    // On the view selection, play waits for the confirm tap.
                    if (canvas.inViewSelect)
                    {
                        break;
                    }
                    if (paused)
                    {
                        paused = false;
                    }
                    // Fire on the game slot resumes. It clears pause, selects the game and applies
                    // the sound state from the sprite frame. It also shows rider 2 for the next
                    // repaint, as a tap does.
                    canvas.selectedOption = 1;
                    playing = true;

                        if (canvas.soundSprite.getFrame() == 1)
                        {
                            Sound.checkSoundOff(1);
                        }
                        else if (playing)
                        {
                            Sound.checkSoundOn(1);
                        }


                    if (playing)
                    {
                        canvas.riders[2].getSprite().setVisible(true);
                    }
                    break;
                // Leaves to the menu with sound off. After a game over it also asks the midlet for
                // screen 1.
                case -7: 
                    Sound.checkSoundOff(1);
                    if (gameOver)
                    {
                        canvas.midlet.showMenu();
                        canvas.midlet.showScreen(1);
                    }
                    else
                    {
                        canvas.midlet.showMenu();
                    }

                    Sound.checkSoundOff(1);
                    break;
                // The pause toggle relies on the bike frame that paint maintains, so a pause can
                // only be undone from frame 0.
                case -6:
                    canvas.togglePause();
                    break;

                default:
                    break;
            }
        } 
        else
        {
            // Outside play mode every key goes to the full-screen ad handler, and repaint is still
            // requested below.
            midlet.contentScreen.fullScreenAd.handleKey(keyCode);
        }
        // Repaints after every key, so the result shows before the next timer tick.
        repaint();
    }

    /**
     * Ignored unless playing with a valid size. Only the menu key -7 acts: it stops play and shows
     * the menu. Every other listed or unlisted code returns with no effect.
     */
    protected final void keyReleased(int keyCode) 
    {
            
        if (!sizeOk || !playing)
            return;

        switch (keyCode) 
        {
            case KEY_NUM2:
            return;
            case -7: // Menu key
                playing = false;
                BikeStuntCanvas canvas = this;
                canvas.midlet.showMenu();
                break;
            case -1: // Up key
            return;
            case 102: 
            return;
            case -2: // Down key
            return;
            case KEY_NUM8:
            return;
            case KEY_NUM4:
            return;
            case 98:

            return;
            case 104:
            return;
            case 116:
            return;
        }
    }

    /**
     * Draws a 2-pixel green underline for the selected banner slot. Slot 0 puts it just below the
     * top margin at y hudMargin, and the bottom slot puts it just above the bottom margin. The
     * bottom ad image is then centred at the top of the bottom margin. Anchor 17 is HCENTER | TOP.
     */
    private void drawBanner(Graphics graphics)
    {
         try 
         {
            if (selectedOption == 0)
            {
                graphics.setColor(0, 255, 0);
                graphics.fillRect(0, hudMargin, screenWidth, 2);
            }
            if (selectedOption == middleItem + 1)
            {
                graphics.setColor(0, 255, 0);
                graphics.fillRect(0, (screenHeight - 2) - hudMargin, screenWidth, 2);
            }
            graphics.drawImage(MainCanvas.bottomAdImage, screenWidth / 2, screenHeight - hudMargin,17);
        } catch (Exception e) 
        {
            System.out.println("Exception drawAdd with GameCanvas : " + e);
        }
    }

    /**
     * Applies whatever mute state the sound sprite already shows, so callers must set the frame
     * first. keyPressed advances it just before calling this. A tap advances it in pointerPressed,
     * and pointerReleased then calls this.
     */
    private void toggleSound() {
        if (soundSprite.getFrame() == 1) {
            Sound.checkSoundOff(1);
        } else
            Sound.checkSoundOn(1);

    }

    /**
     * Uses the bike frame as the run state. Frame 1 pauses and mutes. Frame 0 resumes, selects the
     * game, sets playing and restores sound unless muted. Since the bike sprite has only two
     * frames, one branch always applies.
     */
    private void togglePause() {
        if (BikeSprites.bikeSprite.getFrame() == 1) {
            BikeSprites.bikeSprite.setFrame(0);
            Sound.checkSoundOff(1);
            paused = true;
        } else if (BikeSprites.bikeSprite.getFrame() == 0) {
            BikeSprites.bikeSprite.setFrame(1);

                if (soundSprite.getFrame() == 0 && playing)
                {
                    Sound.checkSoundOn(1);
                }

            paused = false;
            playing = true;
            selectedOption = 1;
        }
    }

    protected final void pointerPressed(int x, int y)
    {
       // The left carousel arrow area requests the next view. On 240 by 320 it covers x 30 to 60
       // and y 106 up to 128 plus the arrow image height. The checks run on every press, but paint
       // acts on them only during view selection.
       if((x< (screenWidth/4) && x> ((screenWidth/4) - (screenWidth/8))) && (y >(screenHeight/4 + (screenHeight/12)) &&y < (screenHeight/2 - (screenHeight/10)+viewSelector.leftArrowImage.getHeight())))
       {
             nextViewRequested = true;
       }
       else if((x<(screenWidth-(screenWidth/16)) && x> (screenWidth/2 + screenWidth/4 + screenWidth/32)) && (y >(screenHeight/4 + (screenHeight/12)) &&y < (screenHeight/2 - (screenHeight/10)+viewSelector.leftArrowImage.getHeight())))
       {
           prevViewRequested = true;
       }
       else if((x < (screenWidth/2 + screenWidth/10) && x> (screenWidth/2 - screenWidth/32)) && (y > screenHeight - hudMargin -screenHeight/5 && y < screenHeight - hudMargin -screenHeight/48 ))
       {
           viewLocked = true;
           startRequested = true;
       }

       if (!paused)
       {
        // Same rectangle as the back image drawn at the bottom-right. The return skips the
        // shooting logic below.
        if (x > (screenWidth - BikeSprites.backImage.getWidth()) && y > (screenHeight - BikeSprites.backImage.getHeight()))
        {

            Sound.checkSoundOff(1);
            if (gameOver)

            {
                System.out.println("hi pointer press1");
                midlet.showMenu();
                midlet.showScreen(1);
            }
            else
            {
                midlet.showMenu();
            }

            return;
        }
       } 


  if(playing && !paused)
  {
      // A tap on the sound sprite only advances its frame here. The mute change itself is applied
      // on release by toggleSound.
      if(soundSprite.getX() <= x && x < soundSprite.getX()+soundSprite.getWidth() &&  soundSprite.getY() < y && y < soundSprite.getY()+soundSprite.getHeight())
      {
        soundSprite.nextFrame();
        return;
      }
    }
      if (playing && !paused) 
      {
            // Every tap while running moves the riders to the touch point, hit or miss.
            placeRiders(x, y);

            if(!gameOver)
        {
            // Making rider 2 visible here means the visibility checks below count every tap that
            // lands inside an enemy's hit area.
            riders[2].getSprite().setVisible(true);

               // A hit counts only in the top-left quarter of an enemy's sprite. Each hit adds 50
               // to the score and takes 15 from that enemy's bar. Once the bar is at or below 0,
               // the enemy is flagged as wrecked so paint can respawn it.
               if (x > enemy1.sprite.getX()
                       && x < (enemy1.sprite.getX() + (enemy1.sprite.getWidth()/2))
                       && y > enemy1.sprite.getY()
                       && y < (enemy1.sprite.getY() + (enemy1.sprite.getHeight()/2)))
               {

                       if(riders[2].getSprite().isVisible())
                       {
                            score = score + 50;
                            enemy1.healthBarWidth = enemy1.healthBarWidth-15;
                       }
                      if(enemy1.healthBarWidth <= 0)
                      {
                          wrecked1 = true;
                      }

               }
               if (x > enemy2.sprite.getX()
                       && x < (enemy2.sprite.getX() + (enemy2.sprite.getWidth()/2))
                       && y > enemy2.sprite.getY() && y < (enemy2.sprite.getY() + (enemy2.sprite.getHeight()/2)))
               {
                        if(riders[2].getSprite().isVisible())
                       {
                           score = score + 50;
                           enemy2.healthBarWidth = enemy2.healthBarWidth-15;
                       }
                      if(enemy2.healthBarWidth <= 0)
                      {
                          wrecked2 = true;
                      }
               }
                if (x > enemy3.sprite.getX() && x < (enemy3.sprite.getX() + (enemy3.sprite.getWidth()/2)) && y > enemy3.sprite.getY() && y < (enemy3.sprite.getY() + (enemy3.sprite.getHeight()/2))) {
                       if(riders[2].getSprite().isVisible())
                       {
                           score = score + 50;
                           enemy3.healthBarWidth = enemy3.healthBarWidth-15;
                       }
                      if(enemy3.healthBarWidth <= 0)
                      {
                          wrecked3 = true;
                      }
               }
               if (x > enemy4.sprite.getX() && x < (enemy4.sprite.getX() + (enemy4.sprite.getWidth()/2)) && y > enemy4.sprite.getY() && y < (enemy4.sprite.getY() + (enemy4.sprite.getHeight()/2))) {
                       if(riders[2].getSprite().isVisible())
                       {
                           score = score + 50;
                           enemy4.healthBarWidth = enemy4.healthBarWidth-15;
                       }
                      if(enemy4.healthBarWidth <= 0)
                      {
                          wrecked4 = true;
                      }
               }
               if (x > enemy5.sprite.getX() && x < (enemy5.sprite.getX() + (enemy5.sprite.getWidth()/2)) && y > enemy5.sprite.getY() && y < (enemy5.sprite.getY() + (enemy5.sprite.getHeight()/2))) {
                       if(riders[2].getSprite().isVisible())
                       {
                           score = score + 50;
                           enemy5.healthBarWidth = enemy5.healthBarWidth-15;
                       }
                      if(enemy5.healthBarWidth <= 0)
                      {
                          wrecked5 = true;
                      }
               }
               if (x > enemy6.sprite.getX() && x < (enemy6.sprite.getX() + (enemy6.sprite.getWidth()/2)) && y > enemy6.sprite.getY() && y < (enemy6.sprite.getY() + (enemy6.sprite.getHeight()/2))) {
                       if(riders[2].getSprite().isVisible())
                       {
                           score = score + 50;
                           enemy6.healthBarWidth = enemy6.healthBarWidth-15;
                       }
                      if(enemy6.healthBarWidth <= 0)
                      {
                          wrecked6 = true;
                      }
               }

           BikeStuntCanvas canvas = this;


           // The sound plays on each tap that reaches here, hit or miss, unless muted or the
           // overlay or score screen is up.
           if (canvas.soundSprite.getFrame() == 0 && !canvas.instructionsShowing && playing && !gameOver)
           {
               canvas.soundPlayer.playSound(1);
           }
        }
   }
  }

    /**
     * Applies actions on release, in play and options modes only. These cover the sound toggle,
     * pause by the bike icon, the bottom banner link and the three pause-menu buttons. The button
     * tests are a separate if chain, so they run even when an earlier region matched.
     */
    protected final void pointerReleased(int x, int y)
    {
        if (sizeOk)
        {

            if (currentMode == MODE_PLAY || currentMode == MODE_OPTIONS)
            {

            // The sound area stretches from the sprite's left edge to the right screen edge. The
            // mute change is skipped while not playing or during a crash.
            if (x >= soundSprite.getX() && x <= screenWidth && y >= soundSprite.getY() && y <= (soundSprite.getY() + soundSprite.getHeight()))
            {
                    if(playing && !crashing)
                    {
                        toggleSound();
                    }
            }

                else if (x < (BikeSprites.bikeSprite.getWidth() + 3) && y > (screenHeight - BikeSprites.bikeSprite.getHeight()))
                {

                    BikeStuntCanvas canvas = this;

                    canvas.togglePause();
                }
                else if (y >= MainCanvas.topAdImage.getHeight() && y >= (screenHeight - (MainCanvas.topAdImage.getHeight()) + 30))
                {

                    BikeStuntCanvas canvas2 = this;

                    canvas2.selectedOption = canvas2.middleItem + 1;
                    BikeStuntCanvas canvas = this;
                    paused = true;
                    BikeSprites.bikeSprite.setFrame(0);
                    Sound.checkSoundOff(1);
                    try
                    {

                        canvas.midlet.platformRequest(MainCanvas.bottomAdUrl);
                    }
                    catch (Exception e2)
                    {
                        System.out.println("Exception " + e2);
                    }
                }

            // Hit areas for the pause menu buttons, taken from the same centre offsets that
            // resetLevel uses for placement. The right button resumes, the middle one restarts the
            // level with every enemy reset, and the left one goes to the menu. All three apply only
            // while paused.
            if (x > screenWidth/2 + replaySprite.getWidth()/2 && x < screenWidth/2 + replaySprite.getWidth()+replaySprite.getWidth() && y > screenHeight/2 + pauseSprite.getHeight()/2 && y < screenHeight/2 + pauseSprite.getHeight()/2 + replaySprite.getHeight()) {
                if (paused) {

                    paused = false;
                    selectedOption = 1;
                }

                // The sound state is applied after any pause-menu tap, even one made while not
                // paused.
                if (soundSprite.getFrame() == 1) {
                   Sound.checkSoundOff(1);
                } else if (playing) 
                {
                    Sound.checkSoundOn(1);
                }

            }
            else if (x > screenWidth / 2 - replaySprite.getWidth() / 2 && x < screenWidth / 2 + replaySprite.getWidth() / 2 && y > screenHeight / 2 + pauseSprite.getHeight() / 2 && y < screenHeight / 2 + pauseSprite.getHeight() / 2 + replaySprite.getHeight())
            {
                if (paused) {
                    // The wreck flags are cleared before initEnemies, so the next paint does not
                    // reset enemies that were just rebuilt.
                    wrecked1 = false;
                    wrecked2 = false;
                    wrecked3 = false;
                    wrecked4 = false;
                    wrecked5 = false;
                    wrecked6 = false;
                    initEnemies();
                    // Also resets score, house bar and timer. The view stays locked, so play
                    // resumes in the same scenery.
                    resetLevel();
                    paused = false;
                    selectedOption = 1;
                }

                if (soundSprite.getFrame() == 1) 
                {
                    Sound.checkSoundOff(1);
                } 
                else if (playing)
                {
                    Sound.checkSoundOn(1);
                }
            }

            else if (x > screenWidth / 2 - pauseSprite.getWidth() / 2 && x < screenWidth / 2 - replaySprite.getWidth() / 2 && y > screenHeight / 2 + pauseSprite.getHeight() / 2 && y < screenHeight / 2 + pauseSprite.getHeight() / 2 + replaySprite.getHeight()) {
                if (paused) {
                    midlet.showMenu();
                    paused = false;
                    selectedOption = 1;
                }

                if (soundSprite.getFrame() == 1) {
                    Sound.checkSoundOff(1);
                } else if (playing) {
                    Sound.checkSoundOn(1);
                }
            }
        }
        // Repaints after every release that passes the size check, so any change shows at once.
        repaint();
    }
}

    /**
     * Called when the canvas is hidden. It pauses and mutes. The bike frame switches to 0 on the
     * next paused repaint, so togglePause will then resume.
     */
    protected final void hideNotify()
    {
        paused = true;

          Sound.checkSoundOff(1);
    }

    /**
     * Dragging only moves the riders. Enemy hits are tested only in pointerPressed.
     */
    protected final void pointerDragged(int x, int y) 
    {
        if (playing && !paused) 
        {
            placeRiders(x, y);
        }
    }

    /**
     * Pauses before leaving for the browser. The bike is set to frame 0 so togglePause later
     * resumes, and sound is off. Any exception from the platform request is ignored, and the game
     * stays paused.
     */
    private void openLink() 
    {
        paused = true;
        BikeSprites.bikeSprite.setFrame(0);
        BikeStuntCanvas canvas = this;

                Sound.checkSoundOff(1);

        try {
            canvas.midlet.platformRequest(MainCanvas.topAdUrl);
        } catch (Exception localException) {
        }
    }
}
