/*
 * Starts background text prefetching from inside composition, using an Executor read from the
 * composer under executorKey. Prefetching happens only when an executor exists and shouldPrefetch
 * accepts the text length. In that case a FileSource task is remembered in the composer and handed
 * to the executor. Each path opens a composer group and then calls composer.public_(false),
 * keeping the group calls balanced.
 */
package app.ui;

import android.os.Build;

import app.link.ProviderFactory;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class ExecutorPolicy {
    /**
     * Computed on the first call that passes the version and length checks, then reused for every
     * later call.
     */
    public static Boolean cachedMultiCore;
    public static final w0.t2_2 executorKey;

    static {
        ProviderFactory factory = new ProviderFactory(5);
        executorKey = new w0.t2_2(factory);
    }

    public static final void offer(u2.ja_2 text, u2.k0_2 style, y2.ne fontResolver, List list, w0.i_2 composer, int changed) {
        // A null executor or a rejected length takes the second path, which only opens and closes
        // group -523310345.
        Executor executor = (Executor) composer.final_(executorKey);
        if (executor != null && shouldPrefetch(text.this_.length())) {
            composer.t(-518761746);
            g3.f_2 layoutDirection = (g3.f_2) composer.final_(k2.f1_2.throw_);
            g3.v_2 density = (g3.v_2) composer.final_(k2.f1_2.break_);
            int styleFlags = changed & 0x70 ^ 0x30;
            boolean textFlag = true;
            try {
                // The task is rebuilt when any input differs, judging by the bits of changed and
                // the composer comparisons, or when no value has been stored yet (w0.d_2.for_).
                // Otherwise the stored FileSource is reused.
                boolean invalid = (styleFlags > 32 && composer.break_(style) || (changed & 0x30) == 32) | composer.goto_(layoutDirection.ordinal()) | composer.class_(list)
                        | (((changed & 0xe ^ 6) <= 4 || !composer.break_(text)) && (changed & 6) != 4 ? false : textFlag) | composer.break_(density)
                        | composer.class_(fontResolver);
                Object task = composer.g();
                if (invalid || task == w0.d_2.for_) {
                    FileSource source = new FileSource(style, layoutDirection, list, text, density, fontResolver);
                    composer.C(source);
                    task = source;
                }
                // The task is submitted on every call, including a reused one. A rejection is
                // swallowed, so composition continues.
                executor.execute((Runnable) task);
            } catch (RejectedExecutionException e) {
                // the executor refused the task, so nothing is prefetched
            }
            composer.public_(false);
            return;
        }
        composer.t(-523310345);
        composer.public_(false);
    }

    // Prefetch only on API 28+, for texts of 8 to 999 chars, on devices with at least four cores.
    public static final boolean shouldPrefetch(int length) {
        // For example, length 7 and length 1000 return false. Length 8 returns true on API 28 with
        // four or more cores.
        if (Build.VERSION.SDK_INT >= 28 && length >= 8 && length < 1000) {
            if (ExecutorPolicy.cachedMultiCore == null) {
                ExecutorPolicy.cachedMultiCore = Runtime.getRuntime().availableProcessors() >= 4;
            }
            Boolean multiCore = ExecutorPolicy.cachedMultiCore;
            if (multiCore) {
                return true;
            }
        }
        return false;
    }
}
