package androidx.lifecycle;

/**
 * The app's lambda group androidx.lifecycle.j_2. Case 12: MediaScreen's effect keyed on the pending delete
 * consent request: a request that is there is launched with the delete launcher (the system asks the user).
 * Case 9: the flight screen's effect keyed on the MCL overlay: when it shows, the PIP is minimized, so the top
 * corner is left to the MCL row. Case 16: the HUD's status detail sheet (HudComponents.MavParamEditor) keyed on its
 * item: it asks the vehicle for the parameters that item's rows read. Cases 13/14 (flight): the tile map's fetch
 * (TileCanvas.fetchTiles): 14 on Main, the visible tiles of the viewport at the map's scale (TileSettings.computeTiles);
 * 13 on the canvas's tile thread, those tiles become the canvas's query with its layers (TileCanvas.showVisibleTiles).
 */
public final class j_2 implements app.coroutines.flow.BinaryFunction {
    public final w0.v0_2 pendingSender;
    public final fantastic.LauncherCallback launcher;
    public final int kind;

    public final w0.s2_2 shownState;
    public final w0.v0_2 flagState;

    public final app.display.TelemetryItem item;
    public final app.vehicle2.MainViewModel viewModel;

    public final app.tiles.TileCanvas canvas;
    public final Object tileArgument;

    public j_2(app.tiles.TileCanvas canvas, Object tileArgument, kotlin.coroutines.Continuation completion, int kind) {
        this.pendingSender = null;
        this.launcher = null;
        this.kind = kind;
        this.shownState = null;
        this.flagState = null;
        this.item = null;
        this.viewModel = null;
        this.canvas = canvas;
        this.tileArgument = tileArgument;
        this.mapState = null;
    }

    /** Case 10: MapScreenKt's effect keyed on the map and its insets ([left, right, top, bottom] in px). */
    public final app.tiles.SimulationController mapState;

    public j_2(app.tiles.SimulationController mapState, java.util.List insets, kotlin.coroutines.Continuation completion, int kind) {
        this.pendingSender = null;
        this.launcher = null;
        this.kind = kind;
        this.shownState = null;
        this.flagState = null;
        this.item = null;
        this.viewModel = null;
        this.canvas = null;
        this.tileArgument = insets;
        this.mapState = mapState;
    }

    public j_2(w0.v0_2 pendingSender, fantastic.LauncherCallback launcher, kotlin.coroutines.Continuation completion, int kind) {
        this.pendingSender = pendingSender;
        this.launcher = launcher;
        this.kind = kind;
        this.shownState = null;
        this.flagState = null;
        this.item = null;
        this.viewModel = null;
        this.canvas = null;
        this.tileArgument = null;
        this.mapState = null;
    }

    public j_2(w0.s2_2 shownState, w0.v0_2 flagState, kotlin.coroutines.Continuation completion, int kind) {
        this.pendingSender = null;
        this.launcher = null;
        this.kind = kind;
        this.shownState = shownState;
        this.flagState = flagState;
        this.item = null;
        this.viewModel = null;
        this.canvas = null;
        this.tileArgument = null;
        this.mapState = null;
    }

    public j_2(app.display.TelemetryItem item, app.vehicle2.MainViewModel viewModel, kotlin.coroutines.Continuation completion, int kind) {
        this.pendingSender = null;
        this.launcher = null;
        this.kind = kind;
        this.shownState = null;
        this.flagState = null;
        this.item = item;
        this.viewModel = viewModel;
        this.canvas = null;
        this.tileArgument = null;
        this.mapState = null;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        if (kind == 14) {
            media.ps.TileSettings settings = canvas.getSettings();
            return settings.computeTiles((app.imageloader.Viewport) tileArgument, settings.getScale());
        }
        if (kind == 10) {
            // The map's visible area: the screen parts its panels cover, as the simulation's padding.
            java.util.List insets = (java.util.List) tileArgument;
            mapState.simulation.setOffsetBounds(new app.tiles.VisibleAreaPadding(((Number) insets.get(0)).intValue(),
                    ((Number) insets.get(2)).intValue(), ((Number) insets.get(1)).intValue(), ((Number) insets.get(3)).intValue()));
            return pa.r_2.for_;
        }
        if (kind == 13) {
            canvas.showVisibleTiles((app.imageloader.VisibleTiles) tileArgument);
            return pa.r_2.for_;
        }
        if (kind == 16) {
            // The status detail sheet asks for the parameters its rows read: the magnetometers' (GPS section) or
            // the cell count (battery section).
            if (item == app.display.TelemetryItem.GPS) {
                java.util.List<String> names = new java.util.ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    names.add("DRT_MAG_DEV" + i);
                    names.add("CAL_MAG" + i + "_ID");
                    names.add("CAL_MAG" + i + "_ROT");
                }
                viewModel.requestParameters(names);
            } else if (item == app.display.TelemetryItem.BATTERY) {
                viewModel.requestParameters(java.util.Collections.singletonList("BAT1_N_CELLS"));
            }
            return pa.r_2.for_;
        }
        if (kind == 9) {
            if ((Boolean) shownState.getValue()) {
                flagState.setValue(Boolean.TRUE);
            }
            return pa.r_2.for_;
        }
        if (kind != 12) {
            throw new IllegalStateException("androidx.lifecycle.j_2 kind " + kind);
        }
        Object request = pendingSender.getValue();
        if (request != null) {
            launcher.accept(request);
        }
        return pa.r_2.for_;
    }
}
