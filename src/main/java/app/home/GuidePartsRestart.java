package app.home;

import java.util.List;

import pa.r_2;

/**
 * Restart lambda of HomeGuide2.showGuideParts (label 3 of the merged MonitorScreenContent, moved here so the
 * flight screen's group does not wait on the guide).
 */
public final class GuidePartsRestart implements app.coroutines.flow.BinaryFunction {
    // Selects which of the composable bodies below this instance runs
    public final int label;
    /**
     * Each body casts these slots to its own types. A body reads them by field name, not by
     * constructor position, so a wrong type only fails when invoke runs.
     */
    public final Object capture1;
    public final boolean capture2;
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;
    public final Object capture6;

    public GuidePartsRestart(q1.v_2 capture1, List capture4, boolean capture2, i1.p_2 capture5, db.d_2 capture3, k1.k_2 capture6, int i) {
        super();

        this.label = 3;
        this.capture1 = capture1;
        this.capture4 = capture4;
        this.capture2 = capture2;
        this.capture5 = capture5;
        this.capture3 = capture3;
        this.capture6 = capture6;
    }

    /** p1 is the composer; p2 is not read. */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unit = r_2.for_;
        q1.v_2 selected = (q1.v_2) this.capture1;
        List list = (List) this.capture4;
        i1.p_2 style = (i1.p_2) this.capture5;
        db.d_2 onSelect = (db.d_2) this.capture3;
        k1.k_2 modifier = (k1.k_2) this.capture6;
        w0.i_2 composer = (w0.i_2) p1;
        int flags = w0.j_2.volatile_(27649);
        HomeGuide2.showGuideParts(selected, list, this.capture2, style, onSelect, modifier, composer, flags);
        return unit;
    }
}
