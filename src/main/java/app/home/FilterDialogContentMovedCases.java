package app.home;


/**
 * FilterDialogContent's kind 0 (the guide header), moved aside verbatim: nothing in the program constructs it (left out).
 */
public abstract class FilterDialogContentMovedCases {
    public static Object invoke(Object obj5, float width, db.l_2 onCancel, Object obj4, Object obj, Object obj2) {
        Object obj3 = pa.r_2.for_;
                Button2 button2 = (Button2) obj5;
                k1.k_2 modifier2 = (k1.k_2) obj4;
                w0.i_2 composer = (w0.i_2) obj;
                ((Number) obj2).intValue();
                // The header always receives 1 as its flags, regardless of obj2.
                int change = w0.j_2.volatile_(1);
                HomeGuideScreen.renderGuideHeader(button2, width, onCancel, modifier2, composer, change);
                return obj3;
    }
}
