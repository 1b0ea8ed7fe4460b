/*
 * Builds one RcStripChannel per channel number and hands the list to AlertComposables.ItemList.
 * For each channel it reads a value from values with RcParamMappings.readRcValue. It also gathers
 * the label entries whose count, truncated to an int, equals that channel. When the guard on the
 * composer fails, composer.m() runs instead and nothing is built.
 */
package app.ui.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.rc.RcParamMappings;

public final class HistogramBuilder implements app.coroutines.flow.BinaryFunction {

    public final int[] values;

    public final int bucketCount;

    public final boolean sorted;

    public final LinkedHashMap counts;

    public final LinkedHashMap labels;

    public final ChannelBarLabels sink;

    public final ChannelBarColors listener;

    public final int limit;

    public final float threshold;


    public HistogramBuilder(int[] iArr, int i, boolean z, LinkedHashMap counts, LinkedHashMap labels, ChannelBarLabels progress, ChannelBarColors inputCommand, int i2, float f) {
        this.values = iArr;
        this.bucketCount = i;
        this.sorted = z;
        this.counts = counts;
        this.labels = labels;
        this.sink = progress;
        this.listener = inputCommand;
        this.limit = i2;
        this.threshold = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.j(intValue & 1, (intValue & 3) != 2)) {
            int[] iArr = this.values;
            // If values is null, this throws a NullPointerException before any work starts.
            iArr.getClass();
            int i = this.bucketCount;
            // Channels are counted from 1 in steps of 1. The end comes from bucketCount through
            // ju.o_2.throw_ with 0 and 18.
            jb.ly_2 intProgression = new jb.ja_2(1, ju.o_2.throw_(i, 0, 18), 1);
            ArrayList outline25 = new ArrayList(qa.g_2.m(intProgression, 10));
            jb.ba_2 it2 = (jb.ba_2) intProgression.iterator();
            while (it2.break_) {
                int nextInt = it2.nextInt();
                Float readRcValue = RcParamMappings.readRcValue(iArr, i, nextInt, this.sorted);
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it3 = this.labels.entrySet().iterator();
                while (it3.hasNext()) {
                    Map.Entry entry = (Map.Entry) it3.next();
                    String str = (String) entry.getKey();
                    Float f = (Float) this.counts.get(str);
                    // Keys that are absent from counts, or mapped to null, are skipped. Truncation
                    // goes toward zero, so a count of 2.7f joins channel 2, while -0.5f becomes 0,
                    // which no channel from 1 upward matches.
                    if (f != null && (((int) f.floatValue()) == nextInt)) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                // The order of labels carries into the list, because linkedHashMap is a
                // LinkedHashMap filled while walking labels in its own order.
                List list = qa.f_2.w((Iterable) linkedHashMap.values());
                RcStripChannel rcStripChannel = new RcStripChannel(nextInt, readRcValue, list);
                outline25.add(rcStripChannel);
            }
            AlertComposables.ItemList(outline25, this.sink, this.listener, null, this.limit, this.threshold, composer, 0);
        } else {
            composer.m();
        }
        return Unit.INSTANCE;
    }
}
