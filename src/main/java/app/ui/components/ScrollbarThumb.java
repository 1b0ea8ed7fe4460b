/*
 * Pairs a scrollbar thumb's height and offset in pixels, with equality, hashing and text all based
 * on both floats.
 */
package app.ui.components;

public final class ScrollbarThumb {
  public final float heightPx;
  public final float offsetPx;

  public ScrollbarThumb(float heightPx, float offsetPx) {
    this.heightPx = heightPx;
    this.offsetPx = offsetPx;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ScrollbarThumb)) {
      return false;
    }
    ScrollbarThumb scrollbarThumb = (ScrollbarThumb) obj;
    // Float.compare treats NaN as equal to itself and separates 0.0 from -0.0, keeping equals
    // consistent with Float.hashCode.
    return Float.compare(this.heightPx, scrollbarThumb.heightPx) == 0 && Float.compare(this.offsetPx, scrollbarThumb.offsetPx) == 0;
  }

  @Override
  public int hashCode() {
    // Height is weighted by 31 so that swapping height and offset usually changes the hash.
    return (Float.hashCode(this.heightPx) * 31) + Float.hashCode(this.offsetPx);
  }

  @Override
  public String toString() {
    return "ScrollbarThumb(heightPx=" + this.heightPx + ", offsetPx=" + this.offsetPx + ")";
  }
}
