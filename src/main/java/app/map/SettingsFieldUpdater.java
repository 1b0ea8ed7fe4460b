/*
 * Writes an incoming value into two state holders, with type choosing the cast and what the second
 * holder receives. Most branches store the value in value and then set wrap to null, true or
 * false. Branch 1 parses text into a number, branch 7 saves an edited host name to SettingsStore,
 * and branch 9 also moves the MavlinkInspector selection. The argument's runtime type must match
 * the branch, or the cast throws ClassCastException.
 */
package app.map;

import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.inspector.InspectorMessageDetail;
import com.seldetec.drtview.mavlink.inspector.InspectorMessageKey;
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector;

import app.ui.components.ActionWrapper;

import java.time.LocalDate;
import java.util.Arrays;

public final class SettingsFieldUpdater implements app.coroutines.flow.UnaryFunction {
    public final int type;
    public final w0.v0_2 value;
    public final w0.v0_2 wrap;

    public SettingsFieldUpdater(int type, w0.v0_2 cancel, w0.v0_2 mutableState) {
        this.type = type;
        this.value = cancel;
        this.wrap = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                this.value.setValue((Float) obj);
                // Formats with no decimals, rounding half up, so 12.6 becomes "13".
                String format = String.format("%.0f", Arrays.copyOf(new Object[]{(Float) obj}, 1));
                w0.v0_2 mutableState = this.wrap;
                mutableState.setValue(format);
                break;
            case 1:
                String s = (String) obj;
                this.value.setValue(s);
                // The raw text is stored first, so value holds what was typed even when mb.m_2.d
                // returns null and wrap is left unchanged.
                Number parseNumber = mb.m_2.d(s);
                if (parseNumber != null) {
                    float f = parseNumber.floatValue();
                    // The parsed float and the bounds 2.0 and 120.0 go to ju.o_2.super_, and its
                    // result is stored boxed as a Float.
                    this.wrap.setValue(Float.valueOf(ju.o_2.super_(f, 2.0f, 120.0f)));
                    break;
                }
                break;
            case 2:
                db.l_2 action = (db.l_2) obj;
                w0.v0_2 state = this.value;
                // The action is wrapped in an ActionWrapper with first argument 5, whereas branch
                // 3 stores its handler bare; both set wrap to true.
                state.setValue(new ActionWrapper(5, action));
                this.wrap.setValue(true);
                break;
            case 3:
                db.l_2 handler = (db.l_2) obj;
                w0.v0_2 handlerState = this.value;
                handlerState.setValue(handler);
                this.wrap.setValue(true);
                break;
            case 4:
                LocalDate localDate = (LocalDate) obj;
                w0.v0_2 dateState = this.value;
                dateState.setValue(localDate);
                // A picked date sets wrap to false, the opposite of branches 2 and 3.
                this.wrap.setValue(false);
                break;
            case 5:
                // Branches 5, 6, 8 and 10 and the default all store the String in value and set
                // wrap to null.
                String text = (String) obj;
                this.value.setValue(text);
                this.wrap.setValue(null);
                break;
            case 6:
                String it = (String) obj;
                this.value.setValue(it);
                this.wrap.setValue(null);
                break;
            case 7:
                // When new_() is true, value becomes true. Otherwise, and only if value is already
                // true, the text in wrap is passed through mb.f_2.V and saved as the forward host
                // name, and value is reset to false. With both false, nothing changes.
                if (!((p1.t_2) obj).new_()) {
                    w0.v0_2 editingState = this.value;
                    if (((Boolean) editingState.getValue()).booleanValue()) {
                        SettingsStore.INSTANCE.setForwardMavlinkHostName(mb.f_2.V((String) this.wrap.getValue()).toString());
                        editingState.setValue(false);
                        break;
                    }
                } else {
                    this.value.setValue(true);
                    break;
                }
                break;
            case 8:
                String url = (String) obj;
                this.value.setValue(url);
                this.wrap.setValue(null);
                break;
            case 9:
                InspectorMessageKey row = (InspectorMessageKey) obj;
                // The row is selected in MavlinkInspector before its detail is fetched, so wrap
                // receives the detail for the row that is now selected.
                MavlinkInspector.INSTANCE.select(row);
                this.value.setValue(row);
                InspectorMessageDetail detail = MavlinkInspector.INSTANCE.detail(row);
                this.wrap.setValue(detail);
                break;
            case 10:
                String sql = (String) obj;
                this.value.setValue(sql);
                this.wrap.setValue(null);
                break;
            default:
                String entry = (String) obj;
                this.value.setValue(entry);
                this.wrap.setValue(null);
                break;
        }
        return pa.r_2.for_;
    }
}
