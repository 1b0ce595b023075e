package renleNex;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.House;
import unnamed.NoticeDisplay;
import unnamed.Strings;

/**
 * Entry point. Owns the four screens and the rate-me prompt, and ScreenNo records which screen to
 * return to.
 */
public class Midlet extends MIDlet implements CommandListener{

    private SplashCanvas splashScreen;
    private ImageScaler menuScreen;
    MainCanvas contentScreen;
    private BikeStuntCanvas gameScreen;
    /**
     * 1 means the main menu, 2 the game and 3 a new game. 0 shows the splash on start, and any
     * value other than 1 to 3 shows the menu screen.
     */
    public static int ScreenNo;
    static String appId = "";
    public static String isSoundOn = "";
    public static String store = "";
    private static String contentNo = "";
    public static String adServerUrl = "";
    private static String commentsUrl = "";

    public static Command RATEME_NOW,RATEME_LATER,RATEME_CANCEL;
    private Strings strings;
    private Form ratingForm = null;
    private int rateCount;

    private NoticeDisplay notice = null;

    public Midlet() {       
        appId = this.getAppProperty("App-ID");
        isSoundOn = this.getAppProperty("IsSoundOn");
        store = this.getAppProperty("store");
        adServerUrl = this.getAppProperty("adServerUrl");
        ScreenNo = 0;
        splashScreen = new SplashCanvas();
        menuScreen = new ImageScaler(this);
        contentScreen = new MainCanvas(this);
        gameScreen = new BikeStuntCanvas(this);
        
    }   

    /**
     * Any value other than 1, 2 or 3, including 0, falls through to the menu screen. Only the
     * splash calls this, once per start, so it also counts the start for the rate-me prompt.
     */
    protected final void showCurrentScreen() {
        if(ScreenNo==1){
            showContentScreen();
        }else if(ScreenNo==2){
            showGameScreen();
        }else if(ScreenNo==3){
           startNewGame();
        }else{
         Display.getDisplay(this).setCurrent(menuScreen);
        }
        checkRateMe();
    }

    final void showMenu() {
        Display.getDisplay(this).setCurrent(menuScreen);
    }

    /**
     * Records the screen that a resume returns to (see startApp).
     */
    final void showScreen(int screenNo) {
        ScreenNo = screenNo;
    }

    public void constructorMainApp() {
    }

    public void startApp() {
        contentNo =  this.getAppProperty("contentNo");
        System.out.println("contentNo"+contentNo);
         // Rebuilt on every start from the contentNo property, so a changed property takes effect
         // on resume.
         commentsUrl = "http://store.ovi.mobi/content/"+contentNo+"/comments/add";
         strings = Strings.getInstance(null);

        RATEME_NOW = new Command(strings.get("RATE_ME_NOW"), Command.OK, 2);
        RATEME_LATER = new Command(strings.get("RATE_ME_LATER"), Command.CANCEL, 3);
        RATEME_CANCEL = new Command(strings.get("RATE_ME_CANCEL"), Command.CANCEL, 4);

            notice = new NoticeDisplay(this);
        ratingForm = new Form(strings.get("Battle Of Honour 3D")); // app name
        ratingForm.setCommandListener(this);

        StringItem item = new StringItem(strings.get("LABEL"), strings.get("CONTENT"));
        ratingForm.append(item);
        notice.show(ratingForm);

        // Only ScreenNo 0 plays the splash. Once showContentScreen or startNewGame has set it,
        // a restart goes straight back to that screen.
        if (ScreenNo == 0) {
            splashScreen.startSplash(this, true);
            Display.getDisplay(this).setCurrent(splashScreen);
        }else if(ScreenNo==1){
            showContentScreen();
        }else if(ScreenNo==2){
            showGameScreen();
        }else if(ScreenNo==3){
           startNewGame();
        }
    }

    private void showGameScreen() {
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    final void exitApp() {
        destroyApp(false);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    final void showContentScreen() {
        ScreenNo = 1;
        contentScreen.currentState = contentScreen.STATE_MENU;
        Display.getDisplay(this).setCurrent(contentScreen);
    }

    /**
     * The state to enter is stored in nextState. A loaded full-screen ad shows first, and closing
     * it switches to that same value.
     */
    final void changeState(int state) {
        // Each change starts with the ad close button at corner 1.
        FullScreenAd.resetCloseIndex();
        contentScreen.nextState = state;
        if (FullScreenAd.adImage != null) {
            contentScreen.currentState = contentScreen.STATE_FULL_SCREEN_AD;
        } else {
            contentScreen.currentState = contentScreen.nextState;
        }
    }

    final void startNewGame() {
        ScreenNo=3;
        gameScreen.resetGame();
        BikeStuntCanvas.currentMode = BikeStuntCanvas.MODE_PLAY;
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    public void destroyApp(boolean conditional) {
    }

    public void iOpenUrl(String urlString)
    {
        System.out.println("oepn URL" + urlString);
        try
        {
            this.platformRequest(urlString);
        }catch(Exception e){

        }
    }

    public void commandAction(Command c, Displayable d) {
        if(c==RATEME_NOW){
        notice.dismiss();
        try {

            // platformRequest returns true when the MIDlet must exit before the request can be
            // served, so the app is destroyed rather than paused.
            boolean exitFirst = platformRequest(commentsUrl);

            // Storing 4 puts the counter past 3, so the prompt does not come back on the next
            // starts.
            saveRating(4);

            if (!exitFirst) {
                notifyPaused();
            } else {
                notifyDestroyed();
            }
        } catch (Exception e) {
            Alert errorAlert = new Alert(strings.get("RATE_ERROR_TITLE"));
            errorAlert.setString(strings.get("RATE_ERROR_MESSAGE"));
            errorAlert.setType(AlertType.ERROR);
            errorAlert.setTimeout(3000);
            Display.getDisplay(this).setCurrent(errorAlert, ratingForm);
        }
       }else if(c==RATEME_LATER||c==RATEME_CANCEL){
         // Later or cancel resets the count, so the prompt returns after three more checks.
         rateCount=0;
         saveRating(rateCount);
         notice.dismiss();
    }
    }

/**
 * Increments the persisted counter and shows the prompt only when it equals exactly 3. With no
 * record: 0 becomes 1, and the third call reaches 3.
 */
public void checkRateMe() {

        byte[] rba = null;
        int rc;
        if ((rba = House.readRecord("BikeRacer_Rating")) != null) {
            // The byte is signed, so counts above 127 read back negative.
            rc = rba[0]; // 0 index byte is the rating byte
        } else {
            rc = 0; // no message has ever been shown; first appearance
        }
        rateCount = rc;
        rateCount++;
        saveRating(rateCount);

        if (rateCount == 3) {
          Alert rateMe=  new Alert(strings.get("RATE_ME_TITLE"));
          rateMe.setString(strings.get("RATE_ME_MESSAGE"));
          rateMe.setCommandListener(this);
          rateMe.addCommand(RATEME_NOW);
          rateMe.addCommand(RATEME_CANCEL);
          rateMe.setTimeout(Alert.FOREVER);
          notice.show(rateMe);
        }
}
/**
 * Keeps exactly one one-byte record. The store is recreated rather than appended to, so a read
 * always sees only the latest value.
 */
private static void saveRating(int rating) {
        byte[] b = new byte[1]; // 0 index byte for 'rating'
        b[0] = (byte)rating;
        byte[] rba = b;

        String name = "BikeRacer_Rating";
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(name, true);
            if (rs.getNumRecords() != 0) {
                // The store must be closed before deleteRecordStore, which fails on an open store.
                rs.closeRecordStore();
                RecordStore.deleteRecordStore(name);
                rs = RecordStore.openRecordStore(name, true);
            }
            rs.addRecord(rba, 0, rba.length);
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            // On failure the store is closed and deleted so no partial record is kept.
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (RecordStoreException rse) {
            }
            try {
                RecordStore.deleteRecordStore(name);
            } catch (RecordStoreException rse) {
            }
        }
    }
}
