// Stand-in for Compose foundation's LayoutWeightElement under a second R8 name: an s.w0_2.
package ui.layout;

public final class w0_2 extends s.w0_2 {
    public w0_2(float weight, boolean fill) {
        super(weight, fill);
    }
}
