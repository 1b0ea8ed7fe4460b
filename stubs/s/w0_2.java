// Stand-in for Compose foundation's LayoutWeightElement (RowScope/ColumnScope weight(weight, fill)).
package s;

public class w0_2 extends k1.Element {
    public w0_2(float weight, boolean fill) {
        super("weight", weight, fill);
    }
}
