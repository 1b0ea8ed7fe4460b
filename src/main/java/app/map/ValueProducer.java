/*
 * Reads or updates a shared ViewportState according to kind. Kinds 0 and 1 return the scroll X,
 * scroll Y and scale as a pa.f_2 or a Vector3, kind 2 returns TRUE once it has checked that layout
 * content is present, and any other kind sets a pending action and moves the scroll position.
 */
package app.map;

import actions.ViewportAction;
import geo.Vector3;
import kotlinx.coroutines.sync.Mutex;
import locks.StateLock;
import viewport.ViewTransform;
import viewport.ViewportLayout;
import viewport.ViewportState;

import java.util.Objects;

/** Reads or updates the viewport state; the work done is selected by {@code kind}. */
public final class ValueProducer implements app.coroutines.flow.NullaryFunction {

  public final int kind;
  public final ViewportState state;

  public ValueProducer(ViewportState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public Object invoke() {
    switch (this.kind) {
      case 0: {
        Mutex lock = StateLock.mutex;
        ViewTransform transform = state.transform;
        // Each component is read by its own break_ call, so the three values come from three
        // separate reads.
        Double scrollX = transform.scrollX.break_();
        Double scrollY = transform.scrollY.break_();
        Double scale = transform.scale.break_();
        return new pa.f_2(scrollX, scrollY, scale);
      }
      case 1: {
        Mutex lock = StateLock.mutex;
        ViewTransform transform = state.transform;
        double scrollX = transform.scrollX.break_();
        double scrollY = transform.scrollY.break_();
        double scale = transform.scale.break_();
        return new Vector3(scrollX, scrollY, scale);
      }
      case 2: {
        // Throws NullPointerException when the layout has no content; otherwise the result is
        // always TRUE.
        Objects.requireNonNull(state.layout.content);
        return Boolean.TRUE;
      }
      default: {
        // The pending action is replaced before the scroll is moved.
        state.pendingAction = new ViewportAction(3);
        ViewportLayout layout = state.layout;
        ViewTransform transform = state.transform;
        // The centroid holds two packed floats; the layout size holds two packed ints.
        float centroidX = Float.intBitsToFloat((int) (layout.centroid >> 32)) * (int) (transform.getLayoutSize() >> 32);
        float centroidY = Float.intBitsToFloat((int) (layout.centroid & 0xffffffffL))
            * (int) (transform.getLayoutSize() & 0xffffffffL);
        // Scroll X is scale × relativeX × fullWidth plus the centroid X: with scale 2, relativeX
        // 0.1, fullWidth 1000 and centroid 400 it is 600.
        double width = layout.relativeX * transform.fullWidth;
        w0.b1_2 scale = transform.scale;
        double scrollX = scale.break_() * width + centroidX;
        double height = layout.relativeY * transform.fullHeight;
        // Scroll Y follows the same formula with relativeY, fullHeight and the low-half centroid
        // values, and both axes are set in one call.
        transform.setScroll(scrollX, scale.break_() * height + centroidY);
        return pa.r_2.for_;
      }
    }
  }
}
