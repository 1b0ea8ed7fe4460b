/*
 * Turns one captured value into a no-argument callable: invoke picks one of three static calls by
 * $arity and passes refA to it, cast to the type that call takes.
 */
package com.seldetec.drtview.data;

import app.coroutines.flow.l_2;

/** No-argument lambda bodies over one captured value, chosen by [$arity]. */
public final class CachedSupplier implements app.coroutines.flow.NullaryFunction {
    public final int $arity;
    public final Object refA;

    public CachedSupplier(int arity, Object refA) {
        this.$arity = arity;
        this.refA = refA;
    }

    @Override
    public final Object invoke() {
        final int arity = this.$arity;
        switch (arity) {
            case 0:
            return SettingsStore$observeData$1$1.applyPrefs((i4.e_2) this.refA);
            case 1:
            return SettingsStore$observeData$2$1.setAppLanguage((String) this.refA);
            // Any arity other than 0 or 1 lands here, so refA must then be a TileDiskCache or the
            // cast throws.
            default:
            return AndroidTileCache.fromDiskCache((TileDiskCache) this.refA);
        }
    }
}
