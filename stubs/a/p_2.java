// Stand-in for androidx.activity's edge-to-edge implementation for API 28 (see m_2): content reaches into short-edge
// cutouts.
package a;

import android.view.Window;
import android.view.WindowManager;

public class p_2 extends m_2 {
    @Override
    public void for_(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = cutoutMode();
        window.setAttributes(window.getAttributes());
    }

    int cutoutMode() {
        return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
