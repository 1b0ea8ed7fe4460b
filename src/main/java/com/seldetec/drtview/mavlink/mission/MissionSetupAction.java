/*
 * Defers one of two no-argument actions until invoke runs; the constructor used fixes the kind,
 * and invoke casts owner and argument back to that constructor's types. Kind 0 calls
 * sendSetCurrent for a vehicle transaction, and kind 1 calls setActiveType on a transfer engine.
 */
package com.seldetec.drtview.mavlink.mission;

import com.seldetec.drtview.mavlink.vehicle.VehicleTxn;

import app.coroutines.flow.l_2;

public final class MissionSetupAction implements app.coroutines.flow.NullaryFunction {
   public final int kind;
   public final Object owner;
   public final Object argument;
   public final int index;

   /**
    * Kind 0; index is handed unchanged to sendSetCurrent.
    */
   public MissionSetupAction(MavlinkMissionManager owner, VehicleTxn argument, int index) {
      this.kind = 0;
      this.owner = owner;
      this.argument = argument;
      this.index = index;
   }

   /**
    * Kind 1; the parameter order differs from the kind-0 constructor, but both fill the same
    * fields, so invoke must cast by kind.
    */
   public MissionSetupAction(MissionTransferEngine owner, int index, l_2 argument) {
      this.kind = 1;
      this.owner = owner;
      this.index = index;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return MavlinkMissionManager$setCurrentItem$1.invokeSuspend$sendSetCurrent((MavlinkMissionManager)this.owner, (VehicleTxn)this.argument, this.index);
         default:
            MissionTransferEngine engine = (MissionTransferEngine)this.owner;
            l_2 action = (l_2)this.argument;
            return MissionTransferEngine.setActiveType(engine, this.index, action);
      }
   }
}
