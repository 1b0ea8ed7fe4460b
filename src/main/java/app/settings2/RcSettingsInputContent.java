/*
 * Callback taking two arguments that passes a fixed set of captured values to one of two
 * functions, with the stored kind choosing the target. The first constructor keeps the given kind
 * and fills the fields for RateSettingsScreen.renderParameterSlider. The second always sets kind 2
 * and fills them for t0.p3_2.else_. The same fields serve both uses, so what each one holds
 * depends on which constructor ran.
 */
package app.settings2;

import java.util.List;
import java.util.Map;

import app.settings.SettingCounter;

public final class RcSettingsInputContent implements app.coroutines.flow.BinaryFunction {
    /**
     * In invoke, kinds 0 and 1 both call renderParameterSlider, and any other value takes the
     * second constructor's path.
     */
    public final int $subtitle;
    public final Object $title;
    public final Object $completion;
    public final boolean $enabled;
    public final Object $source;
    public final Object $played;
    public final Object $repeatCount;
    public final Object $once;
    public final int $callback;
    public final int $line;

    /**
     * The kind must be 0 or 1 here, because the default branch casts the fields to the second
     * constructor's types.
     */
    public RcSettingsInputContent(List items, String title, Map firstMap, Map secondMap,
                                  SettingCounter source, boolean flag, String third,
                                  int firstInt, int secondInt, int kind) {
        // firstInt becomes $callback and secondInt becomes $line; both are passed on at each
        // invoke.
        this.$subtitle = kind;
        this.$title = items;
        this.$completion = title;
        this.$played = firstMap;
        this.$repeatCount = secondMap;
        this.$once = source;
        this.$enabled = flag;
        this.$source = third;
        this.$callback = firstInt;
        this.$line = secondInt;
    }

    public RcSettingsInputContent(db.l_2 nullaryFunction,
                                  k1.k_2 modifier, boolean enabled, r1.l0_2 shape,
                                  t0.ly_2 innerPadding, s.f1_2 contentPadding,
                                  e1.ne holdDuration, int pressDuration,
                                  int onPress) {
        // Kind is fixed at 2, so invoke always reaches the default branch for objects built here.
        this.$subtitle = 2;
        this.$title = nullaryFunction;
        this.$completion = modifier;
        this.$enabled = enabled;
        this.$source = shape;
        // innerPadding is stored in $played, and the default branch reads it back into the local
        // marker.
        this.$played = innerPadding;
        this.$repeatCount = contentPadding;
        this.$once = holdDuration;
        this.$callback = pressDuration;
        this.$line = onPress;
    }

    @Override
    public final Object invoke(Object o, Object o_) {
        switch ($subtitle) {
            case 0:
                List items = (List) this.$title;
                String title = (String) this.$completion;
                Map firstMap = (Map) this.$played;
                Map secondMap = (Map) this.$repeatCount;
                SettingCounter source = (SettingCounter) this.$once;
                String kind = (String) this.$source;

                // Only the first argument is used, cast to w0.i_2. $callback has its lowest bit
                // set before it goes to w0.j_2.volatile_; for example, 6 becomes 7 and 7 stays 7.
                RateSettingsScreen.renderParameterSlider(items, title, firstMap, secondMap, source, this.$enabled, kind, (w0.i_2) o, w0.j_2.volatile_(this.$callback | 1), this.$line);
                return pa.r_2.for_;
            case 1:
                List items_ = (List) this.$title;
                String title_ = (String) this.$completion;
                Map firstMap_ = (Map) this.$played;
                Map secondMap_ = (Map) this.$repeatCount;
                SettingCounter source_ = (SettingCounter) this.$once;
                String kind_ = (String) this.$source;

                RateSettingsScreen.renderParameterSlider(items_, title_, firstMap_, secondMap_, source_, this.$enabled, kind_, (w0.i_2) o, w0.j_2.volatile_(this.$callback | 1), this.$line);
                return pa.r_2.for_;
            default:
                db.l_2 nullaryFunction = (db.l_2) this.$title;
                k1.k_2 modifier2 = (k1.k_2) this.$completion;
                r1.l0_2 shape = (r1.l0_2) this.$source;
                t0.ly_2 marker = (t0.ly_2) this.$played;
                s.f1_2 holder = (s.f1_2) this.$repeatCount;
                e1.ne optionalContent = (e1.ne) this.$once;

                // The fields are read back in the order the second constructor stored them, with
                // $enabled and $line passed as they are.
                t0.p3_2.else_(nullaryFunction, modifier2, this.$enabled, shape, marker, holder, optionalContent, (w0.i_2) o, w0.j_2.volatile_(this.$callback | 1), this.$line);
                return pa.r_2.for_;
        }
    }
}
