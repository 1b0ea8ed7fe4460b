/*
 * A contract for an element that exposes its kind, name, depth and inline flag, along with
 * index-based lookups of parents, flags, labels and items.
 */
package ui.elements;

import java.util.List;

public interface Element2 {
    int getDepth();

    Element2 getParent(int index);

    OptionBase getKind();

    String getName();

    boolean hasFlag(int index);

    boolean isInline();

    String getLabel(int index);

    void reset();

    int indexOf(String variable);

    List getAnnotations();

    List getItems(int index);
}
