/*
 * Command asking to cancel one update operation by its id, which also supplies its command type,
 * action name and parameter map.
 */
package com.seldetec.drtview.rfu;

import collections.MapCapacities;
import java.util.Map;
import tuples.Pair;

public final class UpdateCancel extends RfuProtocol {

    public final int opId;

    public UpdateCancel(int i) {

        this.opId = i;

    }

    /**
     * Identity rests on opId alone, so two cancels for the same operation are equal and hash
     * alike.
     */
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UpdateCancel) && this.opId == ((UpdateCancel) obj).opId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.opId);
    }

    @Override
    public final String toString() {
        return "UpdateCancel(opId=" + this.opId + ")";
    }

    @Override
    public final String getCommandType() {
        return "update_cmd";
    }

    @Override
    public final String getAction() {
        return "cancel";
    }

    /**
     * opId 42 gives a map with action "cancel" and op_id 42 boxed as Integer.
     */
    @Override
    public final Map getParams() {
        return MapCapacities.mapOf(new Pair[]{new Pair("action", "cancel"), new Pair("op_id", Integer.valueOf(this.opId))});
    }
}
