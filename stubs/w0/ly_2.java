// Stand-in for Compose runtime singletons merged under w0.ly_2: the empty-slot marker (Composer.Empty, reached as
// w0.d_2.for_) and the mutation policies (class_ structural; REFERENTIAL, NEVER).
package w0;

public class ly_2 {
    /** structuralEqualityPolicy */
    public static final ly_2 class_ = new ly_2("StructuralEqualityPolicy");
    /** referentialEqualityPolicy / neverEqualPolicy */
    public static final ly_2 REFERENTIAL = new ly_2("ReferentialEqualityPolicy"), NEVER = new ly_2("NeverEqualPolicy");
    private final String name;

    protected ly_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
