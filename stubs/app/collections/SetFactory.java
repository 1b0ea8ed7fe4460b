// Stand-in name for kotlin.collections.SetsKt.setOf (invented): a collections.SetFactory.
package app.collections;

public final class SetFactory extends collections.SetFactory {
    private SetFactory() {
    }
}
