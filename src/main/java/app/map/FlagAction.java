/*
 * Two-argument render callable that ignores its incoming change argument and shows one
 * AgreementGate dialog with the stored flag and callback. Kind 0 shows the agreement dialog, and
 * any other kind shows the unknown-device dialog, each with its own fixed value passed through
 * w0.j_2.volatile_.
 */
package app.map;

/** Renders one of the agreement dialogs; the dialog is selected by {@code kind}. */
public final class FlagAction implements app.coroutines.flow.BinaryFunction {

  public final int kind;
  public final boolean flag;
  public final db.d_2 callback;

  public FlagAction(boolean flag, db.d_2 callback, int changed, int kind) {
    this.kind = kind;
    this.flag = flag;
    this.callback = callback;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    w0.i_2 currentComposer = (w0.i_2) composer;
    // Kind values other than 0 all take the unknown-device branch.
    switch (this.kind) {
      case 0: {
        int flags = w0.j_2.volatile_(1);
        AgreementGate.showAgreementDialog(this.flag, this.callback, currentComposer, flags);
        break;
      }
      default: {
        int flags = w0.j_2.volatile_(49);
        AgreementGate.showUnknownDeviceDialog(this.flag, this.callback, currentComposer, flags);
        break;
      }
    }

    return pa.r_2.for_;
  }
}
