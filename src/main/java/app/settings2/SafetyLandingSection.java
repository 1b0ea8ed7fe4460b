/*
 * Builds two apply panels for landing settings, one for land speed in m/s and one for the disarm
 * delay in s. Each panel shows the text held in its state, edits it through a ValueChangeHandler
 * and takes a ParamValueAction built from onLand and that state. Handlers are cached in the
 * composer between passes and rebuilt only when their inputs change. armed is passed to both
 * panels.
 */
package app.settings2;

import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;

import com.seldetec.drtview.R;

/**
 * mode 0 emits the land-speed and disarm panels inside a column. Any other mode wraps a new mode-0
 * instance, built from the same four values, in a settings card (ChartLayouts.drawLegend).
 */
public final class SafetyLandingSection
    implements app.coroutines.flow.TernaryFunction {

  /**
   * Must hold a String, since invoke casts its value, and must also be an androidx.compose.runtime
   * MutableState, since the apply handler casts it to one; disarmState has the same requirements.
   */
  public final w0.v0_2 landSpeedState;

  public final boolean armed;

  public final db.i_2 onLand;

  public final w0.v0_2 disarmState;

  public final int mode;

  @Override
  public final Object invoke(
      Object p1,
      Object p2,
      Object p3) {
    switch (mode) {
      case 0:
        {
          w0.i_2 composer = (w0.i_2) p2;
          int changed = (Integer) p3;
          // When composer.j returns false, only composer.m runs and neither panel is emitted.
          if (composer.j(changed & 1, (changed & 0x11) != 16)) {
            k1.k_2 modifier = s.o_2.extends_(k1.h_2.for_, 10);
            s.q_2 measurePolicy = s.n_2.for_(s.ne.break_(8), k1.v_2.public_, composer, 6);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materializedModifier = k1.l_2.try_(modifier, composer);
            j2.ba_2 factory = j2.ja_2.new_;
            // Emit the column layout node
            composer.w();
            if (composer.h_3) {
              composer.super_(factory);
            } else {
              composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materializedModifier, composer);
            String landSpeedTitle = ju.o_2.d(R.string.safety_land_speed, composer);
            String landSpeedDesc = ju.o_2.d(R.string.safety_land_speed_desc, composer);
            w0.v0_2 landSpeedState = this.landSpeedState;
            String landSpeed = (String) landSpeedState.getValue();
            boolean landSpeedChanged = composer.break_(landSpeedState);
            Object onLandSpeedChange = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // composer.g returns the object stored on the previous pass. A new handler is built
            // and saved with composer.C only when composer.break_ reports a change in the state or
            // the slot still holds the w0.d_2.for_ sentinel; otherwise the same handler instance
            // is reused.
            if (landSpeedChanged || onLandSpeedChange == empty) {
              // Apart from the state they wrap, 23 here and 24 in the disarm handler are the only
              // difference between the two change handlers.
              onLandSpeedChange = new ValueChangeHandler(landSpeedState, 23);
              composer.C(onLandSpeedChange);
            }
            db.d_2 landSpeedHandler = (db.d_2) onLandSpeedChange;
            db.i_2 onLand = this.onLand;
            // The non-short-circuit | makes both composer.break_ calls run on every pass; with ||
            // the second call would be skipped whenever the first returned true.
            boolean landSpeedApplyChanged = composer.break_(onLand) | composer.break_(landSpeedState);
            Object onLandSpeedApply = composer.g();
            if (landSpeedApplyChanged || onLandSpeedApply == empty) {
              onLandSpeedApply = new ParamValueAction(8, onLand, (androidx.compose.runtime.MutableState) landSpeedState);
              composer.C(onLandSpeedApply);
            }
            db.l_2 landSpeedApply = (db.l_2) onLandSpeedApply;
            boolean armed = this.armed;
            // Both panels pass the same flags 3072, 0 and 928 and the same false, null, null,
            // false; only the titles, text, handlers and unit string differ.
            AlertComposables.showApplyPanel(landSpeedTitle, landSpeed, landSpeedHandler, "m/s", armed, false,
                landSpeedDesc, null, null, false, landSpeedApply, composer, 3072, 0, 928);
            String disarmTitle = ju.o_2.d(R.string.safety_disarm_land, composer);
            String disarmDesc = ju.o_2.d(R.string.safety_disarm_land_desc, composer);
            w0.v0_2 disarmState = this.disarmState;
            String disarmDelay = (String) disarmState.getValue();
            boolean disarmChanged = composer.break_(disarmState);
            Object onDisarmChange = composer.g();
            if (disarmChanged || onDisarmChange == empty) {
              onDisarmChange = new ValueChangeHandler(disarmState, 24);
              composer.C(onDisarmChange);
            }
            db.d_2 disarmHandler = (db.d_2) onDisarmChange;
            // The disarm apply handler also goes through onLand. It differs from the land-speed
            // handler only by the first ParamValueAction argument (9 instead of 8) and by the
            // state it carries.
            boolean disarmApplyChanged = composer.break_(onLand) | composer.break_(disarmState);
            Object onDisarmApply = composer.g();
            if (disarmApplyChanged || onDisarmApply == empty) {
              onDisarmApply = new ParamValueAction(9, onLand, (androidx.compose.runtime.MutableState) disarmState);
              composer.C(onDisarmApply);
            }
            AlertComposables.showApplyPanel(disarmTitle, disarmDelay, disarmHandler, "s", armed, false, disarmDesc,
                null, null, false, (db.l_2) onDisarmApply, composer, 3072, 0, 928);
            composer.public_(true);
          } else {
            composer.m();
          }
          return pa.r_2.for_;
        }
      default:
        {
          w0.i_2 composer = (w0.i_2) p2;
          int changed = (Integer) p3;
          if (composer.j(changed & 1, (changed & 0x11) != 16)) {
            // A new mode-0 instance is allocated on each pass that is not skipped, always under
            // the fixed key 526485514.
            ChartLayouts.drawLegend(s.o1_2.goto_(k1.h_2.for_, 1.0F),
                e1.g_2.try_(526485514,
                    new SafetyLandingSection(this.landSpeedState, this.armed, this.onLand, this.disarmState, 0),
                    composer),
                composer, 54);
          } else {
            composer.m();
          }
          return pa.r_2.for_;
        }
    }
  }

  public SafetyLandingSection(w0.v0_2 landSpeedState,
      boolean armed,
      db.i_2 onLand,
      w0.v0_2 disarmState,
      int i) {
    this.mode = i;
    this.landSpeedState = landSpeedState;
    this.armed = armed;
    this.onLand = onLand;
    this.disarmState = disarmState;
  }
}
