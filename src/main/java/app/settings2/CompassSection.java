/*
 * Builds one horizontal row of four labelled cells for compass health: overall health, EKF ratio,
 * VFR heading and agreement, with each title read from string resources. The row node is started
 * and configured before the cells and closed after them. Each cell's content is a separate lambda
 * object that carries only the field values it shows.
 */
package app.settings2;

import app.telemetry2.HealthStatus;
import app.ui.ComposeBlockLambda;
import app.ui.SwitchLambda;

import java.util.List;

import com.seldetec.drtview.R;

public final class CompassSection
    implements app.coroutines.flow.TernaryFunction {

  public final List items;

  public final HealthStatus ekfState;

  public final float ekfRatio;

  public final HealthStatus headingState;

  public final int vfrHeading;

  public final Float agreement;

  @Override
  public final Object invoke(
      Object p1,
      Object p2,
      Object p3) {
    w0.i_2 composer = (w0.i_2) p2;
    int changed = (Integer) p3;
    // With changed 16 the second argument is false, because 16 & 0x11 is 16; with 0 or 17 it is
    // true. When composer.j returns false, only composer.m runs and nothing is emitted.
    if (composer.j(changed & 1, (changed & 0x11) != 16)) {
      k1.h_2 modifierBase = k1.h_2.for_;
      // The cell modifiers below start again from modifierBase, not from this row modifier.
      k1.k_2 modifier = s.o_2.package_(s.o_2.import_(s.o1_2.goto_(modifierBase, 1.0F), s.s0_2.Min), 0.0F, 12, 1);
      s.k1_2 measurePolicy = s.j1_2.for_(s.ne.for_, k1.v_2.while_, composer, 0);
      int compositeKeyHash = Long.hashCode(composer.i);
      e1.d_2 localMap = composer.throw_();
      k1.k_2 materializedModifier = k1.l_2.try_(modifier, composer);
      j2.ba_2 factory = j2.ja_2.new_;
      // Emit the row layout node
      composer.w();
      if (composer.h_3) {
        composer.super_(factory);
      } else {
        composer.F();
      }
      // These five calls pass the measure policy, local map, key hash and modifier after the node
      // is started; composer.public_(true) follows the last cell.
      w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
      w0.j_2.private_(j2.ja_2.else_, localMap, composer);
      w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
      w0.j_2.extends_(composer, j2.ja_2.break_);
      w0.j_2.private_(j2.ja_2.case_, materializedModifier, composer);
      String overallHealth = ju.o_2.d(R.string.compass_overall_health, composer);
      s.m1_2 rowScope = s.m1_2.for_;
      // Every cell gets the same rowScope.new_(modifierBase, 1.0F, true) modifier and the same
      // trailing 384, and a Spacer separates neighbours, so all four are laid out alike.
      SettingsScreens.showAlert(
          overallHealth,
          rowScope.new_(modifierBase, 1.0F, true),
          e1.g_2.try_(
              -1605113731,
              new ComposeBlockLambda(9, items, ekfState),
              composer),
          composer, 384);
      SettingsScreens.Spacer(0, composer);
      SettingsScreens.showAlert(
          ju.o_2.d(R.string.compass_ekf_ratio, composer),
          rowScope.new_(modifierBase, 1.0F, true),
          e1.g_2.try_(
              -1118921804,
              new ViewUtils(ekfRatio, headingState),
              composer),
          composer, 384);
      SettingsScreens.Spacer(0, composer);
      SettingsScreens.showAlert(
          ju.o_2.d(R.string.compass_vfr_heading, composer),
          rowScope.new_(modifierBase, 1.0F, true),
          e1.g_2.try_(
              -949670219,
              new PendingAction(vfrHeading),
              composer),
          composer, 384);
      SettingsScreens.Spacer(0, composer);
      // agreement is a boxed Float field, so this cell's lambda may receive null.
      SettingsScreens.showAlert(
          ju.o_2.d(R.string.compass_agreement, composer),
          rowScope.new_(modifierBase, 1.0F, true),
          e1.g_2.try_(
              -780418634,
              new SwitchLambda(12, agreement),
              composer),
          composer, 384);
      composer.public_(true);
    } else {
      composer.m();
    }
    return pa.r_2.for_;
  }

  public CompassSection(List items,
      HealthStatus ekfState,
      float ekfRatio,
      HealthStatus headingState,
      int vfrHeading,
      Float agreement) {
    this.items = items;
    this.ekfState = ekfState;
    this.ekfRatio = ekfRatio;
    this.headingState = headingState;
    this.vfrHeading = vfrHeading;
    this.agreement = agreement;
  }
}
