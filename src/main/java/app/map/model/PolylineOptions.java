/*
 * Mutable polyline options that write themselves into a parcel as numbered fields within one
 * framed section. The full constructor keeps the caller's list objects as they are, while the
 * no-argument constructor starts from fixed defaults with fresh empty lists.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import app.parcel.BaseParcelable;
import serial.ParcelWriter;

/**
 * A collection of options for adding a polyline to a map.
 */
public final class PolylineOptions extends BaseParcelable {

  public static final Parcelable.Creator<PolylineOptions> CREATOR;

  public final List points;

  public int color;

  public final ArrayList spans;

  public List pattern;

  public boolean geodesic;

  public boolean visible;

  public boolean clickable;

  public int capType;

  public int jointType;

  public float width;

  public float zIndex;


  public PolylineOptions(ArrayList points, ArrayList spans, float width, int color, int jointType, float zIndex,
          boolean geodesic, boolean visible, boolean clickable, int capType, ArrayList pattern) {
    // The lists are kept by reference, so later changes by the caller show up in what is written.
    this.points = points;
    this.spans = spans;
    this.width = width;
    this.color = color;
    this.jointType = jointType;
    this.zIndex = zIndex;
    this.geodesic = geodesic;
    this.visible = visible;
    this.clickable = clickable;
    this.capType = capType;
    this.pattern = pattern;
  }

  /**
   * Defaults are width 10, color 0xFF000000, geodesic off, visible, not clickable, no pattern,
   * and empty point and span lists.
   */
  public PolylineOptions() {
    this.width = 10.0F;
    this.color = -16777216;
    this.jointType = 0;
    this.zIndex = 0.0F;
    this.geodesic = false;
    this.visible = true;
    this.clickable = false;
    this.capType = 0;
    this.pattern = null;
    this.points = new ArrayList();
    this.spans = new ArrayList();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.begin(parcel, 20293);
    ParcelWriter.writeTypedList(parcel, 2, this.points);

    // A null span list writes no field 3 at all, while points and pattern are passed to
    // writeTypedList whether or not they are null.
    if (this.spans != null) {
      int spansStart = ParcelWriter.begin(parcel, 3);
      // Spans go through the platform's generic writeList inside their own framed field rather
      // than as a typed list.
      parcel.writeList(this.spans);
      ParcelWriter.end(parcel, spansStart);
    }

    float floatValue = this.width;
    // Each header names the field number and a size of 4, matching the int or float written right
    // after it.
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeFloat(floatValue);
    int value = this.color;
    ParcelWriter.writeHeader(parcel, 5, 4);
    parcel.writeInt(value);
    value = this.jointType;
    ParcelWriter.writeHeader(parcel, 6, 4);
    parcel.writeInt(value);
    floatValue = this.zIndex;
    ParcelWriter.writeHeader(parcel, 7, 4);
    parcel.writeFloat(floatValue);
    // Booleans are written as ints, 1 for true and 0 for false.
    value = this.geodesic ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 8, 4);
    parcel.writeInt(value);
    value = this.visible ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 9, 4);
    parcel.writeInt(value);
    value = this.clickable ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 10, 4);
    parcel.writeInt(value);
    value = this.capType;
    ParcelWriter.writeHeader(parcel, 11, 4);
    parcel.writeInt(value);
    // Field 12 carries the pattern, which the no-argument constructor leaves null.
    ParcelWriter.writeTypedList(parcel, 12, this.pattern);
    ParcelWriter.end(parcel, start);
  }

  static {
    // The creator is built once, when the class is loaded.
    CREATOR = new ParcelCreator2(0);
  }
}
