/*
 * Render callable that ignores its incoming change argument and shows MapUiHelpers.orbitDialog
 * with the captured latitude, longitude, action and provider and a fixed change value.
 */
package app.map;

/** Renders the orbit dialog with fixed change flags. */
public final class VolumeAction implements app.coroutines.flow.BinaryFunction {

  public final double latitude;
  public final double longitude;
  public final db.j_2 action;
  public final db.l_2 provider;

  public VolumeAction(double latitude, double longitude, db.j_2 action,
               db.l_2 provider, int changed) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.action = action;
    this.provider = provider;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    w0.i_2 currentComposer = (w0.i_2) composer;
    // The constant 3073 is passed through w0.j_2.volatile_ on every call, whatever the caller's
    // change argument is.
    int flags = w0.j_2.volatile_(3073);
    MapUiHelpers.orbitDialog(latitude, longitude, action, provider, currentComposer, flags);
    return pa.r_2.for_;
  }
}
