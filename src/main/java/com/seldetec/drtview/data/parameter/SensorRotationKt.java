/*
 * Supplies an ordered list that pairs each sensor orientation code from 0 to 40 with a readable
 * English label, and the getter returns that list as it is. The codes run without gaps, so code n
 * sits at list index n. Most labels combine roll, pitch and yaw in multiples of 45 degrees.
 */
package com.seldetec.drtview.data.parameter;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * 센서 회전 방향(MAV_SENSOR_ORIENTATION) 값 → 라벨 목록.
 */
public final class SensorRotationKt {
    /**
     * The list holds 41 pairs in ascending code order. Code 38 is the only one with angles that
     * are not multiples of 45 degrees: Roll 90, Pitch 68, Yaw 293. The labels are fixed strings
     * built with the degree sign escape, not localised resources.
     */
    private static final java.util.List<kotlin.Pair<java.lang.Integer, java.lang.String>> SENSOR_ROTATION_LABELS =
            CollectionsKt.listOf(
                    new Pair<>(0, "None"),
                    new Pair<>(1, "Yaw 45\u00b0"),
                    new Pair<>(2, "Yaw 90\u00b0"),
                    new Pair<>(3, "Yaw 135\u00b0"),
                    new Pair<>(4, "Yaw 180\u00b0"),
                    new Pair<>(5, "Yaw 225\u00b0"),
                    new Pair<>(6, "Yaw 270\u00b0"),
                    new Pair<>(7, "Yaw 315\u00b0"),
                    new Pair<>(8, "Roll 180\u00b0"),
                    new Pair<>(9, "Roll 180\u00b0, Yaw 45\u00b0"),
                    new Pair<>(10, "Roll 180\u00b0, Yaw 90\u00b0"),
                    new Pair<>(11, "Roll 180\u00b0, Yaw 135\u00b0"),
                    new Pair<>(12, "Pitch 180\u00b0"),
                    new Pair<>(13, "Roll 180\u00b0, Yaw 225\u00b0"),
                    new Pair<>(14, "Roll 180\u00b0, Yaw 270\u00b0"),
                    new Pair<>(15, "Roll 180\u00b0, Yaw 315\u00b0"),
                    new Pair<>(16, "Roll 90\u00b0"),
                    new Pair<>(17, "Roll 90\u00b0, Yaw 45\u00b0"),
                    new Pair<>(18, "Roll 90\u00b0, Yaw 90\u00b0"),
                    new Pair<>(19, "Roll 90\u00b0, Yaw 135\u00b0"),
                    new Pair<>(20, "Roll 270\u00b0"),
                    new Pair<>(21, "Roll 270\u00b0, Yaw 45\u00b0"),
                    new Pair<>(22, "Roll 270\u00b0, Yaw 90\u00b0"),
                    new Pair<>(23, "Roll 270\u00b0, Yaw 135\u00b0"),
                    new Pair<>(24, "Pitch 90\u00b0"),
                    new Pair<>(25, "Pitch 270\u00b0"),
                    new Pair<>(26, "Pitch 180\u00b0, Yaw 90\u00b0"),
                    new Pair<>(27, "Pitch 180\u00b0, Yaw 270\u00b0"),
                    new Pair<>(28, "Roll 90\u00b0, Pitch 90\u00b0"),
                    new Pair<>(29, "Roll 180\u00b0, Pitch 90\u00b0"),
                    new Pair<>(30, "Roll 270\u00b0, Pitch 90\u00b0"),
                    new Pair<>(31, "Roll 90\u00b0, Pitch 180\u00b0"),
                    new Pair<>(32, "Roll 270\u00b0, Pitch 180\u00b0"),
                    new Pair<>(33, "Roll 90\u00b0, Pitch 270\u00b0"),
                    new Pair<>(34, "Roll 180\u00b0, Pitch 270\u00b0"),
                    new Pair<>(35, "Roll 270\u00b0, Pitch 270\u00b0"),
                    new Pair<>(36, "Roll 90\u00b0, Pitch 180\u00b0, Yaw 90\u00b0"),
                    new Pair<>(37, "Roll 90\u00b0, Yaw 270\u00b0"),
                    new Pair<>(38, "Roll 90\u00b0, Pitch 68\u00b0, Yaw 293\u00b0"),
                    new Pair<>(39, "Pitch 315\u00b0"),
                    new Pair<>(40, "Roll 90\u00b0, Pitch 315\u00b0"));
    
    /**
     * Returns the same list on every call. Because code n sits at index n, a code in the 0 to 40
     * range can index the list directly, so 24 gives "Pitch 90°" and 8 gives "Roll 180°".
     */
    public static final java.util.List<kotlin.Pair<java.lang.Integer, java.lang.String>> getSENSOR_ROTATION_LABELS() {
        return SENSOR_ROTATION_LABELS;
    }
}
