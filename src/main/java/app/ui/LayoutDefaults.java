/*
 * Holds two size constants and two drawing entry points that take a composer and bit flags, build
 * their content, and register a restart object when composer.throws_() yields a scope.
 * drawBackground remembers a Log2 for the offset provider and wraps the color and the derived
 * modifier in a PendingAction. drawDivider sizes its modifier from the two constants.
 */
package app.ui;

public abstract class LayoutDefaults {
   public static final float baseSize;
   public static final float scaledSize;

   static {
      baseSize = 25;
      // 25 * 2 / 2.4142137 gives about 20.71.
      scaledSize = baseSize * 2.0F / 2.4142137F;
   }

   public static final void drawBackground(m0.h_2 offsetProvider, k1.k_2 modifier, long color, w0.i_2 composer, int changed) {
      composer.u(1776202187);
      // If both break_ calls return false and changed is 0, flags is 2 | 16 | 0x80 = 146, so
      // (flags & 0x93) equals 146 and the second argument of j is false.
      int flags = (composer.break_(offsetProvider) ? 4 : 2) | changed | (composer.break_(modifier) ? 32 : 16) | 0x80;
      if (composer.j(flags & 1, (flags & 0x93) != 146)) {
         composer.o();
         int dirty;
         if ((changed & 1) != 0 && !composer.strictfp_()) {
            composer.m();
            dirty = flags & ~0x380;
         } else {
            dirty = flags & ~0x380;
            // Unless bit 1 of changed is set and strictfp_() is false, the caller's color is
            // replaced here, and the restart object below captures this replaced value.
            color = 9205357640488583168L;
         }
         composer.return_();
         int providerFlags = dirty & 0xe;
         boolean providerChanged = providerFlags == 4;
         Object remembered = composer.g();
         // A new Log2 is built when providerFlags is exactly 4 or when the slot holds the sentinel
         // that SettingsLambda names empty.
         if (providerChanged || remembered == w0.d_2.for_) {
            remembered = new Log2(0, offsetProvider);
            composer.C(remembered);
         }
         k1.k_2 contentModifier = r2.j_2.for_(modifier, false, (db.d_2) remembered);
         m0.v0_2.for_(offsetProvider, k1.v_2.this_,
               e1.g_2.try_(-1653527038, new PendingAction(color, contentModifier), composer), composer,
               providerFlags | 0x1b0);
      } else {
         composer.m();
      }
      w0.p1_2 scope = composer.throws_();
      if (scope != null) {
         // Re-run with the same arguments when the scope is recomposed.
         scope.case_ = new DrawBackgroundRestart(offsetProvider, modifier, color, changed);
      }
   }

   public static final void drawDivider(k1.k_2 modifier, w0.i_2 composer, int changed, int defaults) {
      composer.u(694251107);
      int useDefaultModifier = defaults & 1;
      int flags;
      if (useDefaultModifier != 0) {
         flags = changed | 6;
      } else {
         flags = (composer.break_(modifier) ? 4 : 2) | changed;
      }
      if (composer.j(flags & 1, (flags & 3) != 2)) {
         if (useDefaultModifier != 0) {
            modifier = k1.h_2.for_;
         }
         s.o_2.this_(k1.l_2.for_(s.o1_2.native_(modifier, scaledSize, baseSize), new DividerDrawer(0)), composer);
      } else {
         composer.m();
      }
      w0.p1_2 scope = composer.throws_();
      if (scope != null) {
         scope.case_ = new DividerLambda(changed, defaults, 0, modifier);
      }
   }
}
