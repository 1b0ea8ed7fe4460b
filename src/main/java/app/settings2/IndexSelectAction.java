/*
 * Handles a pick from an indexed list on a Pane. It first sets the captured boolean state to
 * false, then writes the index to the Pane if it fits, and finally runs the next action. Mode 0
 * targets the unit list, and any other mode targets the series list.
 */
package app.settings2;

import chart.ChartOptions;
import chart.Pane;

/** Clears the busy flag, stores the selected index on the {@link Pane} when it
 *  is in range, then invokes the next action. */
public final class IndexSelectAction implements app.coroutines.flow.NullaryFunction {

    public final Pane owner;
    public final int index;
    public final int mode;
    public final w0.v0_2 busyFlag;
    public final db.l_2 next;

    public IndexSelectAction(Pane pane, int index, db.l_2 next, w0.v0_2 busyFlag, int mode) {
        this.mode = mode;
        this.owner = pane;
        this.index = index;
        this.next = next;
        this.busyFlag = busyFlag;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                // The state is reset before the bounds check, so it happens even when the index is
                // rejected.
                this.busyFlag.setValue(Boolean.FALSE);
                // An index outside ChartOptions.units, or one equal to the current unitIndex, is
                // ignored, so refresh runs only on a real change. For example, with three units,
                // index 3 or -1 leaves the pane untouched.
                if (this.index >= 0 && this.index < ChartOptions.units.size() && this.index != this.owner.unitIndex) {
                    this.owner.unitIndex = this.index;
                    this.owner.refresh();
                }
                this.next.invoke();
                return pa.r_2.for_;
            default:
                this.busyFlag.setValue(Boolean.FALSE);
                // No refresh follows here, and an index equal to the current one is written again.
                // The bounds come from ChartOptions.series.
                if (this.index >= 0 && this.index < ChartOptions.series.size()) {
                    this.owner.fixedRangeIndex = this.index;
                }
                this.next.invoke();
                return pa.r_2.for_;
        }
    }
}
