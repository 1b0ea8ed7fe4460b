// Stand-in for the Compose runtime's Composer (androidx.compose.runtime.Composer), under its obfuscated name w0.i_2.
// The one composer class; its other names are a chain of subclasses (see stubs/README.md) ending in
// runtime.GroupComposer, which the host (androidx.compose.ui.platform.ComposeView) makes, so one instance passes
// under every name. The readable names' methods (startRestartGroup, changed, rememberedValue ...) are declared here
// beside the obfuscated ones they stand for.
// Written from the callers; it draws nothing.
//
// What it does
// - Every body runs: j()/shouldExecute answer true, getSkipping false, defaults are always recomputed.
// - Groups (restart, replaceable, movable, node, defaults) form a tree kept across compositions. A group is found
//   again by key (and data key) among its parent's remaining children, so remembered values are kept per group key
//   and position. Groups not met again are dropped, and what they remembered is forgotten (effects cancel).
// - g()/C() read and write the current group's remembered slots; d_2.for_ is the empty-slot marker.
// - changed() answers whether the value differs from what the same call saw last time (kept apart from the
//   remembered slots, so they never shift); a new group answers "changed". Bodies run either way; the answer only
//   decides whether a keyed remember (remember(key) { mutableStateOf(..) }) makes its value again, so keyed state
//   survives a recomposition.
// - The applier (for_, getApplier()) is null for the UI tree; a sub-composition's host may set its own while it
//   composes its content (maps).
// - Restart groups (u ... throws_) keep a restart scope (p1_2, case_ = the restart lambda). A state read during
//   composition is recorded against the innermost scope; writing it schedules a recomposition on the main looper,
//   which re-invokes that scope's case_ at its place in the tree (or recomposes from the root).
//
// The tree API (what node factories and the UI stand-ins rely on)
// - A node is any object. w()/r() start a node group; when h_3 (inserting) is true the caller calls
//   super_(factory): factory (a Function0) is invoked and its result becomes the group's node; else F() reuses it.
// - Updaters in w0.j_2 change the current node: private_(setter, value, composer) calls setter(node, value)
//   (a Function2), import_(composer, hash, setter) calls setter(node, hash), extends_(composer, block) calls
//   block(node) (a Function1; a Function2 gets Unit as its second argument). Every call applies (nothing skips).
// - Children in order: children(node) lists the nodes directly under node, in composition order; roots() lists
//   the top nodes of the composition; node() is the node of the innermost node group being composed; getHost()
//   the ComposeView (or other host) that owns the composition.
package w0;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    /** Key of node groups (w()/r()) and of defaults groups (o()). */
    static final int NODE_KEY = 125, DEFAULTS_KEY = -127;

    /** One group of the composition tree. */
    static final class Group {
        final int key;
        final Object data;
        Group parent;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Object> params = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        Object node;
        p1_2 scope;
        app.compose2.local.LocalValues locals;

        Group(int key, Object data) {
            this.key = key;
            this.data = data;
        }
    }

    /** Cursor into one open group. */
    static final class Frame {
        final Group group;
        final boolean inserting;
        int child, slot, param;
        boolean skipped;

        Frame(Group group, boolean inserting) {
            this.group = group;
            this.inserting = inserting;
        }
    }

    /** The composer whose composition runs now (source-level composables find it here). */
    static i_2 current;

    /** The composer composing now, or null outside a composition. */
    public static i_2 current() {
        return current != null && current.composing ? current : null;
    }

    /** true while a group or node being composed is new. */
    public boolean h_3;
    /** The composite key hash of the group being composed (a Long). */
    public Long i = 0L;
    /** The applier: null for the UI tree; a sub-composition's host (maps) sets its own while composing its content. */
    public Object for_;
    /** Readable twins of h_3 and i, for the invented names' callers. */
    public boolean inserting;
    public long compositeKeyHash, compositeKey, compositionKey, changedKey, compoundKey, compoundKeyHash, key, changes;
    /** Composer.Companion (its instance / getEmpty() is the empty-slot marker). */
    public static final runtime.ComposerCompanion Companion = new runtime.ComposerCompanion();

    final Group root = new Group(0, null);
    final ArrayList<Frame> frames = new ArrayList<>();
    final ArrayList<p1_2> scopes = new ArrayList<>();
    final java.util.LinkedHashSet<p1_2> live = new java.util.LinkedHashSet<>();
    final ArrayList<Object> remembered = new ArrayList<>();
    final ArrayList<Object> forgotten = new ArrayList<>();
    final ArrayList<Object> sideEffects = new ArrayList<>();
    app.compose2.local.LocalValues locals = e1.d_2.EMPTY;
    Object content;
    Object host;
    boolean composing, disposed;
    volatile boolean scheduled;
    Runnable scheduler;

    public i_2() {
    }

    // ---- the host's side -------------------------------------------------------------------------------------

    /** Sets the content (a Function2 of composer and changed flags, or a Function0 of source-level code). */
    public void setContent(Object content) {
        this.content = content;
        root.scope = null;
        invalidateAll();
    }

    /** The object that runs recompositions (called with a Runnable that recomposes). */
    public void setScheduler(Runnable scheduler, Object host) {
        this.scheduler = scheduler;
        this.host = host;
    }

    public Object getHost() {
        return host;
    }

    /** Composes the content from the root now. */
    public void composeAll() {
        if (disposed || content == null) {
            return;
        }
        runComposition(null);
    }

    /** Recomposes what was invalidated since the last composition (the whole content if its scope is among them). */
    public void recompose() {
        scheduled = false;
        if (disposed || content == null) {
            return;
        }
        if (root.scope == null || root.scope.invalid) {
            runComposition(null);
            return;
        }
        for (int pass = 0; pass < 100; pass++) {
            p1_2 next = null;
            for (p1_2 s : new ArrayList<>(live)) {
                if (s.invalid && (next == null || depth(s.group) < depth(next.group))) {
                    next = s;
                }
            }
            if (next == null) {
                return;
            }
            if (root.scope.invalid) {
                runComposition(null);
                return;
            }
            runComposition(next);
        }
    }

    public void dispose() {
        disposed = true;
        forgetGroup(root);
        root.children.clear();
        root.slots.clear();
        applyRememberOps();
        for (p1_2 s : new ArrayList<>(live)) {
            s.release();
        }
    }

    void invalidateAll() {
        if (root.scope != null) {
            root.scope.invalid = true;
        }
        schedule();
    }

    void schedule() {
        if (scheduled || disposed) {
            return;
        }
        scheduled = true;
        if (scheduler != null) {
            scheduler.run();
        }
    }

    private static int depth(Group g) {
        int d = 0;
        for (Group p = g; p != null; p = p.parent) {
            d++;
        }
        return d;
    }

    private void runComposition(p1_2 restart) {
        i_2 previous = current;
        current = this;
        composing = true;
        try {
            if (restart == null) {
                frames.clear();
                scopes.clear();
                locals = e1.d_2.EMPTY;
                if (root.scope == null) {
                    root.scope = new app.compose2.RecomposeScopeImpl(this, root);
                }
                root.scope.invalid = false;
                root.scope.clearReads();
                Frame f = new Frame(root, false);
                frames.add(f);
                scopes.add(root.scope);
                sync();
                if (content instanceof kotlin.jvm.functions.Function2) {
                    j_2.call(content, this, 1);
                } else {
                    j_2.call(content);
                }
                endFrame(f);
                frames.clear();
                scopes.clear();
            } else {
                Group g = restart.group;
                Group parent = g.parent;
                if (parent == null || !parent.children.contains(g)) {
                    restart.invalid = false;
                    return;
                }
                frames.clear();
                scopes.clear();
                Frame f = new Frame(parent, false);
                f.child = parent.children.indexOf(g);
                frames.add(f);
                scopes.add(root.scope);
                locals = g.locals != null ? g.locals : e1.d_2.EMPTY;
                sync();
                restart.invalid = false;
                if (restart.restartLambda() != null) {
                    j_2.call(restart.restartLambda(), this, 1);
                } else {
                    root.scope.invalid = true;
                }
                frames.clear();
                scopes.clear();
            }
        } finally {
            composing = false;
            current = previous;
        }
        applyRememberOps();
    }

    private void applyRememberOps() {
        ArrayList<Object> gone = new ArrayList<>(forgotten);
        forgotten.clear();
        for (int k = gone.size() - 1; k >= 0; k--) {
            Object o = gone.get(k);
            if (o instanceof RememberObserver) {
                ((RememberObserver) o).onForgotten();
            }
        }
        ArrayList<Object> added = new ArrayList<>(remembered);
        remembered.clear();
        for (Object o : added) {
            if (o instanceof RememberObserver) {
                ((RememberObserver) o).onRemembered();
            }
        }
        ArrayList<Object> effects = new ArrayList<>(sideEffects);
        sideEffects.clear();
        for (Object o : effects) {
            j_2.call(o);
        }
    }

    /** What the composer tells values it remembers: remembered after the composition applies, forgotten when dropped. */
    public interface RememberObserver {
        void onRemembered();

        void onForgotten();
    }

    // ---- groups ------------------------------------------------------------------------------------------------

    Frame top() {
        return frames.get(frames.size() - 1);
    }

    void sync() {
        boolean ins = !frames.isEmpty() && top().inserting;
        h_3 = ins;
        inserting = ins;
        long hash = 0;
        if (!frames.isEmpty()) {
            for (Group g = top().group; g != null; g = g.parent) {
                hash = hash * 31 + g.key + (g.data != null ? g.data.hashCode() * 7L : 0);
            }
        }
        compositeKeyHash = hash;
        compositeKey = hash;
        compositionKey = hash;
        changedKey = hash;
        compoundKey = hash;
        compoundKeyHash = hash;
        key = hash;
        changes = hash;
        i = hash;
    }

    private static boolean same(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    Group startGroup(int key, Object data) {
        Frame f = top();
        Group parent = f.group;
        Group g = null;
        for (int k = f.child; k < parent.children.size(); k++) {
            Group c = parent.children.get(k);
            if (c.key == key && same(c.data, data)) {
                g = c;
                if (k != f.child) {
                    parent.children.remove(k);
                    parent.children.add(f.child, c);
                }
                break;
            }
        }
        boolean ins = f.inserting;
        if (g == null) {
            g = new Group(key, data);
            g.parent = parent;
            parent.children.add(f.child, g);
            ins = true;
        }
        f.child++;
        g.locals = locals;
        frames.add(new Frame(g, ins));
        sync();
        return g;
    }

    public void endGroup() {
        if (frames.size() <= 1) {
            return;
        }
        Frame f = frames.remove(frames.size() - 1);
        endFrame(f);
        sync();
    }

    private void endFrame(Frame f) {
        Group g = f.group;
        if (f.skipped) {
            return;
        }
        while (g.children.size() > f.child) {
            Group gone = g.children.remove(g.children.size() - 1);
            forgetGroup(gone);
        }
        while (g.slots.size() > f.slot) {
            forget(g.slots.remove(g.slots.size() - 1));
        }
        while (g.params.size() > f.param) {
            g.params.remove(g.params.size() - 1);
        }
    }

    private void forgetGroup(Group g) {
        for (Group c : g.children) {
            forgetGroup(c);
        }
        for (Object o : g.slots) {
            forget(o);
        }
        if (g.scope != null) {
            g.scope.release();
        }
    }

    private void forget(Object o) {
        if (o instanceof RememberObserver) {
            remembered.remove(o);
            forgotten.add(o);
        }
    }

    // ---- the obfuscated API (w0.i_2) ------------------------------------------------------------------------

    /** startRestartGroup */
    public i_2 u(int key) {
        Group g = startGroup(key, null);
        if (g.scope == null) {
            g.scope = new app.compose2.RecomposeScopeImpl(this, g);
        }
        g.scope.invalid = false;
        g.scope.clearReads();
        scopes.add(g.scope);
        return this;
    }

    /** endRestartGroup: the scope of the group ended (never null here: every group can be restarted). */
    public app.compose2.RecomposeScopeImpl throws_() {
        p1_2 s = scopes.size() > 1 ? scopes.remove(scopes.size() - 1) : null;
        endGroup();
        return (app.compose2.RecomposeScopeImpl) s;
    }

    /** shouldExecute(parametersChanged, flags): always true, nothing skips. */
    public boolean j(int forced, boolean changed) {
        return true;
    }

    /** skipToGroupEnd: keeps what the group holds as it is. */
    public void m() {
        Frame f = top();
        f.skipped = true;
    }

    /** skipCurrentGroup: keeps the next child group as it is. */
    public void skipCurrentGroup() {
        Frame f = top();
        if (f.child < f.group.children.size()) {
            f.child++;
        }
    }

    /** startReplaceableGroup */
    public void t(int key) {
        startGroup(key, null);
    }

    /** startMovableGroup(key, dataKey) */
    public void q(int key, Object dataKey) {
        startGroup(key, dataKey);
    }

    /** end(isNode): true ends a node group, false any other group. */
    public void public_(boolean isNode) {
        endGroup();
    }

    /** endReplaceableGroup */
    public void switch_() {
        endGroup();
    }

    /** endNode */
    public void static_() {
        endGroup();
    }

    /** startDefaults */
    public void o() {
        startGroup(DEFAULTS_KEY, null);
    }

    /** endDefaults */
    public void return_() {
        endGroup();
    }

    /** getDefaultsInvalid: always true, so defaults are worked out again each time. */
    public boolean strictfp_() {
        return true;
    }

    /** rememberedValue: the next remembered slot of the current group, or d_2.for_ when there is none yet. */
    public Object g() {
        Frame f = top();
        Group grp = f.group;
        Object v;
        if (f.slot < grp.slots.size()) {
            v = grp.slots.get(f.slot);
        } else {
            grp.slots.add(d_2.for_);
            v = d_2.for_;
        }
        f.slot++;
        return v;
    }

    /** updateRememberedValue: replaces the slot that g() read last. */
    public void C(Object value) {
        Frame f = top();
        Group grp = f.group;
        int at = f.slot - 1;
        if (at < 0) {
            grp.slots.add(0, value);
            f.slot = 1;
        } else {
            Object old = grp.slots.set(at, value);
            if (old != value) {
                forget(old);
            }
        }
        if (value instanceof RememberObserver) {
            remembered.add(value);
        }
    }

    private boolean changedValue(Object value, boolean identity) {
        Frame f = top();
        Group grp = f.group;
        if (f.param < grp.params.size()) {
            Object old = grp.params.get(f.param);
            boolean diff = identity ? old != value : !same(old, value);
            if (diff) {
                grp.params.set(f.param, value);
            }
            f.param++;
            return diff;
        }
        grp.params.add(value);
        f.param++;
        return true;
    }

    /** changed(Object) */
    public boolean break_(Object value) {
        return changedValue(value, false);
    }

    /** changedInstance(Object) */
    public boolean class_(Object value) {
        return changedValue(value, true);
    }

    /** changed(boolean) */
    public boolean catch_(boolean value) {
        return changedValue(value, false);
    }

    /** changed(int) */
    public boolean goto_(int value) {
        return changedValue(value, false);
    }

    /** changed(float) */
    public boolean else_(float value) {
        return changedValue(value, false);
    }

    /** changed(double) */
    public boolean case_(double value) {
        return changedValue(value, false);
    }

    /** changed(long) */
    public boolean this_(long value) {
        return changedValue(value, false);
    }

    /** consume(CompositionLocal): the value provided above, else the local's default. */
    public Object final_(Object local) {
        return locals.get(local);
    }

    /** currentCompositionLocalMap */
    public app.compose2.local.LocalValues throw_() {
        return locals;
    }

    /** currentCompositionLocalMap (second name) */
    public app.compose2.local.LocalValues abstract_() {
        return locals;
    }

    /** getInserting */
    public boolean interface_() {
        return h_3;
    }

    /** startReusableNode */
    public void w() {
        startGroup(NODE_KEY, null);
    }

    /** startNode */
    public void r() {
        startGroup(NODE_KEY, null);
    }

    /** createNode(factory): the factory's node becomes the current node group's node. */
    public void super_(Object factory) {
        top().group.node = j_2.call(factory);
    }

    /** useNode: the node made before stays. */
    public void F() {
    }

    // ---- the readable names' API (the invented names' callers): the same operations --------------------------

    public i_2 startRestartGroup(int key) { return u(key); }
    public app.compose2.RecomposeScopeImpl endRestartGroup() { return throws_(); }
    /** endRestartGroup under the name the status bar (StatusHud.statusBar) ends its restart group with. */
    public app.compose2.RecomposeScopeImpl recomposeScope() { return throws_(); }
    public boolean shouldExecute(int forced, boolean changed) { return true; }
    public boolean shouldRun(int forced, boolean changed) { return true; }
    public boolean shouldCompose(int forced, boolean changed) { return true; }
    public boolean shouldRecompose(int forced, boolean changed) { return true; }
    public boolean skipOrRun(int forced, boolean changed) { return true; }
    public boolean skipping(int forced, boolean changed) { return true; }
    /** "skip?" in the callers' sense is asked as "run?": true, the body runs. */
    public boolean shouldSkip(int forced, boolean changed) { return true; }
    public boolean getSkipping() { return false; }
    public void setSkipping(boolean skipping) { }
    public void setSkippable(boolean skippable) { }
    public void setValid(boolean valid) { }
    /** end(true) under the name the recording ComposeLambda (kind 5, the HUD's mode label row) ends its row node with. */
    public void setRestartable(boolean isNode) { endGroup(); }
    public boolean changedFlag(boolean value) { return catch_(value); }
    public boolean changedValue(Object value) { return break_(value); }
    public void skipToGroupEnd() { m(); }
    public void skipCurrent() { skipCurrentGroup(); }
    public void startReplaceableGroup(int key) { t(key); }
    public void startReplaceGroup(int key) { t(key); }
    /** startMovableGroup(key, dataKey) under the name the tile map's renderer (app/ui2/StreamViewKt) keys its content with */
    public void startReplaceGroup(int key, Object dataKey) { q(key, dataKey); }
    public void startGroup(int key) { t(key); }
    public void startMovableGroup(int key, Object dataKey) { q(key, dataKey); }
    public void endReplaceableGroup() { endGroup(); }
    public void endReplaceableGroup(boolean isNode) { endGroup(); }
    public void endReplaceGroup() { endGroup(); }
    public void endReplaceGroup(boolean isNode) { endGroup(); }
    /** useNode (the status centre: a node group started by startReplaceable, kept when not inserting) */
    public void endReplaceable() { F(); }
    /** startNode */
    public void startReplaceable() { w(); }
    public void endGroup(boolean isNode) { endGroup(); }
    public void end(boolean isNode) { endGroup(); }
    public void closeGroup() { endGroup(); }
    public void startDefaults() { o(); }
    public void endDefaults() { return_(); }
    public boolean getDefaultsInvalid() { return true; }
    public boolean defaultsInvalid() { return true; }
    public Object rememberedValue() { return g(); }
    public Object nextSlot() { return g(); }
    public void updateRememberedValue(Object value) { C(value); }
    public void updateRemembered(Object value) { C(value); }
    public void updateValue(Object value) { C(value); }
    public void recordSlot(Object value) { C(value); }
    public boolean changed(Object value) { return break_(value); }
    public boolean changed(boolean value) { return catch_(value); }
    public boolean changed(int value) { return goto_(value); }
    public boolean changed(long value) { return this_(value); }
    public boolean changed(float value) { return else_(value); }
    public boolean changed(double value) { return case_(value); }
    public boolean changedBoolean(boolean value) { return catch_(value); }
    public boolean changedInt(int value) { return goto_(value); }
    public boolean changedLong(long value) { return this_(value); }
    public boolean changedFloat(float value) { return else_(value); }
    public boolean changedInstance(Object value) { return class_(value); }
    public boolean changedKey(Object value) { return break_(value); }
    public Object consume(Object local) { return final_(local); }
    public app.compose2.local.LocalValues getCurrentCompositionLocalMap() { return locals; }
    public app.compose2.local.LocalValues currentCompositionLocalMap() { return locals; }
    public app.compose2.local.LocalValues currentCompositionLocalScope() { return locals; }
    public app.compose2.local.LocalValues currentCompositionLocals() { return locals; }
    public app.compose2.local.LocalValues currentLocalMap() { return locals; }
    public app.compose2.local.LocalValues currentLocalScope() { return locals; }
    public app.compose2.local.LocalValues currentLocals() { return locals; }
    public app.compose2.local.LocalValues currentMap() { return locals; }
    public app.compose2.local.LocalValues getCurrentMap() { return locals; }
    public app.compose2.local.LocalValues compositionLocalMap() { return locals; }
    public app.compose2.local.LocalValues compositionLocals() { return locals; }
    public app.compose2.local.LocalValues localMap() { return locals; }
    public app.compose2.local.LocalValues rememberPersistentMap() { return locals; }
    public Object getApplier() { return for_; }
    public boolean isInserting() { return h_3; }
    public boolean getInserting() { return h_3; }
    public long getCompositeKeyHash() { return compositeKeyHash; }
    public void startReusableNode() { w(); }
    public void startBlock() { w(); }
    public void startGroup() { w(); }
    public void startNode() { r(); }
    public void beginNode() { r(); }
    public void createNode(Object factory) { super_(factory); }
    public void recordInsert(Object factory) { super_(factory); }
    public void useNode() { F(); }
    public void endNode() { endGroup(); }
    public void endNode(boolean isNode) { endGroup(); }

    // ---- the tree ----------------------------------------------------------------------------------------------

    /** The node of the innermost node group being composed (null outside one). */
    public Object node() {
        for (int k = frames.size() - 1; k >= 0; k--) {
            Object n = frames.get(k).group.node;
            if (n != null) {
                return n;
            }
        }
        return null;
    }

    /** The nodes directly under node, in order. */
    public List<Object> children(Object node) {
        ArrayList<Object> out = new ArrayList<>();
        Group g = find(root, node);
        if (g != null) {
            collect(g, out);
        }
        return out;
    }

    /** The top nodes of the composition, in order. */
    public List<Object> roots() {
        ArrayList<Object> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static Group find(Group g, Object node) {
        if (g.node == node) {
            return g;
        }
        for (Group c : g.children) {
            Group r = find(c, node);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private static void collect(Group g, List<Object> out) {
        for (Group c : g.children) {
            if (c.node != null) {
                out.add(c.node);
            } else {
                collect(c, out);
            }
        }
    }

    // ---- used by the other runtime stand-ins ---------------------------------------------------------------------

    /** The innermost restart scope open now. */
    p1_2 currentScope() {
        return scopes.isEmpty() ? null : scopes.get(scopes.size() - 1);
    }

    /** Runs content with locals added for its subtree. */
    void provide(app.compose2.local.LocalValues added, Object content, int changed) {
        app.compose2.local.LocalValues saved = locals;
        startGroup(201, null);
        locals = added;
        top().group.locals = added;
        try {
            j_2.call(content, this, changed);
        } finally {
            endGroup();
            locals = saved;
        }
    }

    void sideEffect(Object block) {
        sideEffects.add(block);
    }
}
