/*
 * Click handler for a battery setting row. Depending on mode, it either reports a value under a
 * key built from prefix or opens a dialog through state. Modes 1, 2 and the default call action
 * with prefix plus _V_EMPTY, _CAPACITY or _V_CHARGED, together with the state's current String
 * value. Mode 0 reads the armed flag from MavlinkStore.
 */
package app.home;

import com.seldetec.drtview.mavlink.MavlinkStore;

import app.ui.components.AlertLevel;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import lang.Unit;
import app.compose2.MutableState;

public final class BatteryAlertAction implements NullaryFunction {
   public final int mode;
   public final BinaryFunction action;
   public final String prefix;
   public final MutableState state;

   public BatteryAlertAction(final BinaryFunction action, final String prefix, final MutableState state, final int mode) {
      this.mode = mode;
      this.action = action;
      this.prefix = prefix;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      final int mode = this.mode;
      switch (mode) {
         default: {
            // For prefix "P" the key is "P_V_CHARGED". concat builds a new string on each call and
            // leaves prefix unchanged.
            this.action.invoke(this.prefix.concat("_V_CHARGED"), (String)this.state.getValue());
            break;
         }
         case 2: {
            this.action.invoke(this.prefix.concat("_CAPACITY"), (String)this.state.getValue());
            break;
         }
         case 1: {
            this.action.invoke(this.prefix.concat("_V_EMPTY"), (String)this.state.getValue());
            break;
         }
         case 0: {
            // while armed only a warning is shown instead of opening the dialog
            if ((Boolean)MavlinkStore.INSTANCE.isArmed().getValue()) {
               this.action.invoke(this.prefix, AlertLevel.WARNING);
            }
            else {
               // Setting the state to TRUE is the only effect on this branch, and nothing is sent
               // through action.
               this.state.setValue(Boolean.TRUE);
            }
            break;
         }
      }
      return Unit.INSTANCE;
   }
}
