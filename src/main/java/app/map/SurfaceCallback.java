/*
 * Bridges SurfaceHolder lifecycle events to a ConnectionManager by passing the holder's Surface on
 * creation and destruction; size and format changes are ignored.
 */
package app.map;

import android.view.SurfaceHolder;
import com.selrevio.imagetransmission.connection.ConnectionManager;

/** Forwards surface creation and destruction to the connection manager. */
public final class SurfaceCallback implements SurfaceHolder.Callback {

  /**
   * Stored as Object and cast at each event, so a value that is not a ConnectionManager fails only
   * when the first surface event arrives.
   */
  public final Object manager;

  public SurfaceCallback(Object manager) {
    this.manager = manager;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width,
                             int height) {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    ((ConnectionManager) this.manager).notifySurfaceCreate(holder.getSurface());
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    ((ConnectionManager) this.manager).notifySurfaceDestroy(holder.getSurface());
  }
}
