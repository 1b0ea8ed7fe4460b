/*
 * Decodes a list element by element. Positions count up from 0, each position's tag is the index
 * written as a decimal string, and getElement parses the tag back to fetch that list item.
 */
package app.json;

public final class ListIndexDecoder extends Log2 {
    public final ub.ly_2 arrayDescriptor;

    public final int size;

    /**
     * Starts at -1, so the first super_ call yields 0.
     */
    public int index;

    public ListIndexDecoder(ub.v_2 json, ub.ly_2 arrayDescriptor) {
        super(json, null);
        this.arrayDescriptor = arrayDescriptor;
        this.size = arrayDescriptor.goto_.size();
        this.index = -1;
    }

    @Override
    public int super_(rb.e_2 descriptor) {
        // With size 3, the calls return 0, 1, 2 and then -1 from then on. An empty list returns -1
        // at once.
        if (index < size - 1) {
            int nextIndex = ++index;
            return nextIndex;
        }
        return -1;
    }

    @Override
    public String e(int index, rb.e_2 descriptor) {
        return String.valueOf(index);
    }

    @Override
    public ub.g_2 getElement(String tag) {
        // The tag is the string that e produced, so it parses back to a valid index.
        int index = Integer.parseInt(tag);
        return (ub.g_2)arrayDescriptor.goto_.get(index);
    }

    @Override
    public ub.g_2 getJson() {
        return arrayDescriptor;
    }
}
