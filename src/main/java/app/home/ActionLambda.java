/*
 * Stores the arguments of a HomeScreenKt.HomeScreen call and replays it. invoke ignores its second
 * argument, casts the first to the composer, and calls HomeScreen with the nine stored values and
 * a change value computed from 9.
 */
package app.home;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import app.vehicle2.MainViewModel;

public final class ActionLambda implements app.coroutines.flow.BinaryFunction {
  public final MainViewModel scope;
  public final String label;
  public final boolean enabled;
  public final db.l_2 onClick;
  public final db.d_2 colors;
  public final Flow content;
  public final boolean selected;
  public final db.l_2 shape;
  public final db.l_2 icon;

  /**
   * weightPx is accepted but not stored.
   */
  public ActionLambda(MainViewModel viewModel, String str, boolean isEnabled, db.l_2 clickAction, db.d_2 bgm, Flow of,
               boolean h3, db.l_2 whenMissing, db.l_2 iconFactory, int weightPx) {

    scope = viewModel;
    label = str;
    enabled = isEnabled;
    onClick = clickAction;
    colors = bgm;
    content = of;
    selected = h3;
    shape = whenMissing;
    icon = iconFactory;
  }

  private Object invokeHomeScreen(Object composerArg) {
    w0.i_2 composer = (w0.i_2) composerArg;
    int change = w0.j_2.volatile_(9);
    // The fields are passed in the order the constructor assigned them, so reordering fields or
    // parameters changes which value reaches each argument.
    HomeScreenKt.HomeScreen(scope, label, enabled, onClick, colors, content, selected, shape, icon, composer, change);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    return invokeHomeScreen(composerArg);
  }
}
