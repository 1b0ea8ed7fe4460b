/*
 * Carries one sample of 5.8G band link figures: signal values, delay, upstream and downstream
 * packet counts and bandwidths, frequency and channel. Each is a plain int with a getter and a
 * setter and no validation, so callers fill it in field by field and read it back. toString is the
 * only derived output.
 */
package com.selrevio.imagetransmission.contract.protocol;

/**
 * 5.8G频段参数实体类
 */
public class Param58G {

    /**
     * 信号强度
     */
    private int mSignal;

    /**
     * Stored exactly as passed to setDelayTime; the class applies no unit conversion.
     */
    private int mDelayTime;

    /**
     * 上行数据包数量
     */
    private int mUpstreamAmount;

    /**
     * 下行数据包数量
     */
    private int mDownStreamAmount;

    /**
     * 上行带宽
     */
    private int mUpstreamBandWidth;

    /**
     * 下行带宽
     */
    private int mDownstreamBandWidth;
    /**
     * 总信号强度
     */
    private int mSignalStrength;

    /**
     * 频率
     */
    private int mFrequency;

    /**
     * Kept as an int separate from mFrequency; the class never derives one from the other, so both
     * must be set.
     */
    private int mChannel;

    /**
     * Leaves every field at 0. No equals or hashCode is defined, so instances compare by identity.
     */
    public Param58G() {
        super();
    }

    public int getChannel() {
        return mChannel;
    }

    public int getDelayTime() {
        return mDelayTime;
    }

    public int getDownStreamAmount() {
        return mDownStreamAmount;
    }

    public int getDownstreamBandWidth() {
        return mDownstreamBandWidth;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public int getSignal() {
        return mSignal;
    }

    public int getSignalStrength() {
        return mSignalStrength;
    }

    public int getUpstreamAmount() {
        return mUpstreamAmount;
    }

    public int getUpstreamBandWidth() {
        return mUpstreamBandWidth;
    }

    public void setChannel(int channel) {
        mChannel = channel;
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void setDownStreamAmount(int downStreamAmount) {
        mDownStreamAmount = downStreamAmount;
    }

    public void setDownstreamBandWidth(int downstreamBandWidth) {
        mDownstreamBandWidth = downstreamBandWidth;
    }

    public void setFrequency(int frequency) {
        mFrequency = frequency;
    }

    public void setSignal(int signal) {
        mSignal = signal;
    }

    public void setSignalStrength(int signalStrength) {
        mSignalStrength = signalStrength;
    }

    public void setUpstreamAmount(int upstreamAmount) {
        mUpstreamAmount = upstreamAmount;
    }

    public void setUpstreamBandWidth(int upstreamBandWidth) {
        mUpstreamBandWidth = upstreamBandWidth;
    }


    /**
     * Prints all nine fields in declaration order, each as name=value, and shows mSignal and
     * mSignalStrength as two separate values.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Param58G{");

        sb.append("mSignal=").append(mSignal);
        sb.append(", mDelayTime=").append(mDelayTime);
        sb.append(", mUpstreamAmount=").append(mUpstreamAmount);
        sb.append(", mDownStreamAmount=").append(mDownStreamAmount);
        sb.append(", mUpstreamBandWidth=").append(mUpstreamBandWidth);
        sb.append(", mDownstreamBandWidth=").append(mDownstreamBandWidth);
        sb.append(", mSignalStrength=").append(mSignalStrength);
        sb.append(", mFrequency=").append(mFrequency);
        sb.append(", mChannel=").append(mChannel);
        sb.append('}');

        return sb.toString();
    }
}
