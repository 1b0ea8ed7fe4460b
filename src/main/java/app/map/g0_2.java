package app.map;

/** The app's lambda group app.map.g0_2. Case 4: the date picked in MediaScreen's picker becomes the filter, and the picker closes. */
public final class g0_2 implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final w0.v0_2 filterDate;
    public final w0.v0_2 pickerVisible;

    public g0_2(int kind, w0.v0_2 filterDate, w0.v0_2 pickerVisible) {
        this.kind = kind;
        this.filterDate = filterDate;
        this.pickerVisible = pickerVisible;
    }

    @Override
    public Object invoke(Object date) {
        filterDate.setValue(date);
        pickerVisible.setValue(Boolean.FALSE);
        return pa.r_2.for_;
    }
}
