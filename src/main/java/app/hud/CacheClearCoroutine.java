/*
 * Coroutine body that clears a NackFrame cache. create makes a fresh copy with the same kind and
 * cache, bound to the given continuation. invoke builds that copy and runs invokeSuspend on it at
 * once. invokeSuspend calls pa.l_2.else_ on the incoming value before NackFrame.clearCache. Both
 * kind values follow the same path; kind is only carried into each copy.
 */
package app.hud;

import app.frames.NackFrame;
import kotlinx.coroutines.CoroutineScope;

public final class CacheClearCoroutine extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final NackFrame cache;

    public CacheClearCoroutine(NackFrame nackFrame, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.cache = nackFrame;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.kind;
        NackFrame nackFrame = this.cache;
        switch (i) {
            case 0:
                return new CacheClearCoroutine(nackFrame, continuation, 0);
            default:
                return new CacheClearCoroutine(nackFrame, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope scope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0:
                // The scope is only cast and passed to create, and invoke returns pa.r_2.for_
                // rather than whatever invokeSuspend returns.
                CacheClearCoroutine cacheClearCoroutine = (CacheClearCoroutine) create(scope, continuation);
                Object unit = pa.r_2.for_;
                cacheClearCoroutine.invokeSuspend(unit);
                return unit;
            default:
                CacheClearCoroutine cacheClearCoroutine2 = (CacheClearCoroutine) create(scope, continuation);
                Object unit2 = pa.r_2.for_;
                cacheClearCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // pa.l_2.else_ receives the resumed value first, so the cache is cleared only
                // after that call returns normally.
                pa.l_2.else_(obj);
                NackFrame.clearCache(this.cache);
                return pa.r_2.for_;
            default:
                pa.l_2.else_(obj);
                NackFrame.clearCache(this.cache);
                return pa.r_2.for_;
        }
    }
}
