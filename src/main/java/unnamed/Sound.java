/*
 * Holds one media player for a shooting sound loaded from an MP3 resource. The player is created
 * only when the Midlet's sound setting reads "true" at construction.
 */
package unnamed;

import renleNex.Midlet;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class Sound 
{
    private Player player;
   
    
    public Sound() 
    {

    	
        // The setting is read only once, here. If sound is off at this point, the player stays
        // null and playSound does nothing even after sound is turned on.
        if (Midlet.isSoundOn.equals("true")) 
        {
        
        	
        	try 
            {
                this.player = Manager.createPlayer(
                		this.getClass().getResourceAsStream("/res/sounds/shoot1.mp3"), "audio/mpeg");
                // This gives one playback per start, and it has to be set before the player is
                // started.
                this.player.setLoopCount(1);
                System.out.println("Sound Loaded ");
            } 
            catch (IOException ioe) 
            {
            	
                ioe.printStackTrace();
            	
            } 
            catch (MediaException me) 
            {
            	
                me.printStackTrace();
                
            }
    
        }
    }
    
    public static void checkSoundOn(int nISOund) {
    
        if (Midlet.isSoundOn.equals("true"))
            return;
    }
    
    public static void checkSoundOff(int nISOund) {
    
        if (Midlet.isSoundOn.equals("true"))
            return;
    }
    
    /**
     * The argument is not used. Sound is played only while the setting reads "true" and the player
     * was created.
     */
    public final void playSound(int n) {
    
        if (Midlet.isSoundOn.equals("true") && this.player != null)
            try {
                this.player.start();
            }
    
            catch (MediaException e) {
                e.printStackTrace();
            }
    
    }

	
	
}
