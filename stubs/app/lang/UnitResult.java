// Stand-in name for kotlin.Unit: INSTANCE is kotlin.Unit.INSTANCE itself.
package app.lang;

public final class UnitResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitResult() {
    }
}
