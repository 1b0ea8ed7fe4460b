// Stand-in name for kotlin.collections setOf under another invented package: a subclass of collections.SetFactory
// (statics inherited).
package app.collectionutils;

public final class SetFactory extends collections.SetFactory {
}
