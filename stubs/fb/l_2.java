// Stand-in for Compose material3's Text: a node that shows text (LayoutNode.text) under its modifier; the style
// arguments are kept by no one (nothing is drawn).
package fb;

public final class l_2 {
    private l_2() {
    }

    /** Text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textDecoration, lineHeight,
     *  overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults) */
    public static void new_(String text, k1.k_2 modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, u2.k0_2 style, w0.i_2 composer, int changed, int changed1, int defaults) {
        j2.LayoutNode.start(composer, modifier).text = text;
        composer.endNode();
    }

    /** Text(annotatedText, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
     *  minLines, inlineContent, onTextLayout, style, composer, changed, changed1): a node that shows the plain text */
    public static void try_(u2.ja_2 text, k1.k_2 modifier, long color, long fontSize, long letterSpacing,
            f3.c_2 textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Object inlineContent, Object onTextLayout, u2.k0_2 style, w0.i_2 composer, int changed, int changed1) {
        j2.LayoutNode.start(composer, modifier).text = text.text;
        composer.endNode();
    }

    /** rememberLauncherForActivityResult(contract, onResult): the launcher, one wrapper per managed launcher */
    @SuppressWarnings("unchecked")
    public static fantastic.b extends_(androidx.activity.result.contract.ActivityResultContract contract, db.d_2 onResult,
            w0.i_2 composer) {
        androidx.activity.result.ActivityResultLauncher<Object> launcher =
                androidx.activity.compose.ActivityResultRegistryKt.rememberLauncherForActivityResult(contract,
                        (kotlin.jvm.functions.Function1) onResult);
        Object slot = composer.g();
        if (!(slot instanceof fantastic.b) || ((fantastic.b) slot).launcher != launcher) {
            slot = new fantastic.b(launcher);
            composer.C(slot);
        }
        return (fantastic.b) slot;
    }

    // ---- the kotlin.math statics R8 merged into the same class ----

    /** Float.roundToInt() */
    public static int abstract_(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** Double.roundToInt() */
    public static int private_(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }

    // ---- a material icon, built once and cached (a named ImageVector; nothing is drawn) ----

    public static x1.ba_2 try_;

    public static x1.ba_2 class_() {
        if (try_ == null) {
            try_ = new x1.ba_2("Filled.Icon");
        }
        return try_;
    }
}
