/*
 * Holds the inputs for ActuatorScreensKt.motorTestPage and, when invoked with a composer, forwards
 * its twelve stored values in order together with two flag ints. Both flags come from
 * w0.j_2.volatile_, one from a fixed constant and one from columns.
 */
package app.settings2;

import com.seldetec.drtview.data.AirframeConfig;

import java.util.ArrayList;

import app.vehicle2.MainViewModel;

public final class SensorSetupContent
    implements app.coroutines.flow.BinaryFunction {

  public final AirframeConfig config;

  public final ArrayList items;

  public final boolean showHeader;

  public final boolean showFooter;

  public final boolean allowEdit;

  public final db.d_2 onSelect;

  public final boolean isActive;

  public final db.d_2 onConfirm;

  public final boolean isBusy;

  public final db.l_2 onDismiss;

  public final MainViewModel state;

  public final db.d_2 onOther;

  public final int columns;

  @Override
  public final Object invoke(Object composer, Object changed) {
    w0.i_2 composerArg = (w0.i_2) composer;
    int changedFlags = w0.j_2.volatile_(12779521);
    int defaultFlags = w0.j_2.volatile_(columns);
    // The adjacent booleans showHeader, showFooter and allowEdit can be swapped without a compile
    // error, so keep this order in step with the field order and motorTestPage's parameters.
    ActuatorScreensKt.motorTestPage(
        this.config,
        this.items,
        this.showHeader,
        this.showFooter,
        this.allowEdit,
        this.onSelect,
        this.isActive,
        this.onConfirm,
        this.isBusy,
        this.onDismiss,
        this.state,
        this.onOther,
        composerArg, changedFlags, defaultFlags
        );
    return pa.r_2.for_;
  }

  /**
   * Each stored argument is kept as given with no checks, so null callbacks or lists reach
   * motorTestPage unchanged.
   */
  public SensorSetupContent(AirframeConfig config,
      ArrayList items,
      boolean showHeader,
      boolean showFooter,
      boolean allowEdit,
      db.d_2 onSelect,
      boolean isActive,
      db.d_2 onConfirm,
      boolean isBusy,
      db.l_2 onDismiss,
      MainViewModel state,
      db.d_2 onOther,
      int changed,
      int columns) {
    this.config = config;
    this.items = items;
    this.showHeader = showHeader;
    this.showFooter = showFooter;
    this.allowEdit = allowEdit;
    this.onSelect = onSelect;
    this.isActive = isActive;
    this.onConfirm = onConfirm;
    this.isBusy = isBusy;
    this.onDismiss = onDismiss;
    this.state = state;
    this.onOther = onOther;
    this.columns = columns;
  }
}
