/*
 * Draws the map's overlay layer in one pass. First come the mission overlays through
 * MapOverlaysKt.drawMapOverlays, then one polygon per airspace when details are on, then a pin for
 * the current search hit, then a marker per command target, with a circle around orbit targets.
 * Values are read from the held state objects on each pass, so the layer follows their changes.
 * Each block opens groups with composer.t or composer.q and pairs them with
 * composer.public_(false) calls, so these calls must stay matched on both branches of every if.
 */
package app.map;

import android.content.Context;

import app.compat2.CompatUtils;
import app.geo.LatLng2;
import app.map.model.ObjectWrapperHolder;
import app.vehicle2.CommandKind;
import app.vehicle2.CommandTarget;
import app.vehicle2.MainViewModel;
import com.seldetec.drtview.data.AirspaceManager;
import com.seldetec.drtview.data.geo.MapSearchStore;
import com.seldetec.drtview.mavlink.mission.MissionStore;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapOverlayContent implements app.coroutines.flow.BinaryFunction {
    public final Context context;
    /**
     * Passed unchanged to drawMapOverlays; the polygons drawn below come from airspaceInfos
     * instead.
     */
    public final List airspaces;
    public final List routeWaypoints;
    public final boolean showOverlay;
    /**
     * Passed to drawMapOverlays as is; the search pin and the command pins build their own
     * objects.
     */
    public final ca.g1_2 homeMarker;
    public final MainViewModel mapModel;
    public final db.l_2 onSearchDismiss;
    /**
     * Read as a List on each pass and passed to drawMapOverlays after routeWaypoints.
     */
    public final w0.s2_2 missionItems;
    public final w0.v0_2 selectedWaypoint;
    public final w0.s2_2 showRouteLine;
    public final w0.s2_2 showAirspaceDetails;
    public final w0.s2_2 airspaceInfos;
    /**
     * A null value means no search pin; a non-null value supplies the pin's position and title.
     */
    public final w0.v0_2 searchFocus;
    /**
     * Its value is read as a Map from CommandKind to CommandTarget, and each entry gets one
     * marker.
     */
    public final w0.s2_2 routeMap;

    public MapOverlayContent(Context context, List airspaces, List list, boolean showOverlay,
                             ca.g1_2 markerState, MainViewModel mapModel,
                             db.l_2 onSearchDismiss, w0.s2_2 missionItems,
                             w0.v0_2 selectedWaypoint, w0.v0_2 state, w0.s2_2 showAirspaceDetails,
                             w0.v0_2 airspaceInfos, w0.v0_2 searchFocus, w0.v0_2 routeMap) {
        this.context = context;
        this.airspaces = airspaces;
        this.routeWaypoints = list;
        this.showOverlay = showOverlay;
        this.homeMarker = markerState;
        this.mapModel = mapModel;
        this.onSearchDismiss = onSearchDismiss;
        this.missionItems = missionItems;
        this.selectedWaypoint = selectedWaypoint;
        this.showRouteLine = state;
        this.showAirspaceDetails = showAirspaceDetails;
        this.airspaceInfos = airspaceInfos;
        this.searchFocus = searchFocus;
        this.routeMap = routeMap;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        w0.i_2 composer = (w0.i_2) o;
        int intValue = (Integer) o1;
        // When composer.j yields false for the low bits of intValue, the body is skipped and
        // composer.m() runs; for example, intValue 2 gives j(0, false).
        if (composer.j(intValue & 1, (intValue & 3) != 2)) {
            List list = (List) this.missionItems.getValue();
            ObjectWrapperHolder objectWrapperHolder = (ObjectWrapperHolder) this.selectedWaypoint.getValue();
            boolean booleanValue2 = (Boolean) this.showRouteLine.getValue();
            MissionStore missionStore = MissionStore.INSTANCE;
            // The current and selected mission indices are read from MissionStore on this pass,
            // not kept in fields.
            int intValue2 = ((Number) missionStore.getCurrentSeq().getValue()).intValue();
            int intValue3 = ((Number) missionStore.getSelectedItemIndex().getValue()).intValue();
            MapOverlaysKt.drawMapOverlays(context, airspaces, routeWaypoints, list, showOverlay, objectWrapperHolder, homeMarker, booleanValue2, intValue2, intValue3, mapModel, onSearchDismiss, composer, 0);

            if (((Boolean) showAirspaceDetails.getValue()).booleanValue()) {
                composer.t(-134278124);
                Iterator it = ((List) airspaceInfos.getValue()).iterator();
                int i7 = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int i8 = i7 + 1;
                    // i7 turns negative only after the index overflows Integer.MAX_VALUE; then
                    // j9.l_2.j() runs and null is thrown, which ends the pass.
                    if (i7 < 0) {
                        j9.l_2.j();
                        throw null;
                    }
                    AirspaceManager.AirspaceInfo airspaceInfo = (AirspaceManager.AirspaceInfo) next;
                    int i9 = i7;
                    // The group key is the list position, so the first airspace uses key
                    // airspace_0, the second airspace_1 and so on, whichever airspace sits there.
                    composer.q(1268232034, "airspace_" + i9);
                    // Both color arguments to l9.ly_2.try_ come from the type's getColorArgb; one
                    // of them first goes through r1.n_2.try_ with 0.2f.
                    long colorFromInt = r1.w_2.case_(airspaceInfo.getType().getColorArgb());
                    boolean changed2 = composer.break_(airspaceInfo);
                    Object rememberedValue2 = composer.g();
                    // Rebuild the polygon points only when the airspace changed
                    if (changed2 || rememberedValue2 == w0.d_2.for_) {
                        Iterable polygon2 = airspaceInfo.getPolygon();
                        rememberedValue2 = new ArrayList(qa.g_2.m(polygon2, 10));
                        Iterator it2 = polygon2.iterator();
                        while (it2.hasNext()) {
                            // Each LatLng2 becomes a Google Maps LatLng with the same lat and lon,
                            // in polygon order.
                            LatLng2 latLng2 = (LatLng2) it2.next();
                            ((ArrayList) rememberedValue2).add(new LatLng(latLng2.lat, latLng2.lon));
                        }
                        composer.C(rememberedValue2);
                    }
                    l9.ly_2.try_((List) rememberedValue2, r1.n_2.try_(0.2f, colorFromInt), null, colorFromInt, 2.0f, false, null, composer, 100663296);
                    composer.public_(false);
                    i7 = i8;
                }
                composer.public_(false);
            } else {
                composer.t(-133681343);
                composer.public_(false);
            }

            MapSearchStore.Focus focus = (MapSearchStore.Focus) searchFocus.getValue();
            if (focus == null) {
                composer.t(-133613981);
                composer.public_(false);
            } else {
                composer.t(-133613980);
                composer.q(-480699260, "search_pin");
                Object rememberedValue3 = composer.g();
                // The object is built once, at the first hit. Later passes reuse it and only set
                // its for_ to the current hit, so a new search moves the same pin.
                if (rememberedValue3 == w0.d_2.for_) {
                    rememberedValue3 = new ca.g1_2(new LatLng(focus.getHit().getLatitude(), focus.getHit().getLongitude()));
                    composer.C(rememberedValue3);
                }
                ca.g1_2 markerState = (ca.g1_2) rememberedValue3;
                markerState.for_.setValue(new LatLng(focus.getHit().getLatitude(), focus.getHit().getLongitude()));
                // The pin uses hue 210 and the hit's title.
                ju.o_2.for_(markerState, null, 0.0f, 0L, false, CompatUtils.hueToBitmapDescriptor(210.0f), 0L, 0.0f, focus.getHit().getTitle(), false, 6.0f, null, null, null, null, composer, 0, 3072, 251838);
                composer.public_(false);
                composer.public_(false);
            }

            Iterator it5 = ((Map) routeMap.getValue()).entrySet().iterator();
            while (it5.hasNext()) {
                Map.Entry entry = (Map.Entry) it5.next();
                CommandKind kind = (CommandKind) entry.getKey();
                CommandTarget commandTarget = (CommandTarget) entry.getValue();
                composer.q(-919795405, kind);
                float hue = (float) 0.0d;
                // Hue depends only on the kind's ordinal: 120 for ordinal 0 and 270 for ordinal 1.
                // Any other ordinal calls pb.a_2.else_() and returns null from invoke.
                switch (kind.ordinal()) {
                    case 0:
                        hue = 120.0f;
                        break;
                    case 1:
                        hue = 270.0f;
                        break;
                    default:
                        pb.a_2.else_();
                        return null;
                }
                Object rememberedValue4 = composer.g();
                // As with the search pin, the object is built once per kind and moved to the
                // current target on each pass.
                if (rememberedValue4 == w0.d_2.for_) {
                    rememberedValue4 = new ca.g1_2(new LatLng(commandTarget.lat, commandTarget.lon));
                    composer.C(rememberedValue4);
                }
                ca.g1_2 markerState = (ca.g1_2) rememberedValue4;
                markerState.for_.setValue(new LatLng(commandTarget.lat, commandTarget.lon));
                ju.o_2.for_(markerState, null, 0.0f, 0L, false, CompatUtils.hueToBitmapDescriptor(hue), 0L, 0.0f, kind.name(), false, 0.0f, null, null, null, null, composer, 0, 0, 260030);
                // Orbit targets with a radius also get a circle
                if (kind == CommandKind.Orbit && commandTarget.radiusM > 0.0f) {
                    composer.t(1551853210);
                    LatLng latLng4 = new LatLng(commandTarget.lat, commandTarget.lon);
                    float f16 = commandTarget.radiusM;
                    long colorFromInt2 = r1.w_2.case_(4289415100L);
                    y4.ly_2.for_(latLng4, r1.w_2.try_(548095932), f16, colorFromInt2, 2.0f, false, null, composer, 1597824);
                    composer.public_(false);
                } else {
                    composer.t(1552194086);
                    composer.public_(false);
                }
                composer.public_(false);
            }
        } else {
            // Reached when composer.j returns false; nothing is drawn on this pass.
            composer.m();
        }
        return pa.r_2.for_;
    }
}
