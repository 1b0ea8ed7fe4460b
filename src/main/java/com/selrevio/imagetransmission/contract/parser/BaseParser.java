/*
 * Common base for the byte-array parsers: it holds the Context and an optional BaseWrapper, and
 * declares parse. Frame size, loss count and sequence default to 0 unless a subclass overrides
 * them.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.content.Context;

import packet.BasePacket;
import app.protocol.BaseWrapper;

public abstract class BaseParser {

    private static final String TAG = "BaseParser";

    protected Context mContext;
    /**
     * Stays null until setWrapper is called; RCProtocolParser polls its reply messages from it.
     */
    protected BaseWrapper mWrapper;

    public BaseParser(Context context) {
        this.mContext = context;
    }

    public void setWrapper(BaseWrapper wrapper) {
        mWrapper = wrapper;
    }

    public int getFrameSize() {
        return 0;
    }

    public abstract BasePacket parse(byte[] data);

    public long getLossCount() {
        return 0;
    }

    public int getSeq() {
        return 0;
    }
}
