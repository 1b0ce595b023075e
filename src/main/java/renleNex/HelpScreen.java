/*
 * Shows wrapped help text between the ad banners, scrolling it on short screens, and routes taps
 * to the back button or the bottom ad link. render reads the owner's current size and re-wraps the
 * text on every paint through wrapText, whose "!" markers split the text into numbered steps.
 * Scrolling lives in scrollOffset, which each paint advances, so the text moves only as often as
 * the canvas repaints.
 */
package renleNex;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen
{

    public HelpScreen(MainCanvas canvas)
    {
        owner = canvas;
        height = canvas.getHeight();
        width = canvas.getWidth();
    }

    final void render(Graphics g)
    {
        // The constructor's size is replaced on every paint, so handlePointer tests against the
        // size of the last frame drawn.
        height = owner.screenHeight;
        width = owner.screenWidth;
        g.setColor(255, 255, 0);
        lines = wrapText(helpText, font, width);
        if(height < 240)
        {
            y = MainCanvas.menuMargin + 5 - scrollOffset;
            i = 0;
            g.setFont(font);
            // Confines the text to the area between the banners, with a 5 px gap on each side.
            g.setClip(0, MainCanvas.menuMargin + 5, width, height - 2 * MainCanvas.menuMargin - 10);
            for(; i < lines.length; i++)
            {
                g.drawString(lines[i], 2, y + height / 16, 0);
                y += font.getHeight();
            }

            // After the loop, y is just below the last line. While the text runs past the bottom
            // banner, each paint moves it up 5 px. Once it ends above, scrollOffset becomes
            // -height + 2 * (menuMargin + 5), putting the first line at height - menuMargin - 5,
            // the bottom of the clip, so it scrolls in again. Example: height 200 and margin 35
            // give -120 and a first line at 160.
            if(y + font.getHeight() > height - MainCanvas.menuMargin)
                scrollOffset += 5;
            if(y + font.getHeight() < height - MainCanvas.menuMargin)
                scrollOffset = -height + 2 * (MainCanvas.menuMargin + 5);
            g.setClip(0, 0, width, height);
        } else
        {
            // Tall screens draw the whole text once, just below the top banner image; that image
            // must be non-null because this read is outside the try.
            y = MainCanvas.topAdImage.getHeight() + 5;
            i = 0;
            g.setFont(font);
            for(; i < lines.length; i++)
            {
                g.drawString(lines[i], 2, y + height / 16, 0);
                y += font.getHeight();
            }

        }
        try
        {
            if(MainCanvas.topAdImage != null)
            {
                g.setColor(246, 234, 46);
                g.fillRect(0, MainCanvas.menuMargin, width, 2);
            }
            if(MainCanvas.bottomAdImage != null)
            {
                g.setColor(246, 234, 46);
                g.fillRect(0, height - 2 - MainCanvas.menuMargin, width, 2);
            }
        }
        catch(Exception ex)
        {
        }
        g.drawImage(BikeSprites.backButtonImage, width - BikeSprites.backButtonImage.getWidth(), height - BikeSprites.backButtonImage.getHeight(), 20);
    }

    private void openAdLink(int index)
    {
        try
        {
            // Both banner taps lead here, so the top banner also opens the bottom ad URL.
            owner.midlet.platformRequest(MainCanvas.bottomAdUrl);
        }
        catch(Exception e)
        {
            System.out.println("Add");
        }
    }

    protected final void handlePointer(int x, int y)
    {
        if(y < MainCanvas.menuMargin)
            System.out.println("Top ADS");
        else
        if(y >= height - MainCanvas.menuMargin && x < width - BikeSprites.backButtonImage.getWidth())
            System.out.println("Bottum ADS");
        // The back-button test comes first, so its corner never triggers the ad link.
        if(x > width - BikeSprites.backButtonImage.getWidth() && y > height - 50)
        {
            owner.currentState = owner.STATE_MENU;
            return;
        }
        if(x > 0 && x < width && y > height - MainCanvas.menuMargin && y < height - BikeSprites.backButtonImage.getHeight() || x > 0 && x < width - BikeSprites.backButtonImage.getWidth() && y > height - MainCanvas.menuMargin && y < height)
            openAdLink(-5);
        else
        if(x > 0 && x < width && y > 0 && y < MainCanvas.menuMargin)
            openAdLink(-5);
    }

    // Splits text into lines no wider than limit; a "!" following a space forces a line break.
    public static String[] wrapText(String text, Font font, int limit)
    {
        String lineBreak = "";
        String donotBreak = "!";
        Vector lines = new Vector();
        StringBuffer currentLine = new StringBuffer();
        int previousPosition = 0;
        int currentPosition;
        // Text with no space is one word ending at its length; empty text yields a single empty
        // word and a zero-length result.
        if((currentPosition = text.indexOf(' ')) == -1)
            currentPosition = text.length();
        int lineWidth = 0;
        int spaceWidth = font.stringWidth(" ");
        do
        {
            if(currentPosition == -1)
                break;
            String word = text.substring(previousPosition, currentPosition);
            // Reads the character right after the space that ends this word, only when more than
            // two characters follow that space.
            if(currentPosition < text.length() - 3)
                lineBreak = text.substring(currentPosition + 1, currentPosition + 2);
            lineBreak.trim();
            int wordWidth = font.stringWidth(word);
            lineWidth += wordWidth;
            if(currentLine.length() > 0)
                lineWidth += spaceWidth;
            // Breaks either when the word would push a non-empty line past limit, moving the word
            // to a new line whose width starts at the word's width, or on a "!", which keeps the
            // word on this line and starts the next line empty. A single word wider than limit on
            // an empty line is kept whole.
            if(currentLine.length() > 0 && lineWidth > limit || donotBreak.equalsIgnoreCase(lineBreak))
            {
                if(donotBreak.equalsIgnoreCase(lineBreak))
                    currentLine.append(word);
                lines.addElement(currentLine.toString());
                currentLine.setLength(0);
                if(!donotBreak.equalsIgnoreCase(lineBreak))
                    currentLine.append(word);
                lineWidth = donotBreak.equalsIgnoreCase(lineBreak) ? 0 : wordWidth;
            } else
            {
                if(currentLine.length() > 0)
                    currentLine.append(' ');
                currentLine.append(word);
            }
            if(currentPosition == text.length())
                break;
            // Skips both the space and the "!" after a forced break; if another space follows the
            // "!", the next word is empty and appends nothing.
            if(donotBreak.equalsIgnoreCase(lineBreak))
                previousPosition = currentPosition + 2;
            else
                previousPosition = currentPosition + 1;
            if((currentPosition = text.indexOf(' ', previousPosition)) == -1)
                currentPosition = text.length();
        } while(true);
        if(currentLine.length() > 0)
            lines.addElement(currentLine.toString());
        String result[] = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private int height;
    private int width;
    private String helpText = "How to use application : !1. Select Start to begin the gam e. ! 2. Touch enemy pointer to shoot e. ! 3. Avoid collision with house  and enemy bullets  it reduces life bar. ! 4. Shoot the enemy  to increase score and to maintain life bar.";
    private String lines[];
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int y;
    private int i;
    private int scrollOffset;
    private MainCanvas owner;
}
