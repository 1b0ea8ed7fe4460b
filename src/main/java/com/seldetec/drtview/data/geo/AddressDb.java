package com.seldetec.drtview.data.geo;

import java.io.Closeable;
import java.util.List;

/// A database opened for address jobs. Every query returns each row as a list
/// of string columns (NULL as null), in the order the statement selects them.
public interface AddressDb extends Closeable {
    /**
     * args are bound to the statement's placeholders in the order given.
     */
    List<List<String>> query(String sql, List<String> args);
}
