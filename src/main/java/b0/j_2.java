package b0;

import com.seldetec.drtview.data.media.MediaEntry;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's lambda group b0.j_2. Case 18: a long press on a media card (its index in the shown list) starts
 * selection mode with the entry's uri selected. Case 19: a long press on the status centre's log box
 * (PointerTaskHandler kind 4: clipboard, heading, log state) copies the heading and the log as shown, one
 * "[tag] message" line per entry.
 */
public class j_2 implements app.coroutines.flow.UnaryFunction {
    public final Object entries;
    public final Object selectionMode;
    public final Object selectedUris;
    public final int kind;

    public j_2(Object entries, Object selectionMode, Object selectedUris, int kind) {
        this.entries = entries;
        this.selectionMode = selectionMode;
        this.selectedUris = selectedUris;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        if (kind == 19) {
            StringBuilder text = new StringBuilder((String) selectionMode);
            for (Object entry : (List) ((w0.s2_2) selectedUris).getValue()) {
                kotlin.Pair pair = (kotlin.Pair) entry;
                text.append('\n').append('[').append(pair.getFirst()).append("] ").append(pair.getSecond());
            }
            ((androidx.compose.ui.platform.ClipboardManager) entries).setText(new androidx.compose.ui.text.AnnotatedString(text.toString(), java.util.Collections.emptyList()));
            return pa.r_2.for_;
        }
        String uri = ((MediaEntry) ((List) entries).get(((Number) index).intValue())).getUri().toString();
        w0.v0_2 selected = (w0.v0_2) selectedUris;
        Set<Object> selection = new LinkedHashSet<>((Set) selected.getValue());
        selection.add(uri);
        selected.setValue(selection);
        ((w0.v0_2) selectionMode).setValue(Boolean.TRUE);
        return pa.r_2.for_;
    }
}
