/*
 * Sets a StaticLayout.Builder's text direction to the TextView's own heuristic, found by
 * reflection through BrushSource.findMethod. It falls back to first-strong left-to-right if the
 * lookup or the call throws any exception.
 */
package app.compat;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionImpl extends SubmitResult {

    @Override // app.compat.SubmitResult
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        Object textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        try {
            textDirectionHeuristic = BrushSource.findMethod("getTextDirectionHeuristic").invoke(textView, null);
        } catch (Exception e) {
            // keep the default direction
        }
        builder.setTextDirection((TextDirectionHeuristic) textDirectionHeuristic);
    }
}
