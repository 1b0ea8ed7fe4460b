/*
 * Coroutine body with two behaviours, chosen by select, which depends on the constructor used.
 * Select 0 refreshes the manifest text and app-config JSON cached in HttpFetcher when forced, when
 * no text is cached, or when the cache is at least an hour old, and reports whether the manifest
 * fetch worked. Select 1 takes a Boolean argument as force and returns its negation. invoke makes
 * a fresh instance through create and runs invokeSuspend once on it, so no state carries over
 * between calls.
 */
package app.telemetry2;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class ConfigRefresh extends SuspendLambda implements app.coroutines.flow.BinaryFunction {

    public final int select;

    /**
     * Select-0 constructor; arity 2 matches the scope and continuation passed to invoke.
     */
    public ConfigRefresh(boolean force, Continuation continuation) {
        super(2, continuation);
        this.select = 0;
        this.force = force;
    }

    public boolean force;

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.select) {
            case 0:
                return new ConfigRefresh(this.force, continuation);
            default:
                // Select-1 copy: the first argument becomes force instead of a scope.
                ConfigRefresh continuation2 = new ConfigRefresh(2, continuation);
                continuation2.force = ((Boolean) obj).booleanValue();
                return continuation2;
        }
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        switch (this.select) {
            case 0:
                return ((ConfigRefresh) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                ((Boolean) obj).booleanValue();
                return ((ConfigRefresh) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        int mode = this.select;
        Boolean success = true;
        switch (mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Re-fetch when forced, when nothing is cached, or when the cache is older than an hour
                if (this.force || HttpFetcher.cachedBody.length() <= 0 || System.currentTimeMillis() - HttpFetcher.cacheTimeMs >= 3600000) {
                    // Both URLs get the same millisecond timestamp as a query value, so every
                    // refresh requests URLs that differ from earlier ones.
                    long currentTimeMillis = System.currentTimeMillis();
                    CoroutineScope scope = HttpFetcher.scope;
                    // The two fetches run one after the other on the calling coroutine; a null
                    // result leaves the previous cached value untouched.
                    String fetch = HttpFetcher.fetch(BannerUtils.appendQuery("https://updates.example/dl/prod/android/manifest.json?ts=" + currentTimeMillis));
                    String fetch2 = HttpFetcher.fetch(BannerUtils.appendQuery("https://updates.example/dl/config/app-config.json?ts=" + currentTimeMillis));
                    if (fetch != null) {
                        HttpFetcher.cachedBody = fetch;
                        // Cache age is measured from when manifest text was last stored, so a
                        // failed fetch does not restart the one-hour window.
                        HttpFetcher.cacheTimeMs = System.currentTimeMillis();
                    }
                    if (fetch2 != null) {
                        // A body that is not valid JSON is logged and the previous cachedJson is
                        // kept.
                        try {
                            HttpFetcher.cachedJson = new JSONObject(fetch2);
                        } catch (Exception e) {
                            Log.e("DrtConfigManager", "app-config.json 파싱 실패", e);
                        }
                    }
                    // loadingState becomes true after every attempt, whether or not either fetch
                    // succeeded.
                    HttpFetcher.loadingState.setValue(Boolean.TRUE);
                    // The result reflects only the manifest fetch; a failed app-config fetch still
                    // returns true.
                    if (fetch == null) {
                        success = false;
                    }
                    return success;
                }
                // A fresh cache counts as success and touches neither the network nor
                // loadingState.
                return Boolean.TRUE;
            default:
                boolean z = this.force;
                ResultKt.throwOnFailure(obj);
                // Returns the negated argument, for example false when true is passed.
                return !z;
        }
    }

    /**
     * Select-1 constructor; create sets force afterwards.
     */
    public ConfigRefresh(int arity, Continuation continuation) {
        super(arity, continuation);
        this.select = 1;
    }
}
