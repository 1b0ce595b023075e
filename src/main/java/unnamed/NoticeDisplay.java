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

    public final void show(Displayable notice) {
        covered = display.getCurrent();
        display.setCurrent(notice);
    }

    public final void dismiss() {
        display.setCurrent(covered);
    }
}
