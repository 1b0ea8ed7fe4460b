// Stand-in for the Compose runtime's EffectsKt (w0.e0_2): LaunchedEffect, DisposableEffect, SideEffect and
// createCompositionCoroutineScope (catch_; the caller remembers it, as rememberCoroutineScope does). Effects are remembered values: they start after the composition that made them applies,
// restart when their keys change (by equals) and stop when their group leaves the composition. Coroutines run on
// the main dispatcher.
package w0;

import java.util.Arrays;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public class e0_2 {
    protected e0_2() {
    }

    /** A remembered effect with the keys it was made for. */
    abstract static class Keyed implements i_2.RememberObserver {
        final Object[] keys;

        Keyed(Object[] keys) {
            this.keys = keys;
        }
    }

    /** LaunchedEffect's record: block runs in a coroutine from onRemembered to onForgotten. */
    static final class Launched extends Keyed {
        final Object block;
        Job job;

        Launched(Object[] keys, Object block) {
            super(keys);
            this.block = block;
        }

        @Override
        public void onRemembered() {
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            job = BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, c) -> j_2.call(block, s, c));
        }

        @Override
        public void onForgotten() {
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    /** DisposableEffect's record: effect runs on onRemembered, its result's dispose() on onForgotten. */
    static final class Disposable extends Keyed {
        final Object effect;
        Object result;

        Disposable(Object[] keys, Object effect) {
            super(keys);
            this.effect = effect;
        }

        @Override
        public void onRemembered() {
            result = j_2.call(effect, new androidx.compose.runtime.DisposableEffectScope());
        }

        @Override
        public void onForgotten() {
            if (result instanceof b0_2) {
                ((b0_2) result).dispose();
            }
        }
    }

    /** A composition's coroutine scope: cancelled when the slot that remembers it is forgotten. */
    static final class ScopeHolder implements i_2.RememberObserver, CoroutineScope {
        final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));

        @Override
        public kotlin.coroutines.CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    private static Keyed keep(Object[] keys, Keyed made, i_2 composer) {
        Object slot = composer.g();
        if (slot instanceof Keyed && Arrays.equals(((Keyed) slot).keys, keys)
                && ((Keyed) slot).getClass() == made.getClass()) {
            return (Keyed) slot;
        }
        composer.C(made);
        return made;
    }

    /** LaunchedEffect(keys..., block) */
    public static void launch(Object[] keys, Object block, i_2 composer) {
        keep(keys, new Launched(keys, block), composer);
    }

    /** DisposableEffect(keys..., effect) */
    public static void dispose(Object[] keys, Object effect, i_2 composer) {
        keep(keys, new Disposable(keys, effect), composer);
    }

    /** LaunchedEffect(key, block) */
    public static void case_(Object block, Object key, i_2 composer) {
        launch(new Object[]{key}, block, composer);
    }

    /** LaunchedEffect(key1, key2, block) */
    public static void else_(Object key1, Object key2, Object block, i_2 composer) {
        launch(new Object[]{key1, key2}, block, composer);
    }

    /** LaunchedEffect(key1, key2, key3, block) */
    public static void goto_(Object key1, Object key2, Object key3, Object block, i_2 composer) {
        launch(new Object[]{key1, key2, key3}, block, composer);
    }

    /** LaunchedEffect(vararg keys, block) */
    public static void this_(Object[] keys, Object block, i_2 composer) {
        launch(keys.clone(), block, composer);
    }

    /** DisposableEffect(key, effect) */
    public static void for_(Object key, Object effect, i_2 composer) {
        dispose(new Object[]{key}, effect, composer);
    }

    /** DisposableEffect(key1, key2, effect) */
    public static void new_(Object key1, Object key2, Object effect, i_2 composer) {
        dispose(new Object[]{key1, key2}, effect, composer);
    }

    /** SideEffect(effect): runs after each composition applies. */
    public static void side(Object effect, i_2 composer) {
        composer.sideEffect(effect);
    }

    /**
     * createCompositionCoroutineScope: a new scope that the caller remembers (its callers write the remember around
     * it: g(), and C() when the slot was empty); it is cancelled when that remembered slot is forgotten.
     */
    public static CoroutineScope catch_(i_2 composer) {
        return new ScopeHolder();
    }
}
