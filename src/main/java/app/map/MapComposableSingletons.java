package app.map;

import com.seldetec.drtview.R;

/** The map helpers' composable singletons: content lambdas that capture nothing, made once. */
public final class MapComposableSingletons {
    /** The altitude dialog's text-field label: "Altitude (m)". */
    public static final e1.ne altitudeFieldContent = new e1.ne(-1417352830, false, new FieldLabel());

    private MapComposableSingletons() {
    }

    /** A text field's label content (composer, changed): the label text in the field's label style. */
    static final class FieldLabel implements db.i_2 {
        @Override
        public Object invoke(Object composerArg, Object changed) {
            w0.i_2 composer = (w0.i_2) composerArg;
            fb.l_2.new_(ju.o_2.d(R.string.context_menu_alt_label, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070);
            return pa.r_2.for_;
        }
    }
}
