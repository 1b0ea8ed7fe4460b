// Stand-in for kotlinx.serialization.json.JsonElement under its R8 name (the real one is sealed): holds the real
// element, so its text is kotlinx's own.
package ub;

public class g_2 {
    public final kotlinx.serialization.json.JsonElement json;

    public g_2(kotlinx.serialization.json.JsonElement json) {
        this.json = json;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && json.equals(((g_2) o).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
