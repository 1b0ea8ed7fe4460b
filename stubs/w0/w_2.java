// Stand-in for the Compose runtime's ProvidableCompositionLocal (w0.w_2): a w0.t2_2.
package w0;

public class w_2 extends t2_2 {
    public w_2(Object defaultFactory) {
        super(defaultFactory);
    }
}
