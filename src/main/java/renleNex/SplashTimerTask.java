/*
 * Splash tick: advances the loading animation, counts the tick and scrolls the promo text left by
 * a twelfth of the width. After 30 ticks it proceeds or exits depending on proceedAfterAd and
 * stops the timer. Every tick ends with a repaint that waits for painting.
 */
package renleNex;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {

    private SplashCanvas screen;

    public SplashTimerTask(SplashCanvas screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.loadingSprite.nextFrame();
        screen.elapsedTicks++;
        screen.textX = screen.textX - (screen.screenWidth / 12);
        System.out.println("count = " + screen.elapsedTicks);
        if (screen.elapsedTicks >= 30) {
            if (screen.proceedAfterAd) {
                screen.midlet.showCurrentScreen();
            } else {
                screen.midlet.exitApp();
            }
            screen.stopTimer();
        }
        screen.repaint();
        screen.serviceRepaints();
    }
}
