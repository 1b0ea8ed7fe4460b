/*
 * Parses text typed into one mission-item field and writes the number into the item at idx through
 * MainViewModel.updateItemField. The classId chooses which argument slot gets the value, and each
 * case passes its own trailing int. Text for which mb.m_2.d returns null leaves the item
 * untouched.
 */
package app.hud;

import app.vehicle2.MainViewModel;

public final class ParamTextCallback implements app.coroutines.flow.UnaryFunction {
    public final int $r8$classId;
    public final int idx;
    public final MainViewModel state;

    public ParamTextCallback(MainViewModel mainViewModel, int idx, int classId) {
        this.$r8$classId = classId;
        this.state = mainViewModel;
        this.idx = idx;
    }

    @Override
    public final Object invoke(Object obj) {
        MainViewModel mainViewModel = this.state;
        int i = this.idx;
        String text = (String) obj;
        // Every case needs a non-null String: text.getClass() throws NullPointerException on null.
        switch (this.$r8$classId) {
            case 0:
                text.getClass();
                // Whatever Number type mb.m_2.d returns is narrowed with floatValue before the
                // update.
                Number n = mb.m_2.d(text);
                if (n != null) {
                    MainViewModel.updateItemField(mainViewModel, i, Float.valueOf(n.floatValue()), null, null, null, 28);
                }
                return pa.r_2.for_;
            case 1:
                text.getClass();
                Number n2 = mb.m_2.d(text);
                if (n2 != null) {
                    MainViewModel.updateItemField(mainViewModel, i, null, null, null, Float.valueOf(n2.floatValue()), 14);
                }
                return pa.r_2.for_;
            case 2:
                text.getClass();
                // a blank field clears the value
                Number parsed = Float.NaN;
                // When mb.f_2.z(text) is false, the parse result replaces the NaN default, and a
                // null result writes nothing. When it is true, NaN is written.
                if (!mb.f_2.z(text)) {
                    parsed = mb.m_2.d(text);
                }
                if (parsed != null) {
                    MainViewModel.updateItemField(mainViewModel, i, null, Float.valueOf(parsed.floatValue()), null, null, 26);
                }
                return pa.r_2.for_;
            default:
                text.getClass();
                Number n3 = mb.m_2.d(text);
                if (n3 != null) {
                    MainViewModel.updateItemField(mainViewModel, i, null, null, Float.valueOf(n3.floatValue()), null, 22);
                }
                return pa.r_2.for_;
        }
    }

}
