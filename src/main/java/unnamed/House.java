/*
 * Loads five house sprite sheets scaled to the canvas size and draws any one of them right-aligned
 * near the bottom of the screen. It also provides a static helper that returns the first record of
 * a named RMS record store. The calls depend on each other in order: loadImages reads the screen
 * size and the images, createSprites cuts each sheet into three frames, and the paintHouse methods
 * use both. The image fields map to the files home1, home, home1 again, home3 and home2.
 */
package unnamed;

import renleNex.BikeStuntCanvas;
import renleNex.ImageScaler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class House
{
    private BikeStuntCanvas game;
    /**
     * These are set in loadImages, not in the constructor, and stay 0 until then.
     */
    private int screenWidth;
    private int screenHeight;
    private Image houseImage1;
    private Image houseImage;
    private Image houseImage2;
    private Image houseImage3;
    private Image houseImage4;
    public Sprite houseSprite1;
    public Sprite houseSprite2;
    public Sprite houseSprite3;
    public Sprite houseSprite4;
    public Sprite houseSprite5;

    
    public House(final BikeStuntCanvas game) {
		super();
		System.out.println("house");
        this.game = game;
    
    }
    
    public final void loadImages() {
        int padding = 0;
        try {
            this.screenWidth = this.game.getWidth();
            this.screenHeight = this.game.getHeight();
            // A frame is 5/16 of the screen width and 7/12 of its height: on 240x320 that is
            // 75x186, giving a 225x186 sheet.
            final int frameWidth = (int)(this.screenWidth * 0.3125);
            final int imageHeight = (int)(this.screenHeight * 0.5833333333333334);
            int sheetWidth = frameWidth * 3;
            int sheetHeight = imageHeight;
            int extra;
            // the sheet holds three frames, so its width must divide by 3
            if (sheetWidth % 3 != 0) {
                sheetWidth -= sheetWidth % 3;
            }
            if ((extra = padding) != 0) {
                sheetHeight += extra;
                extra -= extra;
            }
            // Any load failure is caught below, which leaves this and any later image fields null.
            this.houseImage1 = ImageScaler.scale(Image.createImage("/res/house/home1.png"), sheetWidth, sheetHeight);
            
            this.houseImage = ImageScaler.scale(Image.createImage("/res/house/home.png"), sheetWidth, sheetHeight);
            
            this.houseImage2 = ImageScaler.scale(Image.createImage("/res/house/home1.png"), sheetWidth, sheetHeight);

            this.houseImage3 = ImageScaler.scale(Image.createImage("/res/house/home3.png"), sheetWidth, sheetHeight);
           
            this.houseImage4 = ImageScaler.scale(Image.createImage("/res/house/home2.png"), sheetWidth, sheetHeight);
          
           
        }
        catch (Exception ex) {}
    
    }
    
    public final void createSprites() {
        // Each sheet is split into three equal frames across its full height; the Sprite
        // constructor rejects a width that is not a multiple of the frame width.
        this.houseSprite1 = new Sprite(this.houseImage1, this.houseImage1.getWidth() / 3, this.houseImage1.getHeight());
        this.houseSprite2 = new Sprite(this.houseImage, this.houseImage.getWidth() / 3, this.houseImage.getHeight());
        this.houseSprite3 = new Sprite(this.houseImage2, this.houseImage2.getWidth() / 3, this.houseImage2.getHeight());
        this.houseSprite4 = new Sprite(this.houseImage3, this.houseImage3.getWidth() / 3, this.houseImage3.getHeight());
        this.houseSprite5 = new Sprite(this.houseImage4, this.houseImage4.getWidth() / 3, this.houseImage4.getHeight());
        
    }
    
    public final void paintHouse1(final Graphics graphics) {
        // Right-aligns one frame and places its bottom 85 pixels above the screen bottom, shifted
        // down by hudMargin: on 240x320, x = 165 and y = 49 + hudMargin.
        this.houseSprite1.setPosition(this.screenWidth - this.houseImage1.getWidth() / 3, this.screenHeight - 50 - 35 + BikeStuntCanvas.hudMargin - this.houseImage1.getHeight());
        this.houseSprite1.paint(graphics);
    }
    
    public final void paintHouse2(final Graphics graphics) {
        this.houseSprite2.setPosition(this.screenWidth - this.houseImage.getWidth() / 3, this.screenHeight - 50 - 35 + BikeStuntCanvas.hudMargin - this.houseImage.getHeight());
        this.houseSprite2.paint(graphics);
    }
    
    public final void paintHouse3(final Graphics graphics) {
        this.houseSprite3.setPosition(this.screenWidth - this.houseImage2.getWidth() / 3, this.screenHeight - 50  - 35  + BikeStuntCanvas.hudMargin - this.houseImage2.getHeight());
        this.houseSprite3.paint(graphics);
    }
    
    public final void paintHouse4(final Graphics graphics) {
        // The offset of 95 instead of 85 draws this house 10 pixels higher than houses 1-3.
        this.houseSprite4.setPosition(this.screenWidth - this.houseImage3.getWidth() / 3, this.screenHeight - 50- 45+ BikeStuntCanvas.hudMargin - this.houseImage3.getHeight());
        this.houseSprite4.paint(graphics);
    }
    
    public final void paintHouse5(final Graphics graphics) {
        // The offset of 90 draws this house 5 pixels higher than houses 1-3.
        this.houseSprite5.setPosition(this.screenWidth - this.houseImage4.getWidth() / 3, this.screenHeight - 50- 40 + BikeStuntCanvas.hudMargin - this.houseImage4.getHeight());
        this.houseSprite5.paint(graphics);
    }
    
    /**
     * Returns the first record the enumeration yields, or null when the store is empty or a
     * RecordStoreException occurs. Opening with createIfNecessary set to true creates an empty
     * store on first use.
     */
    public static byte[] readRecord(String name)
	{
		byte[] data = null;
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(name, true );
			int numRecords = rs.getNumRecords();
			if(numRecords > 0 )
			{
				// With no filter and no comparator, RMS leaves the traversal order undefined, so
				// with several records the one returned is not fixed.
				RecordEnumeration re = rs.enumerateRecords(null, null,false);
				try
				{
					if(re.hasNextElement())
					{
					data = re.nextRecord();
					}
				}
				finally
				{
					// Destroying the enumeration in finally releases it even if nextRecord throws.
					re.destroy();
				}
			}
		}
		catch(RecordStoreException ex)
		{
		} 
		finally 
		{
			// Closing in finally covers every path after a successful open; a close failure is
			// ignored, so the data read is still returned.
			if( rs != null )
			{
				try
				{
					rs.closeRecordStore();
				} 
				catch(RecordStoreException ex)
				{
					//Ignore.
				}
			}
		}
		return data;
	}
       
    public House() {

    }
}
