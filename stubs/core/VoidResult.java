// Stand-in name for kotlin.Unit: INSTANCE is kotlin.Unit.INSTANCE itself.
package core;

public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }
}
