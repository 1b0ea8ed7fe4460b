/*
 * Reacts to one item by copying a value derived from source into target. The constructor taking
 * only a source and a target selects the lazy-list branch, which builds the list from source's
 * list. The constructor taking a host selects the branch that scales a packed size by source's
 * number.
 */
package app.feedback2;

import app.ui.a1_2;

import java.util.List;

import k.h1_2;

import pa.r_2;

import app.motor.n5_2;

import app.compose2.s2_2;
import app.compose2.v0_2;

public final class SizeBinding implements app.coroutines.flow.UnaryFunction {
   public final int variant;
   public final s2_2 source;
   public final v0_2 target;

   public SizeBinding(n5_2 host, h1_2 source, v0_2 target) {
      this.variant = 1;
      this.source = source;
      this.target = target;
   }

   @Override
   public final Object invoke(Object item) {
      switch (this.variant) {
         case 0:
            u.a_2 lazyListScope = (u.a_2) item;
            List list = (List) source.getValue();
            nb.ly_2 selectorHolder = new nb.ly_2(16);
            int count = list.size();
            a1_2 itemKey = new a1_2(4, selectorHolder, list);
            FrameKey frameKey = new FrameKey(0, list);
            AckFrame ackFrame = new AckFrame(list, this.target, 0);
            // The list is read once, so count, item key, frame key and AckFrame all work from the
            // same list.
            lazyListScope.native_(count, itemKey, frameKey, new e1.ne(802480018, true, ackFrame));
            break;
         default:
            q1.ly_2 dimensions = (q1.ly_2) item;
            float scale = ((Number) source.getValue()).floatValue();
            // The size packs X in the high 32 bits and Y in the low 32 bits as float bits; with
            // scale 2 and a size of 10 by 5, the result is 20 by 10.
            float scaledX = Float.intBitsToFloat((int) (dimensions.for_ >> 32)) * scale;
            float scaledY = Float.intBitsToFloat((int) (dimensions.for_ & 4294967295L)) * scale;
            v0_2 mutableState = this.target;
            // Writes only when a component differs, so an equal size leaves target untouched.
            if (Float.intBitsToFloat((int) (((q1.ly_2) mutableState.getValue()).for_ >> 32)) != scaledX || Float.intBitsToFloat((int) (((q1.ly_2) mutableState.getValue()).for_ & 4294967295L)) != scaledY) {
               mutableState.setValue(new q1.ly_2((((long) Float.floatToRawIntBits(scaledX)) << 32) | (((long) Float.floatToRawIntBits(scaledY)) & 4294967295L)));
               break;
            }
            break;
      }
      return r_2.for_;
   }

   public SizeBinding(s2_2 source, v0_2 target) {
      this.variant = 0;
      this.source = source;
      this.target = target;
   }
}
