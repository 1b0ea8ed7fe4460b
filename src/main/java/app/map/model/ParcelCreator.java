package app.map.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.feedback.ClosedCaptionDisabledIconCache;
import app.remote.RemoteObject;
import app.remote.RemoteObjects;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

// Shared creator for several parcelable map types; kind selects the type.
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 0: {
                int header = ClosedCaptionDisabledIconCache.readHeader(in);
                LatLng southwest = null;
                LatLng northeast = null;
                while (in.dataPosition() < header) {
                    int widgetType = in.readInt();
                    switch ((char) widgetType) {
                        case '\u0002':
                            southwest = (LatLng) ClosedCaptionDisabledIconCache.readParcelableField(in, widgetType, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            northeast = (LatLng) ClosedCaptionDisabledIconCache.readParcelableField(in, widgetType, LatLng.CREATOR);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipUnknownField(in, widgetType);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.skipToEnd(in, header);
                return new LatLngBounds(southwest, northeast);
            }
            case 1: {
                int header = ClosedCaptionDisabledIconCache.readHeader(in);
                double latitude = 0.0;
                double longitude = 0.0;
                while (in.dataPosition() < header) {
                    int widgetType = in.readInt();
                    switch ((char) widgetType) {
                        case '\u0002':
                            ClosedCaptionDisabledIconCache.assertFieldSize(in, widgetType, 8);
                            latitude = in.readDouble();
                            break;
                        case '\u0003':
                            ClosedCaptionDisabledIconCache.assertFieldSize(in, widgetType, 8);
                            longitude = in.readDouble();
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipUnknownField(in, widgetType);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.skipToEnd(in, header);
                return new LatLng(latitude, longitude);
            }
            case 2: {
                int header = ClosedCaptionDisabledIconCache.readHeader(in);
                String json = null;
                while (in.dataPosition() < header) {
                    int widgetType = in.readInt();
                    if (((char) widgetType) != 2) {
                        ClosedCaptionDisabledIconCache.skipUnknownField(in, widgetType);
                    } else {
                        json = ClosedCaptionDisabledIconCache.readStringField(in, widgetType);
                    }
                }
                ClosedCaptionDisabledIconCache.skipToEnd(in, header);
                return new JsonPayload(json);
            }
            case 3: {
                int header = ClosedCaptionDisabledIconCache.readHeader(in);
                LatLng position = null;
                String title = null;
                String snippet = null;
                IBinder icon = null;
                float anchorU = 0.0f;
                float anchorV = 0.0f;
                boolean draggable = false;
                boolean visible = false;
                boolean flat = false;
                float rotation = 0.0f;
                float infoWindowAnchorU = 0.5f;
                float infoWindowAnchorV = 0.0f;
                float alpha = 1.0f;
                float opacity = 0.0f;
                int zIndex = 0;
                int color = 0;
                IBinder infoWindow = null;
                String id = null;
                float elevation = 0.0f;
                while (in.dataPosition() < header) {
                    int widgetType = in.readInt();
                    switch ((char) widgetType) {
                        case 2:
                            position = (LatLng) ClosedCaptionDisabledIconCache.readParcelableField(in, widgetType, LatLng.CREATOR);
                            break;
                        case 3:
                            title = ClosedCaptionDisabledIconCache.readStringField(in, widgetType);
                            break;
                        case 4:
                            snippet = ClosedCaptionDisabledIconCache.readStringField(in, widgetType);
                            break;
                        case 5:
                            icon = ClosedCaptionDisabledIconCache.readIBinderField(in, widgetType);
                            break;
                        case 6:
                            anchorU = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        case 7:
                            anchorV = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        case 8:
                            draggable = ClosedCaptionDisabledIconCache.readBooleanField(in, widgetType);
                            break;
                        case '\t':
                            visible = ClosedCaptionDisabledIconCache.readBooleanField(in, widgetType);
                            break;
                        case '\n':
                            flat = ClosedCaptionDisabledIconCache.readBooleanField(in, widgetType);
                            break;
                        case 11:
                            rotation = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        case '\f':
                            infoWindowAnchorU = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        case '\r':
                            infoWindowAnchorV = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        case 14:
                            alpha = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        case 15:
                            opacity = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        case 17:
                            zIndex = ClosedCaptionDisabledIconCache.readIntField(in, widgetType);
                            break;
                        case 18:
                            infoWindow = ClosedCaptionDisabledIconCache.readIBinderField(in, widgetType);
                            break;
                        case 19:
                            color = ClosedCaptionDisabledIconCache.readIntField(in, widgetType);
                            break;
                        case 20:
                            id = ClosedCaptionDisabledIconCache.readStringField(in, widgetType);
                            break;
                        case 21:
                            elevation = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipUnknownField(in, widgetType);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.skipToEnd(in, header);
                MarkerConfig marker = new MarkerConfig();
                marker.anchorU = 0.5f;
                marker.anchorV = 1.0f;
                marker.visible = true;
                marker.flat = false;
                marker.rotation = 0.0f;
                marker.infoWindowAnchorU = 0.5f;
                marker.infoWindowAnchorV = 0.0f;
                marker.alpha = 1.0f;
                marker.zIndex = 0;
                marker.position = position;
                marker.title = title;
                marker.snippet = snippet;
                if (icon == null) {
                    marker.icon = null;
                } else {
                    marker.icon = new ObjectWrapperHolder(RemoteObjects.fromBinder(icon));
                }
                marker.anchorU = anchorU;
                marker.anchorV = anchorV;
                marker.draggable = draggable;
                marker.visible = visible;
                marker.flat = flat;
                marker.rotation = rotation;
                marker.infoWindowAnchorU = infoWindowAnchorU;
                marker.infoWindowAnchorV = infoWindowAnchorV;
                marker.alpha = alpha;
                marker.opacity = opacity;
                marker.color = color;
                marker.zIndex = zIndex;
                RemoteObject infoWindowObject = RemoteObjects.fromBinder(infoWindow);
                marker.infoWindow = infoWindowObject == null ? null : (View) RemoteObjects.unwrap(infoWindowObject);
                marker.id = id;
                marker.elevation = elevation;
                return marker;
            }
            case 4: {
                int header = ClosedCaptionDisabledIconCache.readHeader(in);
                int width = 0;
                Float height = null;
                while (in.dataPosition() < header) {
                    int widgetType = in.readInt();
                    switch ((char) widgetType) {
                        case '\u0002':
                            width = ClosedCaptionDisabledIconCache.readIntField(in, widgetType);
                            break;
                        case '\u0003':
                            height = ClosedCaptionDisabledIconCache.readFloatObjectField(in, widgetType);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipUnknownField(in, widgetType);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.skipToEnd(in, header);
                return new IntFloatPair(width, height);
            }
            case 5: {
                int header = ClosedCaptionDisabledIconCache.readHeader(in);
                LatLng position = null;
                String title = null;
                String snippet = null;
                while (in.dataPosition() < header) {
                    int widgetType = in.readInt();
                    switch ((char) widgetType) {
                        case '\u0002':
                            position = (LatLng) ClosedCaptionDisabledIconCache.readParcelableField(in, widgetType, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            title = ClosedCaptionDisabledIconCache.readStringField(in, widgetType);
                            break;
                        case '\u0004':
                            snippet = ClosedCaptionDisabledIconCache.readStringField(in, widgetType);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipUnknownField(in, widgetType);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.skipToEnd(in, header);
                return new MarkerInfo(position, title, snippet);
            }
            case 6: {
                int header = ClosedCaptionDisabledIconCache.readHeader(in);
                ArrayList points = null;
                LineCap startCap = null;
                LineCap endCap = null;
                ArrayList pattern = null;
                ArrayList spans = null;
                int color = 0;
                boolean geodesic = false;
                boolean visible = false;
                boolean clickable = false;
                int jointType = 0;
                float zIndex = 0.0f;
                float inset = 0.0f;
                while (in.dataPosition() < header) {
                    int widgetType = in.readInt();
                    switch ((char) widgetType) {
                        case '\u0002':
                            points = ClosedCaptionDisabledIconCache.readParcelableListField(in, widgetType, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            zIndex = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        case '\u0004':
                            color = ClosedCaptionDisabledIconCache.readIntField(in, widgetType);
                            break;
                        case '\u0005':
                            inset = ClosedCaptionDisabledIconCache.readFloatField(in, widgetType);
                            break;
                        case '\u0006':
                            visible = ClosedCaptionDisabledIconCache.readBooleanField(in, widgetType);
                            break;
                        case '\u0007':
                            geodesic = ClosedCaptionDisabledIconCache.readBooleanField(in, widgetType);
                            break;
                        case '\b':
                            clickable = ClosedCaptionDisabledIconCache.readBooleanField(in, widgetType);
                            break;
                        case '\t':
                            startCap = (LineCap) ClosedCaptionDisabledIconCache.readParcelableField(in, widgetType, LineCap.CREATOR);
                            break;
                        case '\n':
                            endCap = (LineCap) ClosedCaptionDisabledIconCache.readParcelableField(in, widgetType, LineCap.CREATOR);
                            break;
                        case 11:
                            jointType = ClosedCaptionDisabledIconCache.readIntField(in, widgetType);
                            break;
                        case '\f':
                            pattern = ClosedCaptionDisabledIconCache.readParcelableListField(in, widgetType, IntFloatPair.CREATOR);
                            break;
                        case '\r':
                            spans = ClosedCaptionDisabledIconCache.readParcelableListField(in, widgetType, StyleSpan2.CREATOR);
                            break;
                        default:
                            ClosedCaptionDisabledIconCache.skipUnknownField(in, widgetType);
                            break;
                    }
                }
                ClosedCaptionDisabledIconCache.skipToEnd(in, header);
                return new StyledPolylineOptions(points, zIndex, color, inset, visible, geodesic, clickable, startCap, endCap, jointType, pattern, spans);
            }
            default: {
                int header = ClosedCaptionDisabledIconCache.readHeader(in);
                IBinder binder = null;
                while (in.dataPosition() < header) {
                    int widgetType = in.readInt();
                    if (((char) widgetType) != 2) {
                        ClosedCaptionDisabledIconCache.skipUnknownField(in, widgetType);
                    } else {
                        binder = ClosedCaptionDisabledIconCache.readIBinderField(in, widgetType);
                    }
                }
                ClosedCaptionDisabledIconCache.skipToEnd(in, header);
                return new BitmapDescriptorParcel(binder);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new LatLngBounds[size];
            case 1:
                return new LatLng[size];
            case 2:
                return new JsonPayload[size];
            case 3:
                return new MarkerConfig[size];
            case 4:
                return new IntFloatPair[size];
            case 5:
                return new MarkerInfo[size];
            case 6:
                return new StyledPolylineOptions[size];
            default:
                return new BitmapDescriptorParcel[size];
        }
    }
}
