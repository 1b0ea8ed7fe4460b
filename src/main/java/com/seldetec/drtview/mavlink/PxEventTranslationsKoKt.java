/*
 * Swaps English flight-controller event text for replacement text taken from two fixed lookup
 * tables, both built once when the class is initialized. One table is keyed by message templates
 * that still carry their numbered placeholders. The other is keyed by enum value descriptions.
 * Each table has its own lookup method, which takes the text plus a flag. When the flag is off, or
 * the text has no entry, both methods return the input unchanged, so callers can pass every
 * message through them without first checking which ones are covered.
 */
package com.seldetec.drtview.mavlink;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import app.telemetry2.HoldCause;

import java.util.Map;

/**
 * Holds only static state and static functions, and every method reads the two tables that the
 * static initializer fills. The first use of any member therefore builds the full template table,
 * including the calls into HoldCause that supply some of its rows.
 */
public final class PxEventTranslationsKoKt {
    /**
     * Description table, read only by translateEventEnumDescriptionKo and by its getter. It holds
     * a single entry keyed by the plain phrase "Position hold at risk". It is kept apart from the
     * template table, so enum descriptions and templates are looked up in separate key spaces and
     * a description never matches a template row by accident.
     */
    private static final Map<String, String> PX4_EVENT_ENUM_TRANSLATIONS_KO;
    /**
     * Template table, read only by translateEventTemplateKo and by its getter. Keys are raw
     * templates such as "Battery {3}: {4}. {5}" with the placeholders left unfilled. A lookup
     * therefore succeeds only when it is given the template before any values are substituted in.
     */
    private static final Map<String, String> PX4_EVENT_TRANSLATIONS_KO;

    static {
        // Built with Kotlin's vararg mapOf, which keeps the pairs in the order listed and keeps
        // the later value when two pairs share a key. If a HoldCause template equals an earlier
        // literal key, the HoldCause value replaces it, and any later duplicate replaces that in
        // turn. The Pair constructor and TuplesKt.to build the same kind of pair, so new rows may
        // use either form. The HoldCause rows take both key and value from that enum's getters, so
        // editing a HoldCause template also moves its key here. Those getters run during this
        // class's static initialization.
        Map<String, String> mapOf = MapsKt.mapOf(
                new Pair<>("Calibration progress: {2}%",
                        "\uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc9c4\ud589\ub960: {2}%"),
                new Pair<>("Orientation detected: {1}", "\ubc29\ud5a5 \uac10\uc9c0\ub428: {1}"),
                new Pair<>("Orientation Complete: {1}, next step: {2}",
                        "\ubc29\ud5a5 \uc644\ub8cc: {1}, \ub2e4\uc74c \ub2e8\uacc4: {2}"),
                new Pair<>("Calibration Complete: {1}", "\uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc644\ub8cc: {1}"),
                new Pair<>("Navigation error: No valid global position estimate",
                        "\ud56d\ubc95 \uc624\ub958: \uc720\ud6a8\ud55c \uae00\ub85c\ubc8c \uc704\uce58 \ucd94\uc815 \uc5c6\uc74c"),
                new Pair<>("Open Drone ID system missing", "Open Drone ID \uc2dc\uc2a4\ud15c \uc5c6\uc74c"),
                new Pair<>("GPS PDOP too high", "GPS PDOP \uacfc\ub2e4"),
                new Pair<>("No valid attitude estimate", "\uc720\ud6a8\ud55c \uc790\uc138 \ucd94\uc815 \uc5c6\uc74c"),
                new Pair<>("GPS Horizontal Position Error too high",
                        "GPS \uc218\ud3c9 \uc704\uce58 \uc624\ucc28 \uacfc\ub2e4"),
                new Pair<>("GPS Speed Accuracy too low", "GPS \uc18d\ub3c4 \uc815\ud655\ub3c4 \ubd80\uc871"),
                new Pair<>("Position estimate has low accuracy",
                        "\uc704\uce58 \ucd94\uc815 \uc815\ud655\ub3c4 \ub0ae\uc74c"),
                new Pair<>("Missing FMU SD Card", "FMU SD \uce74\ub4dc \uc5c6\uc74c"),
                new Pair<>("Arming check summary event", "\uc2dc\ub3d9 \uc810\uac80 \uc694\uc57d"),
                new Pair<>("Emergency battery level", "\ubc30\ud130\ub9ac \ube44\uc0c1 \uc218\uc900"),
                new Pair<>("Wind speed is above limit ({3:.1m/s})",
                        "\ud48d\uc18d\uc774 \ud55c\uacc4 \ucd08\uacfc ({3:.1m/s})"),
                new Pair<>("GPS Vertical Position Drift too high",
                        "GPS \uc218\uc9c1 \uc704\uce58 \ub4dc\ub9ac\ud504\ud2b8 \uacfc\ub2e4"),
                new Pair<>("Global position estimate required",
                        "\uae00\ub85c\ubc8c \uc704\uce58 \ucd94\uc815 \ud544\uc694"),
                new Pair<>("GPS fix too low", "GPS fix \uc218\uc900 \ub0ae\uc74c"),
                new Pair<>("Geofence RTL requires valid home",
                        "\uc9c0\uc624\ud39c\uc2a4 RTL\uc5d0 \uc720\ud6a8\ud55c \ud648 \uc704\uce58 \ud544\uc694"),
                new Pair<>("Navigation error: No valid altitude estimate",
                        "\ud56d\ubc95 \uc624\ub958: \uc720\ud6a8\ud55c \uace0\ub3c4 \ucd94\uc815 \uc5c6\uc74c"),
                new Pair<>("Flight termination active", "\ube44\ud589 \uc885\ub8cc(termination) \ud65c\uc131"),
                new Pair<>("GPS reports critical jamming state",
                        "GPS \uc2ec\uac01\ud55c \uc7ac\ubc0d \uc0c1\ud0dc \ubcf4\uace0"),
                new Pair<>("Mission cannot be completed",
                        "\ubbf8\uc158\uc744 \uc644\ub8cc\ud560 \uc218 \uc5c6\uc74c"),
                new Pair<>("Not enough GPS Satellites", "GPS \uc704\uc131 \uc218 \ubd80\uc871"),
                new Pair<>("Gyro {3} uncalibrated", "\uc790\uc774\ub85c {3} \ubbf8\ubcf4\uc815"),
                new Pair<>("Vehicle is in transition state",
                        "\uae30\uccb4\uac00 \uc804\uc774(transition) \uc0c1\ud0dc"),
                new Pair<>("Navigation error: No valid position estimate",
                        "\ud56d\ubc95 \uc624\ub958: \uc720\ud6a8\ud55c \uc704\uce58 \ucd94\uc815 \uc5c6\uc74c"),
                new Pair<>("Geofence violation: exceeding maximum altitude above Home",
                        "\uc9c0\uc624\ud39c\uc2a4 \uc704\ubc18: \ud648 \uae30\uc900 \ucd5c\ub300 \uace0\ub3c4 \ucd08\uacfc"),
                new Pair<>("Vehicle is not in multicopter mode",
                        "\uae30\uccb4\uac00 \uba40\ud2f0\ucf65\ud130 \ubaa8\ub4dc\uac00 \uc544\ub2d8"),
                new Pair<>("Geofence violation: approaching or outside geofence",
                        "\uc9c0\uc624\ud39c\uc2a4 \uc704\ubc18: \uc9c0\uc624\ud39c\uc2a4 \uc811\uadfc \ub610\ub294 \uc774\ud0c8"),
                new Pair<>("Maximum flight time reached", "\ucd5c\ub300 \ube44\ud589 \uc2dc\uac04 \ub3c4\ub2ec"),
                new Pair<>("Mode is not registered", "\ubaa8\ub4dc\uac00 \ub4f1\ub85d\ub418\uc9c0 \uc54a\uc74c"),
                new Pair<>("VTOL fixed-wing system failure detected. Verify reason for failure, and reboot the vehicle once confirmed safe",
                        "VTOL \uace0\uc815\uc775 \uc2dc\uc2a4\ud15c \uacb0\ud568 \uac10\uc9c0. \uc6d0\uc778\uc744 \ud655\uc778\ud558\uace0 \uc548\uc804\uc774 \ud655\uc778\ub418\uba74 \uae30\uccb4\ub97c \uc7ac\ubd80\ud305\ud558\uc2ed\uc2dc\uc624"),
                new Pair<>("GPS reports spoofing indicated", "GPS \uc2a4\ud478\ud551 \uac10\uc9c0 \ubcf4\uace0"),
                new Pair<>("Strong magnetic interference", "\uac15\ud55c \uc790\uae30 \uac04\uc12d"),
                new Pair<>("Landing gear switch set in UP position",
                        "\ub79c\ub529\uae30\uc5b4 \uc2a4\uc704\uce58\uac00 UP \uc704\uce58"),
                new Pair<>("Heading estimate not stable", "\ubc29\uc704(heading) \ucd94\uc815 \ubd88\uc548\uc815"),
                new Pair<>("Compass {3} uncalibrated", "\uc9c0\uc790\uae30 \uc13c\uc11c {3} \ubbf8\ubcf4\uc815"),
                new Pair<>("Attitude failure detected", "\uc790\uc138(attitude) \uc624\ub958 \uac10\uc9c0"),
                new Pair<>("Airspeed too high", "\ub300\uae30\uc18d\ub3c4 \uacfc\ub2e4"),
                new Pair<>("Mode not suitable for arming",
                        "\uc2dc\ub3d9\uc5d0 \uc801\ud569\ud558\uc9c0 \uc54a\uc740 \ubaa8\ub4dc"),
                new Pair<>("RC calibration for channel {3} invalid: TRIM greater than MAX ({4} greater than {5})",
                        "RC \ucc44\ub110 {3} \uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc624\ub958: TRIM\uc774 MAX\ubcf4\ub2e4 \ud07c ({4} > {5})"),
                new Pair<>("Poor GPS Quality", "GPS \ud488\uc9c8 \ubd88\ub7c9"),
                new Pair<>("Remaining flight time low", "\uc794\uc5ec \ube44\ud589 \uc2dc\uac04 \ubd80\uc871"),
                new Pair<>("Power redundancy not met",
                        "\uc804\uc6d0 \uc774\uc911\ud654 \uc694\uac74 \ubbf8\ucda9\uc871"),
                new Pair<>("Gyro {3} inconsistent", "\uc790\uc774\ub85c {3} \ubd88\uc77c\uce58"),
                new Pair<>("Critical battery", "\ubc30\ud130\ub9ac \uc704\ud5d8 \uc218\uc900"),
                new Pair<>("Press safety button first",
                        "\uba3c\uc800 \uc548\uc804 \ubc84\ud2bc\uc744 \ub204\ub974\uc2ed\uc2dc\uc624"),
                new Pair<>("Accel {3} inconsistent", "\uac00\uc18d\ub3c4\uacc4 {3} \ubd88\uc77c\uce58"),
                new Pair<>("No offboard signal", "Offboard \uc2e0\ud638 \uc5c6\uc74c"),
                new Pair<>("Stopping compass use", "\uc9c0\uc790\uae30 \uc13c\uc11c \uc0ac\uc6a9 \uc911\uc9c0"),
                new Pair<>("High Accelerometer Bias",
                        "\uac00\uc18d\ub3c4\uacc4 \ubc14\uc774\uc5b4\uc2a4 \uacfc\ub2e4"),
                new Pair<>("No valid mission available", "\uc720\ud6a8\ud55c \ubbf8\uc158 \uc5c6\uc74c"),
                new Pair<>("Geofence violation: exceeding maximum distance to Home",
                        "\uc9c0\uc624\ud39c\uc2a4 \uc704\ubc18: \ud648\uae4c\uc9c0 \ucd5c\ub300 \uac70\ub9ac \ucd08\uacfc"),
                new Pair<>("Failure triggered by external system",
                        "\uc678\ubd80 \uc2dc\uc2a4\ud15c\uc5d0 \uc758\ud55c \uacb0\ud568 \ubc1c\uc0dd"),
                new Pair<>("No manual control input", "\uc218\ub3d9 \uc870\uc885 \uc785\ub825 \uc5c6\uc74c"),
                new Pair<>("Altitude failure detected", "\uace0\ub3c4(altitude) \uc624\ub958 \uac10\uc9c0"),
                new Pair<>("GPS Horizontal Speed Drift too high",
                        "GPS \uc218\ud3c9 \uc18d\ub3c4 \ub4dc\ub9ac\ud504\ud2b8 \uacfc\ub2e4"),
                new Pair<>("Low battery", "\ubc30\ud130\ub9ac \ubd80\uc871"),
                new Pair<>("GPS Vertical Position Error too high",
                        "GPS \uc218\uc9c1 \uc704\uce58 \uc624\ucc28 \uacfc\ub2e4"),
                new Pair<>("Compass inconsistent by {3} degrees",
                        "\uc9c0\uc790\uae30 \uc13c\uc11c {3}\ub3c4 \ubd88\uc77c\uce58"),
                new Pair<>("Accelerometer {3} uncalibrated", "\uac00\uc18d\ub3c4\uacc4 {3} \ubbf8\ubcf4\uc815"),
                new Pair<>("Arm authorization denied", "\uc2dc\ub3d9 \uc2b9\uc778 \uac70\ubd80\ub428"),
                new Pair<>("GPS Horizontal Position Drift too high",
                        "GPS \uc218\ud3c9 \uc704\uce58 \ub4dc\ub9ac\ud504\ud2b8 \uacfc\ub2e4"),
                new Pair<>("Found {3} compass (required: {4})",
                        "\uc9c0\uc790\uae30 \uc13c\uc11c {3}\uac1c \uac10\uc9c0 (\ud544\uc694: {4})"),
                new Pair<>("Waiting for estimator to initialize",
                        "\ucd94\uc815\uae30 \ucd08\uae30\ud654 \ub300\uae30 \uc911"),
                new Pair<>("Estimator fault due to Compass {3}",
                        "\uc9c0\uc790\uae30 \uc13c\uc11c {3}\ub85c \uc778\ud55c \ucd94\uc815\uae30 \uacb0\ud568"),
                new Pair<>("Home position required", "\ud648 \uc704\uce58 \ud544\uc694"),
                new Pair<>("GPS Vertical Speed Drift too high",
                        "GPS \uc218\uc9c1 \uc18d\ub3c4 \ub4dc\ub9ac\ud504\ud2b8 \uacfc\ub2e4"),
                new Pair<>("RC calibration for channel {3} invalid: DZ greater than {4}",
                        "RC \ucc44\ub110 {3} \uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc624\ub958: DZ\uac00 {4}\ubcf4\ub2e4 \ud07c"),
                new Pair<>("No connection to the ground control station",
                        "\uc9c0\uc0c1 \uad00\uc81c\uc18c(GCS) \uc5f0\uacb0 \uc5c6\uc74c"),
                new Pair<>("RC calibration for channel {3} invalid: MIN less than {4}",
                        "RC \ucc44\ub110 {3} \uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc624\ub958: MIN\uc774 {4}\ubcf4\ub2e4 \uc791\uc74c"),
                new Pair<>("USB connected", "USB \uc5f0\uacb0\ub428"),
                new Pair<>("RC calibration for channel {3} invalid: MAX greater than {4}",
                        "RC \ucc44\ub110 {3} \uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc624\ub958: MAX\uac00 {4}\ubcf4\ub2e4 \ud07c"),
                new Pair<>("RTL switch engaged", "RTL \uc2a4\uc704\uce58 \uc791\ub3d9\ub428"),
                new Pair<>("Home position not set", "\ud648 \uc704\uce58 \ubbf8\uc124\uc815"),
                new Pair<>("Vehicle is in safety configuration",
                        "\uae30\uccb4\uac00 \uc548\uc804 \uad6c\uc131 \uc0c1\ud0dc"),
                new Pair<>("Waypoint above maximum height",
                        "\uc6e8\uc774\ud3ec\uc778\ud2b8\uac00 \ucd5c\ub300 \uace0\ub3c4 \ucd08\uacfc"),
                new Pair<>("Open Drone ID system not ready",
                        "Open Drone ID \uc2dc\uc2a4\ud15c \uc900\ube44 \uc548 \ub428"),
                new Pair<>("RC calibration for channel {3} invalid: TRIM less than MIN ({4} less than {5})",
                        "RC \ucc44\ub110 {3} \uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc624\ub958: TRIM\uc774 MIN\ubcf4\ub2e4 \uc791\uc74c ({4} < {5})"),
                new Pair<>("GPS reports multiple spoofing indicated",
                        "GPS \ub2e4\uc911 \uc2a4\ud478\ud551 \uac10\uc9c0 \ubcf4\uace0"),
                new Pair<>("GPS signal spoofed", "GPS \uc2e0\ud638 \uc2a4\ud478\ud551\ub428"),
                new Pair<>("Horizontal velocity unstable", "\uc218\ud3c9 \uc18d\ub3c4 \ubd88\uc548\uc815"),
                new Pair<>("Kill switch engaged", "\ud0ac \uc2a4\uc704\uce58 \uc791\ub3d9\ub428"),
                new Pair<>("Vertical velocity unstable", "\uc218\uc9c1 \uc18d\ub3c4 \ubd88\uc548\uc815"),
                new Pair<>("High Gyro Bias", "\uc790\uc774\ub85c \ubc14\uc774\uc5b4\uc2a4 \uacfc\ub2e4"),
                new Pair<>("Estimator not using GPS",
                        "\ucd94\uc815\uae30\uac00 GPS\ub97c \uc0ac\uc6a9\ud558\uc9c0 \uc54a\uc74c"),
                new Pair<>("Height estimate not stable", "\uace0\ub3c4 \ucd94\uc815 \ubd88\uc548\uc815"),
                new Pair<>("Angular velocity not valid", "\uac01\uc18d\ub3c4 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc74c"),
                new Pair<>("Horizontal position unstable", "\uc218\ud3c9 \uc704\uce58 \ubd88\uc548\uc815"),
                new Pair<>("Mode is unresponsive", "\ubaa8\ub4dc\uac00 \uc751\ub2f5\ud558\uc9c0 \uc54a\uc74c"),
                new Pair<>("GNSS heading not reliable", "GNSS \ubc29\uc704(heading) \uc2e0\ub8b0 \ubd88\uac00"),
                new Pair<>("Battery {3} missing", "\ubc30\ud130\ub9ac {3} \uc5c6\uc74c"),
                new Pair<>("CPU load too high: {3:.1}%", "CPU \ubd80\ud558 \uacfc\ub2e4: {3:.1}%"),
                new Pair<>("No valid data from optical flow sensor",
                        "\uc635\ud2f0\uceec \ud50c\ub85c\uc6b0 \uc13c\uc11c \ub370\uc774\ud130 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc74c"),
                new Pair<>("No valid data from Gyro {3}",
                        "\uc790\uc774\ub85c {3} \ub370\uc774\ud130 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc74c"),
                new Pair<>("Battery unhealthy", "\ubc30\ud130\ub9ac \uc0c1\ud0dc \ubd88\ub7c9"),
                new Pair<>("Parachute system not ready",
                        "\ub099\ud558\uc0b0 \uc2dc\uc2a4\ud15c \uc900\ube44 \uc548 \ub428"),
                new Pair<>("Distance sensor {3} missing", "\uac70\ub9ac \uc13c\uc11c {3} \uc5c6\uc74c"),
                new Pair<>("RAM usage too high: {3:.1}%", "RAM \uc0ac\uc6a9\ub7c9 \uacfc\ub2e4: {3:.1}%"),
                new Pair<>("ESC {3} offline", "ESC {3} \uc624\ud504\ub77c\uc778"),
                new Pair<>("Avionics Power high: {3:.2} Volt",
                        "\ud56d\uc804 \uc804\uc6d0 \uacfc\uc804\uc555: {3:.2} V"),
                new Pair<>("Compass sensor {3} missing", "\uc9c0\uc790\uae30 \uc13c\uc11c {3} \uc5c6\uc74c"),
                new Pair<>("Battery {3}: {4}. {5}", "\ubc30\ud130\ub9ac {3}: {4}. {5}"),
                new Pair<>("ESC failure", "ESC \uacb0\ud568"),
                new Pair<>("Parachute system missing", "\ub099\ud558\uc0b0 \uc2dc\uc2a4\ud15c \uc5c6\uc74c"),
                new Pair<>("No valid data from Accelerometer {3}",
                        "\uac00\uc18d\ub3c4\uacc4 {3} \ub370\uc774\ud130 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc74c"),
                new Pair<>("Avionics Power low: {3:.2} Volt",
                        "\ud56d\uc804 \uc804\uc6d0 \uc800\uc804\uc555: {3:.2} V"),
                TuplesKt.to("Health report summary event", "\uc0c1\ud0dc \uc810\uac80 \uc694\uc57d"),
                TuplesKt.to("No valid data from barometer {3}",
                        "\uae30\uc555\uacc4 {3} \ub370\uc774\ud130 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc74c"),
                TuplesKt.to("Gyro sensor {3} missing", "\uc790\uc774\ub85c \uc13c\uc11c {3} \uc5c6\uc74c"),
                TuplesKt.to("Crash dumps present on SD card",
                        "SD \uce74\ub4dc\uc5d0 \ud06c\ub798\uc2dc \ub364\ud504 \uc874\uc7ac"),
                TuplesKt.to("Airspeed invalid", "\ub300\uae30\uc18d\ub3c4 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc74c"),
                TuplesKt.to("Imbalanced propeller detected",
                        "\ud504\ub85c\ud3a0\ub7ec \ubd88\uade0\ud615 \uac10\uc9c0"),
                TuplesKt.to("Barometer {3} missing", "\uae30\uc555\uacc4 {3} \uc5c6\uc74c"),
                TuplesKt.to("Overcurrent detected for the peripheral 5V supply",
                        "\uc8fc\ubcc0\uc7a5\uce58 5V \uc804\uc6d0 \uacfc\uc804\ub958 \uac10\uc9c0"),
                TuplesKt.to("No valid data from Compass {3}",
                        "\uc9c0\uc790\uae30 \uc13c\uc11c {3} \ub370\uc774\ud130 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc74c"),
                TuplesKt.to("Motor failure detected", "\ubaa8\ud130 \uacb0\ud568 \uac10\uc9c0"),
                TuplesKt.to("ESC {3}: {4}", "ESC {3}: {4}"),
                TuplesKt.to("Overcurrent detected for the hipower 5V supply",
                        "\uace0\ucd9c\ub825 5V \uc804\uc6d0 \uacfc\uc804\ub958 \uac10\uc9c0"),
                TuplesKt.to("System power unavailable",
                        "\uc2dc\uc2a4\ud15c \uc804\uc6d0 \uc0ac\uc6a9 \ubd88\uac00"),
                TuplesKt.to("Power module not connected", "\uc804\uc6d0 \ubaa8\ub4c8 \ubbf8\uc5f0\uacb0"),
                TuplesKt.to("Accelerometer sensor {3} missing",
                        "\uac00\uc18d\ub3c4\uacc4 \uc13c\uc11c {3} \uc5c6\uc74c"),
                TuplesKt.to("No valid data from distance sensor {3}",
                        "\uac70\ub9ac \uc13c\uc11c {3} \ub370\uc774\ud130 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc74c"),
                TuplesKt.to("Optical flow sensor missing",
                        "\uc635\ud2f0\uceec \ud50c\ub85c\uc6b0 \uc13c\uc11c \uc5c6\uc74c"),
                TuplesKt.to("Battery {3} disconnected", "\ubc30\ud130\ub9ac {3} \uc5f0\uacb0 \ub04a\uae40"),
                TuplesKt.to("ESC telemetry missing", "ESC \ud154\ub808\uba54\ud2b8\ub9ac \uc5c6\uc74c"),
                TuplesKt.to("No CPU and RAM load information", "CPU/RAM \ubd80\ud558 \uc815\ubcf4 \uc5c6\uc74c"),
                TuplesKt.to("No airspeed data", "\ub300\uae30\uc18d\ub3c4 \ub370\uc774\ud130 \uc5c6\uc74c"),
                TuplesKt.to("Failsafe activated: Autopilot disengaged, switching to {2}",
                        "\ud398\uc77c\uc138\uc774\ud504 \ubc1c\ub3d9: \uc624\ud1a0\ud30c\uc77c\ub7ff \ud574\uc81c, {2}(\uc73c)\ub85c \uc804\ud658"),
                TuplesKt.to("Failsafe activated: switching to {2}",
                        "\ud398\uc77c\uc138\uc774\ud504 \ubc1c\ub3d9: {2}(\uc73c)\ub85c \uc804\ud658"),
                TuplesKt.to("Failsafe activated: switching to {2} in {3} seconds",
                        "\ud398\uc77c\uc138\uc774\ud504 \ubc1c\ub3d9: {3}\ucd08 \ud6c4 {2}(\uc73c)\ub85c \uc804\ud658"),
                TuplesKt.to("Failsafe warning:", "\ud398\uc77c\uc138\uc774\ud504 \uacbd\uace0:"),
                TuplesKt.to("Failsafe warning: {2}", "\ud398\uc77c\uc138\uc774\ud504 \uacbd\uace0: {2}"),
                TuplesKt.to(HoldCause.POS_NOT_FUSED.getTemplate(), HoldCause.POS_NOT_FUSED.getTranslationKo()),
                TuplesKt.to(HoldCause.CAUSE_UNKNOWN.getTemplate(), HoldCause.CAUSE_UNKNOWN.getTranslationKo()),
                TuplesKt.to(HoldCause.CAUSE_UNKNOWN_HEADING_UNCONFIRMED.getTemplate(),
                        HoldCause.CAUSE_UNKNOWN_HEADING_UNCONFIRMED.getTranslationKo()),
                TuplesKt.to(HoldCause.NO_AID.getTemplate(), HoldCause.NO_AID.getTranslationKo()),
                TuplesKt.to(HoldCause.BOTH_BAD.getTemplate(), HoldCause.BOTH_BAD.getTranslationKo()),
                TuplesKt.to(HoldCause.GNSS_BAD.getTemplate(), HoldCause.GNSS_BAD.getTranslationKo()),
                TuplesKt.to(HoldCause.SLAM_BAD.getTemplate(), HoldCause.SLAM_BAD.getTranslationKo()),
                TuplesKt.to(HoldCause.MONITOR_LOST.getTemplate(), HoldCause.MONITOR_LOST.getTranslationKo()),
                TuplesKt.to(HoldCause.VERIFYING.getTemplate(), HoldCause.VERIFYING.getTranslationKo()),
                TuplesKt.to(HoldCause.SOON.getTemplate(), HoldCause.SOON.getTranslationKo()),
                TuplesKt.to(HoldCause.SOON_NO_AID.getTemplate(), HoldCause.SOON_NO_AID.getTranslationKo()),
                TuplesKt.to(HoldCause.GNSS_QUALITY_LOW.getTemplate(), HoldCause.GNSS_QUALITY_LOW.getTranslationKo()),
                TuplesKt.to(HoldCause.SWITCHED.getTemplate(), HoldCause.SWITCHED.getTranslationKo()),
                TuplesKt.to(HoldCause.RECOVERING.getTemplate(), HoldCause.RECOVERING.getTranslationKo()),
                TuplesKt.to(HoldCause.NORMAL.getTemplate(), HoldCause.NORMAL.getTranslationKo()),
                TuplesKt.to("{3}: switching to {2}", "{3}: {2}(\uc73c)\ub85c \uc804\ud658"),
                TuplesKt.to("{4}: switching to {2} in {3} seconds",
                        "{4}: {3}\ucd08 \ud6c4 {2}(\uc73c)\ub85c \uc804\ud658"),
                TuplesKt.to("Switching to mode '{2}' is currently not possible",
                        "\ud604\uc7ac '{2}' \ubaa8\ub4dc\ub85c \uc804\ud658\ud560 \uc218 \uc5c6\uc74c"),
                TuplesKt.to("External mode is unresponsive, falling back to internal",
                        "\uc678\ubd80 \ubaa8\ub4dc\uac00 \uc751\ub2f5\ud558\uc9c0 \uc54a\uc544 \ub0b4\ubd80 \ubaa8\ub4dc\ub85c \ubcf5\uadc0"),
                TuplesKt.to("Critical battery level, land now",
                        "\ubc30\ud130\ub9ac \uc704\ud5d8 \uc218\uc900, \uc989\uc2dc \ucc29\ub959"),
                TuplesKt.to("Emergency battery level, land immediately",
                        "\ubc30\ud130\ub9ac \ube44\uc0c1 \uc218\uc900, \uc989\uc2dc \ucc29\ub959"),
                TuplesKt.to("Low battery level, return advised",
                        "\ubc30\ud130\ub9ac \ubd80\uc871, \ubcf5\uadc0 \uad8c\uc7a5"),
                TuplesKt.to("Dangerously low battery! Shutting system down",
                        "\ubc30\ud130\ub9ac \uc704\ud5d8 \uc218\uc900! \uc2dc\uc2a4\ud15c\uc744 \uc885\ub8cc\ud569\ub2c8\ub2e4"),
                TuplesKt.to("Dangerously low battery! System shut down failed",
                        "\ubc30\ud130\ub9ac \uc704\ud5d8 \uc218\uc900! \uc2dc\uc2a4\ud15c \uc885\ub8cc \uc2e4\ud328"),
                TuplesKt.to("5V overcurrent detected, landing advised",
                        "5V \uacfc\uc804\ub958 \uac10\uc9c0, \ucc29\ub959 \uad8c\uc7a5"),
                TuplesKt.to("Returning to launch", "\uc790\ub3d9 \ubcf5\uadc0(RTL) \uc2dc\uc791"),
                TuplesKt.to("RTL: completed, loitering", "RTL: \uc644\ub8cc, \uc120\ud68c \uc911"),
                TuplesKt.to("RTL: land at destination", "RTL: \ubaa9\uc801\uc9c0 \ucc29\ub959"),
                TuplesKt.to("RTL: start return at {1m_v} ({2m_v} above destination)",
                        "RTL: {1m_v}\uc5d0\uc11c \ubcf5\uadc0 \uc2dc\uc791 ({2m_v}, \ubaa9\uc801\uc9c0 \uae30\uc900 \uace0\ub3c4)"),
                TuplesKt.to("RTL Mission Land: climb to {1m_v}",
                        "RTL \ubbf8\uc158 \ucc29\ub959: {1m_v}\uae4c\uc9c0 \uc0c1\uc2b9"),
                TuplesKt.to("Low remaining flight time, return advised",
                        "\uc794\uc5ec \ube44\ud589 \uc2dc\uac04 \ubd80\uc871, \ubcf5\uadc0 \uad8c\uc7a5"),
                TuplesKt.to("Approaching max flight time (system will RTL in {1} minutes)",
                        "\ucd5c\ub300 \ube44\ud589 \uc2dc\uac04 \uc784\ubc15 (\uc2dc\uc2a4\ud15c\uc774 {1}\ubd84 \ud6c4 RTL)"),
                TuplesKt.to("Approaching max flight time (system will RTL in {1} seconds)",
                        "\ucd5c\ub300 \ube44\ud589 \uc2dc\uac04 \uc784\ubc15 (\uc2dc\uc2a4\ud15c\uc774 {1}\ucd08 \ud6c4 RTL)"),
                TuplesKt.to("Landing at current position", "\ud604\uc7ac \uc704\uce58\uc5d0\uc11c \ucc29\ub959"),
                TuplesKt.to("Landing detected", "\ucc29\ub959 \uac10\uc9c0\ub428"),
                TuplesKt.to("Landing using precision landing", "\uc815\ubc00 \ucc29\ub959 \uc218\ud589 \uc911"),
                TuplesKt.to("Takeoff detected", "\uc774\ub959 \uac10\uc9c0\ub428"),
                TuplesKt.to("Already higher than takeoff altitude (not descending)",
                        "\uc774\ubbf8 \uc774\ub959 \uace0\ub3c4\ubcf4\ub2e4 \ub192\uc74c (\ud558\uac15\ud558\uc9c0 \uc54a\uc74c)"),
                TuplesKt.to("Using default takeoff altitude: {1:.2m}",
                        "\uae30\ubcf8 \uc774\ub959 \uace0\ub3c4 \uc0ac\uc6a9: {1:.2m}"),
                TuplesKt.to("Climb to {1:.1m_v} above home", "\ud648 \uae30\uc900 {1:.1m_v} \uc0c1\uc2b9"),
                TuplesKt.to("Holding at {1:.0m_v} above landing waypoint",
                        "\ucc29\ub959 \uc6e8\uc774\ud3ec\uc778\ud2b8 \uae30\uc900 {1:.0m_v}\uc5d0\uc11c \ub300\uae30"),
                TuplesKt.to("Transition to hover mode and descend",
                        "\ud638\ubc84 \ubaa8\ub4dc\ub85c \uc804\uc774 \ud6c4 \ud558\uac15"),
                TuplesKt.to("Ready for throw launch", "\ud22c\ucc99 \uc774\ub959 \uc900\ube44\ub428"),
                TuplesKt.to("Disarmed, don't throw",
                        "\uc2dc\ub3d9 \ud574\uc81c\ub428, \ud22c\ucc99\ud558\uc9c0 \ub9c8\uc2ed\uc2dc\uc624"),
                TuplesKt.to("Target altitude higher than max HAGL",
                        "\ubaa9\ud45c \uace0\ub3c4\uac00 \ucd5c\ub300 HAGL \ucd08\uacfc"),
                TuplesKt.to("Altitude change is outside geofence",
                        "\uace0\ub3c4 \ubcc0\uacbd\uc774 \uc9c0\uc624\ud39c\uc2a4\ub97c \ubc97\uc5b4\ub0a8"),
                TuplesKt.to("Geofence imported", "\uc9c0\uc624\ud39c\uc2a4 \uac00\uc838\uc634"),
                TuplesKt.to("Geofence invalid, doesn't contain Home position",
                        "\uc9c0\uc624\ud39c\uc2a4 \ubb34\ud6a8: \ud648 \uc704\uce58\ub97c \ud3ec\ud568\ud558\uc9c0 \uc54a\uc74c"),
                TuplesKt.to("Geofence invalid, doesn't contain current vehicle position",
                        "\uc9c0\uc624\ud39c\uc2a4 \ubb34\ud6a8: \ud604\uc7ac \uae30\uccb4 \uc704\uce58\ub97c \ud3ec\ud568\ud558\uc9c0 \uc54a\uc74c"),
                TuplesKt.to("Geofence requires a valid home position",
                        "\uc9c0\uc624\ud39c\uc2a4\uc5d0 \uc720\ud6a8\ud55c \ud648 \uc704\uce58 \ud544\uc694"),
                TuplesKt.to("Geofence violation for waypoint {1}",
                        "\uc6e8\uc774\ud3ec\uc778\ud2b8 {1} \uc9c0\uc624\ud39c\uc2a4 \uc704\ubc18"),
                TuplesKt.to("Geofence: import error",
                        "\uc9c0\uc624\ud39c\uc2a4: \uac00\uc838\uc624\uae30 \uc624\ub958"),
                TuplesKt.to("Reposition is outside geofence",
                        "\uc7ac\uc704\uce58 \uc9c0\uc810\uc774 \uc9c0\uc624\ud39c\uc2a4\ub97c \ubc97\uc5b4\ub0a8"),
                TuplesKt.to("Armed by {1}", "{1}\uc5d0 \uc758\ud574 \uc2dc\ub3d9\ub428"),
                TuplesKt.to("Disarmed by {1}", "{1}\uc5d0 \uc758\ud574 \uc2dc\ub3d9 \ud574\uc81c\ub428"),
                TuplesKt.to("Arming denied: Resolve system health failures first",
                        "\uc2dc\ub3d9 \uac70\ubd80: \uba3c\uc800 \uc2dc\uc2a4\ud15c \uc0c1\ud0dc \uacb0\ud568\uc744 \ud574\uacb0\ud558\uc2ed\uc2dc\uc624"),
                TuplesKt.to("Arming denied: calibrating",
                        "\uc2dc\ub3d9 \uac70\ubd80: \uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc911"),
                TuplesKt.to("Arming denied: high throttle",
                        "\uc2dc\ub3d9 \uac70\ubd80: \uc2a4\ub85c\ud2c0 \ub192\uc74c"),
                TuplesKt.to("Arming denied: switch to manual mode first",
                        "\uc2dc\ub3d9 \uac70\ubd80: \uba3c\uc800 \uc218\ub3d9 \ubaa8\ub4dc\ub85c \uc804\ud658\ud558\uc2ed\uc2dc\uc624"),
                TuplesKt.to("Arming denied: throttle above center",
                        "\uc2dc\ub3d9 \uac70\ubd80: \uc2a4\ub85c\ud2c0\uc774 \uc911\uc559 \ucd08\uacfc"),
                TuplesKt.to("Disarming denied: not landed",
                        "\uc2dc\ub3d9 \ud574\uc81c \uac70\ubd80: \ucc29\ub959\ud558\uc9c0 \uc54a\uc74c"),
                TuplesKt.to("Arm stick gesture disabled if arm switch in use",
                        "\uc2dc\ub3d9 \uc2a4\uc704\uce58 \uc0ac\uc6a9 \uc2dc \uc2a4\ud2f1 \uc81c\uc2a4\ucc98 \uc2dc\ub3d9 \ube44\ud65c\uc131"),
                TuplesKt.to("Yaw Airmode requires disabling the stick arm gesture",
                        "Yaw \uc5d0\uc5b4\ubaa8\ub4dc\ub294 \uc2a4\ud2f1 \uc81c\uc2a4\ucc98 \uc2dc\ub3d9 \ube44\ud65c\uc131\ud654 \ud544\uc694"),
                TuplesKt.to("Kill disengaged", "\ud0ac \ud574\uc81c\ub428"),
                TuplesKt.to("Kill engaged", "\ud0ac \uc791\ub3d9\ub428"),
                TuplesKt.to("Calibration: Disabling RC input",
                        "\uce98\ub9ac\ube0c\ub808\uc774\uc158: RC \uc785\ub825 \ube44\ud65c\uc131\ud654"),
                TuplesKt.to("Calibration: Restoring RC input",
                        "\uce98\ub9ac\ube0c\ub808\uc774\uc158: RC \uc785\ub825 \ubcf5\uc6d0"),
                TuplesKt.to("Command denied during calibration: {1}",
                        "\uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc911 \uba85\ub839 \uac70\ubd80: {1}"),
                TuplesKt.to("ESCs calibration denied", "ESC \uce98\ub9ac\ube0c\ub808\uc774\uc158 \uac70\ubd80\ub428"),
                TuplesKt.to("RC trim calibration completed",
                        "RC \ud2b8\ub9bc \uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc644\ub8cc"),
                TuplesKt.to("RC trim calibration: failed to set parameters",
                        "RC \ud2b8\ub9bc \uce98\ub9ac\ube0c\ub808\uc774\uc158: \ud30c\ub77c\ubbf8\ud130 \uc124\uc815 \uc2e4\ud328"),
                TuplesKt.to("No inputs, aborting RC trim calibration",
                        "\uc785\ub825 \uc5c6\uc74c, RC \ud2b8\ub9bc \uce98\ub9ac\ube0c\ub808\uc774\uc158 \uc911\ub2e8"),
                TuplesKt.to("Parachute system regained", "\ub099\ud558\uc0b0 \uc2dc\uc2a4\ud15c \ubcf5\uad6c\ub428"),
                TuplesKt.to("Connection to ground control station lost",
                        "\uc9c0\uc0c1 \uad00\uc81c\uc18c(GCS) \uc5f0\uacb0 \ub04a\uae40"),
                TuplesKt.to("GCS connection regained", "GCS \uc5f0\uacb0 \ubcf5\uad6c\ub428"),
                TuplesKt.to("Connection to mission computer lost",
                        "\ubbf8\uc158 \ucef4\ud4e8\ud130 \uc5f0\uacb0 \ub04a\uae40"),
                TuplesKt.to("Manual control lost", "\uc218\ub3d9 \uc870\uc885 \uc2e0\ud638 \ub04a\uae40"),
                TuplesKt.to("Manual control regained after {1:.1} s",
                        "{1:.1}\ucd08 \ud6c4 \uc218\ub3d9 \uc870\uc885 \uc2e0\ud638 \ubcf5\uad6c\ub428"),
                TuplesKt.to("Pilot took over using sticks",
                        "\uc870\uc885\uc0ac\uac00 \uc2a4\ud2f1\uc73c\ub85c \uc870\uc885 \uc804\ud658"),
                TuplesKt.to("High latency data link lost",
                        "\uace0\uc9c0\uc5f0 \ub370\uc774\ud130\ub9c1\ud06c \ub04a\uae40"),
                TuplesKt.to("Control high latency failed! Telemetry unavailable",
                        "\uace0\uc9c0\uc5f0 \uc81c\uc5b4 \uc2e4\ud328! \ud154\ub808\uba54\ud2b8\ub9ac \uc0ac\uc6a9 \ubd88\uac00"),
                TuplesKt.to("Onboard controller regained",
                        "\uc628\ubcf4\ub4dc \ucee8\ud2b8\ub864\ub7ec \ubcf5\uad6c\ub428"),
                TuplesKt.to("Remote ID system lost", "\ub9ac\ubaa8\ud2b8 ID \uc2dc\uc2a4\ud15c \ub04a\uae40"),
                TuplesKt.to("Remote ID system regained", "\ub9ac\ubaa8\ud2b8 ID \uc2dc\uc2a4\ud15c \ubcf5\uad6c\ub428"),
                TuplesKt.to("GNSS data fusion started", "GNSS \ub370\uc774\ud130 \uc735\ud569 \uc2dc\uc791"),
                TuplesKt.to("GNSS data fusion stopped", "GNSS \ub370\uc774\ud130 \uc735\ud569 \uc911\uc9c0"),
                TuplesKt.to("GNSS signal spoofed", "GNSS \uc2e0\ud638 \uc2a4\ud478\ud551\ub428"),
                TuplesKt.to("Not yet ready for mission, no position lock",
                        "\ubbf8\uc158 \uc900\ube44 \uc548 \ub428, \uc704\uce58 \uace0\uc815 \uc5c6\uc74c"),
                TuplesKt.to("Estimated position error is approaching the failsafe threshold",
                        "\uc704\uce58 \ucd94\uc815 \uc624\ucc28\uac00 \ud398\uc77c\uc138\uc774\ud504 \ud55c\uacc4\uc5d0 \uadfc\uc811"),
                TuplesKt.to("Accel {1} clipping, not safe to fly!",
                        "\uac00\uc18d\ub3c4\uacc4 {1} \ud074\ub9ac\ud551, \ube44\ud589 \uc704\ud5d8!"),
                TuplesKt.to("Gyro {1} clipping, not safe to fly!",
                        "\uc790\uc774\ub85c {1} \ud074\ub9ac\ud551, \ube44\ud589 \uc704\ud5d8!"),
                TuplesKt.to("Baro sensor #{1} failure: {2}", "\uae30\uc555\uacc4 \uc13c\uc11c #{1} \uacb0\ud568: {2}"),
                TuplesKt.to("Magnetometer sensor #{1} failure: {2}",
                        "\uc9c0\uc790\uae30 \uc13c\uc11c #{1} \uacb0\ud568: {2}"),
                TuplesKt.to("{1} sensor #{2} failure: {3}", "{1} \uc13c\uc11c #{2} \uacb0\ud568: {3}"),
                TuplesKt.to("Airspeed sensor failure detected. Check connection and reboot",
                        "\ub300\uae30\uc18d\ub3c4 \uc13c\uc11c \uacb0\ud568 \uac10\uc9c0. \uc5f0\uacb0\uc744 \ud655\uc778\ud558\uace0 \uc7ac\ubd80\ud305\ud558\uc2ed\uc2dc\uc624"),
                TuplesKt.to("Airspeed sensor failure detected. Return to launch (RTL) is advised",
                        "\ub300\uae30\uc18d\ub3c4 \uc13c\uc11c \uacb0\ud568 \uac10\uc9c0. \uc790\ub3d9 \ubcf5\uadc0(RTL) \uad8c\uc7a5"),
                TuplesKt.to("Airspeed estimation invalid",
                        "\ub300\uae30\uc18d\ub3c4 \ucd94\uc815 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc74c"),
                TuplesKt.to("Airspeed estimation valid", "\ub300\uae30\uc18d\ub3c4 \ucd94\uc815 \uc720\ud6a8\ud568"),
                TuplesKt.to("Airspeed sensor healthy, start using again",
                        "\ub300\uae30\uc18d\ub3c4 \uc13c\uc11c \uc815\uc0c1, \uc0ac\uc6a9 \uc7ac\uac1c"),
                TuplesKt.to("No airspeed sensor detected, switching to non-airspeed mode",
                        "\ub300\uae30\uc18d\ub3c4 \uc13c\uc11c \ubbf8\uac10\uc9c0, \ubb34-\ub300\uae30\uc18d\ub3c4 \ubaa8\ub4dc\ub85c \uc804\ud658"),
                TuplesKt.to("High wind speed detected ({1:.1m/s}), landing advised",
                        "\uac15\ud48d \uac10\uc9c0 ({1:.1m/s}), \ucc29\ub959 \uad8c\uc7a5"),
                TuplesKt.to("Wind speed above limit ({1:.1m/s}), landing advised",
                        "\ud48d\uc18d \ud55c\uacc4 \ucd08\uacfc ({1:.1m/s}), \ucc29\ub959 \uad8c\uc7a5"),
                TuplesKt.to("Terrain collision risk, descent is stopped",
                        "\uc9c0\ud615 \ucda9\ub3cc \uc704\ud5d8, \ud558\uac15 \uc911\uc9c0\ub428"),
                TuplesKt.to("Executing Mission", "\ubbf8\uc158 \uc2e4\ud589 \uc911"),
                TuplesKt.to("Mission finished, landed", "\ubbf8\uc158 \uc644\ub8cc, \ucc29\ub959\ub428"),
                TuplesKt.to("Mission finished, loitering", "\ubbf8\uc158 \uc644\ub8cc, \uc120\ud68c \uc911"),
                TuplesKt.to("Mission start denied! No valid mission",
                        "\ubbf8\uc158 \uc2dc\uc791 \uac70\ubd80! \uc720\ud6a8\ud55c \ubbf8\uc158 \uc5c6\uc74c"),
                TuplesKt.to("No valid mission available, loitering",
                        "\uc720\ud6a8\ud55c \ubbf8\uc158 \uc5c6\uc74c, \uc120\ud68c \uc911"),
                TuplesKt.to("No valid mission available, refusing takeoff",
                        "\uc720\ud6a8\ud55c \ubbf8\uc158 \uc5c6\uc74c, \uc774\ub959 \uac70\ubd80"),
                TuplesKt.to("Mission rejected: Takeoff waypoint required",
                        "\ubbf8\uc158 \uac70\ubd80: \uc774\ub959 \uc6e8\uc774\ud3ec\uc778\ud2b8 \ud544\uc694"),
                TuplesKt.to("Mission rejected: Landing waypoint/pattern required",
                        "\ubbf8\uc158 \uac70\ubd80: \ucc29\ub959 \uc6e8\uc774\ud3ec\uc778\ud2b8/\ud328\ud134 \ud544\uc694"),
                TuplesKt.to("Mission rejected: Takeoff or Landing item missing",
                        "\ubbf8\uc158 \uac70\ubd80: \uc774\ub959 \ub610\ub294 \ucc29\ub959 \ud56d\ubaa9 \ub204\ub77d"),
                TuplesKt.to("Mission rejected: takeoff altitude too low! Minimum: {1:.1m_v}",
                        "\ubbf8\uc158 \uac70\ubd80: \uc774\ub959 \uace0\ub3c4 \ub108\ubb34 \ub0ae\uc74c! \ucd5c\uc18c: {1:.1m_v}"),
                TuplesKt.to("Mission rejected: No home position, waypoint {1} uses relative altitude",
                        "\ubbf8\uc158 \uac70\ubd80: \ud648 \uc704\uce58 \uc5c6\uc74c, \uc6e8\uc774\ud3ec\uc778\ud2b8 {1}\uc774 \uc0c1\ub300 \uace0\ub3c4 \uc0ac\uc6a9"),
                TuplesKt.to("First waypoint far away from Home: {1m} Correct mission loaded?",
                        "\uccab \uc6e8\uc774\ud3ec\uc778\ud2b8\uac00 \ud648\uc5d0\uc11c \uba40\ub9ac \ub5a8\uc5b4\uc9d0: {1m} \uc62c\ubc14\ub978 \ubbf8\uc158\uc778\uc9c0 \ud655\uc778\ud558\uc2ed\uc2dc\uc624"));
        // Each value repeats its key's placeholder tokens verbatim, such as {3:.1m/s} or {1m_v},
        // though sometimes in a different order. For example, the value for "Failsafe activated:
        // switching to {2} in {3} seconds" places {3} before {2}, so these tokens must be filled
        // by their number, not their position. Keys match only as whole strings, which is why
        // "Failsafe warning:" and "Failsafe warning: {2}" are separate rows; neither acts as a
        // prefix fallback for the other. "ESC {3}: {4}" maps to identical text, so it reads the
        // same with the flag on or off.
        PX4_EVENT_TRANSLATIONS_KO = mapOf;
        // A single-pair mapOf call. No literal row of the template table uses this key, so the
        // phrase is found only through translateEventEnumDescriptionKo. To cover more
        // descriptions, add pairs to this call rather than to the template table.
        PX4_EVENT_ENUM_TRANSLATIONS_KO = MapsKt.mapOf(TuplesKt.to("Position hold at risk",
                "\uc704\uce58 \uc720\uc9c0 \uc704\ud5d8"));
    }

    /**
     * Returns the same map instance on every call: the whole template table from the static block,
     * including the rows taken from HoldCause. A direct get on it uses the same exact matching as
     * translateEventTemplateKo but has no fallback, so a missing key yields null instead of the
     * input text.
     */
    public static final Map<String, String> getPX4_EVENT_TRANSLATIONS_KO() {
        return PX4_EVENT_TRANSLATIONS_KO;
    }

    /**
     * Returns the one-entry description table, the same instance each time. A direct get on any
     * text other than "Position hold at risk" yields null. translateEventEnumDescriptionKo turns
     * that null back into the input.
     */
    public static final Map<String, String> getPX4_EVENT_ENUM_TRANSLATIONS_KO() {
        return PX4_EVENT_ENUM_TRANSLATIONS_KO;
    }

    /**
     * Returns the replacement for a raw event template when ko is true. The result comes from one
     * exact lookup in the template table, where case and whitespace count. "Low battery" is found,
     * while "low battery", "Low battery " and an already-filled message such as "Battery 1: ..."
     * are not. Call it before placeholder values are substituted, because filled text never equals
     * a key. Example: ("Gyro {3} uncalibrated", true) returns the mapped value with {3} still in
     * place, and ("Gyro {3} uncalibrated", false) returns the argument unchanged.
     */
    public static final String translateEventTemplateKo(String template, boolean ko) {
        // With the flag off, the table is never consulted. The caller gets back exactly the object
        // it passed in, even for a template that has a mapping.
        if (!ko) {
            return template;
        }
        // A single hash lookup, with no trimming, normalising or partial matching. Every form of a
        // message a caller might pass needs its own key, as the separate rows ending "in {1}
        // minutes)" and "in {1} seconds)" show.
        String str = PX4_EVENT_TRANSLATIONS_KO.get(template);
        // On a miss, the input itself is returned. Templates with no row, and text already in
        // replacement form, pass through unchanged and do not become null.
        return str == null ? template : str;
    }

    /**
     * Follows the same flag-then-lookup pattern as translateEventTemplateKo, but searches the
     * one-entry description table. ("Position hold at risk", true) returns its mapped value. ("Low
     * battery", true) returns "Low battery" unchanged, because that key exists only in the
     * template table. Picking the wrong one of the two methods therefore leaves the text
     * untranslated without any error.
     */
    public static final String translateEventEnumDescriptionKo(String description, boolean ko) {
        // With the flag off, the lookup is skipped and the description is returned exactly as
        // passed.
        if (!ko) {
            return description;
        }
        // An exact, case-sensitive match against the single key. Any other text misses, including
        // the same phrase with extra spaces or different capitalisation.
        String str = PX4_EVENT_ENUM_TRANSLATIONS_KO.get(description);
        // On a miss, the input is returned, the same as in the template method. The caller always
        // gets either the mapped value or its own text back.
        return str == null ? description : str;
    }
}
