/*
 * Shared defaults: a 240 by 400 screen size, plus store name and ad server address copied from
 * Midlet.
 */
package renleNex;

public final class Constants
{

    public Constants()
    {
    }

    public static int screenWidth = 240;
    public static int screenHeight = 400;
    public static String storeName = Midlet.store;
    public static final String adServerUrl;

    static 
    {
        adServerUrl = Midlet.adServerUrl;
    }
}
