/*
 * Adapts a one-argument callback onto static MavlinkMissionManager handlers, chosen by the kind
 * fixed at construction: kind 0 unboxes a Boolean for notifyPlanChanged.
 */
package com.seldetec.drtview.mavlink.mission;

import com.seldetec.drtview.mavlink.vehicle.Vehicle;

import app.coroutines.flow.d_2;

public final class MissionManagerCallback implements app.coroutines.flow.UnaryFunction {
   public final int kind;
   public final MavlinkMissionManager manager;

   public MissionManagerCallback(MavlinkMissionManager manager, int kind) {
      this.kind = kind;
      this.manager = manager;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
         case 0: {
            boolean enabled = ((Boolean)value).booleanValue();
            return MavlinkMissionManager.notifyPlanChanged(this.manager, enabled);
         }
         // Every kind other than 0 lands here, so the value must be a Vehicle or the cast throws
         // ClassCastException.
         default:
            return MavlinkMissionManager.onActiveVehicleChanged(this.manager, (Vehicle)value);
      }
   }
}
