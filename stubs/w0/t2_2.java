// Stand-in for the Compose runtime's CompositionLocal (w0.t2_2): the one CompositionLocal class (the static and
// dynamic kinds, w0.w_2 and the invented names extend it). Its value is the one provided above the reader
// (CompositionLocalProvider), else what its default factory makes.
package w0;

public class t2_2 implements app.compose2.ComposeKey {
    final Object defaultFactory;

    public t2_2(Object defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    /** The default value (the factory is called at each read without a provider). */
    public Object defaultValue() {
        return defaultFactory == null ? null : j_2.call(defaultFactory);
    }

    /** current: the value for the composition running now. */
    public Object currentValue() {
        i_2 c = i_2.current;
        return c != null ? c.final_(this) : defaultValue();
    }
}
