/*
 * Renders one media card inside a lazy list: the caller passes the item scope, the item index, the
 * composer and change bits, and invoke looks up the indexed entry, checks its URI against the
 * selected set, and draws MediaEntryCard. The two tap actions are ItemClickAction instances kept
 * in the composer's remembered slots, so they are rebuilt only when their callback or entry
 * changes.
 */
package app.media2;

import com.seldetec.drtview.data.media.MediaEntry;

import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.UiComposer;

import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.QuaternaryFunction;
import app.coroutines.flow.UnaryFunction;

import app.lang.UnitValue;

import app.lists.ItemScope;

import java.util.ArrayList;
import java.util.Set;

public final class MediaItemComposable implements QuaternaryFunction {
    public final ArrayList items;
    public final Set uris;
    public final boolean showSelection;
    public final UnaryFunction onFirstAction;
    public final UnaryFunction onSecondAction;

    public MediaItemComposable(ArrayList arrayList, boolean z, Set set, UnaryFunction unaryFunction, UnaryFunction unaryFunction2) {
        this.items = arrayList;
        this.showSelection = z;
        this.uris = set;
        this.onFirstAction = unaryFunction;
        this.onSecondAction = unaryFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The four arguments arrive untyped and are cast in the order scope, index, composer,
        // change bits.
        ItemScope itemLayoutInfo = (ItemScope) obj;
        int itemIndex = ((Number) obj2).intValue();
        UiComposer composer = (UiComposer) obj3;
        int changed = ((Number) obj4).intValue();
        int flags = changed;
        // Work out the change bits of the scope and the index where the caller left them open
        if ((changed & 6) == 0) {
            int i = composer.changed(itemLayoutInfo) ? 4 : 2;
            flags |= i;
        }
        if ((changed & 48) == 0) {
            int i2 = composer.changedInt(itemIndex) ? 32 : 16;
            flags |= i2;
        }
        // 147 keeps bit 1, both "unchanged" bits and bit 128; a result of exactly 146 (2, 16 and
        // 128 set, bit 1 clear) skips to the group end, while a changed scope, as in 4|16|128 =
        // 148, runs.
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            // The index must be within items, or get throws.
            IndexedMediaEntry indexedItem = (IndexedMediaEntry) this.items.get(itemIndex);
            composer.startReplaceGroup(951657641);
            MediaEntry entry = indexedItem.entry;
            String mediaUriStr = entry.getUri().toString();
            // Selection is matched by the URI's string form, so the set must hold strings.
            boolean contains = this.uris.contains(mediaUriStr);
            UnaryFunction unaryFunction = this.onFirstAction;
            boolean changed3 = composer.changed(unaryFunction) | composer.changedInstance(indexedItem);
            Object mediaEntry = composer.rememberedValue();
            EmptyMarker obj5 = Empty.INSTANCE;
            // A new action is built when the callback or the entry instance differs from the last
            // run, or when the slot holds the Empty marker on the first run.
            if (changed3 || mediaEntry == obj5) {
                mediaEntry = new ItemClickAction(unaryFunction, indexedItem, 0);
                composer.updateRememberedValue(mediaEntry);
            }
            NullaryFunction onFirstAction = (NullaryFunction) mediaEntry;
            UnaryFunction unaryFunction2 = this.onSecondAction;
            boolean changed2 = composer.changed(unaryFunction2) | composer.changedInstance(indexedItem);
            Object mediaEntry2 = composer.rememberedValue();
            // The second action takes the next remembered slot under the same rebuild rule, tagged
            // with variant 1.
            if (changed2 || mediaEntry2 == obj5) {
                mediaEntry2 = new ItemClickAction(unaryFunction2, indexedItem, 1);
                composer.updateRememberedValue(mediaEntry2);
            }
            NullaryFunction onSecondAction = (NullaryFunction) mediaEntry2;
            MediaComposablesKt.MediaEntryCard(entry, this.showSelection, contains, onFirstAction, onSecondAction, composer, 0);
            // Closes the group opened by startReplaceGroup above; skipped runs never open it.
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
