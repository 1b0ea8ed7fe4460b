package app.home;

import app.hud.MapSearchComposablesKt;
import kotlin.Unit;
import app.settings2.SettingsScreens;

/**
 * ToolbarLambda's indexes that no in-build file constructs yet (0 and 1 home's toolbar buttons, 2 the map search
 * button, 5 and the rest the settings rows; their composables are out or declared nowhere), moved aside verbatim
 * from ToolbarLambda.java (left out); an index goes back with its caller.
 */
final class ToolbarLambdaMovedCases {
  public final int index;
  public final db.l_2 block;
  public final k1.k_2 state;
  public final int flags;

  ToolbarLambdaMovedCases(db.l_2 block, k1.k_2 state, int flags, int index) {
    this.index = index;
    this.block = block;
    this.state = state;
    this.flags = flags;
  }

 private Object invokeToolbarButton(w0.i_2 composer) {
    // Bit 0 is always set on the stored flags before they are passed on as the changed value.
    // Every branch below does the same.
    int changed = w0.j_2.volatile_(this.flags | 1);
    HomeScreenKt.ToolbarButton(this.block, this.state, composer, changed);

    return Unit.INSTANCE;
  }

    private Object invokeMapSearchButton(w0.i_2 composer) {
        int changed = w0.j_2.volatile_(flags | 1);
        MapSearchComposablesKt.MapSearchButton(block, state, composer, changed);
        return Unit.INSTANCE;
    }

    private Object invokeSettingsLinkRow(w0.i_2 composer) {
        int changed = w0.j_2.volatile_(flags | 1);
        SettingsScreens.SettingsLinkRow(block, state, composer, changed);
        return Unit.INSTANCE;
    }

  private Object invokeSettingsRow(w0.i_2 composer) {
    int changed = w0.j_2.volatile_(flags | 1);
    SettingsScreens.SettingsRow(block, state, composer, changed);
    return Unit.INSTANCE;
  }

   private Object invokeToolbarMenuButton(w0.i_2 composer) {
    int changed = w0.j_2.volatile_(flags | 1);
    HomeScreenKt.ToolbarMenuButton(block, state, composer, changed);
    return Unit.INSTANCE;
  }

  final Object invoke(Object composerArg, Object changedArg) {
   // changedArg is not read. Indexes 3 and 4 both go to HudButton, and any index outside 0–5 goes
   // to SettingsLinkRow.
   w0.i_2 composer = (w0.i_2) composerArg;
   // index selects which composable this lambda recomposes
   switch (index) { case 0: return invokeToolbarButton(composer);case 1: return invokeToolbarMenuButton(composer); case 2: return invokeMapSearchButton(composer); case 5: return invokeSettingsRow(composer);default: return invokeSettingsLinkRow(composer); }
  }
}
