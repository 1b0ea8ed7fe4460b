/*
 * Runs one of several two-argument operations, chosen by an opcode fixed at construction, with
 * nine shared instances for opcodes 0 to 8. Five branches read a long from an r1.n_2, convert it
 * to an int with r1.w_2.continue_, and send it in a Parcel to the delegate of a
 * RemoteRegistration, FlowCollector2 or ServiceHandle; these return null after a RemoteException.
 * The other four branches replace a SessionState field or call its owner. Every branch that
 * completes normally returns pa.r_2.for_.
 */
package app.compose.lambdas;

import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallSwitch implements app.coroutines.flow.BinaryFunction {
    /**
     * Values 0 to 7 have their own case, and 8 or any other value runs the ServiceHandle default
     * branch.
     */
    public final int opCode;

    /**
     * Shared instances for opcodes 0 to 8. The last one, writeMode, has no case of its own, so its
     * behaviour is whatever the default branch does.
     */
    public static final RemoteCallSwitch pingStatus = new RemoteCallSwitch(0);
    public static final RemoteCallSwitch pingCount = new RemoteCallSwitch(1);
    public static final RemoteCallSwitch readFlag = new RemoteCallSwitch(2);
    public static final RemoteCallSwitch writeTarget = new RemoteCallSwitch(3);
    public static final RemoteCallSwitch writeState = new RemoteCallSwitch(4);
    public static final RemoteCallSwitch writeName = new RemoteCallSwitch(5);
    public static final RemoteCallSwitch readTimeout = new RemoteCallSwitch(6);
    public static final RemoteCallSwitch readLimit = new RemoteCallSwitch(7);
    public static final RemoteCallSwitch writeMode = new RemoteCallSwitch(8);

    public RemoteCallSwitch(int kind) {
        this.opCode = kind;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        switch (opCode) {
            case 0:
                RemoteRegistration registration = (RemoteRegistration) o;
                // The long is read from the r1.n_2 before the registration is null-checked, so a
                // null second argument throws NullPointerException here.
                long rawValue = ((r1.n_2) o2).for_;
                registration.getClass();
                s9.ly_2 wrapper = registration.binder;
                // The conversion runs outside the try, so an exception from continue_ is not
                // caught by the RemoteException handler.
                int packed = r1.w_2.continue_(rawValue);
                try {
                    // Keeps the checked RemoteException catch valid for the transact call below.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate = (o9.g_2) wrapper.for_;
                    Parcel data = delegate.try_();
                    data.writeInt(packed);
                    // Opcodes 0 and 1 differ only in the integer given to case_, 11 versus 9.
                    // Opcodes 6 and 7 repeat that pair on a FlowCollector2.
                    delegate.case_(data, 11);
                    return pa.r_2.for_;
                } catch (RemoteException e) {
                    // The exception goes to pb.a_2.const_, and null is returned instead of the
                    // shared result.
                    pb.a_2.const_(e);
                    return null;
                }
            case 1:
                RemoteRegistration registration2 = (RemoteRegistration) o;
                long rawValue2 = ((r1.n_2) o2).for_;
                registration2.getClass();
                s9.ly_2 wrapper2 = registration2.binder;
                int packed2 = r1.w_2.continue_(rawValue2);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate2 = (o9.g_2) wrapper2.for_;
                    Parcel data2 = delegate2.try_();
                    data2.writeInt(packed2);
                    delegate2.case_(data2, 9);
                    return pa.r_2.for_;
                } catch (RemoteException e2) {
                    pb.a_2.const_(e2);
                    return null;
                }
            case 2:
                SessionState state = (SessionState) o;
                g3.v_2 out = (g3.v_2) o2;
                state.getClass();
                out.getClass();
                // Both arguments are null-checked, so this branch never sets sink to null.
                state.sink = out;
                return pa.r_2.for_;
            case 3:
                SessionState state2 = (SessionState) o;
                HashTable next = (HashTable) o2;
                state2.getClass();
                next.getClass();
                // Compared with equals, not identity: passing the current table, or an equal but
                // distinct one, changes nothing. The current table must be non-null, because
                // attach is called on it.
                if (!next.equals(state2.table)) {
                    // The old table gets attach(null) before the field changes, and the new table
                    // receives the owner only after it is stored.
                    state2.table.attach(null);
                    state2.table = next;
                    next.attach(state2.owner);
                }
                return pa.r_2.for_;
            case 4:
                SessionState state3 = (SessionState) o;
                g3.f_2 valueFlag = (g3.f_2) o2;
                state3.getClass();
                valueFlag.getClass();
                // Same null-checked replacement as opcode 2, for the flag field.
                state3.flag = valueFlag;
                return pa.r_2.for_;
            case 5:
                SessionState state4 = (SessionState) o;
                String text = (String) o2;
                state4.getClass();
                // Only the state is null-checked, and the text goes to owner.case_ as it is.
                state4.owner.case_(text);
                return pa.r_2.for_;
            case 6:
                FlowCollector2 collector = (FlowCollector2) o;
                long rawValue3 = ((r1.n_2) o2).for_;
                collector.getClass();
                s9.f_2 shape = collector.shape;
                int packed3 = r1.w_2.continue_(rawValue3);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate3 = (o9.e_2) shape.for_;
                    Parcel data3 = delegate3.try_();
                    data3.writeInt(packed3);
                    // Same conversion as opcodes 0 and 1, but through the collector's o9.e_2
                    // delegate, with 11 here and 9 in opcode 7.
                    delegate3.case_(data3, 11);
                    return pa.r_2.for_;
                } catch (RemoteException e3) {
                    pb.a_2.const_(e3);
                    return null;
                }
            case 7:
                FlowCollector2 collector2 = (FlowCollector2) o;
                long rawValue4 = ((r1.n_2) o2).for_;
                collector2.getClass();
                s9.f_2 shape2 = collector2.shape;
                int packed4 = r1.w_2.continue_(rawValue4);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate4 = (o9.e_2) shape2.for_;
                    Parcel data4 = delegate4.try_();
                    data4.writeInt(packed4);
                    delegate4.case_(data4, 9);
                    return pa.r_2.for_;
                } catch (RemoteException e4) {
                    pb.a_2.const_(e4);
                    return null;
                }
            default:
                // Runs for opcode 8 and any value outside 0 to 7. It converts the long the same
                // way and sends it to the handle's o9.ja_2 delegate with 7.
                ServiceHandle handle = (ServiceHandle) o;
                long rawValue5 = ((r1.n_2) o2).for_;
                handle.getClass();
                s9.h_2 marker = handle.marker;
                int packed5 = r1.w_2.continue_(rawValue5);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate5 = (o9.ja_2) marker.for_;
                    Parcel data5 = delegate5.try_();
                    data5.writeInt(packed5);
                    delegate5.case_(data5, 7);
                    return pa.r_2.for_;
                } catch (RemoteException e5) {
                    pb.a_2.const_(e5);
                    return null;
                }
        }
    }
}
