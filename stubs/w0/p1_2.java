// Stand-in for the Compose runtime's RecomposeScope (w0.p1_2): kept per restart group; case_ is the restart lambda
// (a Function2 of composer and changed flags). app.compose2.p1_2, app.compose2.RecomposeScope and
// app.compose2.RecomposeScopeImpl are its subclasses; the composer makes the last. that the composer re-invokes when a state read in the scope changes.
package w0;

import java.util.ArrayList;

public class p1_2 implements g1_2.Reader {
    /** The restart lambda, set by the caller after endRestartGroup (block, updateBlock, updateScope: its other names). */
    public Object case_, block, updateBlock, updateScope;
    final i_2 composer;
    final i_2.Group group;
    volatile boolean invalid;
    private final ArrayList<g1_2> reads = new ArrayList<>();

    protected p1_2(i_2 composer, Object group) {
        this.composer = composer;
        this.group = (i_2.Group) group;
        composer.live.add(this);
    }

    /** The restart lambda under whichever name it was set. */
    Object restartLambda() {
        return case_ != null ? case_ : block != null ? block : updateBlock != null ? updateBlock : updateScope;
    }

    /** updateScope(block) */
    public void else_(Object block) {
        case_ = block;
    }

    /** Asks for this scope to be composed again. */
    public void invalidate() {
        invalid = true;
        composer.schedule();
    }

    @Override
    public void stateChanged(g1_2 state) {
        invalidate();
    }

    synchronized void recordRead(g1_2 state) {
        if (!reads.contains(state)) {
            reads.add(state);
        }
    }

    synchronized void clearReads() {
        for (g1_2 s : reads) {
            s.removeReader(this);
        }
        reads.clear();
    }

    void release() {
        clearReads();
        composer.live.remove(this);
    }
}
