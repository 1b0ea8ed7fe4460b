/*
 * Runs each queued task in order, removing each one from the shared pending set just before
 * running it. activate and deactivate do nothing, and the queue starts with room for 16 nodes.
 */
package app.store2;

import app.compose2.Task;
import app.compose2.TaskNode;
import app.vector.NodeArray;

import java.util.Set;

public final class PendingRunner implements Task {
    public final Set pending;
    public final NodeArray queue;

    public PendingRunner(Set set) {
        this.pending = set;
        this.queue = new NodeArray(new TaskNode[16]);
    }

    @Override
    public void activate() {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void runAll() {
        NodeArray nodeArray = this.queue;
        Object[] objArr = nodeArray.elements;
        int i = nodeArray.size;
        for (int i2 = 0; i2 < i; i2++) {
            Task task = ((TaskNode) objArr[i2]).task;
            this.pending.remove(task);
            task.runAll();
        }
    }
}
