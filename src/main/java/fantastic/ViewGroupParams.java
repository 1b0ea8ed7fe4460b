/*
 * Shared LayoutParams with -2, ViewGroup.LayoutParams.WRAP_CONTENT, for both width and height.
 */
package fantastic;

import android.view.ViewGroup;

public abstract class ViewGroupParams {
    public static final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
}
