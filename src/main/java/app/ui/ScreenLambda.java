/*
 * Replays one ScreenContent.show call: the constructor stores every argument, and invoke later
 * passes them back unchanged along with the composer it receives. As a two-argument callback it
 * lets a caller run the same call again without rebuilding the argument list.
 */
package app.ui;

public final class ScreenLambda implements app.coroutines.flow.BinaryFunction {
   public final z2.q_2 value;
   public final db.d_2 onValueChange;
   public final k1.k_2 modifier;
   public final u2.k0_2 style;
   public final z2.z_2 transformation;
   public final db.d_2 onLayout;
   public final q.d_2 interactionSource;
   public final r1.i_2 brush;
   public final boolean wrap;
   public final int upperLimit;
   public final int lowerLimit;
   public final z2.b options;
   public final InputActions actions;
   public final boolean enabled;
   public final db.j_2 content;
   /**
    * changedFlags and defaultFlags are the bit flags of the recorded call, and invoke runs both
    * through w0.j_2.volatile_ before passing them on.
    */
   public final int changedFlags;
   public final int defaultFlags;

   public ScreenLambda(
           z2.q_2 value,
           db.d_2 onValueChange,
           k1.k_2 modifier,
           u2.k0_2 style,
           z2.z_2 transformation,
           db.d_2 onLayout,
           q.d_2 interactionSource,
           r1.i_2 brush,
           boolean wrap,
           int upperLimit,
           int lowerLimit,
           z2.b options,
           InputActions actions,
           boolean enabled,
           db.j_2 content,
           int changedFlags,
           int defaultFlags
   ) {
      this.value = value;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.style = style;
      this.transformation = transformation;
      this.onLayout = onLayout;
      this.interactionSource = interactionSource;
      this.brush = brush;
      this.wrap = wrap;
      this.upperLimit = upperLimit;
      this.lowerLimit = lowerLimit;
      this.options = options;
      this.actions = actions;
      this.enabled = enabled;
      this.content = content;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      w0.i_2 composer = (w0.i_2) first;
      ((Integer) second).getClass();
      // Bit 1 is forced on before the flags go to volatile_, so a changedFlags of 0 is passed in
      // as 1.
      int changed = w0.j_2.volatile_(this.changedFlags | 1);
      int defaults = w0.j_2.volatile_(this.defaultFlags);
      ScreenContent.show(this.value, this.onValueChange, this.modifier, this.style, this.transformation, this.onLayout,
            this.interactionSource, this.brush, this.wrap, this.upperLimit, this.lowerLimit, this.options, this.actions,
            this.enabled, this.content, composer, changed, defaults);
      return pa.r_2.for_;
   }
}
