/*
 * A cap that keeps a non-null bitmap descriptor and a reference width above zero, checked after
 * the Cap constructor has already received both values.
 */
package app.map.model;

import app.connection.Preconditions;
import pool.ErrorReporter;
import app.text2.Helpers;

/**
 * A cap drawn from a bitmap descriptor at a positive reference width.
 */
public final class CustomCap extends Cap {

  public final ObjectWrapperHolder bitmapDescriptor;

  public final float refWidth;

  public CustomCap(ObjectWrapperHolder bitmap, float refWidth) {
    super(3, bitmap, refWidth);
    Preconditions.checkNotNullWithMessage(bitmap, "bitmapDescriptor must not be null");
    // Zero and negative widths take the error path: for example, 0.0f or -2f fails, while 1.5f is
    // stored.
    if (!(refWidth <= 0.0f)) {
      this.bitmapDescriptor = bitmap;
      this.refWidth = refWidth;
    } else {
      ErrorReporter.fail("refWidth must be positive");
      throw null;
    }
  }

  @Override
  public final String toString() {
    return Helpers.builderOf("[CustomCap: bitmapDescriptor=", String.valueOf(this.bitmapDescriptor), " refWidth=")
        .append(this.refWidth).append("]").toString();
  }
}
