// androidx.activity.compose's default content layout params (DefaultActivityContentLayoutParams) under the name
// MainActivity uses: the first commit's fantastic.ViewGroupParams.layoutParams (WRAP_CONTENT both ways).
package fantastic;

import android.view.ViewGroup;

public final class ContentParams {
    public static final ViewGroup.LayoutParams DEFAULT = ViewGroupParams.layoutParams;

    private ContentParams() {
    }
}
