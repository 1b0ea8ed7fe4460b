// Stand-in for the Compose runtime's mutation policies under the invented name runtime.StatePolicies.
package runtime;

public final class StatePolicies {
    public static final w0.ly_2 structuralEquality = w0.ly_2.class_;
    public static final w0.ly_2 referentialEquality = w0.ly_2.REFERENTIAL;
    public static final w0.ly_2 neverEqual = w0.ly_2.NEVER;

    private StatePolicies() {
    }
}
