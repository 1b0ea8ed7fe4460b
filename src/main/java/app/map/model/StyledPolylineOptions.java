/*
 * Polyline options with caps and per-span stroke styles, written into a parcel as fields 2 to 13
 * of one framed section. Both constructors start from the same defaults; the full one then
 * overwrites them, except that a null start cap, end cap or style list keeps its default. When
 * written, the spans are not sent as stored but as a fresh list of rebuilt copies.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.parcel.BaseParcelable;
import serial.ParcelWriter;

/**
 * Options for a styled polyline to place on a map.
 */
public final class StyledPolylineOptions extends BaseParcelable {

  public static final Parcelable.Creator<StyledPolylineOptions> CREATOR;

  public final List points;

  public float width;

  public int color;

  public float zIndex;

  public boolean visible;

  public boolean geodesic;

  public boolean clickable;

  public Cap startCap;

  public Cap endCap;

  public int jointType;

  public List pattern;

  public List styles;


  public StyledPolylineOptions(ArrayList points, float width, int color, float zIndex, boolean visible, boolean geodesic,
          boolean clickable, Cap startCap, Cap endCap, int jointType, ArrayList pattern, ArrayList styles) {
    // Defaults are set first so the null checks below can fall back to them.
    this.width = 10.0F;
    this.color = -16777216;
    this.zIndex = 0.0F;
    this.visible = true;
    this.geodesic = false;
    this.clickable = false;
    this.startCap = new StyledCap();
    this.endCap = new StyledCap();
    this.jointType = 0;
    this.pattern = null;
    this.styles = new ArrayList();
    // Points and pattern are stored as given, with no null fallback.
    this.points = points;
    this.width = width;
    this.color = color;
    this.zIndex = zIndex;
    this.visible = visible;
    this.geodesic = geodesic;
    this.clickable = clickable;
    if (startCap != null) {
      this.startCap = startCap;
    }

    if (endCap != null) {
      this.endCap = endCap;
    }

    this.jointType = jointType;
    this.pattern = pattern;
    // A null styles argument leaves the empty default list, so the loop in writeToParcel has a
    // list to iterate.
    if (styles != null) {
      this.styles = styles;
    }

  }

  public StyledPolylineOptions() {
    this.width = 10.0F;
    this.color = -16777216;
    this.zIndex = 0.0F;
    this.visible = true;
    this.geodesic = false;
    this.clickable = false;
    this.startCap = new StyledCap();
    this.endCap = new StyledCap();
    this.jointType = 0;
    this.pattern = null;
    this.styles = new ArrayList();
    this.points = new ArrayList();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.begin(parcel, 20293);
    ParcelWriter.writeTypedList(parcel, 2, this.points);
    float floatValue = this.width;
    ParcelWriter.writeHeader(parcel, 3, 4);
    parcel.writeFloat(floatValue);
    int value = this.color;
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(value);
    floatValue = this.zIndex;
    ParcelWriter.writeHeader(parcel, 5, 4);
    parcel.writeFloat(floatValue);
    value = this.visible ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 6, 4);
    parcel.writeInt(value);
    value = this.geodesic ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 7, 4);
    parcel.writeInt(value);
    value = this.clickable ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 8, 4);
    parcel.writeInt(value);
    // Each cap is converted with toParcelable before being written as a nested parcelable.
    ParcelWriter.writeParcelable(parcel, 9, this.startCap.toParcelable(), flags);
    ParcelWriter.writeParcelable(parcel, 10, this.endCap.toParcelable(), flags);
    value = this.jointType;
    ParcelWriter.writeHeader(parcel, 11, 4);
    parcel.writeInt(value);
    ParcelWriter.writeTypedList(parcel, 12, this.pattern);
    List styles = this.styles;
    // A new list is filled so the stored spans and their styles stay unchanged.
    ArrayList list = new ArrayList(styles.size());
    Iterator iterator = styles.iterator();

    // Each span's style is rebuilt with this polyline's width and visibility.
    while (iterator.hasNext()) {
      StyleSpan2 span = (StyleSpan2) iterator.next();
      StrokeStyle style = span.style;
      floatValue = style.width;
      int fillColor = style.fillColor;
      Pair pair = new Pair(style.strokeColor, fillColor);
      // The pair only carries the two colors through: stroke comes out of first and fill out of
      // second, in the order they went in.
      int strokeColor = ((Integer) pair.first).intValue();
      value = ((Integer) pair.second).intValue();
      BitmapDescriptorParcel
              texture = style.texture;
      boolean visible = this.visible;
      // For example, on a polyline of width 5 that is not visible, a span with width 2 and stroke
      // color 0xFFFF0000 is written with width 5, visibility off, the same colors and texture, and
      // its own segment length.
      StrokeStyle restyled = new StrokeStyle(this.width, strokeColor, value, visible, texture);
      list.add(new StyleSpan2(restyled, span.segmentLength));
    }

    // The rebuilt spans, not the stored ones, fill field 13.
    ParcelWriter.writeTypedList(parcel, 13, list);
    ParcelWriter.end(parcel, start);
  }

  static {
    CREATOR = new ParcelCreator(6);
  }
}
