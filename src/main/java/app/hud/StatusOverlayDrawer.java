/*
 * Captures a Status, a sensor index, eight db.l_2 values and a modifier, and on each invocation
 * hands them with the composer to StatusHud.statusBar. Each db.l_2 is cast to NullaryFunction and
 * the modifier to ui.Modifier2 only at call time, so a value of the wrong type throws
 * ClassCastException then rather than at construction.
 */
package app.hud;

import app.coroutines.flow.NullaryFunction;

import com.seldetec.drtview.mavlink.Status;

public class StatusOverlayDrawer implements app.coroutines.flow.BinaryFunction {
   public final Status status;
   public final int sensorIndex;
   public final db.l_2 minLimit;
   public final db.l_2 maxLimit;
   public final db.l_2 startTime;
   public final db.l_2 color;
   public final db.l_2 scale;
   public final db.l_2 offset;
   public final db.l_2 labelPaint;
   public final db.l_2 labelOffset;
   public final k1.k_2 modifier;

   public StatusOverlayDrawer(Status status, int sensorIndex, db.l_2 minLimit, db.l_2 maxLimit, db.l_2 startTime, db.l_2 color, db.l_2 scale, db.l_2 offset, db.l_2 labelPaint, db.l_2 labelOffset, k1.k_2 modifier, int flags) {
      this.status = status;
      this.sensorIndex = sensorIndex;
      this.minLimit = minLimit;
      this.maxLimit = maxLimit;
      this.startTime = startTime;
      this.color = color;
      this.scale = scale;
      this.offset = offset;
      this.labelPaint = labelPaint;
      this.labelOffset = labelOffset;
      this.modifier = modifier;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      w0.i_2 composer = (w0.i_2)composerArg;
      // The constructor's flags and changedArg both go unused: statusBar always gets the mask
      // w0.j_2.volatile_ makes from 3073.
      int changed = w0.j_2.volatile_(3073);
      StatusHud.statusBar(this.status, this.sensorIndex, (NullaryFunction) this.minLimit, (NullaryFunction) this.maxLimit, (NullaryFunction) this.startTime, (NullaryFunction) this.color, (NullaryFunction) this.scale, (NullaryFunction) this.offset, (NullaryFunction) this.labelPaint, (NullaryFunction) this.labelOffset, (ui.Modifier2) this.modifier, (app.compose2.Composer) composer, changed);
      return pa.r_2.for_;
   }
}
