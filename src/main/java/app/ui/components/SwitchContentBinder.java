/*
 * Keeps every argument of AlertComposables.showApplyPanel, including two flag words and a cache
 * key, and repeats that call when invoked with a composer. Bit 0 is forced into the first flag
 * word before both words pass through w0.j_2.volatile_. cacheKey is passed on unchanged, and the
 * integer argument is only type-checked.
 */
package app.ui.components;

public final class SwitchContentBinder implements app.coroutines.flow.BinaryFunction {
    public final String checkedLabel;
    public final String uncheckedLabel;
    public final db.d_2 onCheckedChange;
    public final String label;
    public final boolean checked;
    public final boolean enabled;
    public final String description;
    public final k1.k_2 modifier;
    public final r1.n_2 colors;
    public final boolean hasIcon;
    public final db.l_2 onClick;
    public final int flags;
    public final int defaultFlags;
    public final int cacheKey;

    public SwitchContentBinder(String checkedLabel, String uncheckedLabel, db.d_2 onCheckedChange, String label, boolean checked, boolean enabled, String description, k1.k_2 modifier, r1.n_2 colors, boolean hasIcon, db.l_2 onClick, int flags, int defaultFlags, int cacheKey) {
        this.checkedLabel = checkedLabel;
        this.uncheckedLabel = uncheckedLabel;
        this.onCheckedChange = onCheckedChange;
        this.label = label;
        this.checked = checked;
        this.enabled = enabled;
        this.description = description;
        this.modifier = modifier;
        this.colors = colors;
        this.hasIcon = hasIcon;
        this.onClick = onClick;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        int flags = w0.j_2.volatile_(this.flags | 1);
        // The default flags are converted but gain no extra bits, unlike the changed flags above.
        int defaultFlags = w0.j_2.volatile_(this.defaultFlags);
        AlertComposables.showApplyPanel(checkedLabel, uncheckedLabel, onCheckedChange, label, checked, enabled, description, modifier, colors, hasIcon, onClick, composer, flags, defaultFlags, cacheKey);
        return pa.r_2.for_;
    }
}
