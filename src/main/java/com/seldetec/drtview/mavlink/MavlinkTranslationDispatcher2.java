/*
 * Routes a one-argument call to one of twenty static functions, chosen by an index fixed at
 * construction. Indices 0 through 18 cast the argument to HelloReply and call a
 * MavlinkTranslationCore method. Every other index treats the argument as an Integer and formats
 * it through Px4FirmwareVersion.toHexByte. One instance therefore serves as a reusable function
 * value for a single index.
 */
package com.seldetec.drtview.mavlink;

import app.coroutines.flow.UnaryFunction;

import search.HelloReply;

// Dispatches to the translation lambda selected by the case index.
public final class MavlinkTranslationDispatcher2 implements UnaryFunction {
    /**
     * Nothing checks the range, so an index outside 0-18 does not fail here; it quietly selects
     * the default branch.
     */
    public final int caseIndex;

    @Override
    public final java.lang.Object invoke(java.lang.Object p0) {
        
        switch (this.caseIndex) {
            // Each case casts before it calls, so an argument of the wrong type fails with
            // ClassCastException in this dispatcher, not inside the target method.
            case 0:
                return MavlinkTranslationCore.translateReply0((HelloReply) p0);
            case 1:
                return MavlinkTranslationCore.translateReply1((HelloReply) p0);
            case 2:
                return MavlinkTranslationCore.translateReply2((HelloReply) p0);
            case 3:
                return MavlinkTranslationCore.translateReply3((HelloReply) p0);
            case 4:
                return MavlinkTranslationCore.translateReply4((HelloReply) p0);
            case 5:
                return MavlinkTranslationCore.translateReply5((HelloReply) p0);
            case 6:
                return MavlinkTranslationCore.translateReply6((HelloReply) p0);
            case 7:
                return MavlinkTranslationCore.translateReply7((HelloReply) p0);
            case 8:
                return MavlinkTranslationCore.translateReply8((HelloReply) p0);
            case 9:
                return MavlinkTranslationCore.translateReply9((HelloReply) p0);
            case 10:
                return MavlinkTranslationCore.translateReply10((HelloReply) p0);
            case 11:
                return MavlinkTranslationCore.translateReply11((HelloReply) p0);
            case 12:
                return MavlinkTranslationCore.translateReply12((HelloReply) p0);
            case 13:
                return MavlinkTranslationCore.toUtcTimestamp((HelloReply) p0);
            case 14:
                return MavlinkTranslationCore.MAVLinkTimeSync((HelloReply) p0);
            case 15:
                return MavlinkTranslationCore.translateReply15((HelloReply) p0);
            case 16:
                return MavlinkTranslationCore.translateReply16((HelloReply) p0);
            case 17:
                return MavlinkTranslationCore.translateReply17((HelloReply) p0);
            case 18:
                return MavlinkTranslationCore.translateReply18((HelloReply) p0);
            // Reached for 19 and for any index outside 0-18, including negative ones. Passing a
            // HelloReply here throws ClassCastException, because this branch casts to Integer.
            default:
                return Px4FirmwareVersion.toHexByte((java.lang.Integer) p0);
        }
    }

    /**
     * The index is the only state, so equal indices give dispatchers that behave the same.
     */
    public MavlinkTranslationDispatcher2(int i) {
        this.caseIndex = i;
    }
}
