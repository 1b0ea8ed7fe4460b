/*
 * Implements Mapper by expanding a SolidColorBrush into an immutable list holding one Task per
 * position. Each Task is built from the index, the brush, the position, the stored pool, prefix
 * and suffix, and that position's entry in supports.
 */
package app.store;

import p5.Source;
import p5.Task;
import p5.Mapper;

import x4.SolidColorBrush;

import app.collect.ImmutableListBuilder;
import app.collect.RouteTarget;

import app.collect.e0_2;

public final class BatchBuilder implements Mapper {

    public final Object pool;

    public final Object prefix;

    public final Object suffix;

    /**
     * apply casts pool to Source and prefix and suffix to String, so other types fail there with
     * ClassCastException.
     */
    public BatchBuilder(Object pool, Object prefix, Object suffix) {
        this.pool = pool;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override // p5.Mapper
    public final RouteTarget apply(int index, SolidColorBrush solidColorBrush, int[] supports) {
        Source source = (Source) this.pool;
        String prefixText = (String) this.prefix;
        String suffixText = (String) this.suffix;
        ImmutableListBuilder immutableListBuilder = e0_2.class_();
        int i = 0;
        // supports needs at least solidColorBrush.length entries, or supports[i] throws; a length
        // of zero yields an empty list.
        while (i < solidColorBrush.length) {
            Task task = new Task(index, solidColorBrush, i, source, supports[i], prefixText, suffixText);
            immutableListBuilder.add(task);
            i++;
        }
        return immutableListBuilder.build();
    }
}
