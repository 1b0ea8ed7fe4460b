package com.seldetec.drtview.data.actuator;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;

/// FIFO queue of actuator test/stop requests; STOP requests are dequeued ahead of the rest.
public final class ActuatorCommandQueue {
    public static final int $stable = 8;
    private final kotlin.collections.ArrayDeque<ActuatorCommandRequest> pending = new kotlin.collections.ArrayDeque<>();

    public final void enqueue(ActuatorCommandRequest request) {
        pending.addLast(request);
    }

    /**
     * Returns everything pending in FIFO order and leaves the queue empty; STOP priority is not
     * applied here.
     */
    public final List<ActuatorCommandRequest> drain() {
        List<ActuatorCommandRequest> drained = CollectionUtils.toList(pending);
        pending.clear();
        return drained;
    }

    /**
     * Matches are collected in queue order during the loop and removed from pending only after it
     * ends.
     */
    public final List<ActuatorCommandRequest> removeWhere(
            kotlin.jvm.functions.Function1<? super ActuatorCommandRequest, Boolean> predicate) {
        ArrayList<ActuatorCommandRequest> removed = new ArrayList<>();
        for (ActuatorCommandRequest request : pending) {
            if (predicate.invoke(request)) {
                removed.add(request);
            }
        }
        pending.removeAll(CollectionUtils.toSet(removed));
        return removed;
    }

    /**
     * Returns null when empty. Otherwise removes the earliest STOP if one is queued, else the
     * head, so a STOP overtakes every queued TEST.
     */
    public final ActuatorCommandRequest dequeue() {
        if (pending.isEmpty()) {
            return null;
        }
        int firstStopIndex = -1;
        int index = 0;
        for (ActuatorCommandRequest request : pending) {
            if (request.getKind() == ActuatorCommandKind.STOP) {
                firstStopIndex = index;
                break;
            }
            index++;
        }
        return firstStopIndex >= 0 ? pending.removeAt(firstStopIndex) : pending.removeFirst();
    }

    /**
     * As dequeue(), but a STOP overtakes the queue only when it is for the vehicle connection of
     * [generation] and [sysId]; a request for another connection still comes out in its turn, and
     * the sender settles it as stale.
     */
    public final ActuatorCommandRequest dequeue(int generation, int sysId) {
        if (pending.isEmpty()) {
            return null;
        }
        int index = 0;
        for (ActuatorCommandRequest request : pending) {
            if (request.getKind() == ActuatorCommandKind.STOP && request.matchesVehicle(generation, sysId)) {
                return pending.removeAt(index);
            }
            index++;
        }
        return pending.removeFirst();
    }

    public final int getSize() {
        return pending.size();
    }

    public final boolean isEmpty() {
        return pending.isEmpty();
    }
}
