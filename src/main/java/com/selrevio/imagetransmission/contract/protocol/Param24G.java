/*
 * Carries one sample of 24G band link figures as plain int fields with getters and setters:
 * frequency, loss rate, valid packets and their rate, upload, download and video download.
 */
package com.selrevio.imagetransmission.contract.protocol;

/**
 * 24G频段参数实体类
 */
public class Param24G {

    /**
     * Every field defaults to 0 until it is set, and no setter checks ranges, so any int is
     * accepted.
     */
    private int mFrequency;
    private int mLossRate;
    private int mValidPkg;
    private int mValidPkgRate;
    private int mUpload;
    private int mDownload;
    private int mVideoDownload;

    /**
     * There is no equals or hashCode, so two instances holding the same figures still compare by
     * identity.
     */
    public Param24G() {
        super();
    }

    public int getDownload() {
        return mDownload;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public int getLossRate() {
        return mLossRate;
    }

    public int getUpload() {
        return mUpload;
    }

    public int getValidPkg() {
        return mValidPkg;
    }

    public int getValidPkgRate() {
        return mValidPkgRate;
    }

    public int getVideoDownload() {
        return mVideoDownload;
    }

    public void setDownload(int download) {
        mDownload = download;
    }

    public void setFrequency(int frequency) {
        mFrequency = frequency;
    }

    public void setLossRate(int lossRate) {
        mLossRate = lossRate;
    }

    public void setUpload(int upload) {
        mUpload = upload;
    }

    public void setValidPkg(int validPkg) {
        mValidPkg = validPkg;
    }

    public void setValidPkgRate(int validPkgRate) {
        mValidPkgRate = validPkgRate;
    }

    public void setVideoDownload(int videoDownload) {
        mVideoDownload = videoDownload;
    }


    /**
     * Prints every field in declaration order as name=value pairs, for example
     * Param24G{mFrequency=0, mLossRate=0, ...} for a fresh instance.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Param24G{");

        sb.append("mFrequency=").append(mFrequency);
        sb.append(", mLossRate=").append(mLossRate);
        sb.append(", mValidPkg=").append(mValidPkg);
        sb.append(", mValidPkgRate=").append(mValidPkgRate);
        sb.append(", mUpload=").append(mUpload);
        sb.append(", mDownload=").append(mDownload);
        sb.append(", mVideoDownload=").append(mVideoDownload);
        sb.append('}');

        return sb.toString();
    }
}
