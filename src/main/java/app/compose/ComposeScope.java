/*
 * Collects screen entries in a list and draws them in order. addEntry wraps a body builder, the
 * scope, an optional registry and a dismiss callback into a ScreenContentLambda and stores it
 * inside an OptionalContent. renderEntries invokes every stored entry with the shared
 * pendingCounter and composer. It then puts a ComposeLambdaDispatch holding this, pendingCounter
 * and the original flags on the scope returned by throws_.
 */
package app.compose;

import app.ui.ScreenContentLambda;

import app.compose.lambdas.ComposeLambdaDispatch;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;

import app.store2.OptionalContent;

import app.iter.InFlightFrame;

import app.compose2.i_2;
import app.compose2.p1_2;

public final class ComposeScope {
    public final InFlightFrame entries = new InFlightFrame();

    public static void addEntry(ComposeScope scope, BinaryFunction bodyBuilder, OptionalContent registry, NullaryFunction onDismiss, int flags) {
        // When bit 8 of flags is set, any registry passed in is discarded and the lambda gets
        // null.
        if ((flags & 8) != 0) {
            registry = null;
        }
        ScreenContentLambda lambda = new ScreenContentLambda(bodyBuilder, scope, registry, onDismiss);
        scope.entries.add(new OptionalContent(-1789283891, true, lambda));
    }

    public final void renderEntries(PendingCounter pendingCounter, i_2 composer, int flags) {
        composer.u(-798501095);

        int hash = composer.break_(pendingCounter) ? 4 : 2;
        // pendingCounter fills bits 1-3 (4 if changed, 2 if not) and this fills bits 4-6 (32 or
        // 16). The incoming flags are ORed on top.
        int dirtyFlags = hash | flags | (composer.break_(this) ? 32 : 16);

        if (composer.j(dirtyFlags & 1, (dirtyFlags & 19) != 18)) {
            InFlightFrame entries = this.entries;
            int size = entries.size();
            for (int i = 0; i < size; ++i) {
                TernaryFunction entry = (TernaryFunction) entries.get(i);
                // Each entry receives only the pendingCounter slot (dirtyFlags & 14). Every
                // element of entries must be a TernaryFunction, or this cast fails.
                entry.invoke(pendingCounter, composer, dirtyFlags & 14);
            }
        } else {
            composer.m();
        }

        p1_2 scope = composer.throws_();
        if (scope != null) {
            // This gets the caller's flags, not dirtyFlags.
            scope.case_ = new ComposeLambdaDispatch(this, pendingCounter, flags, 8);
        }
    }
}
