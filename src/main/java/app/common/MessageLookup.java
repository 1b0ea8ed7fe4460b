package app.common;

import kotlin.jvm.functions.Function1;

/** Maps a PX4 event definition's message to the text shown for it. */
public interface MessageLookup extends Function1<Object, Object> {
}
