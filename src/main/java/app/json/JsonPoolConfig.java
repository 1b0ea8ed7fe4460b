/*
 * Reads the pool size once, when the class loads, from a system property. A missing property, a
 * failed conversion or a null result falls back to 0x100000 << 1, which is 2097152.
 */
package app.json;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = property == null ? null : mb.n_2.n(property);
        } catch (Throwable unknown) {
            result = new pa.a_2(unknown);
        }
        Integer value = (Integer) (!(result instanceof pa.a_2) ? result : null);
        poolSize = value == null ? 0x100000 << 1 : value.intValue();
    }
}
