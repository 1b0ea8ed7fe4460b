// Stand-in for an R8 outline class under an invented name. Here: its string-building and data-class hash steps.
// Other parts add the members of the same class that belong to their library (one class, one file).
package app.text2;

import java.util.Objects;

public class Helpers {
    protected Helpers() {
    }

    public static StringBuilder buildFive(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder builderOf(String a, Object b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder newBuilder(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder prefixedBuilder(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void appendAll(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static void appendFields(Object a, Object b, String afterA, String afterB, StringBuilder builder) {
        builder.append(a).append(afterA).append(b).append(afterB);
    }

    public static void appendIntFields(int a, int b, String afterA, String afterB, StringBuilder builder) {
        builder.append(a).append(afterA).append(b).append(afterB);
    }

    public static String appendPair(StringBuilder builder, Object a, String end) {
        return builder.append(a).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object a, String end) {
        return builder.append(a).append(end).toString();
    }

    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String concatPair(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String concatTriple(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String concatIntString(int value, String prefix) {
        return prefix + value;
    }

    public static String withSuffix(int value, String suffix) {
        return value + suffix;
    }

    /** (hash + value's hash) * factor */
    public static int hashDouble(double value, int hash, int factor) {
        return (hash + Double.hashCode(value)) * factor;
    }

    /** (hash + value's hash) * factor */
    public static int hashString(int hash, int factor, Object value) {
        return (hash + Objects.hashCode(value)) * factor;
    }

    // ---- Compose UI outlines (composeui): a layout node's setter steps ----

    /** Sets the current node's measure policy and locals; gives back the key hash for applyAll. */
    public static int applyBinding(w0.i_2 composer, Object measurePolicy, w0.i_2 composer2, Object locals, int keyHash) {
        w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
        w0.j_2.private_(j2.ja_2.else_, locals, composer2);
        return keyHash;
    }

    /** Sets the current node's key hash, applies the deactivated-node check and sets its modifier. */
    public static void applyAll(w0.i_2 composer, int keyHash, w0.i_2 composer2, w0.i_2 composer3, k1.k_2 modifier) {
        w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
        w0.j_2.extends_(composer2, j2.ja_2.break_);
        w0.j_2.private_(j2.ja_2.case_, modifier, composer3);
    }

    /** Sets the current node's key hash and applies the deactivated-node check (as l0.ba_2.switch_). */
    public static void applyValues(int keyHash, w0.i_2 composer, j2.ly_2 setKeyHash, w0.i_2 composer2, j2.e_2 block) {
        w0.j_2.import_(composer, keyHash, setKeyHash);
        w0.j_2.extends_(composer2, block);
    }

    /** The end of DrawScope.withTransform: the draw context's canvas restored and its size set back. */
    public static void resetAndSet(e7.a_2 context, long size) {
        context.throw_().restore();
        context.setSize(size);
    }

    // ---- Compose UI outlines under the names the status centre calls (hud) ----

    /** Opens and closes a replace group of key, then gives the when-branch error to throw (as l0.ba_2.case_). */
    public static RuntimeException configureFlag(int key, w0.i_2 composer, boolean isNode) {
        return l0.ba_2.case_(key, composer, isNode);
    }

    /** Starts a node group and gives the node factory (ComposeUiNode.Constructor) to insert with. */
    public static app.color.ColorSpec nodeSpec(app.color.ColorPalette2 companion, w0.i_2 composer) {
        composer.w();
        return j2.ja_2.new_;
    }

    /** Sets the current node's key hash and applies the block (setter and block under their invented names). */
    public static void applyValues(int keyHash, w0.i_2 composer, Object setKeyHash, w0.i_2 composer2, Object block) {
        w0.j_2.import_(composer, keyHash, setKeyHash);
        w0.j_2.extends_(composer2, block);
    }

    /** Sets the current node's column measure policy and locals; gives back the key hash for applyAll. */
    public static int applyQuery(w0.i_2 composer, ui.layout.BoxSpec policy, w0.i_2 composer2, Object locals, int keyHash) {
        return applyBinding(composer, policy, composer2, locals, keyHash);
    }

    /** Sets the current node's row measure policy and locals; gives back the key hash for applyAll. */
    public static int applyRowQuery(w0.i_2 composer, app.ui.layout.Brush policy, w0.i_2 composer2, Object locals,
            int keyHash) {
        return applyBinding(composer, policy, composer2, locals, keyHash);
    }

    /** Spacer(width(modifier, gap)), then stringResource(id). */
    public static String spacedString(k1.k_2 modifier, float gap, w0.i_2 composer, int id, w0.i_2 composer2) {
        s.o_2.this_(s.o1_2.static_(modifier, gap), composer);
        return ju.o_2.d(id, composer2);
    }

    /** Sets the current node's key hash and applies the block (the throttle gauge's name for applyValues). */
    public static void updateHash(int keyHash, w0.i_2 composer, Object setKeyHash, w0.i_2 composer2, Object block) {
        applyValues(keyHash, composer, setKeyHash, composer2, block);
    }

    // ---- the mission panel's outlined helpers (rest) ----

    /** SetCompositeKeyHash then ApplyOnDeactivatedNodeAssertion (applyValues) */
    public static void setKeyHash(int keyHash, w0.i_2 composer, Object setKeyHash, w0.i_2 composer2, Object block) {
        applyValues(keyHash, composer, setKeyHash, composer2, block);
    }

    /** a string resource read inside its own replaceable group */
    public static String stringInGroup(w0.i_2 composer, int key, int id, w0.i_2 composer2, boolean isNode) {
        composer.startReplaceableGroup(key);
        String value = app.res.StringResources.stringResource(id, composer);
        composer.endReplaceableGroup(isNode);
        return value;
    }

    /** ends the node groups flagged true, innermost first */
    public static void endNodes(w0.i_2 composer, boolean first, boolean second, boolean third) {
        if (first) composer.endNode();
        if (second) composer.endNode();
        if (third) composer.endNode();
    }

    /** Spacer(height(spacing)) then stringResource(id) */
    public static String spacerThenString(k1.k_2 modifier, float spacing, w0.i_2 composer, int id, w0.i_2 composer2) {
        ui.layout.LayoutModifiers.Spacer(ui.layout.SizeModifiers.height(modifier, spacing), composer);
        return app.res.StringResources.stringResource(id, composer);
    }
}
