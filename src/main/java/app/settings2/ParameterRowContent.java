/*
 * Holds every input of one parameter editor row. When invoked with a composer and change flags, it
 * forwards all stored values plus those two arguments to ParameterScreenKt.parameterEditor.
 * Nothing is computed here: the object fixes the values at construction and replays them in a
 * fixed order on each call. Its behaviour therefore depends on that argument order matching
 * parameterEditor's parameter list.
 */
package app.settings2;

import com.seldetec.drtview.data.parameter.ParameterMetaData;
import com.seldetec.drtview.mavlink.MavParameter;

import java.util.List;

import app.vehicle2.MainViewModel;
import kotlinx.coroutines.CoroutineScope;

public final class ParameterRowContent
    implements app.coroutines.flow.BinaryFunction {

  public final db.l_2 onSave;

  public final MavParameter parameter;

  public final ParameterMetaData metadata;

  public final String paramId;

  /**
   * The boolean fields readOnly, enabled, visible, editable and expanded sit between strings, so
   * their positions in the call matter as much as their values.
   */
  public final boolean readOnly;

  public final long timestamp;

  public final String description;

  public final boolean enabled;

  public final String unit;

  public final boolean visible;

  public final String label;

  public final String hint;

  public final boolean editable;

  public final k2.h2_2 inputType;

  /**
   * Declared as Object but only ever assigned from the List constructor parameter, so the cast to
   * List in invoke cannot fail.
   */
  public final Object options;

  public final String title;

  public final String subtitle;

  public final String prefix;

  public final String suffix;

  public final String category;

  public final String group;

  public final boolean expanded;

  /**
   * The w0 state objects are stored by reference, so parameterEditor receives the same instances
   * the caller holds.
   */
  public final w0.v0_2 valueState;

  public final w0.u0_2 editState;

  public final w0.s0_2 lineStyle;

  public final w0.v0_2 focusState;

  public final String rangeText;

  public final String errorText;

  public final String helpText;

  public final String iconName;

  public final String colorName;

  public final String lockState;

  public final w0.v0_2 onChange;

  public final String keyName;

  public final w0.v0_2 onFocus;

  public final String initialText;

  public final db.d_2 onCommit;

  public final String formatPattern;

  public final w0.t0_2 textStyle;

  /**
   * rowScope and sliderState are typed as CoroutineScope and MainViewModel and are only forwarded
   * here.
   */
  public final CoroutineScope rowScope;

  public final MainViewModel sliderState;

  public final db.i_2 onReset;

  public final String unitSuffix;

  public final String fallbackText;

  public final String minLabel;

  public final String maxLabel;

  public final String stepLabel;

  public final db.i_2 onValid;

  public final w0.v0_2 validState;

  @Override
  public final Object invoke(Object composer, Object changed) {
    w0.i_2 composerArg = (w0.i_2) composer;
    int changedFlags = (Integer) changed;
    // Arguments follow field declaration order, with composer and flags last. Many neighbours
    // share a type, such as the runs of String fields, so swapping two of them still compiles but
    // feeds the editor wrong values; change the constructor, the fields and this call together.
    ParameterScreenKt.parameterEditor(
        this.onSave,
        this.parameter,
        this.metadata,
        this.paramId,
        this.readOnly,
        this.timestamp,
        this.description,
        this.enabled,
        this.unit,
        this.visible,
        this.label,
        this.hint,
        this.editable,
        this.inputType,
        (List) this.options,
        this.title,
        this.subtitle,
        this.prefix,
        this.suffix,
        this.category,
        this.group,
        this.expanded,
        this.valueState,
        this.editState,
        this.lineStyle,
        this.focusState,
        this.rangeText,
        this.errorText,
        this.helpText,
        this.iconName,
        this.colorName,
        this.lockState,
        this.onChange,
        this.keyName,
        this.onFocus,
        this.initialText,
        this.onCommit,
        this.formatPattern,
        this.textStyle,
        this.rowScope,
        this.sliderState,
        this.onReset,
        this.unitSuffix,
        this.fallbackText,
        this.minLabel,
        this.maxLabel,
        this.stepLabel,
        this.onValid,
        this.validState,
        composerArg,
        changedFlags);
    return pa.r_2.for_;
  }

  /**
   * Takes its parameters in the same order as the fields and the call in invoke and stores each
   * one unchanged; no argument is checked, so nulls are passed on to parameterEditor as given.
   */
  public ParameterRowContent(
      db.l_2 onSave,
      MavParameter parameter,
      ParameterMetaData metadata,
      String paramId,
      boolean readOnly,
      long timestamp,
      String description,
      boolean enabled,
      String unit,
      boolean visible,
      String label,
      String hint,
      boolean editable,
      k2.h2_2 inputType,
      List options,
      String title,
      String subtitle,
      String prefix,
      String suffix,
      String category,
      String group,
      boolean expanded,
      w0.v0_2 valueState,
      w0.u0_2 editState,
      w0.s0_2 lineStyle,
      w0.v0_2 focusState,
      String rangeText,
      String errorText,
      String helpText,
      String iconName,
      String colorName,
      String lockState,
      w0.v0_2 onChange,
      String keyName,
      w0.v0_2 onFocus,
      String initialText,
      db.d_2 onCommit,
      String formatPattern,
      w0.t0_2 textStyle,
      CoroutineScope rowScope,
      MainViewModel sliderState,
      db.i_2 onReset,
      String unitSuffix,
      String fallbackText,
      String minLabel,
      String maxLabel,
      String stepLabel,
      db.i_2 onValid,
      w0.v0_2 validState) {
    this.onSave = onSave;
    this.parameter = parameter;
    this.metadata = metadata;
    this.paramId = paramId;
    this.readOnly = readOnly;
    this.timestamp = timestamp;
    this.description = description;
    this.enabled = enabled;
    this.unit = unit;
    this.visible = visible;
    this.label = label;
    this.hint = hint;
    this.editable = editable;
    this.inputType = inputType;
    this.options = options;
    this.title = title;
    this.subtitle = subtitle;
    this.prefix = prefix;
    this.suffix = suffix;
    this.category = category;
    this.group = group;
    this.expanded = expanded;
    this.valueState = valueState;
    this.editState = editState;
    this.lineStyle = lineStyle;
    this.focusState = focusState;
    this.rangeText = rangeText;
    this.errorText = errorText;
    this.helpText = helpText;
    this.iconName = iconName;
    this.colorName = colorName;
    this.lockState = lockState;
    this.onChange = onChange;
    this.keyName = keyName;
    this.onFocus = onFocus;
    this.initialText = initialText;
    this.onCommit = onCommit;
    this.formatPattern = formatPattern;
    this.textStyle = textStyle;
    this.rowScope = rowScope;
    this.sliderState = sliderState;
    this.onReset = onReset;
    this.unitSuffix = unitSuffix;
    this.fallbackText = fallbackText;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.stepLabel = stepLabel;
    this.onValid = onValid;
    this.validState = validState;
  }
}
