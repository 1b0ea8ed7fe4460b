/*
 * Wraps one of three no-argument calls into MissionTransferEngine, chosen by kind: 0 calls
 * signalFalse, 1 calls signalTrue, and any other kind evaluates an Inbox. The target's type must
 * match the kind.
 */
package com.seldetec.drtview.mavlink.mission;

import app.coroutines.flow.d_2;
import app.coroutines.flow.l_2;

public final class MissionTransferTask implements app.coroutines.flow.NullaryFunction {
   public final int kind;
   public final Object target;

   public MissionTransferTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return MissionTransferEngine.signalFalse((d_2)this.target);
         case 1:
            return MissionTransferEngine.signalTrue((d_2)this.target);
         default:
            return MissionTransferEngine.Inbox.evaluate((MissionTransferEngine.Inbox)this.target);
      }
   }
}
