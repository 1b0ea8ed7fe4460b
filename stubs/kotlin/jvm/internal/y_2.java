// Stand-in name for kotlin.jvm.internal.Reflection (R8 name): for_ = getOrCreateKotlinClass.
package kotlin.jvm.internal;

public final class y_2 {
    private y_2() {
    }

    public static kotlin.reflect.KClass for_(Class jClass) {
        return Reflection.getOrCreateKotlinClass(jClass);
    }
}
