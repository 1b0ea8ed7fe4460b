// Stand-in for Compose ui's ComposeUiNode.Companion: the node factory (new_) and the setters the decompiled
// composables apply with w0.j_2 (case_ modifier, goto_ measure policy, else_ locals, this_ composite key hash,
// break_ the deactivated-node check).
package j2;

public final class ja_2 {
    public static final ba_2 new_ = new ba_2();
    public static final ly_2 case_ = new ly_2(0);
    public static final ly_2 goto_ = new ly_2(1);
    public static final ly_2 else_ = new ly_2(2);
    public static final ly_2 this_ = new ly_2(3);
    public static final e_2 break_ = new e_2();

    private ja_2() {
    }

    /**
     * The getters Kotlin callers use (the flight screen's boxes): there case_() is SetMeasurePolicy and goto_()
     * SetResolvedCompositionLocals (the modifier and key hash go through l0.ba_2.package_), other names than the fields.
     */
    public static ba_2 new_() {
        return new_;
    }

    public static ly_2 case_() {
        return goto_;
    }

    public static ly_2 goto_() {
        return else_;
    }
}
