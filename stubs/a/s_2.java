// Stand-in for androidx.activity's edge-to-edge implementation for API 30 (see m_2): content reaches into every
// cutout.
package a;

import android.view.WindowManager;

public class s_2 extends r_2 {
    @Override
    int cutoutMode() {
        return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
