// Stand-in for Compose ui's LayoutNode (androidx.compose.ui.node.LayoutNode): the one node class of the tree that
// the composer builds (w0.i_2: roots(), children(node)). A node keeps what a run reads and presses: its modifier
// (with any click handler), its measure policy, and the text, icon or description that a Text / Icon call shows.
// It measures and draws nothing.
package j2;

import java.util.ArrayList;
import java.util.List;

public class LayoutNode {
    public k1.k_2 modifier = k1.h_2.for_;
    public Object measurePolicy;
    public Object locals;
    public int compositeKeyHash;
    /** The string a Text call shows (null for other nodes). */
    public String text;
    /** The icon, painter or image an Icon / Image call shows, and its content description. */
    public Object image;
    public String contentDescription;
    /** A text field's input: what typing into it calls with the new text (null for other nodes). */
    public kotlin.jvm.functions.Function1 onValueChange;
    /** A text field's action key (its keyboard actions' onDone, onSearch for a Search field): what pressing it calls, or null. */
    public kotlin.jvm.functions.Function0 onDone;

    /** The click handler the modifier holds (clickable, toggleable, selectable), or null. */
    public m.ClickableElement clickable() {
        for (k1.k_2 e : modifier.elements()) {
            if (e instanceof m.ClickableElement) {
                return (m.ClickableElement) e;
            }
        }
        return null;
    }

    /** Presses this node: runs its click handler when it has an enabled one; answers whether it ran. */
    public boolean click() {
        m.ClickableElement c = clickable();
        return c != null && c.click();
    }

    @Override
    public String toString() {
        return text != null ? "Text(" + text + ")" : "LayoutNode(" + modifier.elements() + ")";
    }

    // ---- emitting a node (what the decompiled composables do, in one place for the stand-ins' composables) ----

    /** Starts a node group, makes or reuses its node (cleared of what it showed), and sets its modifier; the caller ends it with endNode(). */
    public static LayoutNode start(w0.i_2 composer, k1.k_2 modifier) {
        composer.w();
        if (composer.h_3) {
            composer.super_(ja_2.new_);
        } else {
            composer.F();
        }
        LayoutNode node = (LayoutNode) composer.node();
        node.modifier = modifier == null ? k1.h_2.for_ : modifier;
        // A reused node may have been another call's (source-level composables have no call-site group keys, so a
        // Row can meet the Text that stood at its place): what one emission shows is set again by each emission.
        node.text = null;
        node.image = null;
        node.contentDescription = null;
        node.onValueChange = null;
        node.onDone = null;
        return node;
    }

    // ---- reading the tree ---------------------------------------------------------------------------------------

    /** Every node of the composition, in order (each node before its children). */
    public static List<LayoutNode> all(w0.i_2 composer) {
        ArrayList<LayoutNode> out = new ArrayList<>();
        for (Object n : composer.roots()) {
            walk(composer, n, out);
        }
        return out;
    }

    private static void walk(w0.i_2 composer, Object node, List<LayoutNode> out) {
        if (node instanceof LayoutNode) {
            out.add((LayoutNode) node);
        }
        for (Object c : composer.children(node)) {
            walk(composer, c, out);
        }
    }

    /** The strings that the composition's Text nodes show, in order. */
    public static List<String> texts(w0.i_2 composer) {
        ArrayList<String> out = new ArrayList<>();
        for (LayoutNode n : all(composer)) {
            if (n.text != null) {
                out.add(n.text);
            }
        }
        return out;
    }

    /** The innermost clickable node that holds the Text showing text (itself or an ancestor), or null. */
    public static LayoutNode clickableWithText(w0.i_2 composer, String text) {
        for (Object n : composer.roots()) {
            LayoutNode hit = find(composer, n, null, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private static LayoutNode find(w0.i_2 composer, Object node, LayoutNode clickable, String text) {
        if (node instanceof LayoutNode) {
            LayoutNode n = (LayoutNode) node;
            if (n.clickable() != null) {
                clickable = n;
            }
            if (text.equals(n.text)) {
                return clickable;
            }
        }
        for (Object c : composer.children(node)) {
            LayoutNode hit = find(composer, c, clickable, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /**
     * Types text into the text field that holds a Text showing label (its label): calls the field's onValueChange.
     * Answers whether there was one.
     */
    @SuppressWarnings("unchecked")
    public static boolean typeInto(w0.i_2 composer, String label, String text) {
        for (Object n : composer.roots()) {
            LayoutNode field = findField(composer, n, null, label);
            if (field != null) {
                field.onValueChange.invoke(text);
                return true;
            }
        }
        return false;
    }

    private static LayoutNode findField(w0.i_2 composer, Object node, LayoutNode field, String label) {
        if (node instanceof LayoutNode) {
            LayoutNode n = (LayoutNode) node;
            if (n.onValueChange != null) {
                field = n;
            }
            if (field != null && label.equals(n.text)) {
                return field;
            }
        }
        for (Object c : composer.children(node)) {
            LayoutNode hit = findField(composer, c, field, label);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
