/*
 * Stateless command exposed as two separate shared instances, EMPTY and PLACEHOLDER.
 */
package com.seldetec.drtview.rfu;

public final class NullCommand extends RfuProtocol {

    public static final NullCommand EMPTY = new NullCommand();

    public static final NullCommand PLACEHOLDER = new NullCommand();
}
