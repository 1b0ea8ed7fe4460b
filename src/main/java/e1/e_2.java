/*
 * Holds the arguments of one MediaFilterBar call so that it can be run again; invoke repeats the
 * call with the stored values and the composer it is given.
 */
package e1;

import java.time.LocalDate;

/** The app's lambda group e1.e_2: MediaFilterBar's restart scope (runs it again with the same arguments). */
public final class e_2 implements db.i_2 {
    public final int selectedTab;
    public final db.d_2 onSelectTab;
    public final LocalDate date;
    public final db.l_2 onDateClick;
    public final db.l_2 onClearDate;
    public final int changed;

    public e_2(int selectedTab, db.d_2 onSelectTab, LocalDate date, db.l_2 onDateClick, db.l_2 onClearDate, int changed) {
        this.selectedTab = selectedTab;
        this.onSelectTab = onSelectTab;
        this.date = date;
        this.onDateClick = onDateClick;
        this.onClearDate = onClearDate;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // changed | 1 sets the low bit of the stored flags before they pass through
        // w0.j_2.volatile_; the force argument is not used.
        app.media2.MediaComposablesKt.MediaFilterBar(selectedTab, onSelectTab, date, onDateClick, onClearDate,
                (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
