/*
 * A named registry of elements kept in four parallel lists: names, elements, flags and selected,
 * which share one index per element. addElement appends to all four together, giving each element
 * an empty flag list and selected set to false. nameSet keeps names unique.
 */
package ui.elements;

import collections.EmptyLists;

import app.text2.Helpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ElementGroup {
    public final ArrayList elements;
    public List items;
    public final ArrayList names;
    public final HashSet nameSet;
    public final String name;
    public final ArrayList selected;
    public final ArrayList flags;

    public ElementGroup(final String groupName) {
        this.name = groupName;
        // items starts as the shared empty list, and it is the only list field that can be
        // replaced.
        this.items = EmptyLists.EMPTY;
        this.names = new ArrayList();
        this.nameSet = new HashSet();
        this.elements = new ArrayList();
        this.flags = new ArrayList();
        this.selected = new ArrayList();
    }

    public static void addElement(final ElementGroup elementGroup, final String s, final Element2 element2) {
        elementGroup.getClass();
        s.getClass();
        element2.getClass();
        // HashSet.add returns false for a name that is already present. A duplicate therefore
        // throws IllegalArgumentException before any list changes, and the parallel lists stay the
        // same length.
        if (!elementGroup.nameSet.add(s)) {
            final String string = Helpers.builderOf("Element with name '", s, "' is already registered in ")
                    .append(elementGroup.name)
                    .toString();
            throw new IllegalArgumentException(string.toString());
        }
        elementGroup.names.add(s);
        elementGroup.elements.add(element2);
        elementGroup.flags.add(EmptyLists.EMPTY);
        elementGroup.selected.add(Boolean.valueOf(false));
    }
}
