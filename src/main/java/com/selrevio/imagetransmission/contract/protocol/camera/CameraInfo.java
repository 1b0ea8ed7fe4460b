/*
 * Describes the camera reported in a heartbeat: its type code, its firmware version and a
 * per-stream table of stream parameters keyed by the STREAM_ constants. The type codes are int
 * constants to compare against cameraType. A nested holder keeps undistortion data, a camera
 * matrix and distortion coefficients, for one camera model.
 */
package com.selrevio.imagetransmission.contract.protocol.camera;

import android.util.SparseArray;

import media.stream.StreamParameters;

import java.util.Arrays;

/**
 * 数字图传数据（心跳包）中的相机信息实体类
 */
public class CameraInfo {

     // 视频流 录像
    public static final int STREAM_RECORD = 0;
    // 视频流 预览
    public static final int STREAM_MAIN = 1;
    // 视频流 副码流
    public static final int STREAM_SUB = 2;
    // 未定义
    public static final int STREAM_UNDEFINED = -1;

    //相机类型
    //普通相机
    public static final int CAMERA_TYPE_NORMAL = 0x00;
    //zr10
    public static final int CAMERA_TYPE_ZR10 = 0x6E;
    //r1Mini
    public static final int CAMERA_TYPE_R1M = 0x71;
    //a8Mini
    public static final int CAMERA_TYPE_A8MINI = 0x72;
    //ZR30
    public static final int CAMERA_TYPE_ZR30 = 0x77;
    //a2Mini
    public static final int CAMERA_TYPE_A2MINI = 0x74;
    //4K
    public static final int CAMERA_TYPE_4KFPV = 0x91;
    //4K Pro
    public static final int CAMERA_TYPE_4KFPV_PRO = 0xA0;
    //ZT30
    public static final int CAMERA_TYPE_ZT30 = 0x7B;
    //ZR30D
    public static final int CAMERA_TYPE_ZR30D = 0x7D;
    //ZT30D
    public static final int CAMERA_TYPE_ZT30D = 0x80;
    //ZT6
    public static final int CAMERA_TYPE_ZT6 = 0x82;
    //VZT6A
    public static final int CAMERA_TYPE_VZT6A = 0x182;

    public static final int CAMERA_TYPE_R1 = 0x6C;
    /**
     * Type codes are ints and some exceed 0xFF, so they cannot be narrowed to a single byte
     * without losing the high bits.
     */
    public static final int CAMERA_TYPE_VZT30A = 0x17B;

    /**
     * The reference is final but the array is mutable: callers put StreamParameters in under
     * STREAM_RECORD, STREAM_MAIN or STREAM_SUB and read them back through getStreamParameter.
     */
    public final SparseArray<StreamParameters> streamParameters = new SparseArray<>();
    //相机类型
    public int cameraType;
    //相机固件版本号
    public String firmwareVersion;

    /**
     * cameraType starts at 0, which equals CAMERA_TYPE_NORMAL. firmwareVersion starts as null,
     * which toString prints as null.
     */
    public CameraInfo() {
    }

    /**
     * SparseArray.get returns null for a key with no entry, so callers must check the result, for
     * example when passing STREAM_UNDEFINED.
     */
    public final StreamParameters getStreamParameter(int streamType) {
        return streamParameters.get(streamType);
    }

    @Override
    public final String toString() {
        return "CameraInfo{mStreamParametersSparseArray=" + this.streamParameters + ", mCameraType=" + this.cameraType + ", mFirmwareVersion='" + this.firmwareVersion + '\'' + '}';
    }

    public static class CameraUnDistortParameters {

        private Parameter a2Mini;

        public CameraUnDistortParameters() {
        }

        public Parameter getA2Mini() {
            return this.a2Mini;
        }

        public void setA2Mini(Parameter a2Mini) {
            this.a2Mini = a2Mini;
        }

        @Override
        public String toString() {
            return "CameraUnDistortParameters{a2Mini=" + this.a2Mini + '}';
        }

        public static class Parameter {
            private double[] cameraMatrix;
            private double[] distortCoefficients;

            public Parameter() {
            }

            public double[] getCameraMatrix() {
                return this.cameraMatrix;
            }

            public double[] getDistortCoefficients() {
                return this.distortCoefficients;
            }

            /**
             * Stores the caller's array itself, so later changes to that array show through
             * getCameraMatrix.
             */
            public void setCameraMatrix(double[] cameraMatrix) {
                this.cameraMatrix = cameraMatrix;
            }

            public void setDistortCoefficients(double[] distortCoefficients) {
                this.distortCoefficients = distortCoefficients;
            }

            @Override
            public String toString() {
                return "Parameter{cameraMatrix=" + Arrays.toString(this.cameraMatrix) + ", distortCoefficients=" + Arrays.toString(this.distortCoefficients) + '}';
            }
        }
    }
}
