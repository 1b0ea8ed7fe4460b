/*
 * Runs a CompanionStatus once and caches its result, using the delegate field itself as the done
 * flag. After the first get, the field is replaced by the UNINITIALIZED sentinel, which also drops
 * the reference to the original delegate.
 */
package app.util4;

import app.task.Sentinel;

public final class OnceSupplier implements CompanionStatus {
    public static final Sentinel UNINITIALIZED = new Sentinel(3);
    public final Object lock = new Object();
    public Object value;
    public volatile CompanionStatus delegate;

    public OnceSupplier(CompanionStatus companionStatus) {
        this.delegate = companionStatus;
    }

    @Override
    public final Object get() {
        CompanionStatus companionStatus = this.delegate;
        Sentinel uninitialized = UNINITIALIZED;
        if (companionStatus != uninitialized) {
            synchronized (this.lock) {
                // value is set before the volatile delegate write, so readers that see the
                // sentinel also see value; a throwing delegate leaves the field unchanged, so the
                // call is retried.
                if (this.delegate != uninitialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.delegate = uninitialized;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object obj = this.delegate;
        if (obj == UNINITIALIZED) {
            obj = "<supplier that returned " + this.value + ">";
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
