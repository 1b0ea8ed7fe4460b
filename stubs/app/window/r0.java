// Stand-in for androidx.core's WindowInsetsControllerCompat (API 30 implementation) outline class under its R8 name
// (app.window.r0): the light-bar appearance and bar behaviour calls WindowHelper makes on the platform controller.
package app.window;

import android.view.WindowInsetsController;

public final class r0 {
    private r0() {
    }

    /** light navigation bar on */
    public static void static_(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /** light navigation bar off */
    public static void throws_(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /** light status bar on */
    public static void import_(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /** light status bar off */
    public static void public_(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /** bars shown transiently by a swipe (immersive sticky) */
    public static void const_(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
