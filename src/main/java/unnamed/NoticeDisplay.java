package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Shows a notice over the current screen and brings that screen back when it is dismissed.
 */
public final class NoticeDisplay {

    private Display display;
    private Displayable covered;

    public NoticeDisplay(MIDlet midlet) {
        display = Display.getDisplay(midlet);
    }

    /**
     * setCurrent takes effect later, in the display's event order, so the covered screen is read
     * serially too: after a screen change asked for just before, and before the notice shows.
     */
    public final void show(Displayable notice) {
        display.callSerially(new Runnable() {
            public void run() {
                covered = display.getCurrent();
            }
        });
        display.setCurrent(notice);
    }

    public final void dismiss() {
        // If show is called while a notice is up, that notice is what gets recorded, so dismiss
        // returns to it.
        display.setCurrent(covered);
    }
}
