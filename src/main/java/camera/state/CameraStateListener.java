/*
 * Callback interface through which camera, gimbal and thermal state is pushed to a listener, one
 * setter per value or small group of values. StateSubscriber.dispatchState receives an instance of
 * it. The parameter names, not the method names, are the only hint here to what each value
 * carries.
 */
package camera.state;

import com.selrevio.imagetransmission.contract.protocol.camera.CameraInfo;

public interface CameraStateListener {


    void setFloatValue(float zoomOut);

    void setLensFlag(boolean lens);

    /**
     * ThermalRectTempInfo instances all compare equal, so an implementation cannot use equals to
     * tell whether a newly delivered rectangle differs from the last one.
     */
    void setThermalRectTempInfo(ThermalRectTempInfo rect);

    void setFlagCase(boolean protoMode);

    void setTripodConfig(TripodConfig tripodInfo);

    /**
     * Two int values arrive together in a single call, so an implementation sees both at once
     * rather than one after the other.
     */
    void setIntPair(int digitalZoomFactor, int gimbalPitch);

    void setConstFlag(boolean frameRateMode);

    void setContinueValue(int speed);

    void setDefaultValue(int gimbal);

    void setElseValue(int cameraFocusType);

    void setCameraWorkMode(CameraWorkMode cameraWorkMode);

    void setFinalValue(int yawControlSpeed);

    void setFinallyFlag(boolean canIso);

    /**
     * Both points are delivered in one call; as with the rectangle, ThermalPoint equality cannot
     * tell the two apart or detect a change.
     */
    void setThermalPoints(ThermalPoint line0, ThermalPoint line1);

    void setImplementsValue(int inject);

    void setImportFlag(boolean isLookingControl);

    void setCameraInfo(CameraInfo cameraInfo);

    void setInterfaceValue(int gimbalType);

    void setNativeFlag(boolean supportDynamicIso);

    void setNewFlag(boolean supportRgbRatioRev);

    void setPackageInfo(int tag, String user, boolean dev);

    void setProtectedPair(float temp0, float temp1);

    void setPublicValue(int gimbalCode);

    void setReturnValue(final int mediaDownload);

    void setStaticFlag(boolean isFlipOpen);

    void setStrictfpInfo(int level, String os);

    void setSuperValue(int diagonalFOV);

    void setSwitchText(String sn);

    void setSynchronizedFlag(final boolean isOSDOpen);

    void setThisFlag(boolean supportVideoStitch);

    void setThrowValue(int isRecording);

    void setThrowsFlag(boolean focusLocked);

    void setTransientValue(float pitchAxisIntegralError);

    void setTryValue(int pitchAxisControlSpeed);

    void setVolatilePoint(ThermalPoint temp);

    void setWhileValue(int pitchAxisControlAngle);
}
