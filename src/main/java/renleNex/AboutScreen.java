/*
 * Draws an about page with title, version and developer lines, a privacy-policy link and the back
 * button, and turns taps into menu navigation or link requests. render and handlePointer share the
 * selectedItem field: 0 is the top banner, 1 the privacy link and maxItemIndex + 1 (2) the bottom
 * banner. openSelectedLink opens whichever of these is held. The back button returns control by
 * setting the owner canvas's state to the menu.
 */
package renleNex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen
{

    public AboutScreen(MainCanvas maincanvas)
    {
        height = Constants.screenHeight;
        width = Constants.screenWidth;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Starts on the privacy link, so the underline is drawn until a banner is tapped.
        selectedItem = 1;
        maxItemIndex = 1;
        flags = (new boolean[] {
            true, true
        });
        owner = maincanvas;
        // With both flags true, startIndex is 0 and endIndex is maxItemIndex + 1 = 2, spanning the
        // top banner, the link and the bottom banner.
        if(flags[0])
            startIndex = 0;
        else
            startIndex = 1;
        if(flags[1])
            endIndex = maxItemIndex + 1;
        else
            endIndex = maxItemIndex;
    }

    final void render(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.setFont(font);
        // Rows sit at menuMargin + 5 + k * (font height + 5) for k = 0, 2, 3, 4, so row 1 is left
        // blank; anchor 17 centres each string horizontally by its top edge.
        g.drawString("City of Zombies", width / 2, MainCanvas.menuMargin + 5, 17);
        g.drawString("Version: 1.0.0", width / 2, 5 + 2 * (font.getHeight() + 5) + MainCanvas.menuMargin, 17);
        g.drawString("Developed By:", width / 2, 5 + 3 * (font.getHeight() + 5) + MainCanvas.menuMargin, 17);
        g.drawString("Acme Games", width / 2, 5 + 4 * (font.getHeight() + 5) + MainCanvas.menuMargin, 17);
        g.setColor(255, 255, 255);
        // One text row plus 5 px above the bottom banner; with the default 400 px height and a
        // menuMargin of 50, its top is at 345 minus the font height.
        g.drawString("Read Privacy policy", width / 2, height - (font.getHeight() + 5) - MainCanvas.menuMargin, 17);
        try
        {
            // Only one highlight is drawn: a yellow bar on the banner edge for a selected banner,
            // otherwise a white underline right under the link text. A selected banner whose image
            // is null falls through to the underline.
            if(MainCanvas.topAdImage != null && selectedItem == 0)
            {
                g.setColor(246, 234, 46);
                g.fillRect(0, MainCanvas.menuMargin, width, 2);
            } else
            if(MainCanvas.bottomAdImage != null && selectedItem == maxItemIndex + 1)
            {
                g.setColor(246, 234, 46);
                g.fillRect(0, height - 2 - MainCanvas.menuMargin, width, 2);
            } else
            {
                g.fillRect(width / 2 - font.stringWidth("Read Privacy policy") / 2, height - 5 - MainCanvas.menuMargin, font.stringWidth("Read Privacy policy"), 2);
            }
        }
        catch(Exception ex)
        {
        }
        g.drawImage(BikeSprites.backButtonImage, width - BikeSprites.backButtonImage.getWidth(), height - BikeSprites.backButtonImage.getHeight(), 20);
    }

    private void openSelectedLink(int index)
    {
        // Dispatches on the selectedItem field, which handlePointer sets just before calling;
        // platformRequest failures are only logged.
        if(selectedItem == 0)
            try
            {
                owner.midlet.platformRequest(MainCanvas.topAdUrl);
            }
            catch(Exception e)
            {
                System.out.println("Add");
            }
        else
        if(selectedItem == 1)
            try
            {
                owner.midlet.platformRequest("http://www.acmegames.example/privacy-policy.html");
            }
            catch(Exception e)
            {
                System.out.println("Add");
            }
        else
        if(selectedItem == maxItemIndex + 1)
            try
            {
                owner.midlet.platformRequest(MainCanvas.bottomAdUrl);
            }
            catch(Exception e)
            {
                System.out.println("Add");
            }
    }

    protected final void handlePointer(int x, int y)
    {
        // Selection is updated first, by band: top strip, bottom strip left of the back button,
        // then the link row; taps elsewhere keep the previous selection.
        if(y < MainCanvas.menuMargin)
            selectedItem = 0;
        else
        if(y > height - MainCanvas.menuMargin && x < width - BikeSprites.backButtonImage.getWidth())
            selectedItem = 2;
        else
        if(y >= height - MainCanvas.menuMargin - (font.getHeight() + 5) && y < height - MainCanvas.menuMargin)
            selectedItem = 1;
        // Checked before any link branch, so a tap on the back button (right of its left edge,
        // within the bottom 50 px) never opens a link.
        if(x > width - BikeSprites.backButtonImage.getWidth() && y > height - 50)
        {
            owner.currentState = owner.STATE_MENU;
            return;
        }
        if(x > 0 && x < width && y > height - MainCanvas.menuMargin && y < height - BikeSprites.backButtonImage.getHeight() || x > 0 && x < width - BikeSprites.backButtonImage.getWidth() && y > height - MainCanvas.menuMargin && y < height)
        {
            openSelectedLink(-5);
            return;
        }
        if(y >= height - MainCanvas.menuMargin - (font.getHeight() + 5) && y < height - MainCanvas.menuMargin)
        {
            openSelectedLink(-5);
            return;
        }
        if(x > 0 && x < width && y > 0 && y < 50)
            openSelectedLink(-5);
    }

    private MainCanvas owner;
    private int height;
    private int width;
    private Font font;
    private int selectedItem;
    private int maxItemIndex;
    private int startIndex;
    private int endIndex;
    private boolean flags[];
}
