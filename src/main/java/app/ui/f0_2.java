package app.ui;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import app.media2.IndexedMediaEntry;
import app.media2.MediaItemComposable;
import app.media2.MediaSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * MediaGroupedList's grid content (the app's lambda group app.ui.f0_2): for each date section, its title across the
 * whole row, then its cards (MediaItemComposable), keyed by the entry's uri so a card keeps its state when the list
 * changes around it.
 */
public final class f0_2 implements db.d_2 {
    public final List sections;
    public final boolean selectionMode;
    public final Set selectedUris;
    public final db.d_2 onToggleSelection;
    public final db.d_2 onOpenEntry;

    public f0_2(List sections, boolean selectionMode, Set selectedUris, db.d_2 onToggleSelection, db.d_2 onOpenEntry) {
        this.sections = sections;
        this.selectionMode = selectionMode;
        this.selectedUris = selectedUris;
        this.onToggleSelection = onToggleSelection;
        this.onOpenEntry = onOpenEntry;
    }

    @Override
    public Object invoke(Object scope) {
        LazyGridScope grid = (LazyGridScope) scope;
        for (Object value : sections) {
            MediaSection section = (MediaSection) value;
            ArrayList items = section.items;
            grid.item("section:" + section.label, true, (itemScope, composer, changed) -> {
                fb.l_2.new_(section.label, s.o_2.finally_(k1.h_2.for_, 4, 6), p8.l_2.break_, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, p8.v_2.try_, (w0.i_2) composer, 0, 0, 131066);
                return pa.r_2.for_;
            });
            grid.items(items.size(), index -> ((IndexedMediaEntry) items.get(index)).entry.getUri().toString(),
                    new MediaItemComposable(items, selectionMode, selectedUris,
                            (app.coroutines.flow.UnaryFunction) onToggleSelection,
                            (app.coroutines.flow.UnaryFunction) onOpenEntry));
        }
        return pa.r_2.for_;
    }
}
