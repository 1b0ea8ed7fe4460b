/*
 * Runnable that, when built with the no-argument constructor, loads EmojiCompat inside a named
 * trace section, but only if EmojiCompat has already been initialized; the state field set by the
 * chosen constructor decides which branch run takes.
 */
package app.api;

import android.os.Trace;

import emoji.EmojiCompat;

import locale.list.Tracing;

public final class EmojiInitRunner implements Runnable {
    public final int state;

    public EmojiInitRunner(LifecycleCallbackFragment lifecycleCallbackFragment) {
        this.state = 0;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                throw null;
            default:
                try {
                    int sectionId = Tracing.sectionId;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // If EmojiCompat is not initialized yet, nothing is loaded and the method
                    // simply returns.
                    if (EmojiCompat.isInitialized()) {
                        EmojiCompat.get().load();
                        return;
                    }
                    return;
                } finally {
                    int sectionId = Tracing.sectionId;
                    Trace.endSection();
                }
        }
    }

    public EmojiInitRunner() {
        this.state = 1;
    }
}
