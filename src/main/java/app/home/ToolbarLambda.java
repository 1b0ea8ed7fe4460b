package app.home;

import app.hud.HudComponents;
import kotlin.Unit;

/**
 * Holds the arguments for one of several composable calls; index picks which one invoke replays,
 * and all of them share block, state and flags.
 */
public final class ToolbarLambda implements app.coroutines.flow.BinaryFunction {
  public final int index;
  public final db.l_2 block;
  public final k1.k_2 state;
  public final int flags;

  public ToolbarLambda(db.l_2 block, k1.k_2 state, int flags, int index) {
    this.index = index;
    this.block = block;
    this.state = state;
    this.flags = flags;
  }

    private Object invokeHudButton(w0.i_2 composer) {
        int changed = w0.j_2.volatile_(flags | 1);
        HudComponents.VideoSourceSelector(block, state, composer, changed);
        return Unit.INSTANCE;
    }

 @Override
 public final Object invoke(Object composerArg, Object changedArg) {
   // changedArg is not read. Indexes 3 and 4 both replay the HUD's video source selector; the other indexes
   // (home's toolbar buttons, the map search button, the settings rows) wait in ToolbarLambdaMovedCases.
   w0.i_2 composer = (w0.i_2) composerArg;
   // index selects which composable this lambda recomposes
   switch (index) { case 3: return invokeHudButton(composer); case 4: return invokeHudButton(composer); default: throw new IllegalArgumentException("ToolbarLambda index " + index + " is in ToolbarLambdaMovedCases"); }
  }


}
