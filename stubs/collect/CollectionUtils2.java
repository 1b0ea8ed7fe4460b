// Stand-in name for kotlin.collections.CollectionsKt.collectionSizeOrDefault (invented name).
package collect;

public final class CollectionUtils2 extends collections.CollectionUtils2 {
    private CollectionUtils2() {
    }
}
