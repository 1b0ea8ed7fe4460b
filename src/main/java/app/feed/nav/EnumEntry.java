/*
 * A TraceException subtype whose constructor passes its message and int straight through.
 */
package app.feed.nav;

import app.store2.TraceException;

public final class EnumEntry extends TraceException {
    public EnumEntry(String str, int i) {
        super(str, i);
    }
}
