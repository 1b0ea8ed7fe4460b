/*
 * Runs one of three launch actions, chosen by mode, when invoked as a no-argument callback. The
 * default mode opens a fixed web address through a VIEW intent, mode 1 opens the system settings
 * screen, and mode 0 launches a fixed package through SettingsScreensKt.launchPackage. The first
 * two modes wrap startActivity in try/catch and call onFailure only when it throws. Each path
 * returns Unit.INSTANCE.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.coroutines.flow.NullaryFunction;
import lang.Failure;
import lang.Unit;

public final class AppLinkAction implements NullaryFunction {
   public final int mode;
   public final Context context;
   /**
    * Called with no arguments after a failed start in the default and mode-1 paths, and after
    * every mode-0 launch.
    */
   public final NullaryFunction onFailure;

   public AppLinkAction(final Context context, final NullaryFunction onFailure, final int mode) {
      this.mode = mode;
      this.context = context;
      this.onFailure = onFailure;
   }

   @Override
   public final Object invoke() {
      final int mode = this.mode;
      switch (mode) {
         default: {
            final Context context = this.context;
            context.getClass();
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example")).addFlags(268435456);
            intent.getClass();
            Object unit;
            // Any Throwable from startActivity is kept as a Failure instead of propagating, so the
            // caller of invoke never sees the exception.
            try {
               context.startActivity(intent);
               unit = Unit.INSTANCE;
            }
            catch (final Throwable t) {
               unit = new Failure(t);
            }
            // the callback runs only when the activity could not be started
            if (unit instanceof Failure) {
               this.onFailure.invoke();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            final Context context2 = this.context;
            context2.getClass();
            final Intent intent2 = new Intent("android.settings.SETTINGS").addFlags(268435456);
            intent2.getClass();
            Object unit2;
            try {
               context2.startActivity(intent2);
               unit2 = Unit.INSTANCE;
            }
            catch (final Throwable t2) {
               unit2 = new Failure(t2);
            }
            if (unit2 instanceof Failure) {
               this.onFailure.invoke();
            }
            return Unit.INSTANCE;
         }
         case 0: {
            // This branch has no try/catch of its own, and onFailure runs on the next line
            // whatever launchPackage did.
            SettingsScreensKt.launchPackage(this.context, "biz.siyi.remotecontrol");
            this.onFailure.invoke();
            return Unit.INSTANCE;
         }
      }
   }
}
