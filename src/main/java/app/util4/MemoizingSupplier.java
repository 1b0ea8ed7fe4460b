/*
 * Wraps a CompanionStatus so that its get runs once and later calls return the stored result. It
 * uses a lock plus a volatile flag that is checked before and after locking.
 */
package app.util4;

import java.io.Serializable;

public final class MemoizingSupplier implements CompanionStatus, Serializable {
    public final CompanionStatus delegate;
    public final transient Object lock = new Object();
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(CompanionStatus companionStatus) {
        this.delegate = companionStatus;
    }

    @Override
    public final Object get() {
        // value is written before the volatile flag, so a thread that reads true also sees value;
        // if delegate.get throws, the flag stays false and the next call tries again.
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object str;
        if (this.initialized) {
            StringBuilder sb2 = new StringBuilder("<supplier that returned ");
            sb2.append(this.value);
            sb2.append(">");
            str = sb2.toString();
        } else {
            str = this.delegate;
        }
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }
}
