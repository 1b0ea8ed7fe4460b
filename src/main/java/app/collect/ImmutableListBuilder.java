/*
 * Collects elements into the inherited array and turns them into an immutable list of the current
 * size.
 */
package app.collect;

public final class ImmutableListBuilder extends ArrayBuilder {
    @Override
    public final ArrayBuilder add(Object obj) {
        append(obj);
        return this;
    }

    public final RouteTarget build() {
        // The flag is set before contents is handed to the list, since the built list is made from
        // this same array.
        this.mustCopy = true;
        return Frame.asImmutableList(this.size, this.contents);
    }

    public ImmutableListBuilder(int i) {
        super(i);
    }
}
