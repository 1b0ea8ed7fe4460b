/*
 * Immutable record of a selector string, an order number, a value and a set of tokens, all set at
 * construction.
 */
package app.sort;

import java.util.Set;

public final class SelectorRule {
    public final int order;
    public final String selector;
    public final String value;
    public final Set tokens;

    public SelectorRule(String selector, int order, String value, Set tokens) {
        this.order = order;
        this.selector = selector;
        this.value = value;
        this.tokens = tokens;
    }
}
