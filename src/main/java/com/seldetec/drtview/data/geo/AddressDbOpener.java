package com.seldetec.drtview.data.geo;

import java.io.File;

/// Opens an AddressDb over a database file.
public interface AddressDbOpener {
    /**
     * The returned AddressDb is Closeable; whoever opens it must close it.
     */
    AddressDb open(File archive);
}
