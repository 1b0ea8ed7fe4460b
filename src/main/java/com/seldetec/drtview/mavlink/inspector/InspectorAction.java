/*
 * A single function object whose behaviour is chosen by lambdaId, with index and payload as its
 * captured arguments: it inserts a collection into a list, sends a MAVLink packet to a system id,
 * or stores a joystick button action. invoke casts payload and its argument to whatever the chosen
 * case needs, so a mismatched pairing fails with ClassCastException.
 */
package com.seldetec.drtview.mavlink.inspector;

import com.IxbeNex.MAVLinkPacket;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.MavlinkManager;

import app.coroutines.flow.UnaryFunction;



import app.enums.EnumListView;
import app.enums.EnumValueList;

import joystick.Kind;



import common.NoResult;

import java.util.Collection;
import java.util.List;

public final class InspectorAction implements UnaryFunction {
    public final int lambdaId;
    public final int index;
    public final Object payload;

    /**
     * Takes index first and lambdaId second, while the overload below takes the collection second,
     * so argument order differs between the two constructors.
     */
    public InspectorAction(int index, int lambdaId, Object payload) {
        this.lambdaId = lambdaId;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.lambdaId) {
            // Cases 0 and 2 (a field write by reflection, a layout index pass) wait in InspectorActionMovedCases.
            case 1:
                // Inserts the payload at position index of the list argument; the result is the
                // Boolean from addAll, true if the list changed.
                Collection collection = (Collection) this.payload;
                result = ((List) obj).addAll(this.index, collection);
                break;
            case 3:
                ((MavlinkManager) this.payload).sendPacketToSysId(this.index, (MAVLinkPacket) obj);
                result = NoResult.INSTANCE;
                break;
            // Any id not listed lands here: obj is a position in the enum list held by payload,
            // and the Kind found there becomes the action of joystick button index.
            default:
                EnumListView enumListView = (EnumListView) this.payload;
                int position = (Integer) obj;
                int button = this.index;
                SettingsStore.INSTANCE.setJoystickButtonAction(button, (Kind) ((EnumValueList) enumListView).get(position));
                result = NoResult.INSTANCE;
                break;
        }
        return result;
    }

    public InspectorAction(int index, Collection collection, int lambdaId) {
        this.lambdaId = lambdaId;
        this.index = index;
        this.payload = collection;
    }
}
