// Stand-in for Compose material3 (androidx.compose.material3) DatePicker content (t0.x_2 under its R8 name): the
// calendar grid with year range, formatter, selectable dates and colours; it draws nothing.
package t0;

public final class x_2 {
    private x_2() {
    }

    public static void for_(Long selectedDateMillis, db.d_2 onDateSelectionChange, u0.d_2 calendarModel,
            jb.ja_2 yearRange, c0_2 dateFormatter, a0_2 selectableDates, z_2 colors, p1.p_2 focus,
            w0.i_2 composer, int changed) {
    }
}
