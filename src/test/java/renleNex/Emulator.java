package renleNex;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Boots the real Midlet on MicroEmulator's headless device with the project's JAD and a memory
 * record store, and reads what a user would see.
 */
final class Emulator {

    /** The URLs the Midlet asked the platform to open, in order. */
    static final Vector urls = new Vector();
    private static final String URL_LOG = "following URL: ";

    static {
        // This listener is registered once per JVM. It picks up the platform's log lines for
        // opened URLs and keeps the text after the marker.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text != null && text.indexOf(URL_LOG) >= 0) {
                    urls.addElement(text.substring(text.indexOf(URL_LOG) + URL_LOG.length()));
                }
            }
        });
    }

    private Emulator() {
    }

    /** Starts the Midlet and waits for the stand-in's ad on the start-up splash. */
    static Midlet start() throws Exception {
        // The device is 240x400, the size every test coordinate assumes. The memory record store
        // is kept only while the JVM runs.
        Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
                "--resizableDevice", "240", "400", "renleNex.Midlet", "--propertiesjad", "renleNex.jad"});
        Midlet midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        SplashCanvas splash = (SplashCanvas) current(midlet);
        // Waits up to 100 x 50 ms = 5 s, and returns even if no ad has arrived.
        for (int i = 0; i < 100 && field(splash, "adImage") == null; i++) {
            Thread.sleep(50);
        }
        return midlet;
    }

    /** Starts the Midlet and goes past the splash's ad with Option, then Skip. */
    static Midlet startToMenuScreen() throws Exception {
        Midlet midlet = start();
        SplashCanvas splash = (SplashCanvas) current(midlet);
        // Skip is only reached after Option.
        command(splash, "optionCommand");
        command(splash, "skipCommand");
        return midlet;
    }

    static void command(Displayable screen, String name) throws Exception {
        ((javax.microedition.lcdui.CommandListener) screen).commandAction((Command) field(screen, name), screen);
    }

    /** The current screen once every screen change asked for so far has taken effect. */
    static Displayable current(Midlet midlet) throws Exception {
        final Object done = new Object();
        final boolean[] ran = {false};
        Display display = Display.getDisplay(midlet);
        // The serial call runs after every screen change queued before it. The ran flag covers a
        // notify that comes before the wait, and the wait gives up after 5 s.
        display.callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    ran[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            if (!ran[0]) {
                done.wait(5000);
            }
        }
        return display.getCurrent();
    }

    /** The last URL opened, waiting for the platform's log of it. */
    static String lastUrl(int count) throws Exception {
        // count is the total number of URLs expected, not a number of new ones. Waits up to 2 s,
        // then returns null if fewer have been logged.
        for (int i = 0; i < 100 && urls.size() < count; i++) {
            Thread.sleep(20);
        }
        return urls.size() < count ? null : (String) urls.lastElement();
    }

    private static Image screen;

    /** Paints one frame of the canvas off screen and returns it. */
    static Image frame(Canvas canvas) throws Exception {
        // A single off-screen image is reused, so each call overwrites the frame returned by the
        // one before. Read its pixels before painting again.
        if (screen == null) {
            screen = Image.createImage(240, 400);
        }
        Image image = screen;
        // getDeclaredMethod only finds paint when it is declared on the canvas's own class.
        java.lang.reflect.Method paint = canvas.getClass().getDeclaredMethod("paint", new Class[] {Graphics.class});
        paint.setAccessible(true);
        paint.invoke(canvas, new Object[] {image.getGraphics()});
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops alpha, so results compare with 0xRRGGBB values.
        return rgb[0] & 0xffffff;
    }

    static Object field(Object owner, String name) throws Exception {
        // A Class owner means a static field.
        return find(owner, name).get(owner instanceof Class ? null : owner);
    }

    static int intField(Object owner, String name) throws Exception {
        return ((Integer) field(owner, name)).intValue();
    }

    static void set(Object owner, String name, Object value) throws Exception {
        find(owner, name).set(owner instanceof Class ? null : owner, value);
    }

    private static Field find(Object owner, String name) throws Exception {
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
