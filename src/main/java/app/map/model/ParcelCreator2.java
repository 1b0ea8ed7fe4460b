/*
 * Decodes thirty parcelable types from Android Parcels through one Parcelable.Creator; the int
 * kind fixed at construction picks which type createFromParcel builds and which array type
 * newArray returns. Most kinds read a length-bounded tagged object: they get an end position, loop
 * over int headers whose low 16 bits select a field, decode known ids into locals that start at
 * defaults, skip other ids, and then build the result from the locals. Kinds 1, 2, 5, 8 and 15 to
 * 23 instead read plain Parcel values in a fixed order, or hand the Parcel to a constructor. The
 * static writeToParcel writes the tagged layout that kind 14 reads back as a GetServiceRequest.
 */
package app.map.model;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import app.actions.ActionEntry;
import app.actions.Button2;
import app.actions.GradientNode;
import app.actions.PendingAction;
import app.actions.PendingCommand;
import app.compat.ClickHandler;
import app.connection.ConnectionInfo;
import app.connection.ConnectionParams;
import app.connection.ConnectionSettings;
import app.connection.GetServiceRequest;
import app.connection.ListParcelable;
import app.connection.NackFrame;
import app.dialog.ClientFeature;
import app.dialog.ConnectionResultInfo;
import app.feedback.ClosedCaptionDisabledIconCache;
import app.parcel.ParcelWriter;
import app.result.IntentResult;
import app.result.SenderRequest;
import app.session.InFlightFrame;
import app.session.ParameterPanel;
import app.session.SessionState;
import app.view.SavedState;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Objects;

// One creator shared by several parcelable types; kind selects the type that is built.
public final class ParcelCreator2 implements Parcelable.Creator
{
    /**
     * Chooses the branch in both createFromParcel and newArray, and being final, one instance
     * always builds the same type. Values 0 to 28 have their own branches; every other value,
     * negatives included, goes to the ShapeOptions branch.
     */
    public final int kind;
    /**
     * Any int is accepted without a range check; an unknown kind is not rejected here but later
     * decoded and allocated as ShapeOptions.
     */
    public ParcelCreator2(int kind) {
        this.kind = kind;
    }

    // Writes the request as tagged fields; the low bits of each header carry the field id.
    public static void writeToParcel(GetServiceRequest request, Parcel parcel, int flags) {
        // The start returned here is passed back to finishHeader on the last line, so every field
        // must be written between these two calls; kind 14 of createFromParcel reads the result by
        // looping up to the end position it recovers.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        int version = request.versionCode;
        // Fixed-width fields get an explicit header of id 1 and 4, the byte count of the writeInt
        // that follows; ids 1, 2 and 3 must line up with the kind 14 cases that read version,
        // serviceId and gmsVersion.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        int serviceId = request.serviceId;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(serviceId);
        int clientVersion = request.gmsVersion;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(clientVersion);
        // Strings, the binder, the typed arrays and the Account are written through ParcelWriter
        // helpers that take the field id; ids 4, 5, 6, 8, 10, 11 and 15 match the kind 14 cases
        // for packageName, the binder, Scope[], Account, the two ClientFeature arrays and rawName.
        ParcelWriter.writeString(parcel, 4, request.packageName);
        ParcelWriter.writeBinder(parcel, 5, request.callerBinder);
        ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags);
        Bundle extras = request.extras;
        // A Bundle has no fixed width, so field 7 is bracketed by its own beginHeader/finishHeader
        // pair; kind 14 takes its size from the header and jumps past it with setDataPosition.
        // Null extras write nothing for id 7.
        if (extras != null) {
            int bundleStart = ParcelWriter.beginHeader(parcel, 7);
            parcel.writeBundle(extras);
            ParcelWriter.finishHeader(parcel, bundleStart);
        }
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags);
        ParcelWriter.writeTypedArray(parcel, 10, request.features, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.enabledFeatures, flags);
        // Booleans are written as int 1 or 0 under a 4-byte header; kind 14 reads ids 12 and 14
        // back with readBoolean.
        int requestFlag = request.useAccount ? 1 : 0;
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeInt(requestFlag);
        // authFlags goes out as id 13; kind 14 stores it in the local requestMode and passes it as
        // the twelfth constructor argument.
        int requestMode = request.authFlags;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(requestMode);
        int optionFlag = request.allowRetry ? 1 : 0;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(optionFlag);
        ParcelWriter.writeString(parcel, 15, request.rawName);
        // Closes the outer object with the start returned by the first beginHeader, after id 15,
        // the last field written.
        ParcelWriter.finishHeader(parcel, start);
    }

    /**
     * Reads from the Parcel's current position and returns Object because one method serves all
     * kinds; callers cast to the type that matches kind.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each branch must consume exactly its own bytes, because this call can be nested inside
        // another reader walking a list, an array or an outer object.
        switch (kind) {
            case 0: {
                // readObjectEnd gives the absolute position where this object's bytes stop; the
                // loop runs until dataPosition reaches it, so fields may come in any order and a
                // repeated id simply overwrites the earlier value.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                // These defaults survive when a field id never appears: zero or false for scalars,
                // null for points and spans, but an empty list for holes.
                float strokeWidth = 0.0F;
                boolean clickable = false;
                boolean geodesic = false;
                int fillColor = 0;
                float zIndex = 0.0F;
                boolean visible = false;
                ArrayList holes = new ArrayList();
                int jointType = 0;
                int strokeColor = 0;
                ArrayList points = null;
                ArrayList spans = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    // The (char) cast keeps only the low 16 bits of the header as an unsigned id,
                    // e.g. a header of 0x00080002 gives id 2; the whole header is still passed to
                    // each reader.
                    switch ((char)header) {
                        case 2:
                            // A typed list of LatLng decoded element by element with
                            // LatLng.CREATOR; it stays null if id 2 never appears.
                            points = ClosedCaptionDisabledIconCache.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            // Holes are read with the generic readList, which needs a class loader
                            // to resolve nested parcelable classes, and it appends into the empty
                            // list created above.
                            ClassLoader classloader = ParcelCreator2.class.getClassLoader();
                            int size = ClosedCaptionDisabledIconCache.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            // A zero-size field leaves holes as the empty list, and continue goes
                            // straight to the next header because there is nothing to skip.
                            if(size == 0)
                                continue;
                            parcel.readList(holes, classloader);
                            // After readList the position is forced to the field start plus its
                            // size, so the next header is read at the field boundary whatever
                            // readList itself consumed.
                            parcel.setDataPosition(position + size);
                            break;
                        case 4:
                            // Stroke width and z-index are floats (ids 4 and 7); the two colors
                            // (ids 5 and 6) are ints.
                            strokeWidth = ClosedCaptionDisabledIconCache.readFloat(parcel, header);
                            break;
                        case 5:
                            strokeColor = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 6:
                            fillColor = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 7:
                            zIndex = ClosedCaptionDisabledIconCache.readFloat(parcel, header);
                            break;
                        case 8:
                            // Ids 8, 9 and 10 are the three flags visible, geodesic and clickable,
                            // each false when absent.
                            visible = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            break;
                        case 9:
                            geodesic = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            break;
                        case 10:
                            clickable = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            break;
                        case 11:
                            jointType = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 12:
                            // Id 12 is a typed list of IntFloatPair, left null when absent.
                            spans = ClosedCaptionDisabledIconCache.createTypedList(parcel, header, IntFloatPair.CREATOR);
                            break;
                        default:
                            // Unknown ids are skipped instead of rejected, so a writer that adds
                            // fields does not break this reader.
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                    }
                }
                // Runs once the loop has stopped at or past end, and gets the same end, so the
                // final position can be checked against the object's bounds.
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // Argument order follows the constructor, not the field ids; points and spans may
                // be null here, holes never is.
                PolylineOptions polylineoptions = new PolylineOptions(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, jointType, spans);
                return polylineoptions;
            }
            case 1: {
                // Positional layout: result code first, then an int presence marker for the
                // Intent.
                int resultCode = parcel.readInt();
                // A marker of 0 means no Intent and nothing more is read; any other value means
                // Intent.CREATOR decodes one. E.g. ints 5 and 0 yield an IntentResult with a null
                // Intent and code 5.
                Intent data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
                IntentResult accountpicker = new IntentResult(data, resultCode);
                return accountpicker;
            }
            case 2: {
                // The sender is required: requireNonNull throws if readParcelable returns null.
                Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Objects.requireNonNull(parcelable);
                IntentSender sender = (IntentSender) parcelable;
                // The fill-in Intent is read with Intent's class loader and may be null.
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                // Mask first, then values; swapping these reads would swap the two flag sets.
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                SenderRequest checkconnectingservices = new SenderRequest(sender, fillInIntent, flagsMask, flagsValues);
                return checkconnectingservices;
            }
            case 3: {
                // Tagged object with version (id 1), status code (id 2), an optional PendingIntent
                // (id 3) and a message (id 4); absent ids leave 0 or null.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                int version = 0;
                PendingIntent pendingintent = null;
                int statusCode = 0;
                String message = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                            version = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 2:
                            statusCode = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 3:
                            // createParcelable decodes a nested PendingIntent through
                            // PendingIntent.CREATOR inside this object's bounds.
                            pendingintent = (PendingIntent)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            message = ClosedCaptionDisabledIconCache.createString(parcel, header);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                ConnectionResultInfo connectionresult = new ConnectionResultInfo(version, statusCode, pendingintent, message);
                return connectionresult;
            }
            case 4: {
                // Tagged object: name (id 1), version (id 2) and a long (id 3).
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                int version = 0;
                // value starts at -1 rather than 0, so a feature without id 3 is built with -1.
                long value = -1L;
                String name = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                            name = ClosedCaptionDisabledIconCache.createString(parcel, header);
                            break;
                        case 2:
                            version = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 3:
                            // ensureSize is handed the header and 8, the byte width of the long
                            // read straight from the Parcel next.
                            ClosedCaptionDisabledIconCache.ensureSize(parcel, header, 8);
                            value = parcel.readLong();
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // The constructor takes version, value, name, which is not id order: name has id
                // 1.
                ClientFeature feature = new ClientFeature(version, value, name);
                return feature;
            }
            case 5: {
                // The SavedState constructor reads its own part of the Parcel first, and the
                // trailing int is read only afterwards, so the writer must put state after that
                // part.
                SavedState driver = new SavedState(parcel);
                driver.state = parcel.readInt();
                return driver;
            }
            case 6: {
                // Scope holds a version (id 1) and a URI string (id 2).
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                int version = 0;
                String scopeUri = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        // The default label sits first in this switch, which does not change
                        // matching: ids 1 and 2 still reach their own cases.
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                        case 1:
                            version = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 2:
                            scopeUri = ClosedCaptionDisabledIconCache.createString(parcel, header);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                Scope scope = new Scope(version, scopeUri);
                return scope;
            }
            case 7: {
                // Status fields: code (id 1), message (id 2), PendingIntent (id 3) and a nested
                // ConnectionResultInfo (id 4).
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                String message = null;
                ConnectionResultInfo connectionresult = null;
                int statusCode = 0;
                PendingIntent pendingintent = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                            statusCode = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 2:
                            message = ClosedCaptionDisabledIconCache.createString(parcel, header);
                            break;
                        case 3:
                            pendingintent = (PendingIntent)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            // The nested ConnectionResultInfo is decoded by that type's CREATOR
                            // inside this object's bounds.
                            connectionresult = (ConnectionResultInfo)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, ConnectionResultInfo.CREATOR);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // The constructor takes code, message, PendingIntent, result, which here matches
                // the field id order.
                Status status = new Status(statusCode, message, pendingintent, connectionresult);
                return status;
            }
            case 8: {
                // The ClickHandler constructor reads its own part first; checked is the single
                // byte after it, and any non-zero byte counts as true.
                ClickHandler handler = new ClickHandler(parcel);
                handler.checked = parcel.readByte() != 0;
                return handler;
            }
            case 9: {
                // A version (id 1) and a typed list of ConnectionInfo (id 2); items stays null if
                // id 2 is absent.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                int version = 0;
                ArrayList items = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                            version = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 2:
                            // Each element is decoded by ConnectionInfo.CREATOR, so elements
                            // follow that type's own tagged layout.
                            items = ClosedCaptionDisabledIconCache.createTypedList(parcel, header, ConnectionInfo.CREATOR);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                ListParcelable listparcelable = new ListParcelable(version, items);
                return listparcelable;
            }
            case 10: {
                // Nine fields with ids 1 to 9, passed to the constructor in id order.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                long startMillis = 0L;
                long endMillis = 0L;
                String name = null;
                String details = null;
                int errorCode = 0;
                int status = 0;
                int version = 0;
                int type = 0;
                // latency is the one field defaulting to -1; the other scalars default to 0 and
                // the strings to null.
                int latency = -1;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case 1:
                            version = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 2:
                            status = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 3:
                            errorCode = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 4:
                            // Ids 4 and 5 are longs read directly after ensureSize is handed 8,
                            // their byte width.
                            ClosedCaptionDisabledIconCache.ensureSize(parcel, header, 8);
                            startMillis = parcel.readLong();
                            break;
                        case 5:
                            ClosedCaptionDisabledIconCache.ensureSize(parcel, header, 8);
                            endMillis = parcel.readLong();
                            break;
                        case 6:
                            name = ClosedCaptionDisabledIconCache.createString(parcel, header);
                            break;
                        case 7:
                            details = ClosedCaptionDisabledIconCache.createString(parcel, header);
                            break;
                        case 8:
                            type = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 9:
                            latency = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                ConnectionInfo connectioninfo = new ConnectionInfo(version, status, errorCode, startMillis, endMillis, name, details, type, latency);
                return connectioninfo;
            }
            case 11: {
                // Version, two flags and two ints, all zero or false by default; the constructor
                // takes them in id order 1 to 5.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                boolean detailed = false;
                boolean enabled = false;
                int interval = 0;
                int limit = 0;
                int version = 0;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                            version = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 2:
                            enabled = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            break;
                        case 3:
                            detailed = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            break;
                        case 4:
                            limit = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 5:
                            interval = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                ConnectionSettings locationavailability = new ConnectionSettings(version, enabled, detailed, limit, interval);
                return locationavailability;
            }
            case 12: {
                // Optional Bundle (id 1), a ClientFeature array (id 2), an int code (id 3) and
                // nested ConnectionParams (id 4).
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                Bundle bundle = null;
                int code = 0;
                ClientFeature features[] = null;
                ConnectionParams params = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                            // Same size-then-jump pattern as the holes field of kind 0, but a zero
                            // size here sets bundle to null before continuing.
                            int size = ClosedCaptionDisabledIconCache.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if(size == 0) {
                                bundle = null;
                                continue;
                            }
                            Bundle readBundle = parcel.readBundle();
                            // Jumping to start plus size puts the next header on the field
                            // boundary whatever readBundle consumed.
                            parcel.setDataPosition(position + size);
                            bundle = readBundle;
                            break;
                        case 2:
                            // Typed array of ClientFeature decoded through ClientFeature.CREATOR.
                            ClientFeature readFeatures[] = (ClientFeature[])ClosedCaptionDisabledIconCache.createTypedArray(parcel, header, ClientFeature.CREATOR);
                            features = readFeatures;
                            break;
                        case 3:
                            int readCode = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            code = readCode;
                            break;
                        case 4:
                            // Nested ConnectionParams decoded through its own CREATOR within this
                            // object's bounds.
                            ConnectionParams readParams = (ConnectionParams)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, ConnectionParams.CREATOR);
                            params = readParams;
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // NackFrame gets the decoded values by field assignment after a no-arg constructor
                // rather than through constructor arguments.
                NackFrame nackframe = new NackFrame();
                nackframe.extras = bundle;
                nackframe.features = features;
                nackframe.code = code;
                nackframe.params = params;
                return nackframe;
            }
            case 13: {
                // Nested ConnectionSettings (id 1), two flags (ids 2, 3), a limit (id 5) and two
                // int arrays (ids 4 and 6).
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                boolean enabled = false;
                boolean detailed = false;
                int limit = 0;
                int includedIds[] = null;
                int excludedIds[] = null;
                ConnectionSettings settings = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case 1:
                            settings = (ConnectionSettings)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, ConnectionSettings.CREATOR);
                            break;
                        case 2:
                            enabled = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            break;
                        case 3:
                            detailed = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            break;
                        case 4:
                            // Int arrays use the size-then-jump pattern; a zero size makes the
                            // array null, as an absent field does.
                            int includedSize = ClosedCaptionDisabledIconCache.readSize(parcel, header);
                            int includedPosition = parcel.dataPosition();
                            if(includedSize == 0) {
                                includedIds = null;
                                continue;
                            }
                            // createIntArray reads its own length prefix; the jump that follows
                            // still lands on the field boundary.
                            int readIncluded[] = parcel.createIntArray();
                            parcel.setDataPosition(includedPosition + includedSize);
                            includedIds = readIncluded;
                            break;
                        case 5:
                            limit = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            break;
                        case 6:
                            // Id 6 repeats the id 4 pattern for the excluded array.
                            int excludedSize = ClosedCaptionDisabledIconCache.readSize(parcel, header);
                            int excludedPosition = parcel.dataPosition();
                            if(excludedSize == 0) {
                                excludedIds = null;
                                continue;
                            }
                            int readExcluded[] = parcel.createIntArray();
                            parcel.setDataPosition(excludedPosition + excludedSize);
                            excludedIds = readExcluded;
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // Constructor order is settings, enabled, detailed, includedIds, limit,
                // excludedIds, so limit (id 5) sits between the two arrays.
                ConnectionParams connectionparams = new ConnectionParams(settings, enabled, detailed, includedIds, limit, excludedIds);
                return connectionparams;
            }
            case 14: {
                // Reads the tagged layout that writeToParcel(GetServiceRequest ...) writes; ids 1
                // to 8 and 10 to 15 match one to one.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                String packageName = null;
                String tag = null;
                Account account = null;
                // Scopes and both feature arrays default to the shared empty arrays from
                // GetServiceRequest, not null, when their ids are missing.
                Scope scopes[] = GetServiceRequest.EMPTY_SCOPES;
                // When field 7 is absent, extras stays this new empty Bundle. A field 7 of size 0
                // sets it to null instead. writeToParcel(GetServiceRequest ...) writes no field 7 for null
                // extras, so a null Bundle that is written out comes back as an empty one.
                Bundle extras = new Bundle();
                ClientFeature defaultFeatures[] = GetServiceRequest.EMPTY_FEATURES;
                // apiFeatures starts as the same empty array as defaultFeatures; ids 10 and 11
                // replace each of them on its own.
                ClientFeature apiFeatures[] = defaultFeatures;
                boolean requestFlag = false;
                boolean optionFlag = false;
                IBinder accountBinder = null;
                int version = 0;
                int serviceId = 0;
                int clientVersion = 0;
                int requestMode = 0;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                            // Ids 1 to 3 are the version, serviceId and gmsVersion ints from
                            // writeToParcel.
                            int readVersion = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            version = readVersion;
                            break;
                        case 2:
                            int readServiceId = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            serviceId = readServiceId;
                            break;
                        case 3:
                            int readClientVersion = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            clientVersion = readClientVersion;
                            break;
                        case 4:
                            String readPackageName = ClosedCaptionDisabledIconCache.createString(parcel, header);
                            packageName = readPackageName;
                            break;
                        case 5:
                            // Id 5 is the callerBinder written by writeToParcel; it becomes the
                            // fifth constructor argument.
                            IBinder ibinder = ClosedCaptionDisabledIconCache.readBinder(parcel, header);
                            accountBinder = ibinder;
                            break;
                        case 6:
                            // Typed array of Scope decoded with Scope.CREATOR; an absent id 6
                            // keeps EMPTY_SCOPES.
                            Scope readScopes[] = (Scope[])ClosedCaptionDisabledIconCache.createTypedArray(parcel, header, Scope.CREATOR);
                            scopes = readScopes;
                            break;
                        case 7:
                            // The extras Bundle uses the size-then-jump pattern; readBundle here
                            // takes no class loader.
                            int size = ClosedCaptionDisabledIconCache.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if(size == 0) {
                                extras = null;
                                continue;
                            }
                            Bundle readExtras = parcel.readBundle();
                            parcel.setDataPosition(position + size);
                            extras = readExtras;
                            break;
                        case 8:
                            // Account is decoded with Account.CREATOR and stays null when id 8 is
                            // absent.
                            Account readAccount = (Account)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, Account.CREATOR);
                            account = readAccount;
                            break;
                        // No field 9 is written by writeToParcel(GetServiceRequest ...), and none is read here.
                        // It goes through skipField like any unknown id.
                        case 9:
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                        case 10:
                            ClientFeature readDefaultFeatures[] = (ClientFeature[])ClosedCaptionDisabledIconCache.createTypedArray(parcel, header, ClientFeature.CREATOR);
                            defaultFeatures = readDefaultFeatures;
                            break;
                        case 11:
                            ClientFeature readApiFeatures[] = (ClientFeature[])ClosedCaptionDisabledIconCache.createTypedArray(parcel, header, ClientFeature.CREATOR);
                            apiFeatures = readApiFeatures;
                            break;
                        case 12:
                            // Id 12 was written as int 1 or 0 from useAccount and is read back
                            // with readBoolean; id 14 does the same for allowRetry.
                            boolean readRequestFlag = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            requestFlag = readRequestFlag;
                            break;
                        case 13:
                            int readRequestMode = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            requestMode = readRequestMode;
                            break;
                        case 14:
                            boolean readOptionFlag = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            optionFlag = readOptionFlag;
                            break;
                        case 15:
                            // Id 15 carries rawName from writeToParcel into the last constructor
                            // argument.
                            String readTag = ClosedCaptionDisabledIconCache.createString(parcel, header);
                            tag = readTag;
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // Argument order mirrors ids 1 to 15 with 9 left out, e.g. requestFlag (12),
                // requestMode (13), optionFlag (14), tag (15).
                GetServiceRequest getservicerequest = new GetServiceRequest(version, serviceId, clientVersion, packageName, accountBinder, scopes, extras, account, defaultFeatures, apiFeatures, requestFlag, requestMode, optionFlag, tag);
                return getservicerequest;
            }
            case 15: {
                // Three positional ints: id, size and a completion flag.
                InFlightFrame inflightframe = new InFlightFrame();
                inflightframe.id = parcel.readInt();
                inflightframe.size = parcel.readInt();
                // complete is true only when the int equals exactly 1, so 2 or -1 read as false.
                inflightframe.complete = parcel.readInt() == 1;
                return inflightframe;
            }
            case 16: {
                // After id, size and active comes a count that says whether an int array follows.
                SessionState sessionstate = new SessionState();
                sessionstate.id = parcel.readInt();
                sessionstate.size = parcel.readInt();
                sessionstate.active = parcel.readInt() == 1;
                // With count above 0 an array of that length is allocated and filled; with 0 or
                // less nothing more is read and values keeps what the SessionState constructor
                // gave it.
                int count = parcel.readInt();
                if(count > 0) {
                    int values[] = new int[count];
                    // Parcel.readIntArray reads its own length prefix and throws unless it equals
                    // values.length, so the writer must put count and then that prefix, e.g. 3, 3
                    // and three ints.
                    parcel.readIntArray(values);
                    sessionstate.values = values;
                }
                return sessionstate;
            }
            case 17: {
                // Two count-prefixed int arrays in a row, then three int-encoded flags and a list
                // of sessions.
                ParameterPanel parameterpanel = new ParameterPanel();
                parameterpanel.id = parcel.readInt();
                parameterpanel.size = parcel.readInt();
                int count = parcel.readInt();
                // The count is stored even when it is 0 or negative, while the array field is set
                // only for a positive count.
                parameterpanel.primaryCount = count;
                if(count > 0) {
                    int primaryValues[] = new int[count];
                    parcel.readIntArray(primaryValues);
                    parameterpanel.primaryValues = primaryValues;
                }
                // count is reused for the second array; the read happens only after the first
                // array's ints, so the two blocks must stay in this order.
                count = parcel.readInt();
                parameterpanel.secondaryCount = count;
                if(count > 0) {
                    int secondaryValues[] = new int[count];
                    parcel.readIntArray(secondaryValues);
                    parameterpanel.secondaryValues = secondaryValues;
                }
                // Each flag is true only for an int of exactly 1.
                parameterpanel.enabled = parcel.readInt() == 1;
                parameterpanel.visible = parcel.readInt() == 1;
                parameterpanel.editable = parcel.readInt() == 1;
                // readArrayList resolves element classes with SessionState's class loader, and the
                // list it returns is stored directly.
                ArrayList sessions = parcel.readArrayList(SessionState.class.getClassLoader());
                parameterpanel.sessions = sessions;
                return parameterpanel;
            }
            case 18: {
                // The whole PendingAction layout is read by its constructor from the Parcel's
                // current position.
                PendingAction pendingaction = new PendingAction(parcel);
                return pendingaction;
            }
            case 19: {
                // ActionEntry is read the same way, entirely by its constructor.
                ActionEntry quotenode = new ActionEntry(parcel);
                return quotenode;
            }
            case 20: {
                // Positional: name string then code int; reading them the other way round would
                // misalign both values.
                PendingCommand quotedobject = new PendingCommand();
                quotedobject.name = parcel.readString();
                quotedobject.code = parcel.readInt();
                return quotedobject;
            }
            case 21: {
                GradientNode quoteobject = new GradientNode();
                // name, keys and nodes get placeholder values first and are all overwritten by
                // reads below.
                quoteobject.name = null;
                quoteobject.keys = new ArrayList<>();
                quoteobject.nodes = new ArrayList<>();
                // Reads run in a fixed order that must match the writer: two string lists, a
                // PendingAction array, the index, the name, keys, an ActionEntry list and a
                // PendingCommand list.
                quoteobject.activeIds = parcel.createStringArrayList();
                quoteobject.addedIds = parcel.createStringArrayList();
                // createTypedArray decodes each element with PendingAction.CREATOR.
                quoteobject.actions = parcel.createTypedArray(PendingAction.CREATOR);
                quoteobject.index = parcel.readInt();
                quoteobject.name = parcel.readString();
                quoteobject.keys = parcel.createStringArrayList();
                quoteobject.nodes = parcel.createTypedArrayList(ActionEntry.CREATOR);
                // commands is read last, so any field added by the writer has to come after it or
                // be mirrored here at the same point.
                quoteobject.commands = parcel.createTypedArrayList(PendingCommand.CREATOR);
                return quoteobject;
            }
            case 22: {
                // Button2 reads itself in its constructor from the current position.
                Button2 button = new Button2(parcel);
                return button;
            }
            case 23: {
                // ParcelImpl, the androidx versionedparcelable wrapper, does all its reading in
                // its Parcel constructor.
                ParcelImpl parcelimpl = new ParcelImpl(parcel);
                return parcelimpl;
            }
            case 24: {
                // Tagged options object; ids handled are 2 to 12, 14 to 21 and 23, and every other
                // id is skipped.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                Integer integer = null;
                String mapId = null;
                CameraPosition cameraposition = null;
                LatLngBounds latlngbounds = null;
                Float minZoom = null;
                Float maxZoom = null;
                int mapType = 0;
                int colorScheme = 0;
                // The tri-state flags start at -1 so a missing field can become null rather than
                // false after byteToBoolean.
                byte zOrderOnTop = -1;
                byte useViewLifecycle = -1;
                byte zoomControls = -1;
                byte compass = -1;
                byte scrollGestures = -1;
                byte zoomGestures = -1;
                byte tiltGestures = -1;
                byte rotateGestures = -1;
                byte liteMode = -1;
                byte mapToolbar = -1;
                byte ambientMode = -1;
                byte scrollDuringRotate = -1;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 2:
                            byte zOrderOnTopValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            zOrderOnTop = zOrderOnTopValue;
                            break;
                        case 3:
                            byte useViewLifecycleValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            useViewLifecycle = useViewLifecycleValue;
                            break;
                        case 4:
                            int mapTypeValue = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            mapType = mapTypeValue;
                            break;
                        case 5:
                            // The camera (id 5) and the bounds (id 18) are nested objects decoded
                            // through their own CREATORs.
                            CameraPosition cameraValue = (CameraPosition)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, CameraPosition.CREATOR);
                            cameraposition = cameraValue;
                            break;
                        case 6:
                            byte zoomControlsValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            zoomControls = zoomControlsValue;
                            break;
                        case 7:
                            byte compassValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            compass = compassValue;
                            break;
                        case 8:
                            byte scrollGesturesValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            scrollGestures = scrollGesturesValue;
                            break;
                        case 9:
                            byte zoomGesturesValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            zoomGestures = zoomGesturesValue;
                            break;
                        case 10:
                            byte tiltGesturesValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            tiltGestures = tiltGesturesValue;
                            break;
                        case 11:
                            byte rotateGesturesValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            rotateGestures = rotateGesturesValue;
                            break;
                        case 12:
                            byte liteModeValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            liteMode = liteModeValue;
                            break;
                        // Id 13 shares the skip path with unknown ids, so whatever it holds is
                        // dropped.
                        case 13:
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                        case 14:
                            byte mapToolbarValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            mapToolbar = mapToolbarValue;
                            break;
                        case 15:
                            byte ambientModeValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            ambientMode = ambientModeValue;
                            break;
                        case 16:
                            // Ids 16 and 17 are nullable Floats for min and max zoom, left null
                            // when absent.
                            Float minZoomValue = ClosedCaptionDisabledIconCache.readFloatObject(parcel, header);
                            minZoom = minZoomValue;
                            break;
                        case 17:
                            Float maxZoomValue = ClosedCaptionDisabledIconCache.readFloatObject(parcel, header);
                            maxZoom = maxZoomValue;
                            break;
                        case 18:
                            LatLngBounds boundsValue = (LatLngBounds)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            latlngbounds = boundsValue;
                            break;
                        case 19:
                            byte scrollDuringRotateValue = ClosedCaptionDisabledIconCache.readByte(parcel, header);
                            scrollDuringRotate = scrollDuringRotateValue;
                            break;
                        case 20:
                            // Optional Integer: a zero size gives null and ends the case with
                            // break; otherwise ensureIntSize is given the size before the int is
                            // read and boxed, e.g. value 7 gives Integer.valueOf(7).
                            int size = ClosedCaptionDisabledIconCache.readSize(parcel, header);
                            if(size == 0) {
                                integer = null;
                                break;
                            }
                            ClosedCaptionDisabledIconCache.ensureIntSize(parcel, size);
                            Integer integerValue = Integer.valueOf(parcel.readInt());
                            integer = integerValue;
                            break;
                        case 21:
                            // Map id string (id 21) and an int color scheme (id 23) that defaults
                            // to 0.
                            String mapIdValue = ClosedCaptionDisabledIconCache.createString(parcel, header);
                            mapId = mapIdValue;
                            break;
                        case 23:
                            int colorSchemeValue = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            colorScheme = colorSchemeValue;
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                GoogleMapOptions googlemapoptions = new GoogleMapOptions();
                // The -1 and the nulls assigned here are all assigned again below from the decoded
                // locals, so the result carries only what was read or the local defaults.
                googlemapoptions.break_ = -1;
                googlemapoptions.return_ = null;
                googlemapoptions.static_ = null;
                googlemapoptions.switch_ = null;
                googlemapoptions.default_ = null;
                googlemapoptions.extends_ = null;
                // Each byte flag passes through byteToBoolean, e.g. a zoomControls byte of 1 gives
                // TRUE, 0 gives FALSE and the default -1 gives null.
                googlemapoptions.goto_ = ComposeUtils.byteToBoolean(zOrderOnTop);
                googlemapoptions.this_ = ComposeUtils.byteToBoolean(useViewLifecycle);
                googlemapoptions.break_ = mapType;
                googlemapoptions.catch_ = cameraposition;
                googlemapoptions.class_ = ComposeUtils.byteToBoolean(zoomControls);
                googlemapoptions.const_ = ComposeUtils.byteToBoolean(compass);
                googlemapoptions.final_ = ComposeUtils.byteToBoolean(scrollGestures);
                googlemapoptions.super_ = ComposeUtils.byteToBoolean(zoomGestures);
                googlemapoptions.throw_ = ComposeUtils.byteToBoolean(tiltGestures);
                googlemapoptions.while_ = ComposeUtils.byteToBoolean(rotateGestures);
                googlemapoptions.import_ = ComposeUtils.byteToBoolean(liteMode);
                googlemapoptions.native_ = ComposeUtils.byteToBoolean(mapToolbar);
                googlemapoptions.public_ = ComposeUtils.byteToBoolean(ambientMode);
                // The nullable zoom limits, bounds, Integer and map id are copied from the locals
                // as they are, null when absent.
                googlemapoptions.return_ = minZoom;
                googlemapoptions.static_ = maxZoom;
                googlemapoptions.switch_ = latlngbounds;
                googlemapoptions.throws_ = ComposeUtils.byteToBoolean(scrollDuringRotate);
                googlemapoptions.default_ = integer;
                googlemapoptions.extends_ = mapId;
                // colorScheme is set last and is 0 when id 23 was absent.
                googlemapoptions.finally_ = colorScheme;
                return googlemapoptions;
            }
            case 25: {
                // Camera fields are target (id 2), zoom (id 3), tilt (id 4) and bearing (id 5); id
                // 1 shares the skip path with unknown ids.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                float tilt = 0.0F;
                float bearing = 0.0F;
                float zoom = 0.0F;
                LatLng target = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                        case 2:
                            LatLng targetValue = (LatLng)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, LatLng.CREATOR);
                            target = targetValue;
                            break;
                        case 3:
                            float zoomValue = ClosedCaptionDisabledIconCache.readFloat(parcel, header);
                            zoom = zoomValue;
                            break;
                        case 4:
                            float tiltValue = ClosedCaptionDisabledIconCache.readFloat(parcel, header);
                            tilt = tiltValue;
                            break;
                        case 5:
                            float bearingValue = ClosedCaptionDisabledIconCache.readFloat(parcel, header);
                            bearing = bearingValue;
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // Constructor order is target, zoom, tilt, bearing, which matches ids 2 to 5;
                // target may be null.
                CameraPosition cameraposition = new CameraPosition(target, zoom, tilt, bearing);
                return cameraposition;
            }
            case 26: {
                // Width (id 2), start and end colors (ids 3 and 4), visibility (id 5) and an
                // optional nested BitmapDescriptorParcel (id 6); id 1 is skipped.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                boolean visible = false;
                int color = 0;
                int endColor = 0;
                float width = 0.0F;
                BitmapDescriptorParcel bitmapdescriptorparcel = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                        case 2:
                            float widthValue = ClosedCaptionDisabledIconCache.readFloat(parcel, header);
                            width = widthValue;
                            break;
                        case 3:
                            int colorValue = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            color = colorValue;
                            break;
                        case 4:
                            int endColorValue = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            endColor = endColorValue;
                            break;
                        case 5:
                            boolean visibleValue = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            visible = visibleValue;
                            break;
                        case 6:
                            // The nested descriptor is decoded through
                            // BitmapDescriptorParcel.CREATOR and stays null if absent.
                            BitmapDescriptorParcel descriptorValue = (BitmapDescriptorParcel)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, BitmapDescriptorParcel.CREATOR);
                            bitmapdescriptorparcel = descriptorValue;
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // The constructor takes width first, although its id (2) comes after the skipped
                // id 1.
                StrokeStyle strokestyle = new StrokeStyle(width, color, endColor, visible, bitmapdescriptorparcel);
                return strokestyle;
            }
            case 27: {
                // A nested StrokeStyle (id 2) and a double (id 3); id 1 is skipped.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                StrokeStyle style = null;
                double segments = 0.0D;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                        case 2:
                            StrokeStyle styleValue = (StrokeStyle)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, StrokeStyle.CREATOR);
                            style = styleValue;
                            break;
                        case 3:
                            ClosedCaptionDisabledIconCache.ensureSize(parcel, header, 8);
                            // The double is read directly from the Parcel after ensureSize is
                            // handed 8, its byte width.
                            double segmentsValue = parcel.readDouble();
                            segments = segmentsValue;
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // style may be null and segments 0 when their ids are absent.
                StyleSpan2 stylespan = new StyleSpan2(style, segments);
                return stylespan;
            }
            case 28: {
                // An int type (id 2), an optional binder (id 3) and a nullable Float width (id 4);
                // id 1 is skipped.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                int type = 0;
                IBinder binder = null;
                Float refWidth = null;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    char fieldId = (char)header;
                    switch (fieldId) {
                        case 1:
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                        case 2:
                            int typeValue = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            type = typeValue;
                            break;
                        case 3:
                            IBinder binderValue = ClosedCaptionDisabledIconCache.readBinder(parcel, header);
                            binder = binderValue;
                            break;
                        case 4:
                            Float refWidthValue = ClosedCaptionDisabledIconCache.readFloatObject(parcel, header);
                            refWidth = refWidthValue;
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                ObjectWrapperHolder holder = null;
                // The binder is wrapped only after the loop and only when present; asInterface
                // turns the raw IBinder into an IObjectWrapper, and with no binder holder stays
                // null.
                if(binder != null) {
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
                    holder = new ObjectWrapperHolder(wrapper);
                }
                // Cap receives type, the holder or null, and refWidth or null.
                Cap cap = new Cap(type, holder, refWidth);
                return cap;
            }
            default: {
                // Reached for every kind outside 0 to 28; id 1 is skipped and ids 2 to 10 are
                // decoded.
                int end = ClosedCaptionDisabledIconCache.readObjectEnd(parcel);
                ArrayList pattern = null;
                LatLng center = null;
                double radius = 0.0D;
                boolean clickable = false;
                boolean visible = false;
                float strokeWidth = 0.0F;
                float zIndex = 0.0F;
                int strokeColor = 0;
                int fillColor = 0;
                while(parcel.dataPosition() < end)  {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case 1:
                        default:
                            ClosedCaptionDisabledIconCache.skipField(parcel, header);
                            break;
                        case 2:
                            LatLng centerValue = (LatLng)ClosedCaptionDisabledIconCache.createParcelable(parcel, header, LatLng.CREATOR);
                            center = centerValue;
                            break;
                        case 3:
                            // Radius is a double read directly after ensureSize is handed 8.
                            ClosedCaptionDisabledIconCache.ensureSize(parcel, header, 8);
                            double radiusValue = parcel.readDouble();
                            radius = radiusValue;
                            break;
                        case 4:
                            float strokeWidthValue = ClosedCaptionDisabledIconCache.readFloat(parcel, header);
                            strokeWidth = strokeWidthValue;
                            break;
                        case 5:
                            int strokeColorValue = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            strokeColor = strokeColorValue;
                            break;
                        case 6:
                            int fillColorValue = ClosedCaptionDisabledIconCache.readInt(parcel, header);
                            fillColor = fillColorValue;
                            break;
                        case 7:
                            float zIndexValue = ClosedCaptionDisabledIconCache.readFloat(parcel, header);
                            zIndex = zIndexValue;
                            break;
                        case 8:
                            boolean visibleValue = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            visible = visibleValue;
                            break;
                        case 9:
                            boolean clickableValue = ClosedCaptionDisabledIconCache.readBoolean(parcel, header);
                            clickable = clickableValue;
                            break;
                        case 10:
                            // Id 10 is a typed list of IntFloatPair, left null when absent.
                            ArrayList patternValue = ClosedCaptionDisabledIconCache.createTypedList(parcel, header, IntFloatPair.CREATOR);
                            pattern = patternValue;
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.ensureAtEnd(parcel, end);
                // ShapeOptions is built with a no-arg constructor and filled field by field; the
                // id 10 list goes into the points field.
                ShapeOptions shapeoptions = new ShapeOptions();
                shapeoptions.center = center;
                shapeoptions.radius = radius;
                shapeoptions.strokeWidth = strokeWidth;
                shapeoptions.strokeColor = strokeColor;
                shapeoptions.fillColor = fillColor;
                shapeoptions.zIndex = zIndex;
                shapeoptions.visible = visible;
                shapeoptions.clickable = clickable;
                shapeoptions.points = pattern;
                return shapeoptions;
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must stay in step with createFromParcel: each kind returns an array of the type that
        // kind decodes, and the default also gives ShapeOptions, so unknown kinds agree between
        // the two methods. A negative length throws NegativeArraySizeException.
        switch (kind) {
            case 0:
                return new PolylineOptions[i];
            case 1:
                return new IntentResult[i];
            case 2:
                return new SenderRequest[i];
            case 3:
                return new ConnectionResultInfo[i];
            case 4:
                return new ClientFeature[i];
            case 5:
                return new SavedState[i];
            case 6:
                return new Scope[i];
            case 7:
                return new Status[i];
            case 8:
                return new ClickHandler[i];
            case 9:
                return new ListParcelable[i];
            case 10:
                return new ConnectionInfo[i];
            case 11:
                return new ConnectionSettings[i];
            case 12:
                return new NackFrame[i];
            case 13:
                return new ConnectionParams[i];
            case 14:
                return new GetServiceRequest[i];
            case 15:
                return new InFlightFrame[i];
            case 16:
                return new SessionState[i];
            case 17:
                return new ParameterPanel[i];
            case 18:
                return new PendingAction[i];
            case 19:
                return new ActionEntry[i];
            case 20:
                return new PendingCommand[i];
            case 21:
                return new GradientNode[i];
            case 22:
                return new Button2[i];
            case 23:
                return new ParcelImpl[i];
            case 24:
                return new GoogleMapOptions[i];
            case 25:
                return new CameraPosition[i];
            case 26:
                return new StrokeStyle[i];
            case 27:
                return new StyleSpan2[i];
            case 28:
                return new Cap[i];
            default:
                return new ShapeOptions[i];
        }
    }

    // Play services' boolean-from-byte helper (-1 unset = null) under the name the map options case calls.
    private static final class ComposeUtils {
        /**
         * Maps 0 to FALSE, 1 to TRUE and any other byte, such as 2 or 127, to null.
         */
        static Boolean byteToBoolean(byte value) {
            return value == 0 ? Boolean.FALSE : value == 1 ? Boolean.TRUE : null;
        }
    }
}
