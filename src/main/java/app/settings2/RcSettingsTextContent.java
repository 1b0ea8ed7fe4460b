/*
 * Callback taking two arguments that calls ServoScreenKt.toggleParam with a captured owner and
 * three strings. Its first argument is used as the composer.
 */
package app.settings2;

public final class RcSettingsTextContent implements app.coroutines.flow.BinaryFunction {
    public final int items;
    public final a5.p0 owner_;
    public final String title_;
    public final String subtitle_;
    public final String text_;

    public RcSettingsTextContent(a5.p0 owner, String title, String subtitle, String text, int changed, int kind) {
        items = kind;
        owner_ = owner;
        title_ = title;
        subtitle_ = subtitle;
        text_ = text;
    }

    @Override
    public final Object invoke(Object o, Object o_) {
        // Both branches make the same call with w0.j_2.volatile_(49), so the kind does not change
        // the result.
        switch (items) {
            case 0: {
                ServoScreenKt.toggleParam(owner_, title_, subtitle_, text_, (w0.i_2) o, w0.j_2.volatile_(49));
                break;
            }
            default: {
                ServoScreenKt.toggleParam(owner_, title_, subtitle_, text_, (w0.i_2) o, w0.j_2.volatile_(49));
            }
        }
        return pa.r_2.for_;
    }
}
