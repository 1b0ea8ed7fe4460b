package app.map;

import app.motor.o3_2;
import app.motor.t3_2;

/**
 * StartupValueProvider's cases 15, 16 and 24 to 28, its default and its serializer constructor, moved verbatim aside
 * (left out): nothing in the program constructs them, and their names (app.motor.o3_2 / t3_2, the kotlinx
 * serialization descriptors rb.* / ub.*, tb.h0_2) are missing.
 */
final class StartupValueProviderMovedCases {
    public final int stateIndex;

    /**
     * The serializer argument is not stored. This constructor always fixes stateIndex at 24, so it
     * only ever builds the kotlin.Unit descriptor.
     */
    public StartupValueProviderMovedCases(tb.h0_2 serializer) {
        this.stateIndex = 24;
    }

    public final Object invoke() {
        switch (this.stateIndex) {
            case 15:
                return new o3_2();
                
            case 16:
                return new t3_2();
                
            case 24:
                // serial descriptor for kotlin.Unit
                rb.b kind = rb.b.else_;
                rb.e_2[] typeParams = new rb.e_2[0];
                
                // The name is checked before the kind, so the blank-name error takes precedence
                // over the class-kind error.
                if (!mb.f_2.z("kotlin.Unit")) {
                    if (!kind.equals(rb.b.new_)) {
                        rb.l_2 group = new rb.l_2("kotlin.Unit");
                        group.new_ = qa.n_2.goto_;
                        // The element count is read from the group at the moment the descriptor is
                        // built.
                        return new rb.ly_2(
                            "kotlin.Unit", 
                            kind, 
                            group.try_.size(), 
                            qa.d_2.I(typeParams), 
                            group
                        );
                    } else {
                        pb.a_2.throw_("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                        // This null is returned only if throw_ returns normally.
                        return null;
                    }
                } else {
                    pb.a_2.throw_("Blank serial names are prohibited");
                    return null;
                }
                
            case 25:
                return ub.c0_2.new_;
                
            case 26:
                return ub.t_2.new_;
                
            case 27:
                return ub.q_2.new_;
                
            case 28:
                return ub.z_2.new_;
                
            default:
                return ub.ne.new_;
        }
    }
}
