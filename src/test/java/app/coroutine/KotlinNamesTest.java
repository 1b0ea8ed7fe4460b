package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.coroutines.flow.NullaryFunction;
import app.enums.EnumListView;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import org.junit.Test;

/** Kotlin's library under the names the code uses: values pass between the names and the real classes. */
public class KotlinNamesTest {
    enum Mode { A, B, C }

    /** A decompiled ContinuationImpl resumes its completion through kotlin's own resume loop, failures included. */
    @Test
    public void resultContinuationHandsOnValuesAndFailures() {
        AtomicReference<Object> got = new AtomicReference<>();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                got.set(result);
            }
        };
        new ResultContinuation(completion, EmptyCoroutineContext.INSTANCE).resumeWith("done");
        assertEquals("done", got.get());

        IllegalStateException failure = new IllegalStateException("lost");
        new ResultContinuation(completion, EmptyCoroutineContext.INSTANCE).resumeWith(ResultKt.createFailure(failure));
        assertSame(failure, ((Result.Failure) got.get()).exception);
    }

    /** The enum-entries factories give the app's EnumValueList, which answers by ordinal and identity. */
    @Test
    public void enumEntriesAreTheAppsList() {
        EnumListView list = entries.EnumEntryLists.of(Mode.values());
        xa.l_2 asR8Name = list;
        assertEquals(3, asR8Name.size());
        assertSame(Mode.B, list.get(1));
        assertEquals(2, list.indexOf(Mode.C));
        assertFalse(list.contains(Thread.State.NEW));
    }

    /** An app lambda is every name of its chain: kotlin's Function1, db.d_2, UnaryFunction; Unit names are kotlin.Unit. */
    @Test
    public void functionNamesAreOneChain() {
        java.util.List<Object[]> written = new java.util.ArrayList<>();
        Object setter = new app.settings2.FailsafeActionSetter(1, java.util.Arrays.asList(new kotlin.Pair<>(2, "RTL")),
                (kotlin.jvm.functions.Function2<Object, Object, Object>) (name, value) -> { written.add(new Object[] {name, value}); return pa.r_2.for_; });
        kotlin.jvm.functions.Function1<Object, Object> asKotlin = (db.d_2) setter;
        assertSame(lang.Unit.INSTANCE, asKotlin.invoke(0));
        assertTrue(setter instanceof app.coroutines.flow.SuspendFunction.UnaryFunction);
        assertEquals("GF_ACTION", written.get(0)[0]);
        assertEquals(2, written.get(0)[1]);
        NullaryFunction f = () -> kotlin.Unit.INSTANCE;
        assertSame(Kotlin.Unit.INSTANCE, ((Function0<?>) f).invoke());
    }

    /** The app's own ContinuationImpl copy (SuspendLambda3) is dispatched by the context's interceptor, as kotlin's is. */
    @Test
    public void suspendLambda3IsInterceptedByItsDispatcher() {
        CoroutineContext context = kotlinx.coroutines.Dispatchers.getIO();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        app.coroutines.base.SuspendLambda3 step = new app.coroutines.base.SuspendLambda3(completion) {
            @Override
            public Object invokeSuspend(Object result) {
                return result;
            }
        };
        assertSame(context, step.getContext());
        assertTrue(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(step) != step);
    }
}
