// Stand-in name for kotlin.collections.AbstractList (R8 merged its constructor with an int one).
package app.util;

public abstract class ServiceHealth extends kotlin.collections.AbstractList {
    protected ServiceHealth(int unused) {
    }
}
