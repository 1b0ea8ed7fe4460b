package app.compose.lambdas;

import com.seldetec.drtview.data.media.MediaEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The app's lambda group d0_2. Case 8: MediaScreen's delete action for the selection: the shown entries whose
 * uri string is selected become the pending deletion (the confirm dialog then asks).
 */
public final class d0_2 implements app.coroutines.flow.NullaryFunction {
    public final List entries;
    public final w0.v0_2 selectedUris;
    public final w0.v0_2 pendingDeletion;
    public final int kind;

    public d0_2(List entries, w0.v0_2 selectedUris, w0.v0_2 pendingDeletion, int kind) {
        this.entries = entries;
        this.selectedUris = selectedUris;
        this.pendingDeletion = pendingDeletion;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Set selected = (Set) selectedUris.getValue();
        List<MediaEntry> chosen = new ArrayList<>();
        for (Object entry : entries) {
            if (selected.contains(((MediaEntry) entry).getUri().toString())) {
                chosen.add((MediaEntry) entry);
            }
        }
        pendingDeletion.setValue(chosen);
        return pa.r_2.for_;
    }
}
