// Stand-in name for kotlin.collections.CollectionsKt.collectionSizeOrDefault (invented): a collections.CollectionUtils2.
package app.collections;

public final class CollectionSizes extends collections.CollectionUtils2 {
    private CollectionSizes() {
    }
}
