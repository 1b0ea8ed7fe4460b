/*
 * Holds two shared static ChangeList slots: scopeFactory, which callers can reassign, and
 * EMPTY_HOLDER, built once with three null Method arguments.
 */
package app.coroutines.base;

import java.lang.reflect.Method;

import app.compose2.ChangeList;

public abstract class ContinuationSupport {
    public static ChangeList scopeFactory;

    public static final ChangeList EMPTY_HOLDER;

    static {
        EMPTY_HOLDER = new ChangeList((Method) null, (Method) null, (Method) null);
    }

    public static final void logInt(final int value) {
        new Integer(value);
    }
}
