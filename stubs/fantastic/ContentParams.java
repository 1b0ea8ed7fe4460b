// Stand-in for androidx.activity.compose's default content layout params (DefaultActivityContentLayoutParams):
// WRAP_CONTENT both ways.
package fantastic;

import android.view.ViewGroup;

public final class ContentParams {
    public static final ViewGroup.LayoutParams DEFAULT = new ViewGroup.LayoutParams(-2, -2);

    private ContentParams() {
    }
}
