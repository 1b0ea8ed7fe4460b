package app.ui;

import com.seldetec.drtview.data.AirframeConfig;
import com.seldetec.drtview.data.MotorConfig;
import com.seldetec.drtview.data.OutputChannelConfig;
import com.seldetec.drtview.data.OutputFunctionLabels;
import com.seldetec.drtview.data.geo.AddressHit;
import com.seldetec.drtview.data.parameter.ParameterMetaData;

import java.util.List;

import app.motor.r5_2;

import app.home.HomeScreenKt3;
import app.hud.MapSearchComposablesKt;
import app.map.DroneScreenKt;
import app.map.MapUiHelpers;
import app.map.VideoOverlayKt;
import app.map.util.MapUtils;
import app.servo.RangeBar;
import app.servo.ServoOutput;
import app.settings2.InspectorContent;
import app.settings2.ServoScreenKt;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.vehicle2.MainViewModel;
import app.video.VideoHealth;
import chart.Pane;
import connection.ConnectionState;

/**
 * ActionAdapter's kinds 0 to 3 and 9 to 22, moved aside from ActionAdapter.java: nothing in the program constructs them
 * (library item contents, and restarts of composables declared nowhere) (left out).
 */
public final class ActionAdapterMovedCases implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind 14; first is the content and second is passed through with index.
     */
    public ActionAdapterMovedCases(int index, Object second, w.t_2 first) {
        kind = 14;
        this.first = first;
        this.index = index;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    u2.ja_2 text = (u2.ja_2) this.first;
                    List list = (List) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    // In these kinds index carries flag bits, and bit 0 is forced on before
                    // volatile_: index 6 becomes 7.
                    TextRenderer.renderText(text, list, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 1:
                {
                    e1.ne holder = (e1.ne) this.first;
                    w0.i_2 composer = (w0.i_2) o;
                    // Here the 1 is ORed into volatile_'s result rather than into its argument.
                    int flags = w0.j_2.volatile_(this.index) | 1;
                    holder.catch_(this.second, composer, flags);
                    break;
                }
            case 2:
                {
                    k.k1_2 content = (k.k1_2) this.first;
                    w0.i_2 composer = (w0.i_2) o;
                    int flags = w0.j_2.volatile_(this.index | 1);
                    content.for_(this.second, composer, flags);
                    break;
                }
            case 3:
                {
                    k1.k_2 modifier = (k1.k_2) this.first;
                    db.d_2 block = (db.d_2) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    m.h_2.new_(modifier, block, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 9:
                {
                    t0.z_2 state = (t0.z_2) this.first;
                    u0.d_2 content = (u0.d_2) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    t0.i1_2.final_(state, content, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 10:
                {
                    u2.k0_2 style = (u2.k0_2) this.first;
                    e1.ne content = (e1.ne) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    r5_2.for_(style, content, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 11:
                {
                    String text = (String) this.first;
                    e1.ne style = (e1.ne) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    HomeScreenKt3.captionText(text, style, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 12:
                {
                    u.b content = (u.b) this.first;
                    w0.i_2 composer = (w0.i_2) o;
                    // In kinds 12, 13, 18 and 19 index is passed as data, so volatile_ gets a
                    // plain 1.
                    int flags = w0.j_2.volatile_(1);
                    content.else_(this.index, this.second, composer, flags);
                    break;
                }
            case 13:
                {
                    v.b content = (v.b) this.first;
                    w0.i_2 composer = (w0.i_2) o;
                    int flags = w0.j_2.volatile_(1);
                    content.else_(this.index, this.second, composer, flags);
                    break;
                }
            case 14:
                {
                    w.t_2 content = (w.t_2) this.first;
                    w0.i_2 composer = (w0.i_2) o;
                    int changed = (Integer) o1;
                    // Kinds 14 and up read o1 as an Integer. The second argument to j is false
                    // only when the low two bits are exactly 2; if j returns false, m() runs
                    // instead of the content.
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Flags passed on are 0 here, not derived from changed.
                        content.else_(this.index, this.second, composer, 0);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 15:
                {
                    w0.o1_2 value = (w0.o1_2) this.first;
                    db.i_2 content = (db.i_2) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    w0.j_2.new_(value, content, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 16:
                {
                    w0.o1_2[] values = (w0.o1_2[]) this.first;
                    db.i_2 content = (db.i_2) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    w0.j_2.try_(values, content, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 17:
                {
                    AddressHit hit = (AddressHit) this.first;
                    db.d_2 onSelect = (db.d_2) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    MapSearchComposablesKt.addressHitItem(hit, onSelect, composer, w0.j_2.volatile_(this.index | 1));
                    break;
                }
            case 18:
                {
                    x.j_2 content = (x.j_2) this.first;
                    w0.i_2 composer = (w0.i_2) o;
                    int flags = w0.j_2.volatile_(1);
                    content.else_(this.index, this.second, composer, flags);
                    break;
                }
            case 19:
                {
                    RangeBar rangeBar = (RangeBar) this.first;
                    ServoOutput lastKnown = (ServoOutput) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    int flags = w0.j_2.volatile_(1);
                    ServoScreenKt.rangeSection(rangeBar, lastKnown, this.index, composer, flags);
                    break;
                }
            case 20:
                {
                    MotorConfig motor = (MotorConfig) this.first;
                    String locale = (String) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    int changed = (Integer) o1;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Motor labels are 1-based: index 0 gives "M1 · " followed by the
                        // translated label.
                        String label = "M" + (this.index + 1) + " \u00b7 "
                                + AirframeConfig.Companion.translateMotorLabel(motor.getLabel(), locale);
                        u2.k0_2 style = TextStyles.bodyStyle;
                        fb.l_2.new_(label, null, ThemeColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 384,
                                12582912, 131066);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            case 21:
                {
                    ParameterMetaData metaData = (ParameterMetaData) this.first;
                    OutputChannelConfig currentFunction = (OutputChannelConfig) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    int changed = (Integer) o1;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        OutputFunctionLabels labels = OutputFunctionLabels.INSTANCE;
                        int function = this.index;
                        String label = labels.label(function, metaData);
                        u2.k0_2 style = TextStyles.bodyStyle;
                        // The row whose function equals the channel's current function is drawn in
                        // the accent colour.
                        fb.l_2.new_(label, null, function == currentFunction.getFunction() ? ThemeColors.accent : ThemeColors.onSurface, 0L, null,
                                null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 12582912, 131066);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
            default:
                {
                    String summary = (String) this.first;
                    Pane pane = (Pane) this.second;
                    w0.i_2 composer = (w0.i_2) o;
                    int changed = (Integer) o1;
                    boolean matched = true;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        int rangeIndex = this.index;
                        // The status text is marked only when this index equals the pane's fixed
                        // range index.
                        InspectorContent.statusText(MapUtils.formatErrorMargin(rangeIndex, summary), rangeIndex != pane.fixedRangeIndex ? false : matched, composer, 0);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
        }
        // Every kind that breaks ends here with the same unit value the others return.
        return pa.r_2.for_;
    }

    /**
     * General constructor taking index first; the later constructors take the same fields in other
     * orders, so callers must match the overload.
     */
    public ActionAdapterMovedCases(int index, Object first, Object second, int kind) {
        this.kind = kind;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind is fixed at 19; the last int is not stored.
     */
    public ActionAdapterMovedCases(RangeBar first, ServoOutput second, int index, int unused) {
        kind = 19;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    public ActionAdapterMovedCases(Object first, Object second, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * The fourth int is not stored; kind comes from the last argument.
     */
    public ActionAdapterMovedCases(w.t_2 first, int index, Object second, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
    }
}
