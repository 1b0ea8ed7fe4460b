package b0;

import com.seldetec.drtview.data.media.MediaEntry;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's lambda group b0.l0_2. Case 9: a tap on a media card (its index in the shown list): in selection
 * mode it selects or unselects the entry's uri (no selection left ends the mode); otherwise it opens the viewer
 * at that index.
 */
public class l0_2 implements app.coroutines.flow.UnaryFunction {
    public final List entries;
    public final app.compose2.v0_2 selectionMode;
    public final app.compose2.v0_2 selectedUris;
    public final app.compose2.v0_2 viewerIndex;
    public final int kind;

    public l0_2(List entries, app.compose2.v0_2 selectionMode, app.compose2.v0_2 selectedUris,
            app.compose2.v0_2 viewerIndex, int kind) {
        this.entries = entries;
        this.selectionMode = selectionMode;
        this.selectedUris = selectedUris;
        this.viewerIndex = viewerIndex;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        int i = ((Number) index).intValue();
        if (!(Boolean) selectionMode.getValue()) {
            viewerIndex.setValue(i);
            return pa.r_2.for_;
        }
        String uri = ((MediaEntry) entries.get(i)).getUri().toString();
        Set<Object> selection = new LinkedHashSet<>((Set) selectedUris.getValue());
        if (!selection.remove(uri)) {
            selection.add(uri);
        }
        selectedUris.setValue(selection);
        if (selection.isEmpty()) {
            selectionMode.setValue(Boolean.FALSE);
        }
        return pa.r_2.for_;
    }
}
