// Stand-in for a Compose runtime int counter under the invented name app.session.Counter (ChangeList kind 0 starts
// one at 0).
package app.session;

public final class Counter extends java.util.concurrent.atomic.AtomicInteger {
    public Counter(int initial) {
        super(initial);
    }
}
