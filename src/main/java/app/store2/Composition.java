/*
 * Collects nodes and callbacks produced while composing, then dispatches them to their tasks.
 * attach resets all state and installs an error context and the set of tasks that may be
 * abandoned. recordWrite files each node either into that set or into pendingEffects.
 * dispatchObservers forgets pendingEffects in reverse order and remembers scopes in order, taking
 * each handled task out of the set, so dispatchAbandons afterwards abandons only the tasks that
 * neither step reached. applySideEffects runs the queued NullaryFunctions separately.
 */
package app.store2;

import android.os.Trace;

import collection.Applier;
import collection.GlobalSnapshot;
import collection.ScopeFilter;

import app.compose2.ComposeNode;
import app.compose2.Task;
import app.compose2.TaskNode;
import app.coroutines.flow.NullaryFunction;
import app.link.MavlinkTask;
import app.map.util.MapUtils;

import diagnostics.ErrorContext;

import vector.NodeArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class Composition {
    public ErrorContext errorContext;
    public ScopeFilter scopeFilter;
    public Applier applier;
    public ArrayList pendingChanges;
    public Set abandonedObservers;
    public ScopeFilter forgottenFilter;
    public NodeArray currentScopes;
    public ScopeFilter skipFilter;
    /**
     * scopes, pendingEffects and sideEffects start with room for 16 entries; reset clears them but
     * keeps the same instances.
     */
    public final NodeArray scopes = new NodeArray(new TaskNode[16]);
    public final NodeArray pendingEffects=new NodeArray(new Object[16]);
    public final NodeArray sideEffects = new NodeArray(new NullaryFunction[16]);


    public Composition() {
        ScopeFilter emptyFilter = GlobalSnapshot.filter;
        this.forgottenFilter = new ScopeFilter();


        // currentScopes aliases scopes, and reset restores that alias.
        this.currentScopes = scopes;
    }

    // Searches the queues of pending runners, recursively, for the node.
    public static final boolean containsScope(TaskNode node, NodeArray scopes) {
        // Only tasks that are PendingRunner instances are searched. For each one the node is
        // looked up in its queue, and then in the queues of runners found inside that queue.
        // Example: scopes holds runner R, R's queue holds runner S, and S's queue holds the node;
        // the call returns true from the recursive search.
        TaskNode taskNode = node;
        Object[] items = scopes.items;
        int size = scopes.size;
        for (int i = 0; i < size; i++) {
            Task task = ((TaskNode) items[i]).task;
            PendingRunner pendingRunner = task instanceof PendingRunner ? (PendingRunner) task : null;
            if (pendingRunner != null) {
                NodeArray queue = pendingRunner.queue;
                NodeArray scopeSet = queue;
                if (scopeSet.contains(node)) {
                    return true;
                }
                if (containsScope(taskNode, queue)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void applySideEffects() {
        NodeArray sideEffects = this.sideEffects;
        if (sideEffects.size != 0) {
            Trace.beginSection("Compose:sideeffects");
            try {
                Object[] items = sideEffects.items;
                int size = sideEffects.size;
                for (int i = 0; i < size; i++) {
                    ((NullaryFunction) items[i]).invoke();
                }
                // The list is cleared only after every effect has run; if one throws, clear is
                // skipped and all effects stay queued, while the trace section still ends.
                sideEffects.clear();
            } finally {
                Trace.endSection();
            }



        }
    }



    public final void recordWrite(TaskNode node) {
        ScopeFilter forgottenNodes = forgottenFilter;
        // A node that matches forgottenFilter is recorded there, and its task is added to
        // abandonedObservers when a set is attached; that node never reaches pendingEffects.
        if (forgottenNodes.matches(node)) {
            forgottenFilter.add(node);
            if (!this.currentScopes.contains(node)) {
                if (!this.scopes.contains(node)) {
                    containsScope(node,this.scopes);
                }
            }
            if (this.abandonedObservers != null) {
                this.abandonedObservers.add(node.task);
                return;
            }
            return;
        }
         ScopeFilter scopeFilter = skipFilter;
        // Otherwise a node matching skipFilter is dropped, and with no skipFilter every remaining
        // node is queued.
        if (scopeFilter != null) {
            if (scopeFilter.matches(node)) {
                return;
            }
        }
        this.pendingEffects.add(node);
    }

    public final void reset() {
        this.abandonedObservers = null;
        this.scopes.clear();
        this.errorContext = null;
        this.forgottenFilter.clear();
        this.currentScopes = scopes;
        this.pendingEffects.clear();
        this.sideEffects.clear();


        this.scopeFilter = null;
        this.applier = null;
        this.pendingChanges = null;

    }

        public final void attach(
                Set<Task> abandonedObservers,
                ErrorContext errorContext
        ) {
            // reset must come first because it nulls both fields set below.
            reset();
            this.abandonedObservers = abandonedObservers;
            this.errorContext = errorContext;
        }

    public final void dispatchAbandons() {
        Set<Task> observers = abandonedObservers;
        if (observers != null && !observers.isEmpty()) {
            Trace.beginSection("Compose:abandons");
            try {
                // Each observer is removed through the iterator before abandon is called, so a
                // throwing abandon leaves only the unvisited observers in the set.
                Iterator<Task> it = observers.iterator();
                while (it.hasNext()) {
                    Task observer = it.next();
                    it.remove();
                    observer.abandon();
                }
            } finally {
                Trace.endSection();
            }
        }

    }

    public final void dispatchObservers() {
        Set<Task> observers = this.abandonedObservers;
        // Without an attached set nothing is dispatched, and skipFilter keeps its value.
        if (observers == null) {
            return;
        }
        this.skipFilter = null;

        NodeArray pendingEffects = this.pendingEffects;
        if (pendingEffects.size != 0) {
            Trace.beginSection("Compose:onForgotten");
            try {
                ScopeFilter scopeFilter;


                scopeFilter = this.scopeFilter;

                // Forgotten in reverse order of recording.
                for (int i = pendingEffects.size - 1; -1 < i; i--) {
                    // Example: with pendingEffects [a, b, c] the loop visits c, then b, then a.
                    Object effect = pendingEffects.items[i];
                    try {
                        if (effect instanceof TaskNode) {
                            Task observer = ((TaskNode) effect).task;
                            // Removing the task first keeps dispatchAbandons from later abandoning
                            // a task that has been forgotten.
                            observers.remove(observer);
                            observer.forget();
                        }
                        if (effect instanceof ComposeNode) {
                            // A ComposeNode matched by scopeFilter is released; with no filter, or
                            // no match, it is deactivated.
                            if (scopeFilter == null || !scopeFilter.matches(effect)) {
                                ((ComposeNode) effect).deactivate();
                            } else {
                                ((ComposeNode) effect).release();
                            }
                        }
                    } catch (Throwable th) {
                        ErrorContext errorContext = this.errorContext;
                        if (errorContext != null) {
                            // The error context records the failure before the original throwable
                            // propagates, and the remaining effects are not processed.
                            MapUtils.runAndCollectSuppressed(th, new MavlinkTask(16, errorContext, effect));
                        }
                        throw th;
                    }
                }



            } finally {
                Trace.endSection();
            }
        }


        // Neither pendingEffects nor scopes is cleared here; reset does that.
        NodeArray scopes = this.scopes;
        if (scopes.size != 0) {

            Trace.beginSection("Compose:onRemembered");
            try {
                // Tasks are remembered in recording order. Each task leaves the abandon set before
                // remember runs, so it is not abandoned later even if remember throws.
                Set<Task> abandoning = this.abandonedObservers;
                if (abandoning != null) {
                    Object[] items = scopes.items;
                    int size = scopes.size;
                    int i = 0;
                    while (i < size) {
                        TaskNode aNode = (TaskNode) items[i];
                        Task observer = aNode.task;
                        abandoning.remove(observer);
                        try {
                            observer.remember();
                            i++;
                        } catch (Throwable th2) {
                            ErrorContext errorContext2 = this.errorContext;
                            if (errorContext2 != null) {
                                MapUtils.runAndCollectSuppressed(th2, new MavlinkTask(16, errorContext2, aNode));
                            }
                            throw th2;
                        }
                    }

                }
            } finally {
                Trace.endSection();
            }
        }


        }
    }
