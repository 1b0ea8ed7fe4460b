/*
 * Abstract base for immutable collections that expose their elements as an ImmutableSet view.
 */
package app.collect;

import java.util.Collection;

public abstract class ImmutableCollectionBase extends FrozenCollection implements Collection {
    public abstract ImmutableSet elementsView();
}
