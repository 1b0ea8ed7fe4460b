/*
 * Adapts two different composable calls to a two-argument function interface, choosing the branch
 * by variant, which only the constructors set. Variant 0 forwards color and a db.i_2 content to
 * Dimens.try_. Variant 1 shows a RangeBar's rest value as caption-styled text in the stored color.
 */
package app.input;

import com.seldetec.drtview.R;

import app.servo.RangeBar;
import app.ui.theme.TextStyles;

public final class DeferredActionInvoker implements app.coroutines.flow.BinaryFunction {
   public final int variant;
   public final long color;
   public final Object callback;

   public DeferredActionInvoker(long color, db.i_2 callback, int flags) {
      this.variant = 0;
      this.color = color;
      this.callback = callback;
   }

   public DeferredActionInvoker(RangeBar callback, long color) {
      this.variant = 1;
      this.callback = callback;
      this.color = color;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.variant) {
         case 0: {
            db.i_2 content = (db.i_2) this.callback;
            w0.i_2 composer = (w0.i_2) first;
            // This branch ignores second and rebuilds the changed value from the constant 1.
            int changed = w0.j_2.volatile_(1);
            Dimens.try_(this.color, content, composer, changed);
            return pa.r_2.for_;
         }
         default: {
            RangeBar range = (RangeBar) this.callback;
            w0.i_2 composer = (w0.i_2) first;
            int changed = (Integer) second;
            // Text is emitted only when composer.j accepts the low bits of changed. For example,
            // changed = 2 makes the second argument false, while changed = 3 makes it true;
            // otherwise composer.m is called instead.
            if (composer.j(changed & 1, (changed & 3) != 2)) {
               // The rest value is formatted by fb.l_2.abstract_ and substituted into the
               // drtservo_range_rest string resource.
               String text = ju.o_2.e(R.string.drtservo_range_rest, new Object[]{fb.l_2.abstract_(range.rest)}, composer);
               u2.k0_2 style = u2.k0_2.for_(TextStyles.captionStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211);
               fb.l_2.new_(text, null, this.color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 384, 0, 131066);
            } else {
               composer.m();
            }

            return pa.r_2.for_;
         }
      }
   }
}
