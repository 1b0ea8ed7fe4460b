package app.home;

import app.compose2.Composer;
import app.grid.ItemRenderer2;
import app.grid.ItemSource2;
import app.grid.KeyHolder;
import app.layout2.ItemRendererHolder;
import app.layout2.LazyItemSource;
import app.lazy.Segment;
import app.lazy.SegmentHolder;
import ui.scroll.KeyedEntry;
import app.list.KeyedItemScope;
import app.list.KeyedSource;
import app.vehicle2.MainViewModel;
import kotlin.Unit;

/**
 * MultiStepAction's kinds 1 to 3 and the keyed-list default with their two constructors, moved verbatim aside (left
 * out): nothing in the program constructs them, and their list names (app.grid, app.lazy, app.list ...) are missing.
 */
final class MultiStepActionMovedCases {
        public final int kind;
        public final int index;
        public final Object payload;

        /**
         * The holder must be the type the chosen kind casts to: LazyItemSource for 1, ItemSource2
         * for 2, KeyedSource for any other value. Kind 0 or 3 here would fail the cast in invoke.
         */
        public MultiStepActionMovedCases(SegmentHolder holder, int index, int kind) {
            this.kind = kind;
            this.payload = holder;
            this.index = index;
        }

        /**
         * Kind 3. `index` is the session generation captured at creation and is compared against
         * the view model when invoked.
         */
        public MultiStepActionMovedCases(int index, MainViewModel viewModel) {
            this.kind = 3;
            this.index = index;
            this.payload = viewModel;
        }

        public final Object invoke(Object composer, Object flags) {
            switch (this.kind) {
                case 1:
                    LazyItemSource scope = (LazyItemSource) this.payload;
                    int index = this.index;
                    Composer c = (Composer) composer;
                    int flagsVal = ((Integer) flags).intValue();
                    // shouldSkip gets bit 0 of the flags and whether the low two bits differ from
                    // 2. A false result skips the whole group instead of rendering the item.
                    if (c.shouldSkip(flagsVal & 1, (flagsVal & 3) != 2)) {
                        Segment seg = scope.itemCollection.segments.segmentAt(index);
                        // segmentAt maps the overall index to its segment. Subtracting the segment
                        // start gives the position inside it: index 7 in a segment starting at 5
                        // renders local item 2.
                        int localIndex = index - seg.start;
                        ItemRendererHolder entry = (ItemRendererHolder) seg.content;
                        entry.renderer.invoke(scope.itemRenderer, Integer.valueOf(localIndex), c, 0);
                    } else {
                        c.skipCurrentGroup();
                    }
                    return Unit.INSTANCE;
                case 2:
                    ItemSource2 src = (ItemSource2) this.payload;
                    int index2 = this.index;
                    Composer c2 = (Composer) composer;
                    int flagsVal2 = ((Integer) flags).intValue();
                    if (c2.shouldSkip(flagsVal2 & 1, (flagsVal2 & 3) != 2)) {
                        Segment seg2 = src.items.intervals.segmentAt(index2);
                        int localIndex2 = index2 - seg2.start;
                        ItemRenderer2 entry2 = (ItemRenderer2) seg2.content;
                        // Unlike the other list branches, this one passes KeyHolder.DEFAULT and a
                        // fixed 6 rather than a scope and 0.
                        entry2.render.invoke(KeyHolder.DEFAULT, Integer.valueOf(localIndex2), c2, 6);
                    } else {
                        c2.skipCurrentGroup();
                    }
                    return Unit.INSTANCE;
                case 3:
                    int snap = this.index;
                    MainViewModel vm = (MainViewModel) this.payload;
                    // In kind 3 the two arguments are not a composer and flags but two Integers:
                    // the current index and the total.
                    int idx = ((Integer) composer).intValue();
                    int total = ((Integer) flags).intValue();
                    // total > 0 rules out a division by zero. The generation check drops reports
                    // from an older session. Example: idx 3 of total 4 sets progress to 0.75.
                    if (total > 0 && snap == vm.sessionGeneration) {
                        vm.progress.setValue((float) idx / total);
                    }
                    return Unit.INSTANCE;
                default:
                    KeyedSource keyed = (KeyedSource) this.payload;
                    int index3 = this.index;
                    Composer c3 = (Composer) composer;
                    int flagsVal3 = ((Integer) flags).intValue();
                    if (c3.shouldSkip(flagsVal3 & 1, (flagsVal3 & 3) != 2)) {
                        Segment seg3 = keyed.content.keyProvider().segmentAt(index3);
                        int localIndex3 = index3 - seg3.start;
                        KeyedEntry entry3 = (KeyedEntry) seg3.content;
                        entry3.value.invoke(KeyedItemScope.INSTANCE, Integer.valueOf(localIndex3), c3, 0);
                    } else {
                        c3.skipCurrentGroup();
                    }
                    return Unit.INSTANCE;
            }
        }
}
