// Stand-in for androidx.activity's edge-to-edge implementation under its R8 name (before API 28; p_2, r_2, s_2, t_2
// are the ones for API 28, 29, 30 and 35): new_ lays the content behind the bars and colours them with their scrims,
// light bar icons on a light bar; for_ sets how content meets a display cutout.
package a;

import android.view.View;
import android.view.Window;

public class m_2 {
    public void new_(f0_2 statusBarStyle, f0_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark) {
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
        int flags = view.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (!statusBarIsDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (!navigationBarIsDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        view.setSystemUiVisibility(flags);
    }

    public void for_(Window window) {
    }
}
