/*
 * Splits a raw serial byte stream into protocol frames for a parser and handles partial and
 * concatenated frames. onData puts any cached leftover bytes in front of the new data.
 * processBytes then checks the header and computes the frame length from the length field. It then
 * caches the bytes, parses a frame, or skips ahead and recurses on the rest. Subclasses supply the
 * header, length, checksum and resync rules through the abstract hooks. A parsed ack frame
 * releases a waiter on the inherited lock, and a frame that needs an ack gets a reply queued.
 */
package com.selrevio.imagetransmission.contract.wrapper;

import com.selrevio.imagetransmission.contract.parser.BaseParser;
import com.selrevio.imagetransmission.log.Logcat;

import java.util.Arrays;

import app.protocol.BaseWrapper;

import media.ui.PortStream;

import util.ByteUtils;

import packet.BasePacket;

/**
 * 数串协议的数据处理模版类
 * 提供了一个模版方法，提供了处理流数据源和粘包拆包的具体实现。
 */
public abstract class BaseRCWrapper extends BaseWrapper {
    //缓存的 bytes，数据长度不够时直接缓存起来 等更多数据
    public byte[] cachedBytes = null;

    public BaseRCWrapper(final BaseParser parser, PortStream portStream) {
        super(parser, portStream);
        parser.setWrapper(this);
    }

    @Override
    public final void onData(byte[] bytes) {
        //如果有缓存的数据，先拼接到新数据前面
        if (cachedBytes != null) {
            bytes = ByteUtils.concat(cachedBytes, bytes);
            cachedBytes = null;
        }

        processBytes(bytes);
    }

    /**
     * Recursion handles several frames in one buffer. With 30 bytes and a frame length of 20, the
     * first 20 bytes are checked and parsed. processBytes then runs again on the last 10, which
     * are cached if they are shorter than minHeaderLength.
     */
    public final void processBytes(byte[] bytes){
        if(bytes.length < minHeaderLength()){
            cachedBytes = bytes;
        }else{
            byte[] tempBytes = alignToHeader(bytes);

            if(readHeaderId(tempBytes) == expectedHeaderId()){
                needsAck(tempBytes);
                int package_len = computeFrameLength(readLengthField(tempBytes));

                if(bytes.length == package_len){
                    cachedBytes = null;
                    if(isChecksumValid(bytes)){
                        parseOneFullPackage(bytes);
                    }else{
                        byte[] skip = skipCurrentPackage(bytes);
                        if(skip != null){
                            processBytes(skip);
                        }
                    }
                }else if(bytes.length < package_len){
                    Logcat.d("BaseRCWrapper", "data not enough, cache them....");
                    cachedBytes = bytes;
                }else{
                    // A negative frame length always reaches this branch, because any buffer
                    // length is larger than it. It is rejected here before copyOfRange would
                    // throw.
                    if(package_len < 0){
                        Logcat.e("BaseRCWrapper", "invalid data len ");
                        byte[] skip = skipCurrentPackage(bytes);
                        if(skip != null){
                            processBytes(skip);
                        }
                        return;
                    }

                    byte[] partialBytes = Arrays.copyOfRange(bytes, 0, package_len);

                    if(isChecksumValid(partialBytes)){
                        parseOneFullPackage(partialBytes);
                        // The end index works out to bytes.length, so this copies everything after
                        // the parsed frame.
                        byte[] left = Arrays.copyOfRange(bytes, package_len, package_len + bytes.length - package_len);
                        processBytes(left);
                    }else{
                        byte[] skip = skipCurrentPackage(bytes);
                        if(skip != null){
                            processBytes(skip);
                        }
                    }
                }
            }else{
                //没有找到协议头
                final byte[] resync = resyncBytes(bytes);
                if(resync != null){
                    processBytes(resync);
                }
            }
        }
    }

    /**
     * 协议头不对时，查找数据中的下一个协议头
     */
    public abstract byte[] resyncBytes(byte[] bytes);

    /**
     * 解析一个完整的包，需要时回复 ack
     */
    private void parseOneFullPackage(byte[] bytes) {
        if(isAckPackage(bytes)){
            Logcat.d("BaseRCWrapper",  "parseOneFullPackage, this is ack package: ");
            // Sets the inherited released flag and wakes one thread waiting on lock, before the
            // frame goes on to be parsed.
            synchronized (lock){
                released = true;
                lock.notify();
            }
        }

        boolean is_need_ack = needsAck(bytes);
        BasePacket basePacket = parser.parse(bytes);

        if(is_need_ack){
            if(basePacket != null){
                // The parsed packet itself is turned into the ack and queued through enqueue. A
                // null parse result means no ack is sent and an error is logged.
                basePacket.prepareAck();
                Logcat.d("BaseRCWrapper", "parseOneFullPackage, write a ack protocol: ");
                enqueue(basePacket);
            }else{
                Logcat.e("BaseRCWrapper", "parseOneFullPackage, wrong akc protocol!!!");
            }
        }
    }

    public abstract boolean isAckPackage(byte[] bytes);

    /**
     * 此包是否需要通知设备去回包
     */
    public abstract boolean needsAck(byte[] bytes);

    /**
     * 获取到下一个包的位置
     */
    public abstract byte[] skipCurrentPackage(byte[] bytes);

    /**
     * 查看当前包，是否是正确的包，也就是说头部正确，数据的总长度正确，包的校验正确
     */
    public abstract boolean isChecksumValid(byte[] bytes);

    /**
     * 获取一个完整数据的最小长度
     */
    public abstract int minHeaderLength();

    public abstract int readHeaderId(byte[] bytes);

    public abstract int expectedHeaderId();

    /**
     * 将指定数据对其在数据头部开始的位置
     */
    public abstract byte[] alignToHeader(byte[] bytes);

    /**
     * 读取包中的长度字段
     */
    public abstract int readLengthField(byte[] bytes);

    /**
     * 计算出当前数据包的总长度
     */
    public abstract int computeFrameLength(int lengthField);
}
