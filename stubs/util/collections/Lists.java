// Stand-in name for kotlin list factories (invented): a lists.Lists.
package util.collections;

public final class Lists extends lists.Lists {
    private Lists() {
    }
}
