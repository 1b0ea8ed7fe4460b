/*
 * Runs a scene in two parts. run launches the host's work in a coroutine scope serialized by a
 * TaskMutex. renderContent composes the content through scope once currentState holds a
 * StoreUpdater. Each render registers a ContentLambda so the composer can call it again.
 */
package ui.runtime;

import app.compose2.MutableBooleanState;

import app.store2.OptionalContent;

import app.coroutines.flow.NullaryFunction;

import app.coroutines.task.LaunchBlock;

import app.feed.nav.CoroutineDispatchers;

import app.feed.nav.GuardedBlock;

import app.feed.nav.TaskMutex;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScopeKt;

import app.compose2.i_2;
import app.compose2.j_2;
import app.compose2.p1_2;

public final class SceneRunner implements ScopedRunner {
    public final OptionalContent scope;
    /**
     * Starts as null via j_2.static_; renderContent draws nothing until a StoreUpdater is stored
     * here.
     */
    public final MutableBooleanState currentState;
    /**
     * Shared by every run call, so their guarded blocks all go through the same mutex.
     */
    public final TaskMutex queue;
    public SceneRunner(OptionalContent scope) {
        this.scope = scope;
        this.queue = new TaskMutex();
        this.currentState = j_2.static_(null);
    }

    // Runs the host's block in a child coroutine scope, guarded by the queue.
    @Override
    public final Object run(SceneHost host, Continuation continuation) {
        StoreUpdater value = new StoreUpdater(host);
        LaunchBlock block = new LaunchBlock(this, value, null, 3);
        TaskMutex queue = this.queue;
        Object result = CoroutineScopeKt.coroutineScope(new GuardedBlock(CoroutineDispatchers.Default, queue, block, null), continuation);
        // The suspension marker must be passed up unchanged so the caller suspends; any other
        // result completes as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void renderContent(NullaryFunction content, i_2 c, int changed) {
        c.u(723898654);
        // Adds 32 or 16 to changed, depending on whether c.break_(this) returns true.
        int dirty = (c.break_(this) ? 32 : 16) | changed;
        if (c.j(dirty & 1, (dirty & 0x13) != 18)) {
            StoreUpdater updater = (StoreUpdater) this.currentState.getValue();
            // With no updater yet, a mode-0 ContentLambda is registered and the method returns
            // early, so a later recomposition can retry.
            if (updater == null) {
                p1_2 restartScope = c.throws_();
                if (restartScope != null) {
                    restartScope.case_ = new ContentLambda(this, content, changed, 0);
                    return;
                }
                return;
            }
            Integer flags = 384;
            // Hands the updater, its host and the content to scope, with flags 384.
            this.scope.invoke(updater, updater.host, content, c, flags);
        } else {
            c.m();
        }

        // Reached after rendering or skipping; registers a mode-1 ContentLambda so this call can
        // be replayed with the same arguments.
        p1_2 restartScope = c.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ContentLambda(this, content, changed, 1);
        }
    }
}
