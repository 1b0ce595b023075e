package renleNex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Options screen: a short disclaimer wrapped to the screen width under the top banner band, and the
 * back button in the bottom-right corner.
 */
public final class OptionsScreen
{

    public OptionsScreen(MainCanvas maincanvas)
    {
        owner = maincanvas;
        height = Constants.screenHeight;
        width = Constants.screenWidth;
        // The text is wrapped once, here, to the width less a 2 px margin on each side. A later
        // size change does not rewrap it.
        lines = HelpScreen.wrapText(disclaimerText, font, width - 4);
    }

    final void render(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.setFont(font);
        for(int i = 0; i < lines.length; i++)
            g.drawString(lines[i], 2, MainCanvas.menuMargin + 5 + i * font.getHeight(), 20);
        g.drawImage(BikeSprites.backButtonImage, width - BikeSprites.backButtonImage.getWidth(), height - BikeSprites.backButtonImage.getHeight(), 20);
    }

    /**
     * Only the back button answers, with the hit test AboutScreen uses.
     */
    protected final void handlePointer(int x, int y)
    {
        // The fixed 50 matches the icon height only at a screen height of 400. The strict
        // comparisons leave the icon's edge pixels out.
        if(x > width - BikeSprites.backButtonImage.getWidth() && y > height - 50)
            owner.currentState = owner.STATE_MENU;
    }

    private MainCanvas owner;
    private int height;
    private int width;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private String lines[];
    private String disclaimerText = "Disclaimer: this game is a work of fiction. Any likeness to real people, places or events is a coincidence. The game is provided as is, without warranty of any kind. Ads shown in the game come from third parties, who are responsible for their content.";
}
