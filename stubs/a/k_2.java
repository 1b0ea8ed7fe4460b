// Stand-in for androidx.activity's EdgeToEdge statics under their R8 name: the navigation bar's light and dark scrims
// (for_, new_) and the per-API bar implementation, chosen once by the caller (try_).
package a;

import android.graphics.Color;

public final class k_2 {
    public static final int for_ = Color.argb(0xE0, 0xF5, 0xF5, 0xF5);
    public static final int new_ = Color.argb(0x80, 0x20, 0x20, 0x20);
    public static m_2 try_;

    private k_2() {
    }
}
