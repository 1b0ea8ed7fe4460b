/*
 * Four-argument handler that forwards its first argument to host with a narrowed changed mask.
 * Both variants run the same steps and differ only in casting first to CommandResult or to v.c_2;
 * second is never read.
 */
package app.layout2;

public final class FlagBranchHandler implements db.k_2 {
   public final int variant;
   public final e1.ne host;

   public FlagBranchHandler(e1.ne host, int variant) {
      this.variant = variant;
      this.host = host;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth) {
      switch (this.variant) {
         case 0: {
            CommandResult scope = (CommandResult) first;
            w0.i_2 composer = (w0.i_2) third;
            int changed = (Integer) fourth;
            // When bits 2 and 4 are both clear, changed gains 4 if composer.break_ accepts the
            // argument and 2 otherwise; for example, changed = 0 becomes 4 or 2.
            if ((changed & 6) == 0) {
               if (composer.break_(scope)) {
                  changed = changed | 4;
               } else {
                  changed = changed | 2;
               }
            }

            // changed = 130 fails this test (130 & 131 = 130) and leads to composer.m, while
            // changed = 4 passes. Only the bits under mask 14 reach host.
            if (composer.j(changed & 1, (changed & 131) != 130)) {
               this.host.invoke(scope, composer, changed & 14);
            } else {
               composer.m();
            }

            return pa.r_2.for_;
         }
         default: {
            v.c_2 holder = (v.c_2) first;
            w0.i_2 composer = (w0.i_2) third;
            int changed = (Integer) fourth;
            if ((changed & 6) == 0) {
               if (composer.break_(holder)) {
                  changed = changed | 4;
               } else {
                  changed = changed | 2;
               }
            }

            if (composer.j(changed & 1, (changed & 131) != 130)) {
               this.host.invoke(holder, composer, changed & 14);
            } else {
               composer.m();
            }

            return pa.r_2.for_;
         }
      }
   }
}
