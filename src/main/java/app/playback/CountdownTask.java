/*
 * A Runnable that acts on a PendingCounter: kind 0 delivers the payload only if the count is
 * already zero, and every other kind decrements the count and delivers when that step reaches
 * zero.
 */
package app.playback;

public final class CountdownTask implements Runnable {
    public final int kind;
    public final PendingCounter target;
    public final Object payload;

    public CountdownTask(PendingCounter pendingCounter, Object obj, int i) {
        this.kind = i;
        this.target = pendingCounter;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.target.count == 0) {
                    this.target.deliver(this.payload);
                }
                break;
            default:
                PendingCounter pendingCounter = this.target;
                // With a count of 2, two such tasks deliver once, on the second run; a count
                // already at 0 drops to -1 and nothing is delivered.
                int i = pendingCounter.count - 1;
                pendingCounter.count = i;
                if (i == 0) {
                    this.target.deliver(this.payload);
                }
                break;
        }
    }
}
