package com.seldetec.drtview.mavlink.protocol;

import app.telemetry2.DebugLog;

import app.coroutines.flow.l_2;

import pa.a_2;
import pa.b;

/**
 * Provides the tlog server public key as DER bytes.
 *
 * The default provider carries no key material (returns null). On Android,
 * [AndroidTlogServerKey.install] injects the DER bytes from a res/raw resource.
 */
public final class TlogServerKey {

    public static final TlogServerKey INSTANCE = new TlogServerKey();

    /** Name of the bundled key resource. */
    public static final String RESOURCE_NAME = "tlog_server_key.der";

    public static final int $stable = 8;

    /** Default provider body: no key material is embedded. */
    private static final byte[] provider$lambda$0() {
        return null;
    }

    /** Provider body installed by [resetForTest$app]. */
    private static final byte[] resetForTest$lambda$0() {
        return null;
    }

    public static byte[] fallbackDer() {
        return provider$lambda$0();
    }

    public static byte[] resetDer() {
        return resetForTest$lambda$0();
    }

    private static volatile l_2 derProvider = TlogServerKey::fallbackDer;

    /** Guards resolution of [cached] so resolution runs once even under concurrency. */
    private static final Object resolveLock = new Object();

    private static volatile byte[] cached = null;

    /** Set once the missing-key warning has been logged; cleared by [setDerProvider]. */
    private static volatile boolean missingWarned = false;

    /**
     * True once resolution has completed, success or failure, so a failed
     * resolution is not retried. [setDerProvider] clears it so the next call
     * re-resolves.
     */
    private static volatile boolean resolved = false;

    private TlogServerKey() {
    }

    /**
     * Returns the server public key in DER form, or null if no key material has
     * been provided or it cannot be parsed. Resolution is done once and cached.
     */
    public final byte[] der() {
        // This read skips the lock once a key is published. Because cached is volatile, the array
        // is seen fully.
        byte[] v = cached;
        if (v != null) {
            return v;
        } else {
            synchronized (resolveLock) {
                v = cached;
                if (v != null) {
                    return v;
                }
                // Already resolved without a usable key; don't retry.
                if (resolved) {
                    return null;
                }
                // This is set before the provider is called, so a provider that throws or returns
                // null or empty bytes is not called again until setDerProvider.
                resolved = true;
                Object loaded;
                try {
                    loaded = (byte[]) derProvider.invoke();
                } catch (Throwable e) {
                    loaded = new a_2(e);
                }

                // A provider exception, null and an empty array all end in a null result.
                byte[] bytes = loaded instanceof a_2 ? null : (byte[]) loaded;
                if (bytes != null) {
                    if (bytes.length != 0) {
                        Object parsed;
                        try {
                            parsed = TlogCrypto.INSTANCE.parsePublicKey(bytes);
                        } catch (Throwable e) {
                            parsed = new a_2(e);
                        }

                        // A key that fails to parse is logged and never cached. Later calls return
                        // null because resolved stays true.
                        if (parsed instanceof a_2) {
                            Throwable error = b.for_(parsed);
                            DebugLog.addEntry("ERROR", "tlog 서버 공개키를 해석하지 못했다 — " + (error != null ? error.getMessage() : null));
                            return null;
                        }

                        // Only bytes that parsed get cached. The raw DER bytes are returned, not
                        // the parsed key.
                        cached = bytes;
                        return bytes;
                    }
                }

                return null;
            }
        }
    }

    public final l_2 getDerProvider() {
        return derProvider;
    }

    /**
     * Logs the missing-key error once, until [setDerProvider] clears the latch.
     */
    public final void warnMissingOnce() {
        // The unlocked read avoids the lock once the warning is logged. The recheck under the lock
        // stops two threads from both logging.
        boolean w = missingWarned;
        if (!w) {
            synchronized (resolveLock) {
                w = missingWarned;
                if (!w) {
                    missingWarned = true;
                    DebugLog.addEntry("ERROR", "tlog 서버 공개키가 없어 텔레메트리 기록을 시작하지 않는다 — 번들 리소스 tlog_server_key.der 확인");
                }
            }
        }
    }

    /**
     * Resets all cached state and the latch — for test use only. Ensures the next
     * call to [der] re-resolves rather than returning a stale result.
     */
    public final void resetForTest$app() {
        setDerProvider(TlogServerKey::resetDer);
    }

    /**
     * Replaces the active DER provider and resets all cached state.
     */
    public final void setDerProvider(l_2 provider) {
        provider.getClass();
        // All four fields change under the lock that der holds while resolving, so a reset cannot
        // interleave with a resolution.
        synchronized (resolveLock) {
            derProvider = provider;
            cached = null;
            resolved = false;
            missingWarned = false;
        }
    }
}
