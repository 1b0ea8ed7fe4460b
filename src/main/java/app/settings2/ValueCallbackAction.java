/*
 * Zero-argument action that passes value, boxed as a Float, to onValue; each mode runs the same
 * call, so mode does not change what happens.
 */
package app.settings2;

public final class ValueCallbackAction
    implements app.coroutines.flow.NullaryFunction {

  public final db.d_2 onValue;

  public final float value;

  public final int mode;

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        onValue.invoke(Float.valueOf(value));
        break;
      default:
        onValue.invoke(Float.valueOf(value));
        break;
    }
    return pa.r_2.for_;
  }

  public ValueCallbackAction(db.d_2 onValue,
      float value,
      int i) {
    this.mode = i;
    this.onValue = onValue;
    this.value = value;
  }
}
