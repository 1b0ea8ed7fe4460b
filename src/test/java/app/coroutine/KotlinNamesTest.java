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

    /** A NullaryFunction is a db.l_2 and a kotlin Function0; Unit names are kotlin.Unit itself. */
    @Test
    public void functionNamesAreOneChain() {
        NullaryFunction f = () -> pa.r_2.for_;
        Function0<?> asKotlin = f;
        assertSame(kotlin.Unit.INSTANCE, asKotlin.invoke());
        assertTrue(((Object) f) instanceof db.l_2);
        assertSame(lang.Unit.INSTANCE, ((db.l_2) f).invoke());
    }
}
