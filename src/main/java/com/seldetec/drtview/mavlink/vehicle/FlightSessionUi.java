package com.seldetec.drtview.mavlink.vehicle;

/**
 * 비행 세션에서 호출하는 UI 콜백.
 *
 *   - [onArmAirspaceCheck]: arm 시점 위치 전달.
 *   - [onArmGpsCountWarning]: arm 시 GPS 관련 개수 경고.
 */
public interface FlightSessionUi {
    /**
     * Implementations receive only primitive values, never a reference to the session.
     */
    void onArmAirspaceCheck(double lat, double lon);

    void onArmGpsCountWarning(int count);
}
