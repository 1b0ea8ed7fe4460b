// Stand-in for the Compose runtime's ComposerKt under the invented name app.compose2.ComposerKt: w0.j_2's statics
// (inherited) under the readable names its callers use.
package app.compose2;

public class ComposerKt extends w0.j_2 {
    protected ComposerKt() {
    }

    /** Updater.set(compositeKeyHash, setter) with the hash boxed: setter(node, hash). */
    public static void updateInt(w0.i_2 composer, Integer hash, Object setter) {
        import_(composer, hash, setter);
    }

    /** Updater.update(block) under a readable name: block(node). */
    public static void setAll(w0.i_2 composer, Object block) {
        extends_(composer, block);
    }

    /** Updater.set(value, setter) under its readable names: setter(node, value). */
    public static void set(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }

    /** Updater.init(block): the block applied to the node once */
    public static void setOnce(w0.i_2 composer, Object block) {
        setAll(composer, block);
    }

    public static void setValue(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }

    public static void bindValue(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }

    /** Updater.set(compositeKeyHash, setter) under the HUD overlay's name: setter(node, hash). */
    public static void bindKey(w0.i_2 composer, Integer hash, Object setter) {
        import_(composer, hash, setter);
    }

    /** Updater.update(block) under the HUD overlay's name: block(node). */
    public static void bindKeyBlock(w0.i_2 composer, Object block) {
        extends_(composer, block);
    }

    public static void setUpdater(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }

    public static void setNodeProperty(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }

    public static void setNode(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }

    /** Sets the composite key hash: setter(node, hash). */
    public static void setHashCode(w0.i_2 composer, int hash, Object setter) {
        import_(composer, hash, setter);
    }

    /** updateChangedFlags under its readable names. */
    public static int updateChangedFlags(int flags) {
        return volatile_(flags);
    }

    public static int changedFlags(int flags) {
        return volatile_(flags);
    }

    public static int getCompositeKeyHash(int flags) {
        return volatile_(flags);
    }

    public static int pack(int flags) {
        return volatile_(flags);
    }

    public static int keyOf(int flags) {
        return volatile_(flags);
    }

    /** currentCompositeKeyHash under its readable names. */
    public static long compositeKeyHash(w0.i_2 composer) {
        return throw_(composer);
    }

    public static long compositeKeyOf(w0.i_2 composer) {
        return throw_(composer);
    }

    public static long currentCompositeKeyHash(w0.i_2 composer) {
        return throw_(composer);
    }

    /** mutableStateOf under its readable names. */
    public static app.compose2.g1_2 mutableStateOf(Object value) {
        return static_(value);
    }

    public static app.compose2.g1_2 stateOf(Object value) {
        return static_(value);
    }

    public static app.compose2.g1_2 createState(Object value) {
        return static_(value);
    }

    public static app.compose2.g1_2 booleanStateOf(boolean value) {
        return static_(value);
    }

    public static FloatState mutableFloatState(float value) {
        return new FloatState(value);
    }

    /** rememberUpdatedState(value) */
    public static app.compose2.g1_2 rememberState(Object value, w0.i_2 composer) {
        return finally_(value, composer);
    }

    public static void update(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }

    public static void updateNode(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }

    public static void setRole(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }

    public static void setCompositeKeyHash(w0.i_2 composer, int hash, Object setter) {
        import_(composer, hash, setter);
    }

    public static void setHash(w0.i_2 composer, int hash, Object setter) {
        import_(composer, hash, setter);
    }

    public static void updateHash(w0.i_2 composer, int hash, Object setter) {
        import_(composer, hash, setter);
    }

    public static void updateKeyHash(w0.i_2 composer, int hash, Object setter) {
        import_(composer, hash, setter);
    }

    public static void setRoleWithHash(w0.i_2 composer, int hash, Object setter) {
        import_(composer, hash, setter);
    }

    /** Updater.init(ApplyOnDeactivatedNodeAssertion) under the safety page's name: block(node). */
    public static void setReusable(w0.i_2 composer, Object block) {
        extends_(composer, block);
    }

    /** Updater.init/reconcile(block) under its readable names: block(node). */
    public static void setKeyBlock(w0.i_2 composer, Object block) {
        extends_(composer, block);
    }

    public static void runApply(w0.i_2 composer, Object block) {
        extends_(composer, block);
    }

    public static void runNodeAction(w0.i_2 composer, Object block) {
        extends_(composer, block);
    }

    public static void applyKeyHash(w0.i_2 composer, Object block) {
        extends_(composer, block);
    }

    public static int update(int flags) {
        return volatile_(flags);
    }

    public static int groupKey(int flags) {
        return volatile_(flags);
    }

    public static app.compose2.g1_2 create(Object value) {
        return static_(value);
    }

    public static app.compose2.g1_2 of(Object value) {
        return static_(value);
    }

    /** rememberUpdatedState(value) */
    public static app.compose2.g1_2 rememberUpdated(Object value, w0.i_2 composer) {
        return finally_(value, composer);
    }

    /** derivedStateOf(policy, calculation) */
    public static app.compose2.DerivedState derived(Object calculation, Object policy) {
        return const_(calculation);
    }

    /** snapshotFlow(block) */
    public static kotlinx.coroutines.flow.Flow<Object> observe(kotlin.jvm.functions.Function0<?> block) {
        return androidx.compose.runtime.SnapshotStateKt.snapshotFlow(block);
    }

    /** Sets the current node's composite key hash through setter (the status centre's name). */
    public static void setInt(w0.i_2 composer, Integer hash, Object setter) {
        w0.j_2.import_(composer, hash, setter);
    }

    /** Sets the current node's composite key hash through setter (the throttle gauge's name). */
    public static void update(w0.i_2 composer, Integer hash, Object setter) {
        w0.j_2.import_(composer, hash, setter);
    }

    /** Applies block to the current node (the throttle gauge's name). */
    public static void reusable(w0.i_2 composer, Object block) {
        w0.j_2.extends_(composer, block);
    }

    /** Sets the current node's composite key hash through setter (the status bar's name). */
    public static void setIntValue(w0.i_2 composer, int hash, Object setter) {
        w0.j_2.import_(composer, hash, setter);
    }

    /** Applies block to the current node (the status bar's two-argument name). */
    public static void setValue(w0.i_2 composer, Object block) {
        w0.j_2.extends_(composer, block);
    }

    /** Updater.init(ApplyOnDeactivatedNodeAssertion) under the mission panel's name: setKeyBlock */
    public static void setFlag(w0.i_2 composer, Object block) {
        setKeyBlock(composer, block);
    }

    /** collectAsState(flow) under the mission panel's name: w0.j_2.break_ */
    public static app.compose2.g1_2 collectAsState(kotlinx.coroutines.flow.StateFlow<?> flow, w0.i_2 composer) {
        return w0.j_2.break_(flow, composer);
    }
}
