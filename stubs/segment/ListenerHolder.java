// Stand-in for Compose text's SegmentFinder (next/previous segment offsets) under the invented name
// app.compat2.CompatUtils implements.
package segment;

public interface ListenerHolder {
    int nextOffset(int offset);

    int nextOffsetChecked(int offset);

    int previousOffset(int offset);

    int previousOffsetChecked(int offset);
}
