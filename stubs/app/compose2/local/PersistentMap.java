// Stand-in for Compose runtime's PersistentCompositionLocalMap (a persistent hash map of the composition locals) under
// the name the decompiled composables type their locals with; every composer locals map (LocalValues) is one.
package app.compose2.local;

public interface PersistentMap {
}
