/*
 * Maps a TypeScaleKey to a FontFamily taken from the StyleSet held in the composition local
 * styleKey. styleFor reads the local through the composer on each call, so it can only run during
 * composition. Ordinals 0 to 14 give the regular body, display, headline, label and title styles
 * in large, medium and small sizes, and ordinals 15 to 29 give the Emphasized variants in the same
 * order.
 */
package app.motor;

import defaults.DefaultsLambda;
import failures.Failures;
import app.compose2.Composer;
import runtime.StaticLocal;
import tokens.TypeScaleKey;
import typography.FontFamily;

public abstract class KeywordStyles {
   /**
    * A StaticLocal built from a DefaultsLambda factory; styleFor reads it through
    * composer.consume.
    */
   public static final StaticLocal styleKey;

   static {
      DefaultsLambda factory = new DefaultsLambda(19);
      styleKey = new StaticLocal(factory);
   }

   public static final FontFamily styleFor(TypeScaleKey key, Composer composer) {
      StyleSet styles = (StyleSet)composer.consume(styleKey);
      // The switch uses ordinal(), so the mapping depends on the declaration order of
      // TypeScaleKey. For example, ordinal 15 returns bodyLargeEmphasized; reordering the keys
      // would silently change every result.
      switch (key.ordinal()) {
         case 0:
            return styles.bodyLarge;
         case 1:
            return styles.bodyMedium;
         case 2:
            return styles.bodySmall;
         case 3:
            return styles.displayLarge;
         case 4:
            return styles.displayMedium;
         case 5:
            return styles.displaySmall;
         case 6:
            return styles.headlineLarge;
         case 7:
            return styles.headlineMedium;
         case 8:
            return styles.headlineSmall;
         case 9:
            return styles.labelLarge;
         case 10:
            return styles.labelMedium;
         case 11:
            return styles.labelSmall;
         case 12:
            return styles.titleLarge;
         case 13:
            return styles.titleMedium;
         case 14:
            return styles.titleSmall;
         case 15:
            return styles.bodyLargeEmphasized;
         case 16:
            return styles.bodyMediumEmphasized;
         case 17:
            return styles.bodySmallEmphasized;
         case 18:
            return styles.displayLargeEmphasized;
         case 19:
            return styles.displayMediumEmphasized;
         case 20:
            return styles.displaySmallEmphasized;
         case 21:
            return styles.headlineLargeEmphasized;
         case 22:
            return styles.headlineMediumEmphasized;
         case 23:
            return styles.headlineSmallEmphasized;
         case 24:
            return styles.labelLargeEmphasized;
         case 25:
            return styles.labelMediumEmphasized;
         case 26:
            return styles.labelSmallEmphasized;
         case 27:
            return styles.titleLargeEmphasized;
         case 28:
            return styles.titleMediumEmphasized;
         case 29:
            return styles.titleSmallEmphasized;
         default:
            // An ordinal outside 0 to 29 goes to noBranchMatched; the null return is reached only
            // if that call returns.
            Failures.noBranchMatched();
            return null;
      }
   }
}
