// Stand-in for kotlin.Lazy under its R8 name: a kotlin.Lazy that hands on to the real one.
package pa;

public final class ly_2 implements kotlin.Lazy<Object> {
    private final kotlin.Lazy<?> lazy;

    public ly_2(kotlin.Lazy<?> lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
