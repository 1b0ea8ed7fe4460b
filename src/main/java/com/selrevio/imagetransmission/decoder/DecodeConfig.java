/*
 * Mutable holder for five integer cache levels and four float decode rates, each with a default
 * and a plain getter and setter; BaseDecoder gives every instance its own copy.
 */
package com.selrevio.imagetransmission.decoder;

public class DecodeConfig {
    /**
     * The defaults rise 2, 3, 5, 8, 18 from level 1 to level 5.
     */
    private int mCacheL1 = 2;
    private int mCacheL2 = 3;
    private int mCacheL3 = 5;
    private int mCacheL4 = 8;
    private int mCacheL5 = 18;
    /**
     * The rate defaults fall 1.6, 1.1, 0.8, 0.5 from rate 1 to rate 4.
     */
    private float mDecodeRate1 = 1.6f;
    private float mDecodeRate2 = 1.1f;
    private float mDecodeRate3 = 0.8f;
    private float mDecodeRate4 = 0.5f;

    public int getCacheL1() {
        return mCacheL1;
    }

    public int getCacheL2() {
        return mCacheL2;
    }

    public int getCacheL3() {
        return mCacheL3;
    }

    public int getCacheL4() {
        return mCacheL4;
    }

    public int getCacheL5() {
        return mCacheL5;
    }

    public float getDecodeRate1() {
        return mDecodeRate1;
    }

    public float getDecodeRate2() {
        return mDecodeRate2;
    }

    public float getDecodeRate3() {
        return mDecodeRate3;
    }

    public float getDecodeRate4() {
        return mDecodeRate4;
    }

    /**
     * Setters store any value without checks, so nothing here keeps levels ascending or rates
     * descending the way the defaults are.
     */
    public void setCacheL1(int cacheL1) {
        mCacheL1 = cacheL1;
    }

    public void setCacheL2(int cacheL2) {
        mCacheL2 = cacheL2;
    }

    public void setCacheL3(int cacheL3) {
        mCacheL3 = cacheL3;
    }

    public void setCacheL4(int cacheL4) {
        mCacheL4 = cacheL4;
    }

    public void setCacheL5(int cacheL5) {
        mCacheL5 = cacheL5;
    }

    public void setDecodeRate1(float decodeRate1) {
        mDecodeRate1 = decodeRate1;
    }

    public void setDecodeRate2(float decodeRate2) {
        mDecodeRate2 = decodeRate2;
    }

    public void setDecodeRate3(float decodeRate3) {
        mDecodeRate3 = decodeRate3;
    }

    public void setDecodeRate4(float decodeRate4) {
        mDecodeRate4 = decodeRate4;
    }

    /**
     * Prints all nine fields by their field names, for logging.
     */
    @Override
    public String toString() {
        return "DecodeConfig{" +
                "mCacheL1=" + mCacheL1 +
                ", mCacheL2=" + mCacheL2 +
                ", mCacheL3=" + mCacheL3 +
                ", mCacheL4=" + mCacheL4 +
                ", mCacheL5=" + mCacheL5 +
                ", mDecodeRate1=" + mDecodeRate1 +
                ", mDecodeRate2=" + mDecodeRate2 +
                ", mDecodeRate3=" + mDecodeRate3 +
                ", mDecodeRate4=" + mDecodeRate4 +
                '}';
    }
}
