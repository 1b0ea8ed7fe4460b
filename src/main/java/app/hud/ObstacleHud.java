/*
 * Turns the obstacle range readings held in MavlinkStore into a forward radar overlay drawn on a
 * canvas. drawObstacleOverlay rebuilds an ObstacleField from the store and stops early when no
 * reading is valid. It then derives, in order, a display mode, a half field of view, per-sensor
 * points or profile bins, runs of adjacent bins, a tracked nearest bin, spread label bearings and
 * a risk level, each remembered in the composer and recomputed only when its keys change. Animated
 * alphas, chevron colour and pulse, pixel sizes and text paints follow, and all of them go to an
 * ObstacleRadarDrawer that the canvas runs. The static helpers map distances, bearings and risk
 * levels to drawing values.
 */
package app.hud;

import android.graphics.Paint;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.CpEdgeOffsets;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.mavlink.ObstacleField;
import com.seldetec.drtview.mavlink.ObstacleNearest;
import com.seldetec.drtview.mavlink.ObstacleRisk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import animation.AnimationKt;
import animation.AnimationType;
import androidx.compose.animation.core.Easing;
import animation.FloatAnimations;
import animation.AnimatedState;
import app.feedback.ClosedCaptionDisabledIconCache;
import app.feed.nav.ModifierFactory;
import fling.ui.Remember;
import app.coroutines.flow.UnaryFunction;
import geometry.DelayEvent;
import geometry.Point2;
import app.ui.lambdas.ContainerFactory;
import ui.layout.SizeModifiers;
import math.Rounding;
import modifier.Modifier2;
import app.motor.ActionCallback;
import platform.CompositionLocals;
import pool.ErrorReporter;
import app.compose2.Composer;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.MutableState;
import app.compose2.RecomposeScope;
import runtime.SnapshotStates;
import app.compose2.State;
import survey.Iterables;
import survey.ListSorting;
import survey.Survey;
import text.StringResources;
import app.ui.theme.ThemeColors;
import tuples.Pair;
import unit.Density;
import units.Lists;

/**
 * Holds only static members: tuning constants, drawing helpers and the overlay composable.
 */
public abstract class ObstacleHud {
    /**
     * Half-width of the forward sector in degrees: bins whose signed bearing lies beyond ±75 are
     * left out of the forward view, and xForBearing maps ±75 to the ends of its radius.
     */
    public static final float HUD_ACTIVE_FOV_DEGREES = 75f;

    /**
     * Up to this many sensed bins the overlay uses PER_SENSOR; one more switches it to PROFILE.
     */
    public static final int PER_SENSOR_MAX_VISIBLE_BINS = 12;

    /**
     * Added to the widest sensed bearing in PER_SENSOR mode so that edge labels keep room before
     * the sector boundary.
     */
    public static final float SCREEN_LABEL_CLEARANCE_DEGREES = 15f;
    /**
     * Target alpha of the forward layer for SAFE, WARN and DANGER respectively, approached over
     * ALPHA_FADE_DURATION_MS.
     */
    public static final float CAP_ALPHA_FAR = 0.55f;
    public static final float CAP_ALPHA_WARN = 0.80f;
    public static final float CAP_ALPHA_DANGER = 1.00f;

    /**
     * Tween lengths in milliseconds for the risk alpha and side-presence fades, for the chevron
     * colour, strength and number changes, and for one cycle of the repeating chevron pulse.
     */
    private static final int ALPHA_FADE_DURATION_MS = 260;
    private static final int CHEVRON_COLOR_DURATION_MS = 220;
    private static final int CHEVRON_PULSE_DURATION_MS = 850;

    /**
     * Shrinks a size from startDp by up to dropDp as distance grows, along a square-root curve so
     * close range changes most. meters is passed through coerceIn with [0, maxMeters] first. With
     * start 20, drop 8 and max 10, 2.5 m gives 20 − 8·√0.25 = 16, 0 m gives 20, and 10 m or more
     * gives 12.
     */
    public static final float scaledDrop(float startDp, float dropDp, float maxMeters, float meters) {
        return startDp - dropDp * (float) Math.sqrt(StringResources.coerceIn(meters, 0f, maxMeters) / maxMeters);
    }

    /**
     * Maps a signed bearing linearly onto x about the horizontal centre, so
     * ±HUD_ACTIVE_FOV_DEGREES lands radius pixels to either side. With width 1000, radius 300 and
     * bearing 37.5°, x = 500 + 0.5·300 = 650; bearings past the FOV are not clamped.
     */
    public static final float xForBearing(float width, float radius, float bearingDeg) {
        return (width / 2f) + (bearingDeg / HUD_ACTIVE_FOV_DEGREES) * radius;
    }

    /**
     * Places a bearing on a circular arc: the bearing is scaled so that fovDeg corresponds to
     * sweep radians, then measured clockwise from straight up, so bearing 0 gives (centerX,
     * centerY − radius). The raw float bits of x fill the upper 32 bits and those of y the lower
     * 32; y is masked so its sign extension cannot overwrite x.
     */
    public static final long packedArcPoint(float fovDeg, float sweep, float centerX, float radius, float centerY, float bearingDeg) {
        double angle = bearingDeg / fovDeg * sweep;
        float x = (float) Math.sin(angle) * radius + centerX;
        float y = centerY - radius * (float) Math.cos(angle);
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /**
     * Picks one of three packed colours for a risk level; the default branch reports the unmatched
     * value and returns 0.
     */
    public static final long colorForRisk(long dangerColor, long warnColor, long safeColor, ObstacleRisk risk) {
        switch (risk) {
            case DANGER:
                return dangerColor;
            case WARN:
                return warnColor;
            case SAFE:
                return safeColor;
            default:
                ErrorReporter.noBranchMatched();
                return 0L;
        }
    }

    /**
     * Composable entry point. The composer keeps each derived value below in its own remembered
     * slot, and these slots are read and written in a fixed order on every pass. Adding, removing
     * or reordering any rememberedValue/updateRememberedValue pair therefore shifts every slot
     * after it. Whether size changed is folded into the parameter mask, and the final drawer check
     * reads that bit back.
     */
    public static final void drawObstacleOverlay(Modifier2 modifier, q1.v_2 size, Composer composer, int changed) {
        composer.startRestartGroup(58643566);
        int integer2 = changed | (composer.changed(size) ? 32 : 16);
        // When shouldExecute refuses, the else branch skips to the group end and the earlier
        // output stays in place.
        if (composer.shouldExecute(integer2 & 1, (integer2 & 0x13) != 18)) {
            MavlinkStore mavlinkStore = MavlinkStore.INSTANCE;
            State obstacleRanges = mavlinkStore.getObstacleRanges();
            State obstacleMaxMeters = mavlinkStore.getObstacleMaxMeters();
            float obstacleIncrement = mavlinkStore.getObstacleIncrement().getValue();
            float obstacleAngleOffset = mavlinkStore.getObstacleAngleOffset().getValue();
            State cpDist = mavlinkStore.getCpDist();
            State cpEdge = mavlinkStore.getCpEdge();
            // The values read here serve as change keys; ObstacleField.from below reads the same
            // states again for its arguments.
            List ranges = (List) obstacleRanges.getValue();
            float maxMeters = ((Number) obstacleMaxMeters.getValue()).floatValue();
            float cpDistMeters = ((Number) cpDist.getValue()).floatValue();
            CpEdgeOffsets cpEdgeOffsets = (CpEdgeOffsets) cpEdge.getValue();
            // Non-short-circuit | makes every changed/changedFloat call run and record its key on
            // each pass, whatever the earlier ones return.
            boolean touches = composer.changed(ranges) | composer.changedFloat(obstacleIncrement)
                    | composer.changedFloat(obstacleAngleOffset) | composer.changedFloat(maxMeters)
                    | composer.changedFloat(cpDistMeters) | composer.changed(cpEdgeOffsets);
            Object anyValid = composer.rememberedValue();
            EmptyMarker empty = Empty.MARKER;
            // Empty.MARKER in a slot means nothing has been remembered there yet, so each cached
            // block below also runs on the first composition.
            if (touches || anyValid == empty) {
                anyValid = ObstacleField.Companion.from(
                    (List) obstacleRanges.getValue(),
                    obstacleIncrement,
                    obstacleAngleOffset,
                    ((Number) obstacleMaxMeters.getValue()).floatValue(),
                    ((Number) cpDist.getValue()).floatValue(),
                    (CpEdgeOffsets) cpEdge.getValue()
                );
                composer.updateRememberedValue(anyValid);
            }
            ObstacleField obstacleField = (ObstacleField) anyValid;
            // With no valid reading nothing is drawn. The restart group is closed, and a
            // GaugeDrawTask with last argument 0 is installed as the scope's update block before
            // returning, so this path also closes the group it opened.
            if (!obstacleField.getHasAnyValid()) {
                RecomposeScope end = composer.endRestartGroup();
                if (end != null) {
                    end.updateBlock = new GaugeDrawTask(modifier, size, changed, 0);
                }
                return;
            }
            boolean resolveVoltageRange = composer.changed(obstacleField);
            Object descendingIntRange = composer.rememberedValue();
            ObstacleDisplayMode profileMode = ObstacleDisplayMode.PROFILE;
            ObstacleDisplayMode perSensorMode = ObstacleDisplayMode.PER_SENSOR;
            // The mode follows the count of sensed bins, not valid ones: 12 or fewer give
            // PER_SENSOR, 13 or more give PROFILE.
            if (resolveVoltageRange || descendingIntRange == empty) {
                descendingIntRange = obstacleField.getSensedBinCount() <= PER_SENSOR_MAX_VISIBLE_BINS
                    ? perSensorMode
                    : profileMode;
                composer.updateRememberedValue(descendingIntRange);
            }
            ObstacleDisplayMode obstacleDisplayMode = (ObstacleDisplayMode) descendingIntRange;
            // fov2Deg, the label points and the profile bins each key on both the field and the
            // mode ordinal, so either one changing rebuilds all three.
            boolean flashColor = composer.changed(obstacleField) | composer.changedInt(obstacleDisplayMode.ordinal());
            Object aomMessageBytes = composer.rememberedValue();
            // Computes the half field of view fov2Deg. In PER_SENSOR mode it is the largest
            // absolute bearing among sensed bins inside ±75°, plus 15°, coerced into [30, 75].
            // Sensors at ±20° give 35°, sensors at ±70° give 75°, and no sensed bin in range gives
            // 15°, which is raised to 30°. PROFILE mode uses the full 75°.
            if (flashColor || aomMessageBytes == empty) {
                float fov2Deg;
                if (obstacleDisplayMode == perSensorMode) {
                    int binCount = obstacleField.getBinCount();
                    float maxSensedOffset = 0.0f;
                    for (int binIndex = 0; binIndex < binCount; binIndex++) {
                        if (obstacleField.isBinSensed(binIndex)) {
                            float absOffset = Math.abs(obstacleField.signedBearingOfBin(binIndex));
                            if (absOffset <= HUD_ACTIVE_FOV_DEGREES && absOffset > maxSensedOffset) {
                                maxSensedOffset = absOffset;
                            }
                        }
                    }
                    fov2Deg = StringResources.coerceIn(maxSensedOffset + SCREEN_LABEL_CLEARANCE_DEGREES, 30f, HUD_ACTIVE_FOV_DEGREES);
                } else {
                    fov2Deg = HUD_ACTIVE_FOV_DEGREES;
                }
                aomMessageBytes = fov2Deg;
                composer.updateRememberedValue(aomMessageBytes);
            }
            float fov2Deg = ((Number) aomMessageBytes).floatValue();
            boolean fenceProfileExists = composer.changed(obstacleField) | composer.changedInt(obstacleDisplayMode.ordinal());
            Object obsManagedInPx = composer.rememberedValue();
            Survey const2 = Survey.EMPTY;
            // Label points are built only in PER_SENSOR mode and PROFILE gets Survey.EMPTY; the
            // profile-bin block below does the reverse, so only the list for the current mode is
            // filled.
            if (fenceProfileExists || obsManagedInPx == empty) {
                if (obstacleDisplayMode != perSensorMode) {
                    obsManagedInPx = const2;
                } else {
                    Iterable rawVectors = obstacleField.forwardBins(HUD_ACTIVE_FOV_DEGREES);
                    ArrayList points = new ArrayList<>(Iterables.sizeOrDefault(rawVectors, 10));
                    for (ObstacleNearest obstacleNearest : (Iterable<ObstacleNearest>) rawVectors) {
                        // Bearings at or above 180° move to the negative side, so 350° becomes
                        // −10° and its label sits left of centre.
                        float signedBearing = obstacleNearest.getBearingDeg() >= 180f
                            ? obstacleNearest.getBearingDeg() - 360f
                            : obstacleNearest.getBearingDeg();
                        points.add(new StationReadout(signedBearing, obstacleNearest.getMeters()));
                    }
                    obsManagedInPx = points;
                }
                composer.updateRememberedValue(obsManagedInPx);
            }
            List<StationReadout> profilePoints = (List<StationReadout>) obsManagedInPx;
            boolean extraRadius = composer.changed(obstacleField) | composer.changedInt(obstacleDisplayMode.ordinal());
            Object fenceBreachColor = composer.rememberedValue();
            // Builds the bins for PROFILE mode. Each valid bin whose signed bearing lies within
            // ±75° keeps its bin index, its bearing and its distance from getMeters(); invalid and
            // out-of-sector bins are skipped. A result with two or more entries is sorted with
            // PriorityComparator(1), and the run detection below compares neighbours in this
            // sorted order.
            if (extraRadius || fenceBreachColor == empty) {
                List bins;
                if (obstacleDisplayMode == profileMode) {
                    ArrayList<ProfileBin> collected = new ArrayList<>();
                    bins = collected;
                    int binCount = obstacleField.getBinCount();
                    for (int binIndex = 0; binIndex < binCount; binIndex++) {
                        if (!obstacleField.isBinValid(binIndex)) {
                            continue;
                        }
                        float signedDeg = obstacleField.signedBearingOfBin(binIndex);
                        if (signedDeg < -HUD_ACTIVE_FOV_DEGREES || signedDeg > HUD_ACTIVE_FOV_DEGREES) {
                            continue;
                        }
                        collected.add(new ProfileBin(binIndex, signedDeg, obstacleField.getMeters()[binIndex]));
                    }
                    if (collected.size() > 1) {
                        ListSorting.sortWith(bins, new PriorityComparator(1));
                    }
                } else {
                    bins = const2;
                }
                composer.updateRememberedValue(bins);
                fenceBreachColor = bins;
            }
            List<ProfileBin> rawProfileBins = (List<ProfileBin>) fenceBreachColor;

            boolean warnOnlyMode = composer.changed(rawProfileBins);
            Object profileRuns = composer.rememberedValue();
            // Splits the profile bins into runs of neighbours exactly one increment apart (within
            // 0.001°) and isolated bins. Each adjacent step adds one pair, so a run of k bins
            // yields k − 1 pairs, and bins with no such neighbour on either side go to
            // unmergedBins. With increment 5° and bearings −10, −5, 0, 20, the pairs are (−10, −5)
            // and (−5, 0), and only 20 stays unmerged.
            if (warnOnlyMode || profileRuns == empty) {
                float coveredBearing = obstacleField.getIncrementDeg();
                int rawBinLimit = rawProfileBins.size();
                ArrayList<Pair> mergedRuns = new ArrayList<>();
                ArrayList<ProfileBin> unmergedBins = new ArrayList<>();
                for (int binIndex = 0; binIndex < rawBinLimit; binIndex++) {
                    boolean runFlag = binIndex + 1 < rawProfileBins.size()
                        && Math.abs(rawProfileBins.get(binIndex + 1).bearingDeg - rawProfileBins.get(binIndex).bearingDeg - coveredBearing) < 1.0E-3f;
                    boolean adjacentFlag = binIndex > 0 && Math.abs(rawProfileBins.get(binIndex).bearingDeg - rawProfileBins.get(binIndex - 1).bearingDeg - coveredBearing) < 1.0E-3f;
                    if (runFlag) {
                        mergedRuns.add(new Pair(rawProfileBins.get(binIndex), rawProfileBins.get(binIndex + 1)));
                    }
                    if (!runFlag && !adjacentFlag) {
                        unmergedBins.add(rawProfileBins.get(binIndex));
                    }
                }
                profileRuns = new ProfileRuns(mergedRuns, unmergedBins);
                composer.updateRememberedValue(profileRuns);
            }
            ProfileRuns groupedRuns = (ProfileRuns) profileRuns;
            Object trackedObj = composer.rememberedValue();
            int[] geofenceTrackedBinIndex;
            // A one-element array remembered once, holding −1 for no selection. Writes into it
            // carry the tracked bin index across passes without making it a change key or
            // triggering recomposition.
            if (trackedObj == empty) {
                trackedObj = new int[]{-1};
                composer.updateRememberedValue(trackedObj);
            }
            geofenceTrackedBinIndex = (int[]) trackedObj;

            boolean trackedObjEdge = composer.changed(rawProfileBins);
            Object selectedBin = composer.rememberedValue();
            // Recomputed only when the profile bins change. The nearest bin is the first one with
            // the smallest distance, because a later bin replaces it only when strictly closer; an
            // empty list gives no selection.
            if (trackedObjEdge || selectedBin == empty) {
                Integer selectedIndex = geofenceTrackedBinIndex[0] >= 0 ? geofenceTrackedBinIndex[0] : null;
                ProfileBin termOne;
                ProfileBin profileBin;
                if (!rawProfileBins.isEmpty()) {
                    ProfileBin nearestBin = rawProfileBins.get(0);
                    float nearestMeters = nearestBin.meters;
                    for (int i = 1; i < rawProfileBins.size(); i++) {
                        ProfileBin nearestBin1 = rawProfileBins.get(i);
                        float binMeters = nearestBin1.meters;
                        if (Float.compare(nearestMeters, binMeters) > 0) {
                            nearestBin = nearestBin1;
                            nearestMeters = binMeters;
                        }
                    }
                    termOne = nearestBin;
                } else {
                    termOne = null;
                }
                if (termOne == null) {
                    profileBin = null;
                } else if (selectedIndex != null) {
                    int selectedCount = selectedIndex;
                    ProfileBin trackedBin = null;
                    Iterator<ProfileBin> profileIterator = rawProfileBins.iterator();
                    while (profileIterator.hasNext()) {
                        ProfileBin profileBin2 = profileIterator.next();
                        if (profileBin2.index == selectedCount) {
                            trackedBin = profileBin2;
                            break;
                        }
                    }
                    profileBin = trackedBin;
                    // Stay on the tracked bin only while it reads the same distance (to 0.1 m) as the nearest one.
                    if (profileBin == null
                            || Rounding.roundToInt(profileBin.meters * 10.0f) != Rounding.roundToInt(termOne.meters * 10.0f)) {
                        // Rounding to tenths means a tracked bin at 2.04 m stays when the nearest
                        // is at 2.01 m (both round to 20), but gives way to a nearest at 1.94 m
                        // (19).
                        profileBin = termOne;
                    }
                } else {
                    profileBin = termOne;
                }
                // The chosen bin's index, or −1 when there are no bins, is written back so the
                // next pass can hold on to it.
                geofenceTrackedBinIndex[0] = profileBin != null ? profileBin.index : -1;
                selectedBin = profileBin;
                composer.updateRememberedValue(selectedBin);
            }
            ProfileBin selectedProfileBin = (ProfileBin) selectedBin;

            boolean groupedRunEdge = composer.changed(profilePoints) | composer.changedFloat(fov2Deg);
            Object breachColor = composer.rememberedValue();
            // Spreads the per-sensor label positions, in degrees, and depends only on the points
            // and fov2Deg. With fewer than two points the raw bearings are kept unchanged and
            // unclamped.
            if (groupedRunEdge || breachColor == empty) {
                float[] localXs = new float[profilePoints.size()];
                for (int i = 0; i < localXs.length; i++) {
                    localXs[i] = profilePoints.get(i).bearingDeg;
                }
                if (localXs.length > 1) {
                    int lastIndex = localXs.length - 1;
                    // The spacing is 2·fov2Deg/(n − 1), capped at 18°: 6 points with fov2Deg 30°
                    // give 12°, and 3 points with fov2Deg 35° give 18°.
                    float labelGap = Math.min(18.0f, fov2Deg * 2.0f / lastIndex);
                    // Merge neighbouring labels into centred groups until adjacent groups stay at least one gap apart.
                    int[] groupSizes = new int[localXs.length];
                    float[] groupSums = new float[localXs.length];
                    int topGroup = -1;
                    // Each label is pushed as a one-member group. The top group is then folded
                    // into the one below while its left edge (mean − (size − 1)·gap/2) falls short
                    // of that group's right edge plus one gap. With gap 12 and bearings −5, 0, 30,
                    // the 0 folds into −5 for a mean of −2.5, and 30 stays apart since 30 ≥ −2.5 +
                    // 6 + 12.
                    for (int index = 0; index < localXs.length; index++) {
                        topGroup++;
                        groupSizes[topGroup] = 1;
                        groupSums[topGroup] = profilePoints.get(index).bearingDeg;
                        for (; topGroup > 0; topGroup--) {
                            float sum = groupSums[topGroup];
                            int groupSize = groupSizes[topGroup];
                            int previous = topGroup - 1;
                            float previousSum = groupSums[previous];
                            int previousSize = groupSizes[previous];
                            if (sum / groupSize - (groupSize - 1) * labelGap / 2.0f
                                    >= (previousSize - 1) * labelGap / 2.0f + previousSum / previousSize + labelGap - 1.0E-4f) {
                                break;
                            }
                            groupSizes[previous] = previousSize + groupSize;
                            groupSums[previous] = previousSum + sum;
                        }
                    }
                    // Writes each group back as evenly spaced members centred on its mean; the
                    // example above gives −8.5, 3.5 and 30.
                    if (topGroup >= 0) {
                        int group = 0;
                        int position = 0;
                        while (true) {
                            int groupSize = groupSizes[group];
                            float mean = groupSums[group] / groupSize;
                            for (int member = 0; member < groupSize; member++, position++) {
                                localXs[position] = (member - (groupSize - 1) / 2.0f) * labelGap + mean;
                            }
                            if (group == topGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // If the rightmost label passes +fov2Deg it is pinned there, and each earlier
                    // label is pushed left only as far as needed to stay one gap from its right
                    // neighbour.
                    if (localXs[lastIndex] > fov2Deg) {
                        localXs[lastIndex] = fov2Deg;
                        for (int i = localXs.length - 2; -1 < i; i--) {
                            float limit = localXs[i + 1] - labelGap;
                            if (localXs[i] > limit) {
                                localXs[i] = limit;
                            }
                        }
                    }
                    // The same is then done from the left edge, pushing labels to the right.
                    float lowerBound = -fov2Deg;
                    if (localXs[0] < lowerBound) {
                        localXs[0] = lowerBound;
                        for (int i = 1; i < localXs.length; i++) {
                            float limit = localXs[i - 1] + labelGap;
                            if (localXs[i] < limit) {
                                localXs[i] = limit;
                            }
                        }
                    }
                    // Final coercion into ±fov2Deg. Because labelGap never exceeds 2·fov2Deg/(n −
                    // 1), n labels one gap apart fit across that width.
                    for (int i = 0; i < localXs.length; i++) {
                        localXs[i] = StringResources.coerceIn(localXs[i], lowerBound, fov2Deg);
                    }
                }
                composer.updateRememberedValue(localXs);
                breachColor = localXs;
            }
            float[] labeledSectorAngles = (float[]) breachColor;
            boolean sideLaserGaugeLabelEdge = composer.changed(obstacleField) | composer.changed(profilePoints) | composer.changed(selectedProfileBin);
            Object chevronCenterShift = composer.rememberedValue();
            // The forward risk uses the selected profile bin's distance when one exists, or else
            // the smallest per-sensor distance. With neither there is no distance and the level is
            // SAFE; otherwise obstacleField.riskFor decides.
            if (sideLaserGaugeLabelEdge || chevronCenterShift == empty) {
                Float obsFrameHashKey;
                if (selectedProfileBin != null) {
                    obsFrameHashKey = Float.valueOf(selectedProfileBin.meters);
                } else {
                    Iterator<StationReadout> stationIterator = profilePoints.iterator();
                    if (!stationIterator.hasNext()) {
                        obsFrameHashKey = null;
                    } else {
                        Float valueOf2 = Float.valueOf(stationIterator.next().meters);
                        while (stationIterator.hasNext()) {
                            valueOf2 = Float.valueOf(Math.min(valueOf2, stationIterator.next().meters));
                        }
                        obsFrameHashKey = valueOf2;
                    }
                }
                chevronCenterShift = obsFrameHashKey == null ? ObstacleRisk.SAFE : obstacleField.riskFor(obsFrameHashKey.floatValue());
                composer.updateRememberedValue(chevronCenterShift);
            }
            ObstacleRisk risk = (ObstacleRisk) chevronCenterShift;
            float alphaPrimary;
            // Each risk level maps to its CAP_ALPHA target, which animateFloatAsState approaches
            // over 260 ms instead of jumping.
            switch (risk) {
                case SAFE:
                    alphaPrimary = CAP_ALPHA_FAR;
                    break;
                case WARN:
                    alphaPrimary = CAP_ALPHA_WARN;
                    break;
                case DANGER:
                    alphaPrimary = CAP_ALPHA_DANGER;
                    break;
                default:
                    ErrorReporter.noBranchMatched();
                    return;
            }
            Easing linear = AnimationType.LINEAR;
            State radiatorDimensions = FloatAnimations.animateFloatAsState(alphaPrimary,
                    AnimationKt.tween(ALPHA_FADE_DURATION_MS, 0, linear, 2),
                    "forwardProximityAlpha",
                    composer, 3072, 0x14);
            boolean historicalPeakLabel = composer.changed(obstacleField);
            Object closestOutsideForward = composer.rememberedValue();
            // The nearest obstacle outside the ±75° sector, with getWarnMeters() as the second
            // limit; it is recomputed only when the field changes.
            if (historicalPeakLabel || closestOutsideForward == empty) {
                closestOutsideForward = obstacleField.nearestOutsideForward(HUD_ACTIVE_FOV_DEGREES, obstacleField.getWarnMeters());
                composer.updateRememberedValue(closestOutsideForward);
            }
            ObstacleNearest outsideForward = (ObstacleNearest) closestOutsideForward;

            // Remembered holder for the last side obstacle. It is written only with non-null
            // values, so it still holds the previous obstacle while none is present.
            Object geofenceProximityRisk = composer.rememberedValue();
            if (geofenceProximityRisk == empty) {
                geofenceProximityRisk = SnapshotStates.mutableStateOf(null);
                composer.updateRememberedValue(geofenceProximityRisk);
            }
            MutableState mutableState = (MutableState) geofenceProximityRisk;
            if (outsideForward != null) {
                mutableState.setValue(outsideForward);
            }
            // Threshold for the closest level: cpDist when positive, otherwise two thirds of the
            // danger distance, so 3 m danger gives 2 m.
            float laserSurfacePx = obstacleField.getCpDist() > 0.0f ? obstacleField.getCpDist() : obstacleField.getDangerMeters() / 1.5f;
            // Keep showing the last side obstacle after it leaves the current frame.
            ObstacleNearest shownNearest;
            if (outsideForward == null) {
                shownNearest = (ObstacleNearest) mutableState.getValue();
            } else {
                shownNearest = outsideForward;
            }
            Float floatMeters = shownNearest != null ? Float.valueOf(shownNearest.getMeters()) : null;
            // Side proximity level: 0 with no side obstacle, 3 at or inside the threshold above, 2
            // up to the danger distance, and 1 beyond it. With danger at 3 m and no cpDist,
            // readings of 1.8, 2.5 and 4 m give 3, 2 and 1.
            int laserPresenceAlpha = floatMeters == null ? 0 : floatMeters.floatValue() <= laserSurfacePx ? 3 : floatMeters.floatValue() <= obstacleField.getDangerMeters() ? 2 : 1;
            // Presence fades out as soon as no side obstacle is in the current frame, even though
            // the remembered one still sets the level.
            float preFrameScrollOffset = outsideForward != null ? 1.0f : 0.0f;
            State wheelLabelGroup = FloatAnimations.animateFloatAsState(preFrameScrollOffset,
                    AnimationKt.tween(ALPHA_FADE_DURATION_MS, 0, linear, 2),
                    "sideTickPresence",
                    composer, 3072, 0x14);
            // Chevron colour, pulse strength and number visibility follow the level: ALERT colour
            // and pulsing from level 2, the number only at level 3, each eased over 220 ms.
            State measuredMaxSurface = Remember.animateColorAsState(laserPresenceAlpha >= 2 ? ThemeColors.ALERT : ThemeColors.NORMAL,
                    AnimationKt.tween(CHEVRON_COLOR_DURATION_MS, 0, linear, 2),
                    "chevronColor",
                    composer, 384, 0x8);
            State cpEdgeColour = FloatAnimations.animateFloatAsState(laserPresenceAlpha >= 2 ? 1.0f : 0.0f,
                    AnimationKt.tween(CHEVRON_COLOR_DURATION_MS, 0, linear, 2),
                    "chevronPulseStrength",
                    composer, 3072, 0x14);
            // A repeating 0 to 1 ramp over 850 ms.
            AnimatedState intSpecFloat = AnimationKt.animateFloat(AnimationKt.rememberInfiniteTransition("chevronPulse", composer, 0), 0.0f, 1.0f, AnimationKt.infiniteRepeatable(AnimationKt.tween(CHEVRON_PULSE_DURATION_MS, 0, linear, 2), 4), "chevronPulseRaw", composer, 29112, 0);

            float maxSurfacePx = ((Number) cpEdgeColour.getValue()).floatValue();
            // cap dims by up to 35% with the pulse, scaled by pulse strength: at strength 1 and
            // pulse 0.5 it is 0.825, and it stays at 1 while the strength is 0. It goes to the
            // drawer as a plain float key, so each frame that changes it builds a new drawer.
            float cap = 1.0f - ((Number) intSpecFloat.state.getValue()).floatValue() * maxSurfacePx * 0.35f;
            State inGeofenceHorizontalSpacing = FloatAnimations.animateFloatAsState(laserPresenceAlpha >= 3 ? 1.0f : 0.0f,
                    AnimationKt.tween(CHEVRON_COLOR_DURATION_MS, 0, linear, 2),
                    "chevronNumberAlpha",
                    composer, 3072, 0x14);
            // Pixel sizes. Each dp value is multiplied by HudScale.factor and converted with the
            // local density, each inside its own composer group. Two of them add
            // StatusHud.scaledHeight before conversion, and the two text sizes go through
            // HudScale.sp and spToPx instead.
            Density density = (Density) composer.consume(CompositionLocals.LOCAL_DENSITY);
            composer.startGroup(522076240);
            float dpAsPx = StatusHud.scaledHeight(composer);
            float measuredLaserSurfaceW = density.dpToPx(HudScale.factor(composer) * 24.0f + dpAsPx);
            composer.endGroup(false);
            composer.startGroup(522079036);
            float outerTickExtraLength = density.dpToPx(HudScale.factor(composer) * 14.0f);
            composer.endGroup(false);
            composer.startGroup(522081245);
            float outerTickHalfWidthPx = density.dpToPx(HudScale.factor(composer) * 1.5f);
            composer.endGroup(false);
            composer.startGroup(522083519);
            float outerLabelOffsetPx = density.dpToPx(HudScale.factor(composer) * 3.0f);
            composer.endGroup(false);
            composer.startGroup(522085954);
            float innerLabelClearanceMeters = density.dpToPx(HudScale.factor(composer) * 1.2f);
            composer.endGroup(false);
            composer.startGroup(522088357);
            float innerTickLengthPx = density.dpToPx(HudScale.factor(composer) * 2.0f);
            composer.endGroup(false);
            composer.startGroup(522090820);
            float pvLabelFontSize = density.dpToPx(HudScale.factor(composer) * 6.0f);
            composer.endGroup(false);
            composer.startGroup(522093280);
            float minimumOverlayZoom = density.spToPx(HudScale.sp(Lists.pack(15.0f, 4294967296L), composer));
            composer.endGroup(false);
            composer.startGroup(522095618);
            float maxOverlayZoom = density.dpToPx(HudScale.factor(composer) * 16.0f);
            composer.endGroup(false);
            composer.startGroup(522098179);
            float maxLaserSurfacePx = density.dpToPx(HudScale.factor(composer) * 8.0f);
            composer.endGroup(false);
            composer.startGroup(522100638);
            float cpEdgeOffsetColour = density.dpToPx(HudScale.factor(composer) * 9.0f);
            composer.endGroup(false);
            composer.startGroup(522103008);
            float edgeOffsetColorMix = density.dpToPx(HudScale.factor(composer) * 7.0f);
            composer.endGroup(false);
            composer.startGroup(522105474);
            float smallCircleRadiusPx = density.dpToPx(HudScale.factor(composer) * 5.0f);
            composer.endGroup(false);
            composer.startGroup(522107902);
            float scoreTextSize = density.dpToPx(HudScale.factor(composer) * 2.5f);
            composer.endGroup(false);
            composer.startGroup(522110227);
            float barGap = StatusHud.scaledHeight(composer);
            float laserArcRadius = density.dpToPx(HudScale.factor(composer) * 18.0f + barGap);
            composer.endGroup(false);
            composer.startGroup(522113281);
            float historyPlotMaxSurfacePx = density.dpToPx(HudScale.factor(composer) * 30.0f);
            composer.endGroup(false);
            composer.startGroup(522115777);
            float infoSlotOverfill = density.dpToPx(HudScale.factor(composer) * 3.5f);
            composer.endGroup(false);
            composer.startGroup(522118373);
            float gaugeMaxPointOffsetPx = density.dpToPx(HudScale.factor(composer) * 2.5f);
            composer.endGroup(false);
            composer.startGroup(522120960);
            float pvLabelFontSizePx = density.spToPx(HudScale.sp(Lists.pack(18.0f, 4294967296L), composer));
            composer.endGroup(false);
            composer.startGroup(522123563);
            float yIntercept = density.dpToPx(HudScale.factor(composer) * 27.0f);
            composer.endGroup(false);
            long initialFontSize = ThemeColors.primary;
            long outerLabelColour = ThemeColors.NORMAL;
            long cpEdgeColor = ThemeColors.ALERT;
            int scoreText = R.string.hud_obstacle_distance_meters;
            // Localised distance text, which is passed to the drawer and is one of its change
            // keys.
            String str = StringResources.stringResource(scoreText, composer);
            boolean fontSizePxChanged = composer.changedFloat(minimumOverlayZoom);
            Object innerLabelColour = composer.rememberedValue();
            // Outline text paint at the small size: stroke style with a width of one fifth of the
            // text size, round joins and centred alignment. It is rebuilt only when that size
            // changes.
            if (fontSizePxChanged || innerLabelColour == empty) {
                Paint paint = new Paint();
                innerLabelColour = paint;
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(minimumOverlayZoom);
                paint.setColor(-16777216);
                paint.setStrokeWidth(minimumOverlayZoom * 0.2f);
                paint.setStrokeJoin(Paint.Join.ROUND);
                composer.updateRememberedValue(innerLabelColour);
            }
            Paint paint2 = (Paint) innerLabelColour;
            boolean headingLabelSpacing = composer.changedFloat(minimumOverlayZoom);
            Object pvAxisLog2 = composer.rememberedValue();
            // Filled, bold, centred text paint, keyed on the same small size.
            if (headingLabelSpacing || pvAxisLog2 == empty) {
                Paint paint3 = new Paint();
                pvAxisLog2 = paint3;
                paint3.setAntiAlias(true);
                paint3.setStyle(Paint.Style.FILL);
                paint3.setTextAlign(Paint.Align.CENTER);
                paint3.setTextSize(minimumOverlayZoom);
                paint3.setFakeBoldText(true);
                composer.updateRememberedValue(pvAxisLog2);
            }
            Paint paint4 = (Paint) pvAxisLog2;
            boolean largeFontChanged = composer.changedFloat(pvLabelFontSizePx);
            Object findInputFileUris = composer.rememberedValue();
            // Large-size copies of the outline and fill paints, keyed on the large text size; the
            // outline copy also rescales its stroke to one fifth of that size.
            if (largeFontChanged || findInputFileUris == empty) {
                findInputFileUris = new Paint(paint2);
                ((Paint) findInputFileUris).setTextSize(pvLabelFontSizePx);
                ((Paint) findInputFileUris).setStrokeWidth(pvLabelFontSizePx * 0.2f);
                composer.updateRememberedValue(findInputFileUris);
            }
            Paint paint5 = (Paint) findInputFileUris;
            boolean initialCameraConfig = composer.changedFloat(pvLabelFontSizePx);
            Object constFont = composer.rememberedValue();
            if (initialCameraConfig || constFont == empty) {
                constFont = new Paint(paint4);
                ((Paint) constFont).setTextSize(pvLabelFontSizePx);
                composer.updateRememberedValue(constFont);
            }
            Paint paint6 = (Paint) constFont;
            // State created once with q1.o_2(0L) and shared by the size-change callback and the
            // drawer.
            Object dynamicColor = composer.rememberedValue();
            if (dynamicColor == empty) {
                dynamicColor = SnapshotStates.mutableStateOf(new q1.o_2(0L));
                composer.updateRememberedValue(dynamicColor);
            }
            MutableState mutableState2 = (MutableState) dynamicColor;
            // The canvas fills the available space and passes size changes to a callback built
            // once over that state.
            Modifier2 semantics = modifier.then(
                SizeModifiers.FILL_MAX_SIZE
            );
            Object staticValueObj = composer.rememberedValue();
            if (staticValueObj == empty) {
                staticValueObj = new ActionCallback(mutableState2, 0x6);
                composer.updateRememberedValue(staticValueObj);
            }
            Modifier2 modifier3 = ContainerFactory.onSizeChanged(semantics, (UnaryFunction) staticValueObj);

            // The drawer is rebuilt when any value it captures changes: the listed floats, paints
            // and lists, the animated State objects and the size bit of the parameter mask. Values
            // are fixed into the drawer at construction, so each value it uses must appear among
            // these keys.
            boolean canvasChanged = composer.changedFloat(fov2Deg) | composer.changedFloat(outerTickExtraLength) | composer.changedFloat(measuredLaserSurfaceW);
            boolean yLabelAlignChanged = composer.changedInt(obstacleDisplayMode.ordinal()) | canvasChanged
                    | composer.changed(radiatorDimensions) | composer.changedFloat(outerTickHalfWidthPx)
                    | composer.changedFloat(outerLabelOffsetPx) | composer.changedFloat(innerLabelClearanceMeters)
                    | composer.changedInstance(paint2) | composer.changedInstance(profilePoints)
                    | composer.changedInstance(labeledSectorAngles) | composer.changedInstance(obstacleField)
                    | composer.changedFloat(innerTickLengthPx) | composer.changed(str) | composer.changedInstance(paint4)
                    | composer.changedFloat(pvLabelFontSize) | composer.changedFloat(minimumOverlayZoom)
                    | composer.changedFloat(laserArcRadius) | composer.changedFloat(historyPlotMaxSurfacePx)
                    | composer.changedInstance(groupedRuns) | composer.changedFloat(infoSlotOverfill)
                    | composer.changed(selectedProfileBin) | composer.changedFloat(gaugeMaxPointOffsetPx)
                    | composer.changedFloat(yIntercept) | composer.changedFloat(pvLabelFontSizePx)
                    | composer.changedInstance(paint5) | composer.changedInstance(paint6) | composer.changed(wheelLabelGroup)
                    | composer.changedFloat(cap) | composer.changedFloat(maxOverlayZoom) | composer.changedFloat(cpEdgeOffsetColour)
                    | composer.changedFloat(scoreTextSize) | (integer2 & 0x70) == 0x20 | composer.changedFloat(maxLaserSurfacePx)
                    | composer.changedFloat(edgeOffsetColorMix) | composer.changed(measuredMaxSurface)
                    | composer.changed(inGeofenceHorizontalSpacing) | composer.changedFloat(smallCircleRadiusPx);
            Object paintObj2 = composer.rememberedValue();
            if (yLabelAlignChanged || paintObj2 == empty) {
                paintObj2 = new ObstacleRadarDrawer(
                        fov2Deg, outerTickExtraLength, measuredLaserSurfaceW, obstacleDisplayMode, initialFontSize,
                        outerTickHalfWidthPx, outerLabelOffsetPx, innerLabelClearanceMeters, paint2, profilePoints,
                        labeledSectorAngles, obstacleField, innerTickLengthPx, str, paint4, pvLabelFontSize,
                        minimumOverlayZoom, laserArcRadius, historyPlotMaxSurfacePx, groupedRuns, infoSlotOverfill,
                        selectedProfileBin, cap, maxOverlayZoom, cpEdgeOffsetColour, scoreTextSize, size,
                        maxLaserSurfacePx, edgeOffsetColorMix, smallCircleRadiusPx, radiatorDimensions, cpEdgeColor,
                        outerLabelColour, gaugeMaxPointOffsetPx, yIntercept, pvLabelFontSizePx, paint5, paint6,
                        mutableState, wheelLabelGroup, mutableState2, measuredMaxSurface, inGeofenceHorizontalSpacing
                );
                composer.updateRememberedValue(paintObj2);
            }
            // The remembered drawer is given to the canvas as its draw function.
            ModifierFactory.canvas(modifier3, (UnaryFunction) paintObj2, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // Closes the restart group on both the drawing and the skipped paths, and installs a
        // GaugeDrawTask with last argument 1 as the scope's update block.
        RecomposeScope end = composer.endRestartGroup();
        if (end != null) {
            end.updateBlock = new GaugeDrawTask(modifier, size, changed, 1);
        }
    }
}
