// Stand-in name for kotlin.collections.CollectionsKt.collectionSizeOrDefault (invented): a collections.CollectionUtils2.
package app.collections;

public final class CollectionUtils2 extends collections.CollectionUtils2 {
    private CollectionUtils2() {
    }
}
