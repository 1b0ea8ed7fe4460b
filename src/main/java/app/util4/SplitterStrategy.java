/*
 * Creates an iterator over pieces of a char sequence from a ValueHolder of settings.
 */
package app.util4;

import app.widget.ValueHolder;

import java.util.Iterator;

public interface SplitterStrategy {
    Iterator newIterator(ValueHolder separatorFactory, CharSequence toSplit);
}
