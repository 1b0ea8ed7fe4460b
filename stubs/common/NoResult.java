// Stand-in name for kotlin.Unit: INSTANCE is kotlin.Unit.INSTANCE itself.
package common;

public final class NoResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private NoResult() {
    }
}
