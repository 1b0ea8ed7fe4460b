/*
 * Suspension frame for u.q_2.new_. invokeSuspend stores the resumed result, sets the top bit of
 * label, and calls owner.new_ again with this frame as its continuation.
 */
package app.layout2;

import app.feed.nav.c1_2;

public final class NackFrame extends wa.v_2 {
   public Object result;
   public int label;
   public c1_2 savedArgument;
   public wa.a_2 savedBlock;
   public final u.q_2 owner;

   public NackFrame(u.q_2 owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.new_(null, null, this);
   }
}
