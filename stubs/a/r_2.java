// Stand-in for androidx.activity's edge-to-edge implementation for API 29 (see m_2): the system adds no contrast
// scrim of its own over the bars.
package a;

import android.view.View;
import android.view.Window;

public class r_2 extends p_2 {
    @Override
    public void new_(f0_2 statusBarStyle, f0_2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark) {
        super.new_(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
