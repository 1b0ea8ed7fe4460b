// Stand-in for the Compose runtime's ComposerKt and its sibling top-level functions (w0.j_2): the node updaters
// (Updater.set/init), updateChangedFlags, mutableStateOf/mutableIntStateOf, derivedStateOf, collectAsState,
// rememberUpdatedState, produceState, CompositionLocalProvider, the frame clock, and call(), the composer's one
// way of calling a function value (a kotlin FunctionN, or any object with a matching invoke method).
package w0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public class j_2 {
    protected j_2() {
    }

    /** Calls f with args: through kotlin's FunctionN where f is one, else through its public invoke method. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object call(Object f, Object... args) {
        switch (args.length) {
            case 0:
                if (f instanceof Function0) return ((Function0) f).invoke();
                break;
            case 1:
                if (f instanceof Function1) return ((Function1) f).invoke(args[0]);
                break;
            case 2:
                if (f instanceof Function2) return ((Function2) f).invoke(args[0], args[1]);
                break;
            case 3:
                if (f instanceof Function3) return ((Function3) f).invoke(args[0], args[1], args[2]);
                break;
            case 4:
                if (f instanceof Function4) return ((Function4) f).invoke(args[0], args[1], args[2], args[3]);
                break;
            default:
                break;
        }
        if (f instanceof Runnable && args.length == 0) {
            ((Runnable) f).run();
            return kotlin.Unit.INSTANCE;
        }
        for (java.lang.reflect.Method m : f.getClass().getMethods()) {
            if (m.getName().equals("invoke") && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return m.invoke(f, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof RuntimeException) throw (RuntimeException) t;
                    if (t instanceof Error) throw (Error) t;
                    throw new RuntimeException(t);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalArgumentException("not a function of " + args.length + " arguments: " + f);
    }

    // ---- node updaters ---------------------------------------------------------------------------------------

    /** Updater.set(value, setter): setter(node, value). */
    public static void private_(Object setter, Object value, i_2 composer) {
        call(setter, composer.node(), value);
    }

    /** Updater.update(value, setter): setter(node, value). */
    public static void strictfp_(Object setter, Object value, i_2 composer) {
        call(setter, composer.node(), value);
    }

    /** Sets the composite key hash: setter(node, hash). */
    public static void import_(i_2 composer, int hash, Object setter) {
        call(setter, composer.node(), hash);
    }

    /** Updater.init/reconcile(block): block(node) (a two-argument block gets Unit second). */
    public static void extends_(i_2 composer, Object block) {
        if (block instanceof Function1) {
            call(block, composer.node());
        } else {
            call(block, composer.node(), kotlin.Unit.INSTANCE);
        }
    }

    /** invalidApplier: a node of the wrong kind was met. */
    public static void native_() {
        throw new IllegalStateException("Invalid applier");
    }

    /** currentCompositeKeyHash */
    public static long throw_(i_2 composer) {
        return composer.compositeKeyHash;
    }

    /** updateChangedFlags */
    public static int volatile_(int flags) {
        return flags;
    }

    // ---- state ---------------------------------------------------------------------------------------------------

    /** mutableStateOf(value) with structural equality */
    public static <T> app.compose2.g1_2<T> static_(T value) {
        return new app.compose2.g1_2<>(value, ly_2.class_);
    }

    /** mutableIntStateOf(0) */
    public static app.compose2.d1_2 return_() {
        return new app.compose2.d1_2(0);
    }

    /** derivedStateOf(calculation) */
    public static app.compose2.DerivedState const_(Object calculation) {
        return new app.compose2.DerivedState(calculation);
    }

    /** derivedStateOf(calculation), second name */
    public static app.compose2.DerivedState abstract_(Object calculation) {
        return new app.compose2.DerivedState(calculation);
    }

    /** rememberUpdatedState(value): one remembered state, given the newest value at each composition. */
    public static app.compose2.g1_2 finally_(Object value, i_2 composer) {
        Object slot = composer.g();
        if (slot == d_2.for_) {
            slot = static_(value);
            composer.C(slot);
        }
        ((v0_2) slot).setValue(value);
        return (app.compose2.g1_2) slot;
    }

    /** collectAsState(flow): a remembered state that a LaunchedEffect(flow) keeps equal to the flow's latest value. */
    public static app.compose2.g1_2 break_(Object flow, i_2 composer) {
        return collect(flow, flow instanceof kotlinx.coroutines.flow.StateFlow
                ? ((kotlinx.coroutines.flow.StateFlow<?>) flow).getValue() : null, composer);
    }

    /** collectAsState(flow, initial) */
    public static app.compose2.g1_2 collect(Object flow, Object initial, i_2 composer) {
        Object slot = composer.g();
        if (slot == d_2.for_) {
            slot = static_(initial);
            composer.C(slot);
        }
        final app.compose2.g1_2 state = (app.compose2.g1_2) slot;
        e0_2.launch(new Object[]{flow}, new CollectInto(flow, state), composer);
        return state;
    }

    /** The body of collectAsState's effect. */
    static final class CollectInto implements Function2<Object, Object, Object> {
        final Object flow;
        final v0_2 state;

        CollectInto(Object flow, v0_2 state) {
            this.flow = flow;
            this.state = state;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object scope, Object continuation) {
            return ((kotlinx.coroutines.flow.Flow<Object>) flow).collect((value, c) -> {
                state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }, (kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation);
        }
    }

    /** produceState(null, key, producer) */
    public static app.compose2.g1_2 switch_(Object key, Object producer, i_2 composer) {
        return produce(null, new Object[]{key}, producer, composer);
    }

    /** produceState(initial, key1, key2, key3, producer) */
    public static app.compose2.g1_2 throws_(Object initial, Object key1, Object key2, Object key3, Object producer, i_2 composer,
                               int changed) {
        return produce(initial, new Object[]{key1, key2, key3}, producer, composer);
    }

    /** produceState: a remembered state that producer (run in a LaunchedEffect(keys), receiver a ProduceStateScope) sets. */
    public static app.compose2.g1_2 produce(Object initial, Object[] keys, Object producer, i_2 composer) {
        Object slot = composer.g();
        if (slot == d_2.for_) {
            slot = static_(initial);
            composer.C(slot);
        }
        final app.compose2.g1_2 state = (app.compose2.g1_2) slot;
        e0_2.launch(keys, new Produce(producer, state), composer);
        return state;
    }

    static final class Produce implements Function2<Object, Object, Object> {
        final Object producer;
        final v0_2 state;

        Produce(Object producer, v0_2 state) {
            this.producer = producer;
            this.state = state;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            return call(producer, new y0_2((kotlinx.coroutines.CoroutineScope) scope, state), continuation);
        }
    }

    // ---- composition locals --------------------------------------------------------------------------------

    /** CompositionLocalProvider(values, content) */
    public static void try_(o1_2[] values, Object content, i_2 composer, int changed) {
        composer.provide(composer.locals.plus(values), content, changed);
    }

    /** CompositionLocalProvider(value, content) */
    public static void new_(o1_2 value, Object content, i_2 composer, int changed) {
        composer.provide(composer.locals.plus(new o1_2[]{value}), content, changed);
    }

    // ---- frame clock ---------------------------------------------------------------------------------------------

    /** monotonicFrameClock of a coroutine context: the clock that the host's frames tick. */
    public static androidx.compose.runtime.MonotonicFrameClock while_(kotlin.coroutines.CoroutineContext context) {
        return androidx.compose.runtime.MonotonicFrameClock.INSTANCE;
    }
}
