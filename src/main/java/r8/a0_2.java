package r8;

import java.util.Locale;

/**
 * The app's lambda group r8.a0_2 (the same case as app.map.DeferredAction 2, its readable name, which is out of the
 * build). Case 2: the media date picker's state, made once: the selected day and the displayed month (UTC midnight
 * millis, or null), the year range, the display mode and the locale.
 */
public final class a0_2 implements db.l_2 {
    public final Long selectedDateMillis;
    public final Long displayedMonthMillis;
    public final jb.ja_2 yearRange;
    public final app.motor.a0_2 displayMode;
    public final Locale locale;
    public final int kind;

    public a0_2(Long selectedDateMillis, Long displayedMonthMillis, jb.ja_2 yearRange, app.motor.a0_2 displayMode,
            Locale locale, int kind) {
        this.selectedDateMillis = selectedDateMillis;
        this.displayedMonthMillis = displayedMonthMillis;
        this.yearRange = yearRange;
        this.displayMode = displayMode;
        this.locale = locale;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new t0.j1_2(selectedDateMillis, displayedMonthMillis, yearRange, 0, displayMode, locale);
    }
}
