/*
 * Process-wide static Compose state objects with their starting values: a false flag, two
 * four-element zero float arrays, a zero int, a zero long and an engaged flag that starts false.
 * They are all created once, in the static initializer, when the class is first used.
 */
package joystick;

import app.compose2.ComposerKt;
import app.compose2.MutableBooleanState;
import stdlib.EmptyLists;

public abstract class JoystickDefaults {
   public static final MutableBooleanState falseFlow;
   public static final MutableBooleanState falseFlowAlias;
   public static final MutableBooleanState axisZerosFlow;
   public static final MutableBooleanState axisZerosFlowAlias;
   public static final MutableBooleanState zeroIntFlow;
   public static final MutableBooleanState zeroIntFlowAlias;
   public static final MutableBooleanState axisZerosFourFlow;
   public static final MutableBooleanState axisZerosFourFlowAlias;
   public static final MutableBooleanState zeroLongFlow;
   public static final MutableBooleanState zeroLongFlowAlias;
   public static final MutableBooleanState engagedFlow;
   public static final MutableBooleanState engagedFlowAlias;

   static {
      Boolean b = Boolean.FALSE;
      falseFlow = ComposerKt.mutableStateOf(b);
      // Each Alias field refers to the same state object as its partner, so a write through either
      // one is seen through both.
      falseFlowAlias = falseFlow;
      ComposerKt.mutableStateOf(EmptyLists.EMPTY);
      ComposerKt.mutableStateOf(null);
      ComposerKt.mutableStateOf(new float[0]);
      // The two four-element arrays are separate objects, so changing one state's array leaves the
      // other's unchanged.
      axisZerosFlow = ComposerKt.mutableStateOf(new float[]{0.0F, 0.0F, 0.0F, 0.0F});
      axisZerosFlowAlias = axisZerosFlow;
      zeroIntFlow = ComposerKt.mutableStateOf(0);
      zeroIntFlowAlias = zeroIntFlow;
      axisZerosFourFlow = ComposerKt.mutableStateOf(new float[]{0.0F, 0.0F, 0.0F, 0.0F});
      axisZerosFourFlowAlias = axisZerosFourFlow;
      zeroLongFlow = ComposerKt.mutableStateOf(0L);
      zeroLongFlowAlias = zeroLongFlow;
      engagedFlow = ComposerKt.mutableStateOf(b);
      engagedFlowAlias = engagedFlow;
   }
}
