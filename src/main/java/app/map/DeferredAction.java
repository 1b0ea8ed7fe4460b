/*
 * Packs a kind code and five captured values into one no-argument callable that runs one of
 * several screen actions later. The constructors fill the five slots in different orders, and
 * invoke casts each slot back by kind, so the constructor and the kind must agree or a cast fails.
 * Kinds 0 to 2 compute a value from the slots, kind 3 sends a servo POSITION command, and kind 4
 * decides whether edited settings need an ApplyConfirm before their changes are collected. Any
 * other kind resets the section counts, applies parameter defaults and clears the pending
 * confirmation.
 */
package app.map;

import app.servo.ApplyConfirm;
import app.servo.OutputParams;
import app.servo.ServoCommand;
import app.servo.ServoOutput;
import app.servo.ServoSettings;
import app.servo.ServoState;
import app.settings.FeatureSection;
import app.settings.SettingCounter;
import app.settings.SettingDefinition;
import app.settings2.ServoScreenKt;
import app.settings2.SettingsScreens;
import app.vehicle2.MainViewModel;
import com.seldetec.drtview.data.parameter.ParameterMetaData;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** A deferred action whose behavior is selected by {@code kind}. */
public final class DeferredAction implements app.coroutines.flow.NullaryFunction {

  /**
   * Selects the branch in invoke; a value outside 0 to 4 falls to the default branch.
   */
  public final int kind;

  // ==================================================================
  // Constructor: kind = 3
  // ==================================================================
  public DeferredAction(ServoState servoState, CoroutineScope scope,
                 w0.v0_2 editable, w0.v0_2 channel, MainViewModel viewModel) {
    // The servo state, scope, editable state, channel state and view model land in slots first to
    // fifth, which is the order case 3 reads them back in.
    this.kind = 3;
    this.first = servoState;
    this.second = scope;
    this.third = editable;
    this.fourth = channel;
    this.fifth = viewModel;
  }

  // ==================================================================
  // Constructor: kind given by the caller
  // ==================================================================
  public DeferredAction(Object first, Object third, Object fourth,
                 Object second, Object fifth, int kind) {
    // The parameters are not in slot order: the second argument fills third and the fourth
    // argument fills second, so callers must pass values in this signature's order.
    this.kind = kind;
    this.first = first;
    this.third = third;
    this.fourth = fourth;
    this.second = second;
    this.fifth = fifth;
  }

  // ==================================================================
  // Constructor: kind given by the caller
  // ==================================================================
  public DeferredAction(Object first, Object fourth, Object second, Object fifth,
                 w0.v0_2 third, int kind) {
    // The fifth parameter fills slot third, and the second and third parameters fill fourth and
    // second.
    this.kind = kind;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.fifth = fifth;
    this.third = third;
  }

  // ==================================================================
  // Constructor: kind = 4
  // ==================================================================
  public DeferredAction(p1.d_2 group, SettingCounter counts, LinkedHashMap edits,
                 w0.v0_2 applyConfirm, w0.y0_2 source) {
    // Edits go to second and counts to fourth, matching the casts in case 4.
    this.kind = 4;
    this.first = group;
    this.second = edits;
    this.third = applyConfirm;
    this.fourth = counts;
    this.fifth = source;
  }

  // ==================================================================
  // Field storage
  // ==================================================================
  public final Object first;
  /**
   * Each slot is typed Object and is given meaning only by the cast in the branch chosen by kind.
   */
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;

  @Override
  public Object invoke() {
    switch (this.kind) {
      case 0: {
        db.j_2 callback = (db.j_2) this.first;
        w0.s2_2 positive = (w0.v0_2) this.third;
        w0.s2_2 magnitude = (w0.v0_2) this.fourth;
        w0.s2_2 secondValue = (w0.v0_2) this.second;
        w0.s2_2 thirdValue = (w0.v0_2) this.fifth;
        // The sign comes from the Boolean in third: for magnitude 2.5 the callback gets 2.5 when
        // it is true and -2.5 when it is false, followed by the two other floats.
        callback.invoke(((Boolean) positive.getValue()).booleanValue()
                ? ((Number) magnitude.getValue()).floatValue()
                : -((Number) magnitude.getValue()).floatValue(),
            ((Number) secondValue.getValue()).floatValue(),
            ((Number) thirdValue.getValue()).floatValue());
        return pa.r_2.for_;
      }
      case 1: {
        t0.y_2 outputFormatter = (t0.y_2) this.first;
        u0.d_2 inputFormatter = (u0.d_2) this.fourth;
        u0.j_2 pattern = (u0.j_2) this.second;
        Locale locale = (Locale) this.fifth;
        w0.s2_2 input = (w0.v0_2) this.third;
        // An empty input string skips both formatters, so the value passed to w0.j_2.static_ is ""
        // instead of a formatted result.
        return w0.j_2.static_(((z2.q_2) input.getValue()).for_.this_.length() > 0
            ? outputFormatter.for_(inputFormatter.else_(((z2.q_2) input.getValue()).for_.this_, pattern.try_, locale), locale)
            : "");
      }
      case 2: {
        Long start = (Long) this.first;
        Long end = (Long) this.third;
        jb.ja_2 range = (jb.ja_2) this.fourth;
        t0.a0_2 style = (t0.a0_2) this.second;
        Locale locale = (Locale) this.fifth;
        // The fourth argument is a fixed 0; start and end are boxed Longs passed through as they
        // are.
        return new t0.j1_2(start, end, range, 0, style, locale);
      }
      case 3:
        ServoScreenKt.sendCommand((ServoState) this.first, (CoroutineScope) this.second,
            (w0.v0_2) this.third, (w0.v0_2) this.fourth, (MainViewModel) this.fifth,
            ServoCommand.POSITION);
        return pa.r_2.for_;
      case 4: {
        p1.d_2 group = (p1.d_2) this.first;
        SettingCounter counts = (SettingCounter) this.fourth;
        LinkedHashMap edits = (LinkedHashMap) this.second;
        w0.v0_2 applyConfirm = (w0.v0_2) this.third;
        w0.y0_2 source = (w0.y0_2) this.fifth;
        // The group call runs before any settings are read.
        p1.d_2.for_(group);
        Map values = counts.getValues();
        // Changed edits with empty keys removed are used only to find the function output; the PWM
        // key scan uses the counter's current values.
        Map changed = counts.withoutEmptyKeys(edits);
        ServoOutput output = ServoSettings.findFunctionOutput(changed);
        Iterable keys = (Iterable) values.keySet();
        // Whether any key is both a function key and a PWM key.
        boolean hasPwmKey = false;
        // A non-Collection key set is always scanned, while an empty Collection skips the loop and
        // leaves hasPwmKey false.
        if (!(keys instanceof Collection) || !((Collection) keys).isEmpty()) {
          for (String key : (Iterable<String>) keys) {
            // A key counts only when it matches both the function pattern and the PWM pattern.
            if (ServoSettings.functionPattern.try_(key) && ServoSettings.pwmPattern.try_(key)) {
              hasPwmKey = true;
              break;
            }
          }
        }
        boolean hasRangeKey = false;
        if (output != null) {
          OutputParams params = output.params;
          // The range check needs a function output, and is met when the values hold either its
          // min name or its max name.
          if (values.containsKey(params.minName()) || values.containsKey(params.maxName())) {
            hasRangeKey = true;
          }
        }
        ApplyConfirm confirm = null;
        if (hasPwmKey || hasRangeKey) {
          Integer max;
          pa.ne range;
          // A range is built only when min and max are both non-null; otherwise the confirmation
          // carries a null range.
          if (hasRangeKey && (output != null ? output.min : null) != null && (max = output.max) != null) {
            Integer min = output.min;
            range = new pa.ne(min, max);
          } else {
            range = null;
          }
          String pwmName = null;
          // The PWM name is taken from the output's params, so it stays null when no output was
          // found, even if a PWM key matched.
          if (hasPwmKey && output != null) {
            pwmName = output.params.pwmName();
          }
          confirm = new ApplyConfirm(range, pwmName);
        }
        // When a confirmation is needed it is published and collectChanges is not called here, so
        // the changes wait for the confirmed path.
        if (confirm != null) {
          applyConfirm.setValue(confirm);
        } else {
          ServoScreenKt.collectChanges(counts, source);
        }
        return pa.r_2.for_;
      }
      default: {
        Map commits = (Map) this.first;
        FeatureSection section = (FeatureSection) this.fourth;
        ArrayList pending = (ArrayList) this.second;
        w0.y0_2 source = (w0.y0_2) this.fifth;
        w0.v0_2 applyConfirm = (w0.v0_2) this.third;
        ((SettingCounter) qa.s_2.c(section.id, commits)).resetCounts();
        int size = pending.size();
        int i = 0;
        // Each pending entry must be a pa.ne pair holding a SettingDefinition in goto_ and
        // ParameterMetaData in this_, or the cast fails.
        while (i < size) {
          Object item = pending.get(i);
          i++;
          pa.ne pair = (pa.ne) item;
          SettingsScreens.applyParamDefault((SettingDefinition) pair.goto_, (ParameterMetaData) pair.this_, source);
        }
        // Clearing the confirmation last leaves it set until every default has been applied.
        applyConfirm.setValue(null);
        return pa.r_2.for_;
      }
    }
  }
}
