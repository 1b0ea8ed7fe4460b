/*
 * Acts as a one-argument function whose behavior is picked by lambdaId. Case 0 passes the payload
 * Field, index and the argument message to InspectorInstanceFields.writeNumeric and returns its
 * result. Case 2 stores the current FrameKey table back under its key and callback, then adds a
 * run of consecutive indexes starting at index to the ClockFactory argument. Any other id throws
 * IllegalStateException.
 */
package com.seldetec.drtview.mavlink.inspector;

import com.IxbeNex.MAVLinkPacket;
import com.IxbeNex.Messages.MAVLinkMessage;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.MavlinkManager;
import app.coroutines.flow.UnaryFunction;
import iter.HashTable;
import iter.FrameKey;
import layout.LayoutConfig;
import app.enums.EnumListView;
import app.enums.EnumValueList;
import joystick.Kind;
import filter.FileFilter2;
import clock.ClockFactory;
import common.NoResult;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

/**
 * InspectorAction's cases 0 and 2, moved verbatim aside from InspectorAction.java (left out: nothing in the build
 * constructs them, and InspectorInstanceFields.writeNumeric, FileFilter2, ClockFactory, FrameKey are declared nowhere).
 */
final class InspectorActionMovedCases implements UnaryFunction {
    /**
     * lambdaId chooses the case. The payload must be a Field for case 0 and a FileFilter2 for case
     * 2.
     */
    public final int lambdaId;
    public final int index;
    public final Object payload;

    /**
     * The constructor takes index before lambdaId, unlike the field order.
     */
    InspectorActionMovedCases(int index, int lambdaId, Object payload) {
        this.lambdaId = lambdaId;
        this.payload = payload;
        this.index = index;
    }

    public final Object invoke(Object obj) {
        Object result;
        switch (this.lambdaId) {
            case 0:
                result = InspectorInstanceFields.writeNumeric((Field) this.payload, this.index, (MAVLinkMessage) obj);
                break;
            case 2:
                FileFilter2 fileFilter2 = (FileFilter2) this.payload;
                ClockFactory clockFactory = (ClockFactory) obj;
                LayoutConfig layoutConfig = fileFilter2.layout;
                HashTable current = FrameKey.current();
                // When there is no current table, a null table and a null callback are stored.
                UnaryFunction callback = current != null ? current.getCallback() : null;
                FrameKey.store(current, FrameKey.key(current), callback);
                // This throws NullPointerException if the payload's layout is null.
                layoutConfig.getClass();
                int count = clockFactory.count;
                // A count of -1 falls back to 2. For example, index 5 then adds indexes 5 and 6.
                if (count == -1) {
                    count = 2;
                }
                // A count of 0, or any negative count other than -1, adds no index.
                for (int i = 0; i < count; i++) {
                    clockFactory.addIndex(this.index + i);
                }
                result = NoResult.INSTANCE;
                break;
            default:
                throw new IllegalStateException();
        }
        return result;
    }
}
