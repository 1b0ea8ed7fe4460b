/*
 * Maps an arity code to one of ten static one-argument methods, so one class can stand in for many
 * small callables. invoke casts its argument to the type the chosen method takes and returns that
 * method's result unchanged.
 */
package com.seldetec.drtview.data;

import app.coroutines.flow.d_2;

import java.io.File;

/** One-argument lambda bodies, chosen by [$arity]. */
public final class DispatchingFunction implements app.coroutines.flow.UnaryFunction {
    public final int $arity;

    public DispatchingFunction(int arity) {
        this.$arity = arity;
    }

    @Override
    public final Object invoke(Object arg0) {
        final int arity = this.$arity;
        switch (arity) {
            case 0:
            // Cases 0 and 1 take a boxed Byte, so passing an Integer fails the cast.
            return AirspaceStore.Companion.formatHexByte((Byte) arg0);
            case 1:
            return ApkInstaller.formatHexByte((Byte) arg0);
            case 2:
            return EsriImagery.redactMatch((mb.ne) arg0);
            case 3:
            return SettingsStore.logWriteFailure((Throwable) arg0);
            case 4:
            return SettingsStoreKt.createDefaultStore((f4.o_2) arg0);
            case 5:
            return TileDiskCache.isRegularFile((File) arg0);
            case 6:
            return TileDiskCache.toFileEntry((File) arg0);
            case 7:
            return TileDiskCache.isRegularFileCheck((File) arg0);
            case 8:
            return TileDiskCache.newLockObject((String) arg0);
            // Arity 9, and any value below 0 or above 8, lands here, so the argument must then be
            // a TileFileEntry.
            default:
            final TileFileEntry obj = (TileFileEntry) arg0;
            return ((TileDiskCache.Companion) null).isNotPinned(obj);
        }
    }
}
