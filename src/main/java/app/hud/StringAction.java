/*
 * Replays one of two row functions with a stored long, two strings and an int when invoked with
 * two arguments. The four-argument constructor sets $r8$classId 0, which calls
 * MapSearchComposablesKt.airspaceItem. The five-argument one sets 1, which calls
 * ConnectionSettingsKt.infoRow and passes the long after the strings.
 */
package app.hud;

import app.settings2.ConnectionSettingsKt;

public final class StringAction implements app.coroutines.flow.BinaryFunction {
    public final int $r8$classId;
    public final long $severityColor;
    public final String $text;
    public final String $value;
    public final int $$changed;

    public StringAction(long j, String str, String str2, int i) {
        this.$r8$classId = 0;
        this.$severityColor = j;
        this.$text = str;
        this.$value = str2;
        this.$$changed = i;
    }

    @Override // db.i_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                w0.i_2 composer = (w0.i_2) obj;
                ((Integer) obj2).getClass();
                // Case 0 sets the lowest bit of $$changed before passing it on.
                MapSearchComposablesKt.airspaceItem(this.$severityColor, this.$text, this.$value, composer, w0.j_2.volatile_(this.$$changed | 1));
                return pa.r_2.for_;
            default:
                w0.i_2 composer2 = (w0.i_2) obj;
                ((Integer) obj2).getClass();
                ConnectionSettingsKt.infoRow(this.$text, this.$value, this.$severityColor, composer2, w0.j_2.volatile_(1), this.$$changed);
                return pa.r_2.for_;
        }
    }

    /**
     * The fourth int is dropped, and the fifth becomes $$changed, which infoRow receives
     * unmodified as its last argument.
     */
    public StringAction(String str, String str2, long j, int i, int i2) {
        this.$r8$classId = 1;
        this.$text = str;
        this.$value = str2;
        this.$severityColor = j;
        this.$$changed = i2;
    }
}
