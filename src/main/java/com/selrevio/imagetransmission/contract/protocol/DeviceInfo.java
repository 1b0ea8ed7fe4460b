/*
 * Holds four version strings, for the remote controller, the sky end and the image-transmission
 * module on each side, as a mutable value object. Equality and hashing use all four fields, so two
 * instances with the same versions match in hash-based collections, and toString prints the same
 * four fields.
 */
package com.selrevio.imagetransmission.contract.protocol;

import java.util.Objects;

/**
 * 设备版本信息的实体类
 */
public class DeviceInfo {

    /**
     * 遥控器版本
     */
    private String mRcuVer;

    /**
     * 天空端版本
     */
    private String mSkyEndVer;

    /**
     * 遥控器图传版本
     */
    private String mRcuImageTransVer;

    /**
     * 天空端图传版本
     */
    private String mSkyEndImageTransVer;

    /**
     * Starts every field as an empty string rather than null, so the getters return non-null until
     * a setter stores null.
     */
    public DeviceInfo() {
        mRcuVer = "";
        mSkyEndVer = "";
        mRcuImageTransVer = "";
        mSkyEndImageTransVer = "";
    }

    /**
     * Accepts subclasses through instanceof and compares through the getters with Objects.equals,
     * so two fields that are both null compare as equal instead of throwing.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }

        if(!(o instanceof  DeviceInfo)){
            return false;
        }

        DeviceInfo deviceInfo = (DeviceInfo) o;

        return Objects.equals(mRcuVer, deviceInfo.getRcuVer())
                && Objects.equals(mSkyEndVer, deviceInfo.getSkyEndVer())
                && Objects.equals(mRcuImageTransVer, deviceInfo.getRcuImageTransVer())
                && Objects.equals(mSkyEndImageTransVer, deviceInfo.getSkyEndImageTransVer());
    }

    public String getRcuImageTransVer() {
        return mRcuImageTransVer;
    }

    public String getRcuVer() {
        return mRcuVer;
    }

    public String getSkyEndImageTransVer() {
        return mSkyEndImageTransVer;
    }

    public String getSkyEndVer() {
        return mSkyEndVer;
    }

    /**
     * Hashes the same four fields that equals compares, so equal instances get equal hash codes.
     * Changing a field after the object is put into a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mRcuVer, mSkyEndVer, mRcuImageTransVer, mSkyEndImageTransVer);
    }

    public void setRcuImageTransVer(String rcuImageTransVer) {
        mRcuImageTransVer = rcuImageTransVer;
    }

    public void setRcuVer(String rcuVer) {
        mRcuVer = rcuVer;
    }

    public void setSkyEndImageTransVer(String skyEndImageTransVer) {
        mSkyEndImageTransVer = skyEndImageTransVer;
    }

    public void setSkyEndVer(String skyEndVer) {
        mSkyEndVer = skyEndVer;
    }


    @Override

    public String toString() {
        final StringBuilder sb = new StringBuilder("DeviceInfo{");

        sb.append("mRcuVer='").append(mRcuVer).append('\'');
        sb.append(", mSkyEndVer='").append(mSkyEndVer).append('\'');
        sb.append(", mRcuImageTransVer='").append(mRcuImageTransVer).append('\'');
        sb.append(", mSkyEndImageTransVer='").append(mSkyEndImageTransVer).append('\'');
        sb.append('}');

        return sb.toString();
    }
}
