/*
 * Static booleans shared across the whole process. Each starts false, as Java static booleans do,
 * and keeps its value until some class sets or clears it or the process ends.
 */
package unnamed;

/** Process-wide flags the screens and their click handlers set and read. */
public final class GlobalFlags {
    /** Home's rate prompt counts visits only while this is set. */
    public static boolean rateShown;
    public static boolean canShowAd;
    public static boolean isLoop;
    public static boolean interacted;
    public static boolean active;
    public static boolean enabled;
    public static boolean padTriggered;
    public static boolean padClicked;
    public static boolean loopSelected;
    public static boolean loopPlaying;
}
