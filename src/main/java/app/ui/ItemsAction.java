/*
 * Places layout items into the scope passed to invoke, iterating the list held since construction.
 * Kinds 0, 1 and 2 send each item straight to a different scope placement call at zero offset. The
 * default kind places each item's list of placeables at positions built from the item's offset
 * array plus its own offset. Each kind returns pa.r_2.for_.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class ItemsAction implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    /**
     * The constructor stores the caller's list itself, so changes made to it by the caller before
     * invoke are seen.
     */
    public final ArrayList items;

    public ItemsAction(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    h2.z0_2 scope = (h2.z0_2) o;
                    ArrayList items = this.items;
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        // Cases 0 and 1 differ only in which static scope method they call. Both
                        // pass 0 and 0 as the extra arguments.
                        h2.z0_2.const_(scope, (h2.a1_2) items.get(i), 0, 0);
                    }
                    return pa.r_2.for_;
                }
            case 1:
                {
                    h2.z0_2 scope = (h2.z0_2) o;
                    ArrayList items = this.items;
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        h2.z0_2.catch_(scope, (h2.a1_2) items.get(i), 0, 0);
                    }
                    return pa.r_2.for_;
                }
            case 2:
                {
                    h2.z0_2 scope = (h2.z0_2) o;
                    ArrayList items = this.items;
                    int size = items.size();
                    int i = 0;
                    while (i < size) {
                        Object item = items.get(i);
                        i++;
                        // The float argument comes before the two zeros, and the item is passed
                        // last.
                        scope.this_(0.0F, 0, 0, (h2.a1_2) item);
                    }
                    return pa.r_2.for_;
                }
            default:
                {
                    h2.z0_2 scope = (h2.z0_2) o;
                    ArrayList items = this.items;
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        x.ba_2 item = (x.ba_2) items.get(i);
                        List placeables = item.new_;
                        boolean useFirstPlacement = item.this_;
                        // Integer.MIN_VALUE here makes the code call r.l_2.for_ with the message.
                        // The shown code then goes on to use the offsets.
                        if (item.const_ == Integer.MIN_VALUE) {
                            r.l_2.for_("position() should be called first");
                        }
                        int count = placeables.size();
                        for (int j = 0; j < count; j++) {
                            h2.a1_2 placeable = (h2.a1_2) placeables.get(j);
                            int[] offsets = item.catch_;
                            // Placeable j reads offsets[2j] and offsets[2j+1], so the array needs
                            // at least twice as many entries as there are placeables. For example,
                            // j = 1 reads indexes 2 and 3.
                            int offsetIndex = j * 2;
                            int x = offsets[offsetIndex];
                            // offsets hold x and y pairs, packed into one long before adding the item offset
                            long position = g3.b.try_(offsets[offsetIndex + 1] & 0xffffffffL | (long) x << 32, item.try_);
                            // The item's flag decides between static_ and throw_ for every
                            // placeable in that item. For example, x = 3 and y = 5 pack to (3 <<
                            // 32) | 5. The y value is masked so a negative y cannot spill into the
                            // x bits.
                            if (useFirstPlacement) {
                                h2.z0_2.static_(scope, placeable, position);
                            } else {
                                h2.z0_2.throw_(scope, placeable, position);
                            }
                        }
                    }
                    return pa.r_2.for_;
                }
        }
    }
}
