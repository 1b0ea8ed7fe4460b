// Stand-in for Compose material3's DatePickerState (t0.j1_2 under its R8 name): the selected day (UTC midnight millis,
// or null), the displayed month, the year range, the locale and (case_) the display mode; it draws nothing.
package t0;

public class j1_2 {
    public final w0.v0_2 selectedDateMillis;
    public final w0.v0_2 displayedMonthMillis;
    public final jb.ja_2 yearRange;
    public final java.util.Locale locale;
    public w0.v0_2 case_;

    public j1_2() {
        this(null, null, new jb.ja_2(1900, 2100), 0, null, java.util.Locale.getDefault());
    }

    public j1_2(Object selectedDateMillis, Object displayedMonthMillis, jb.ja_2 yearRange, int flags, t0.a0_2 displayMode,
            java.util.Locale locale) {
        this.selectedDateMillis = w0.j_2.static_(selectedDateMillis);
        this.displayedMonthMillis = w0.j_2.static_(displayedMonthMillis != null ? displayedMonthMillis : selectedDateMillis);
        this.yearRange = yearRange;
        this.locale = locale;
        this.case_ = w0.j_2.static_(displayMode);
    }

    public Long getSelectedDateMillis() {
        return (Long) selectedDateMillis.getValue();
    }

    public void setSelectedDateMillis(Long millis) {
        selectedDateMillis.setValue(millis);
    }
}
