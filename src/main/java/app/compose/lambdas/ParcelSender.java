/*
 * Runs one of several two-argument operations, chosen by the opCode fixed at construction. Opcodes
 * 0 to 24 take a holder as the first argument and reach a delegate through one of its fields. Most
 * of them write the second argument into a Parcel obtained from that delegate and pass the Parcel
 * to case_ with a per-case integer. Four of them instead call a method on the holder's field or
 * set its mapper. Opcodes 25 to 28 and every other value forward both arguments to static helpers
 * and return the helper's result. The Parcel branches return pa.r_2.for_ on success, and return
 * null after a RemoteException, which is handed to pb.a_2.const_.
 */
package app.compose.lambdas;

import android.os.Parcel;
import android.os.RemoteException;

import com.IxbeNex.MAVLinkPacket;
import com.seldetec.drtview.data.actuator.ActuatorTestSession;
import com.seldetec.drtview.mavlink.ftp.FtpManager;
import com.seldetec.drtview.mavlink.ftp.ParameterCache;
import com.seldetec.drtview.mavlink.link.signing.SigningManager;

import java.util.List;

public final class ParcelSender implements app.coroutines.flow.BinaryFunction {
    /**
     * Values 0 to 28 each have their own case. Any other value, negative ones included, falls to
     * the SigningManager branch.
     */
    public final int opCode;

    /**
     * No range check: an out-of-range code is accepted here and only shows up as the default
     * branch when invoked.
     */
    public ParcelSender(int i) {
        this.opCode = i;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Read once up front. It is returned by each Parcel, method-call and mapper branch on
        // success, while the static-helper branches return their own results instead.
        Object unit = pa.r_2.for_;
        switch (opCode) {
            case 0:
                // Only this case uses OverlayHolder. The casts and the Boolean unboxing run before
                // holder.getClass(), so a null flag throws NullPointerException on unboxing even
                // when the holder is also null.
                OverlayHolder holder = (OverlayHolder) o;
                // true becomes 1 and false becomes 0, because the Parcel receives an int rather
                // than a boolean.
                int value = ((Boolean) o2).booleanValue() ? 1 : 0;
                holder.getClass();
                s9.a_2 overlay = holder.overlay;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The o9.l_2 cast is assigned to n9.l_2, so o9.l_2 must be assignable to it. A
                    // for_ holding another type throws ClassCastException, which the
                    // RemoteException catch does not handle.
                    n9.l_2 delegate = (o9.l_2) overlay.for_;
                    Parcel data = delegate.try_();
                    data.writeInt(value);
                    // The filled Parcel goes to case_ with 20, and success returns the shared
                    // result.
                    delegate.case_(data, 20);
                    return unit;
                } catch (RemoteException e) {
                    // The exception is handed to pb.a_2.const_ and not rethrown. The caller sees
                    // null instead of the shared result, and that null is its only sign of
                    // failure.
                    pb.a_2.const_(e);
                    return null;
                }
            case 1:
                // Cases 1 to 11 take a FlowCollector2 and reach its shape, whose for_ is cast to
                // o9.e_2. Cases 1, 2 and 8 are identical apart from the integer given to case_:
                // 21, 17 and 15.
                FlowCollector2 collector = (FlowCollector2) o;
                int value2 = ((Boolean) o2).booleanValue() ? 1 : 0;
                collector.getClass();
                s9.f_2 shape = collector.shape;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate2 = (o9.e_2) shape.for_;
                    Parcel data2 = delegate2.try_();
                    data2.writeInt(value2);
                    delegate2.case_(data2, 21);
                    return unit;
                } catch (RemoteException e2) {
                    pb.a_2.const_(e2);
                    return null;
                }
            case 2:
                FlowCollector2 collector2 = (FlowCollector2) o;
                int value3 = ((Boolean) o2).booleanValue() ? 1 : 0;
                collector2.getClass();
                s9.f_2 shape2 = collector2.shape;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate3 = (o9.e_2) shape2.for_;
                    Parcel data3 = delegate3.try_();
                    data3.writeInt(value3);
                    delegate3.case_(data3, 17);
                    return unit;
                } catch (RemoteException e3) {
                    pb.a_2.const_(e3);
                    return null;
                }
            case 3:
                FlowCollector2 collector3 = (FlowCollector2) o;
                // Unlike the typed-list cases 5 and 11, this list goes through writeList, which
                // writes each element by its runtime type. The list is null-checked before the
                // Parcel is obtained.
                List list = (List) o2;
                collector3.getClass();
                list.getClass();
                s9.f_2 shape3 = collector3.shape;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate4 = (o9.e_2) shape3.for_;
                    Parcel data4 = delegate4.try_();
                    data4.writeList(list);
                    delegate4.case_(data4, 5);
                    return unit;
                } catch (RemoteException e4) {
                    pb.a_2.const_(e4);
                    return null;
                }
            case 4:
                FlowCollector2 collector4 = (FlowCollector2) o;
                // The Integer is unboxed before the collector is checked, so a null value throws
                // NullPointerException first. It is sent with 23, the same integer case 17 uses on
                // the other delegate type.
                int value4 = ((Integer) o2).intValue();
                collector4.getClass();
                s9.f_2 shape4 = collector4.shape;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate5 = (o9.e_2) shape4.for_;
                    Parcel data5 = delegate5.try_();
                    data5.writeInt(value4);
                    delegate5.case_(data5, 23);
                    return unit;
                } catch (RemoteException e5) {
                    pb.a_2.const_(e5);
                    return null;
                }
            case 5:
                FlowCollector2 collector5 = (FlowCollector2) o;
                // writeTypedList writes each element through its own writeToParcel, so every
                // element must implement Parcelable. This branch sends the list with 25, and case
                // 11 does the same with 3.
                List list2 = (List) o2;
                collector5.getClass();
                s9.f_2 shape5 = collector5.shape;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate6 = (o9.e_2) shape5.for_;
                    Parcel data6 = delegate6.try_();
                    data6.writeTypedList(list2);
                    delegate6.case_(data6, 25);
                    return unit;
                } catch (RemoteException e6) {
                    pb.a_2.const_(e6);
                    return null;
                }
            case 6:
                FlowCollector2 collector6 = (FlowCollector2) o;
                // The Float is unboxed and written with writeFloat under 7. Case 9 is the same
                // path with 13.
                float value5 = ((Float) o2).floatValue();
                collector6.getClass();
                s9.f_2 shape6 = collector6.shape;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate7 = (o9.e_2) shape6.for_;
                    Parcel data7 = delegate7.try_();
                    data7.writeFloat(value5);
                    delegate7.case_(data7, 7);
                    return unit;
                } catch (RemoteException e7) {
                    pb.a_2.const_(e7);
                    return null;
                }
            case 7:
                FlowCollector2 collector7 = (FlowCollector2) o;
                collector7.getClass();
                // This branch uses no Parcel and no catch. The second argument goes unconverted to
                // shape's for_ method, and any exception from it reaches the caller.
                collector7.shape.for_(o2);
                return unit;
            case 8:
                FlowCollector2 collector8 = (FlowCollector2) o;
                int value6 = ((Boolean) o2).booleanValue() ? 1 : 0;
                collector8.getClass();
                s9.f_2 shape7 = collector8.shape;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate8 = (o9.e_2) shape7.for_;
                    Parcel data8 = delegate8.try_();
                    data8.writeInt(value6);
                    delegate8.case_(data8, 15);
                    return unit;
                } catch (RemoteException e8) {
                    pb.a_2.const_(e8);
                    return null;
                }
            case 9:
                FlowCollector2 collector9 = (FlowCollector2) o;
                float value7 = ((Float) o2).floatValue();
                collector9.getClass();
                s9.f_2 shape8 = collector9.shape;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate9 = (o9.e_2) shape8.for_;
                    Parcel data9 = delegate9.try_();
                    data9.writeFloat(value7);
                    delegate9.case_(data9, 13);
                    return unit;
                } catch (RemoteException e9) {
                    pb.a_2.const_(e9);
                    return null;
                }
            case 10:
                FlowCollector2 collector10 = (FlowCollector2) o;
                db.d_2 fn = (db.d_2) o2;
                collector10.getClass();
                fn.getClass();
                // Replaces the collector's mapper. Both arguments are null-checked first, so a
                // null function throws and the old mapper stays in place.
                collector10.mapper = fn;
                return unit;
            case 11:
                FlowCollector2 collector11 = (FlowCollector2) o;
                List list3 = (List) o2;
                collector11.getClass();
                list3.getClass();
                s9.f_2 shape9 = collector11.shape;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate10 = (o9.e_2) shape9.for_;
                    Parcel data10 = delegate10.try_();
                    // Same typed-list path as case 5, but with 3 and with the list null-checked
                    // first.
                    data10.writeTypedList(list3);
                    delegate10.case_(data10, 3);
                    return unit;
                } catch (RemoteException e10) {
                    pb.a_2.const_(e10);
                    return null;
                }
            case 12:
                // Cases 12 to 24 repeat the collector pattern on a ServiceHandle, whose marker's
                // for_ is cast to o9.ja_2. The integers recur across the two delegate types, for
                // example 3 here and in case 11.
                ServiceHandle handle = (ServiceHandle) o;
                List list4 = (List) o2;
                handle.getClass();
                list4.getClass();
                s9.h_2 marker = handle.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate11 = (o9.ja_2) marker.for_;
                    Parcel data11 = delegate11.try_();
                    data11.writeTypedList(list4);
                    delegate11.case_(data11, 3);
                    return unit;
                } catch (RemoteException e11) {
                    pb.a_2.const_(e11);
                    return null;
                }
            case 13:
                ServiceHandle handle2 = (ServiceHandle) o;
                List list5 = (List) o2;
                handle2.getClass();
                list5.getClass();
                s9.h_2 marker2 = handle2.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate12 = (o9.ja_2) marker2.for_;
                    Parcel data12 = delegate12.try_();
                    // Typed list with 29. Case 18 sends a typed list with 25.
                    data12.writeTypedList(list5);
                    delegate12.case_(data12, 29);
                    return unit;
                } catch (RemoteException e12) {
                    pb.a_2.const_(e12);
                    return null;
                }
            case 14:
                ServiceHandle handle3 = (ServiceHandle) o;
                // The handle's Boolean branches are 14, 16 and 21, sending 17, 13 and 11
                // respectively.
                int value8 = ((Boolean) o2).booleanValue() ? 1 : 0;
                handle3.getClass();
                s9.h_2 marker3 = handle3.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate13 = (o9.ja_2) marker3.for_;
                    Parcel data13 = delegate13.try_();
                    data13.writeInt(value8);
                    delegate13.case_(data13, 17);
                    return unit;
                } catch (RemoteException e13) {
                    pb.a_2.const_(e13);
                    return null;
                }
            case 15:
                ServiceHandle handle4 = (ServiceHandle) o;
                // The s9.e_2 argument is null-checked and then written by o9.b.try_ instead of a
                // Parcel method, sent with 21. Case 19 is the same with 19.
                s9.e_2 cap = (s9.e_2) o2;
                handle4.getClass();
                cap.getClass();
                s9.h_2 marker4 = handle4.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate14 = (o9.ja_2) marker4.for_;
                    Parcel data14 = delegate14.try_();
                    o9.b.try_(data14, cap);
                    delegate14.case_(data14, 21);
                    return unit;
                } catch (RemoteException e14) {
                    pb.a_2.const_(e14);
                    return null;
                }
            case 16:
                ServiceHandle handle5 = (ServiceHandle) o;
                int value9 = ((Boolean) o2).booleanValue() ? 1 : 0;
                handle5.getClass();
                s9.h_2 marker5 = handle5.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate15 = (o9.ja_2) marker5.for_;
                    Parcel data15 = delegate15.try_();
                    data15.writeInt(value9);
                    delegate15.case_(data15, 13);
                    return unit;
                } catch (RemoteException e15) {
                    pb.a_2.const_(e15);
                    return null;
                }
            case 17:
                ServiceHandle handle6 = (ServiceHandle) o;
                // Unboxed before the handle check, as in case 4, and sent with 23.
                int value10 = ((Integer) o2).intValue();
                handle6.getClass();
                s9.h_2 marker6 = handle6.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate16 = (o9.ja_2) marker6.for_;
                    Parcel data16 = delegate16.try_();
                    data16.writeInt(value10);
                    delegate16.case_(data16, 23);
                    return unit;
                } catch (RemoteException e16) {
                    pb.a_2.const_(e16);
                    return null;
                }
            case 18:
                ServiceHandle handle7 = (ServiceHandle) o;
                List list6 = (List) o2;
                handle7.getClass();
                s9.h_2 marker7 = handle7.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate17 = (o9.ja_2) marker7.for_;
                    Parcel data17 = delegate17.try_();
                    data17.writeTypedList(list6);
                    delegate17.case_(data17, 25);
                    return unit;
                } catch (RemoteException e17) {
                    pb.a_2.const_(e17);
                    return null;
                }
            case 19:
                ServiceHandle handle8 = (ServiceHandle) o;
                s9.e_2 cap2 = (s9.e_2) o2;
                handle8.getClass();
                cap2.getClass();
                s9.h_2 marker8 = handle8.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate18 = (o9.ja_2) marker8.for_;
                    Parcel data18 = delegate18.try_();
                    o9.b.try_(data18, cap2);
                    delegate18.case_(data18, 19);
                    return unit;
                } catch (RemoteException e18) {
                    pb.a_2.const_(e18);
                    return null;
                }
            case 20:
                ServiceHandle handle9 = (ServiceHandle) o;
                handle9.getClass();
                // Like case 7: the raw second argument goes to the marker's own for_ method, with
                // no Parcel and no catch.
                handle9.marker.for_(o2);
                return unit;
            case 21:
                ServiceHandle handle10 = (ServiceHandle) o;
                int value11 = ((Boolean) o2).booleanValue() ? 1 : 0;
                handle10.getClass();
                s9.h_2 marker9 = handle10.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate19 = (o9.ja_2) marker9.for_;
                    Parcel data19 = delegate19.try_();
                    data19.writeInt(value11);
                    delegate19.case_(data19, 11);
                    return unit;
                } catch (RemoteException e19) {
                    pb.a_2.const_(e19);
                    return null;
                }
            case 22:
                ServiceHandle handle11 = (ServiceHandle) o;
                // The handle's float branches 22 and 23 send 5 and 9.
                float value12 = ((Float) o2).floatValue();
                handle11.getClass();
                s9.h_2 marker10 = handle11.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate20 = (o9.ja_2) marker10.for_;
                    Parcel data20 = delegate20.try_();
                    data20.writeFloat(value12);
                    delegate20.case_(data20, 5);
                    return unit;
                } catch (RemoteException e20) {
                    pb.a_2.const_(e20);
                    return null;
                }
            case 23:
                ServiceHandle handle12 = (ServiceHandle) o;
                float value13 = ((Float) o2).floatValue();
                handle12.getClass();
                s9.h_2 marker11 = handle12.marker;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    n9.l_2 delegate21 = (o9.ja_2) marker11.for_;
                    Parcel data21 = delegate21.try_();
                    data21.writeFloat(value13);
                    delegate21.case_(data21, 9);
                    return unit;
                } catch (RemoteException e21) {
                    pb.a_2.const_(e21);
                    return null;
                }
            case 24:
                ServiceHandle handle13 = (ServiceHandle) o;
                db.d_2 fn2 = (db.d_2) o2;
                handle13.getClass();
                fn2.getClass();
                // Same null-checked mapper replacement as case 10, on the handle.
                handle13.mapper = fn2;
                return unit;
            case 25:
                // The argument order flips here: the first argument is the Integer index, yet
                // create receives the Float first. For example, invoke(2, 0.5f) calls create(0.5f,
                // 2). A null index throws on unboxing, while the Float is passed boxed.
                int index = ((Integer) o).intValue();
                return ActuatorTestSession.create((Float) o2, index);
            case 26:
                // Cases 26 to 28 cast both arguments, pass them in their original order, and
                // return the helper's result unchanged. A wrong type throws ClassCastException at
                // the cast.
                return FtpManager.ignoreLogLine((String) o, (String) o2);
            case 27:
                return ParameterCache.defaultUid2Bytes((Integer) o, (Integer) o2);
            case 28:
                return ParameterCache.noopLog((String) o, (String) o2);
            default:
                // Reached by opCode 29 and above as well as by negatives. For example, opCode 40
                // or -1 both cast to a String and a MAVLinkPacket and return writePacket's result.
                return SigningManager.writePacket((String) o, (MAVLinkPacket) o2);
        }
    }
}
