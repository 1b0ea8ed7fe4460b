package app.home;

/**
 * FilterDialogContent's kind 0 (the home guide header's restart, HomeGuideScreen.renderGuideHeader), moved verbatim
 * aside from FilterDialogContent.java until HomeGuideScreen (which builds it, as HeaderContent) comes in (left out:
 * HomeGuideScreen is not in the build yet).
 */
final class FilterDialogContentMovedCases {
    public final float width;
    public final Object filter;
    public final db.l_2 onCancel;
    public final Object onDone;

    FilterDialogContentMovedCases(Button2 filter, float width, db.l_2 onCancel, k1.k_2 onDone) {
        this.filter = filter;
        this.width = width;
        this.onCancel = onCancel;
        this.onDone = onDone;
    }

    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = pa.r_2.for_;
        Object obj4 = this.onDone;
        Object obj5 = this.filter;
        switch (0) {
            case 0:
                Button2 button2 = (Button2) obj5;
                k1.k_2 modifier2 = (k1.k_2) obj4;
                w0.i_2 composer = (w0.i_2) obj;
                ((Number) obj2).intValue();
                // The header always receives 1 as its flags, regardless of obj2.
                int change = w0.j_2.volatile_(1);
                HomeGuideScreen.renderGuideHeader(button2, this.width, this.onCancel, modifier2, composer, change);
                return obj3;

            default:
                return obj3;
        }
    }
}
