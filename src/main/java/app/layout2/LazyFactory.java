/*
 * Builds a value from index on each invoke: a new u.q_2 for variant 0, a new v.q_2 for variant 1,
 * and the boxed index for any other variant. Defaults.rememberState uses variant 0.
 */
package app.layout2;

public final class LazyFactory implements app.coroutines.flow.NullaryFunction {
   public final int variant;
   public final int index;

   public LazyFactory(int index, int variant) {
      this.variant = variant;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      Object created;
      switch (this.variant) {
         case 0:
            created = new u.q_2(this.index, 0);
            break;
         case 1:
            created = new v.q_2(this.index, 0);
            break;
         default:
            created = this.index;
      }

      return created;
   }
}
