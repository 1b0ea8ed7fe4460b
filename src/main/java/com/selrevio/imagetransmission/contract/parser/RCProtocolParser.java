/*
 * Decodes remote-control protocol frames and hands the results to listeners. parse checks for a
 * 14-byte header, reads the command id from byte 9 and a little-endian payload length from bytes
 * 5–6, copies the payload, and passes it to dispatch. dispatch fills a reused DecodeConfig (43),
 * DeviceInfo versions (72), 2.4G parameters (130), 5.8G-format parameters (131 and relay 45), the
 * first-start flag (47), or queues OSD bytes to a lazily started OsdProtocolParser (138). Only
 * command 43 returns a packet, the reply to send; every other path returns null.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.content.Context;

import channel.ChannelConfig;
import command.CommandInfo;
import app.osd.OsdProtocolParser;
import packet.BasePacket;
import packet.ProtocolMessage;
import task.TaskRunnable;
import util.ByteUtils;
import app.session.ClientSession;
import app.rtsp.DoubleConnectionClient;

import com.selrevio.imagetransmission.contract.protocol.DeviceInfo;
import com.selrevio.imagetransmission.contract.protocol.IRCProtocolListener;
import com.selrevio.imagetransmission.contract.protocol.Param24G;
import com.selrevio.imagetransmission.contract.protocol.Param58G;
import com.selrevio.imagetransmission.contract.protocol.osd.IOSDInfoListener;
import com.selrevio.imagetransmission.decoder.DecodeConfig;
import com.selrevio.imagetransmission.log.Logcat;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public final class RCProtocolParser extends BaseParser {

	/**
	 * Set by the first command 47 and never cleared here, so authenticator.stopAll runs at most
	 * once per parser.
	 */
	public boolean started;
	public DoubleConnectionClient authenticator;
	public IRCProtocolListener protocolListener;
	public IOSDInfoListener osdInfoListener;

	/**
	 * Created on the first command 43 and reused afterwards, so fields a shorter payload leaves
	 * out keep the values from earlier packets.
	 */
	public DecodeConfig decodeConfig;
	// osd dispatcher
	public OsdProtocolParser osdDispatcher;

	public RCProtocolParser(Context context) {
		super(context);
	}

	/**
	 * Synchronized on this parser, so calls through parse run dispatch, including the lazy
	 * creation of decodeConfig and osdDispatcher, one at a time.
	 */
	@Override
	public final synchronized BasePacket parse(byte[] bytes) {
		// Null or shorter than the header gives null, with no listener call.
		if (bytes == null || bytes.length < 14) {
			Logcat.e("RCParamParser", "packet shorter than protocol header");
			return null;
		}
		//cmd id
		int cmdId = bytes[9] & 0xff;
		//data length
		int dataLen = (int) ((bytes[5] & 0xff) | ((bytes[6] << 8) & 0xff00));
		// The end is clamped to the array, so a truncated frame yields a shorter copy and is
		// rejected below. Example: dataLen 20 with a 30-byte frame copies 16 bytes, and 16 != 20
		// returns null. Bytes after 14 + dataLen are ignored.
		byte[] data = Arrays.copyOfRange(bytes, 14, Math.min(bytes.length, 14 + dataLen));
		if (dataLen != data.length) {
			Logcat.e("RCParamParser", "length from protocol not equals to data real " +
					"length");
			return null;
		}

		return this.dispatch(cmdId, data);
	}

	public final ProtocolMessage dispatch(int cmdId, byte[] data) {
		switch (cmdId) {
			// Each rate is a little-endian 16-bit value in hundredths, read only if the payload
			// reaches it. Example: data[0]=0xF4, data[1]=0x01 gives 500 and a rate of 5.0f.
			case 43:
				if (decodeConfig == null) {
					decodeConfig = new DecodeConfig();
				}
				int decodeRate;
				int length = data.length;
				if (length >= 2) {
					//解码速率1
					int tempValue = data[0] & 0xff;
					tempValue |= (data[1] << 8) & 0xff00;
					decodeRate = tempValue;
					decodeConfig.setDecodeRate1(decodeRate / 100f);
				}
				if (length >= 4) {
					//解码速率2
					int tempValue = data[2] & 0xff;
					tempValue |= (data[3] << 8) & 0xff00;
					decodeRate = tempValue;
					decodeConfig.setDecodeRate2(decodeRate / 100f);
				}
				if (length >= 6) {
					//解码速率3
					int tempValue = data[4] & 0xff;
					tempValue |= (data[5] << 8) & 0xff00;
					decodeRate = tempValue;
					decodeConfig.setDecodeRate3(decodeRate / 100f);
				}
				if (length >= 8) {
					//解码速率4
					int tempValue = data[6] & 0xff;
					tempValue |= (data[7] << 8) & 0xff00;
					decodeRate = tempValue;
					decodeConfig.setDecodeRate4(decodeRate / 100f);
				}
				// The five cache values are single unsigned bytes at offsets 8 to 12.
				if (length >= 9) {
					//缓存l1
					decodeConfig.setCacheL1(data[8] & 0xff);
				}
				if (length >= 10) {
					//缓存l2
					decodeConfig.setCacheL2(data[9] & 0xff);
				}
				if (length >= 11) {
					//缓存l3
					decodeConfig.setCacheL3(data[10] & 0xff);
				}
				if (length >= 12) {
					//缓存l4
					decodeConfig.setCacheL4(data[11] & 0xff);
				}
				if (length >= 13) {
					//缓存l5
					decodeConfig.setCacheL5(data[12] & 0xff);
				}

				Logcat.d("WirelessRCParser", "parseDecodeConfig, mDecodeConfig: " + decodeConfig);

				// The listener receives the same shared DecodeConfig instance every time.
				if (protocolListener != null) {
					protocolListener.onDecodeConfig(decodeConfig);
				}

				// reply to the decode config
				ProtocolMessage pkg = (ProtocolMessage) mWrapper.pollReceived();
				ChannelConfig channelConfig = pkg.channelConfig;
				channelConfig.needAck = false;
				channelConfig.request = true;
				channelConfig.transmissionMode = 1;
				pkg.channelConfig = channelConfig;
				CommandInfo commandInfo = pkg.commandInfo;
				commandInfo.cmdId = 43;
				pkg.commandInfo = commandInfo;
				pkg.payload = new byte[]{0x1};
				return pkg;
			// Payloads that ByteUtils.isRawFrame accepts are skipped. Each version takes four
			// bytes, stored lowest part first, and the fourth byte is unused. Example: 03 02 01 xx
			// gives "1.2.3".
			case 72:
				//判断是不是空帧数据
				if (!ByteUtils.isRawFrame(data)) {
					DeviceInfo deviceInfo = new DeviceInfo();
					length = data.length;
					if (length >= 4) {
						//遥控器固件版本号
						deviceInfo.setRcuVer((data[2] & 0xff) + "." + (data[1] & 0xff) + "." + (data[0]
								& 0xff));
					}
					if (length >= 8) {
						//天空端固件版本号
						deviceInfo.setSkyEndVer((data[6] & 0xff) + "." + (data[5] & 0xff) + "." +
								(data[4] & 0xff));
					}
					if (length >= 12) {
						//图传遥控器版本号
						deviceInfo.setRcuImageTransVer((data[10] & 0xff) + "." + (data[9] & 0xff) +
								"." + (data[8] & 0xff));
					}
					if (length >= 16) {
						//图传天空端固件版本号
						deviceInfo.setSkyEndImageTransVer((data[14] & 0xff) + "." + (data[13] &
								0xff) + "." + (data[12] & 0xff));
					}
					if (protocolListener != null) {
						protocolListener.onDeviceInfo(deviceInfo);
					} else {
						Logcat.w("WirelessRCParser", "mProtocolListener == null!!!");
					}
				}
				break;
			// Fields are little-endian 32-bit ints at offsets 0, 4, 8 and so on, each read only if
			// present. Example: 64 00 00 00 gives 100. Byte 3 lands in the sign bit, so a top byte
			// of 0x80 or more gives a negative int. Payloads under 4 bytes produce no callback.
			case 130:
				//2.4网络参数
				if (data.length >= 4) {
					length = data.length;
					Param24G param24G = new Param24G();
					int tempValue = data[0] & 0xff;
					tempValue |= (data[1] << 8) & 0xff00;
					tempValue |= (data[2] << 16) & 0xff0000;
					tempValue |= (data[3] << 24) & 0xff000000;
					param24G.setFrequency(tempValue);
					if (length >= 8) {
						tempValue = data[4] & 0xff;
						tempValue |= (data[5] << 8) & 0xff00;
						tempValue |= (data[6] << 16) & 0xff0000;
						tempValue |= (data[7] << 24) & 0xff000000;
						param24G.setLossRate(tempValue);
					}
					if (length >= 12) {
						tempValue = data[8] & 0xff;
						tempValue |= (data[9] << 8) & 0xff00;
						tempValue |= (data[10] << 16) & 0xff0000;
						tempValue |= (data[11] << 24) & 0xff000000;
						param24G.setValidPkg(tempValue);
					}
					if (length >= 16) {
						tempValue = data[12] & 0xff;
						tempValue |= (data[13] << 8) & 0xff00;
						tempValue |= (data[14] << 16) & 0xff0000;
						tempValue |= (data[15] << 24) & 0xff000000;
						param24G.setValidPkgRate(tempValue);
					}
					if (length >= 20) {
						tempValue = data[16] & 0xff;
						tempValue |= (data[17] << 8) & 0xff00;
						tempValue |= (data[18] << 16) & 0xff0000;
						tempValue |= (data[19] << 24) & 0xff000000;
						param24G.setUpload(tempValue);
					}
					if (length >= 24) {
						tempValue = data[20] & 0xff;
						tempValue |= (data[21] << 8) & 0xff00;
						tempValue |= (data[22] << 16) & 0xff0000;
						tempValue |= (data[23] << 24) & 0xff000000;
						param24G.setDownload(tempValue);
					}
					if (length >= 28) {
						tempValue = data[24] & 0xff;
						tempValue |= (data[25] << 8) & 0xff00;
						tempValue |= (data[26] << 16) & 0xff0000;
						tempValue |= (data[27] << 24) & 0xff000000;
						param24G.setVideoDownload(tempValue);
					}
					if (protocolListener != null) {
						protocolListener.onParam24G(param24G);
					}
				}
				break;
			// Same 32-bit layout as 130, with nine fields covering 36 bytes.
			case 131:
				//5.8网络参数
				if (data.length >= 4) {
					length = data.length;
					Param58G param58G = new Param58G();
					int tempValue = data[0] & 0xff;
					tempValue |= (data[1] << 8) & 0xff00;
					tempValue |= (data[2] << 16) & 0xff0000;
					tempValue |= (data[3] << 24) & 0xff000000;
					param58G.setSignal(tempValue);
					if (length >= 8) {
						tempValue = data[4] & 0xff;
						tempValue |= (data[5] << 8) & 0xff00;
						tempValue |= (data[6] << 16) & 0xff0000;
						tempValue |= (data[7] << 24) & 0xff000000;
						param58G.setDelayTime(tempValue);
					}
					if (length >= 12) {
						tempValue = data[8] & 0xff;
						tempValue |= (data[9] << 8) & 0xff00;
						tempValue |= (data[10] << 16) & 0xff0000;
						tempValue |= (data[11] << 24) & 0xff000000;
						param58G.setUpstreamAmount(tempValue);
					}
					if (length >= 16) {
						tempValue = data[12] & 0xff;
						tempValue |= (data[13] << 8) & 0xff00;
						tempValue |= (data[14] << 16) & 0xff0000;
						tempValue |= (data[15] << 24) & 0xff000000;
						param58G.setDownStreamAmount(tempValue);
					}
					if (length >= 20) {
						tempValue = data[16] & 0xff;
						tempValue |= (data[17] << 8) & 0xff00;
						tempValue |= (data[18] << 16) & 0xff0000;
						tempValue |= (data[19] << 24) & 0xff000000;
						param58G.setUpstreamBandWidth(tempValue);
					}
					if (length >= 24) {
						tempValue = data[20] & 0xff;
						tempValue |= (data[21] << 8) & 0xff00;
						tempValue |= (data[22] << 16) & 0xff0000;
						tempValue |= (data[23] << 24) & 0xff000000;
						param58G.setDownstreamBandWidth(tempValue);
					}
					if (length >= 28) {
						tempValue = data[24] & 0xff;
						tempValue |= (data[25] << 8) & 0xff00;
						tempValue |= (data[26] << 16) & 0xff0000;
						tempValue |= (data[27] << 24) & 0xff000000;
						param58G.setSignalStrength(tempValue);
					}
					if (length >= 32) {
						tempValue = data[28] & 0xff;
						tempValue |= (data[29] << 8) & 0xff00;
						tempValue |= (data[30] << 16) & 0xff0000;
						tempValue |= (data[31] << 24) & 0xff000000;
						param58G.setFrequency(tempValue);
					}
					if (length >= 36) {
						tempValue = data[32] & 0xff;
						tempValue |= (data[33] << 8) & 0xff00;
						tempValue |= (data[34] << 16) & 0xff0000;
						tempValue |= (data[35] << 24) & 0xff000000;
						param58G.setChannel(tempValue);
					}
					if (protocolListener != null) {
						protocolListener.onParam58G(param58G);
					} else {
						Logcat.w("WirelessRCParser", "mProtocolListener == null!!!");
					}
				}
				break;
			// Byte layout identical to 131, but delivered through onRelayAirUnitParam.
			case 45:
				//中继板参数
				if (data.length >= 4) {
					length = data.length;
					Param58G relayParam58G = new Param58G();
					int tempValue = data[0] & 0xff;
					tempValue |= (data[1] << 8) & 0xff00;
					tempValue |= (data[2] << 16) & 0xff0000;
					tempValue |= (data[3] << 24) & 0xff000000;
					relayParam58G.setSignal(tempValue);
					if (length >= 8) {
						tempValue = data[4] & 0xff;
						tempValue |= (data[5] << 8) & 0xff00;
						tempValue |= (data[6] << 16) & 0xff0000;
						tempValue |= (data[7] << 24) & 0xff000000;
						relayParam58G.setDelayTime(tempValue);
					}
					if (length >= 12) {
						tempValue = data[8] & 0xff;
						tempValue |= (data[9] << 8) & 0xff00;
						tempValue |= (data[10] << 16) & 0xff0000;
						tempValue |= (data[11] << 24) & 0xff000000;
						relayParam58G.setUpstreamAmount(tempValue);
					}
					if (length >= 16) {
						tempValue = data[12] & 0xff;
						tempValue |= (data[13] << 8) & 0xff00;
						tempValue |= (data[14] << 16) & 0xff0000;
						tempValue |= (data[15] << 24) & 0xff000000;
						relayParam58G.setDownStreamAmount(tempValue);
					}
					if (length >= 20) {
						tempValue = data[16] & 0xff;
						tempValue |= (data[17] << 8) & 0xff00;
						tempValue |= (data[18] << 16) & 0xff0000;
						tempValue |= (data[19] << 24) & 0xff000000;
						relayParam58G.setUpstreamBandWidth(tempValue);
					}
					if (length >= 24) {
						tempValue = data[20] & 0xff;
						tempValue |= (data[21] << 8) & 0xff00;
						tempValue |= (data[22] << 16) & 0xff0000;
						tempValue |= (data[23] << 24) & 0xff000000;
						relayParam58G.setDownstreamBandWidth(tempValue);
					}
					if (length >= 28) {
						tempValue = data[24] & 0xff;
						tempValue |= (data[25] << 8) & 0xff00;
						tempValue |= (data[26] << 16) & 0xff0000;
						tempValue |= (data[27] << 24) & 0xff000000;
						relayParam58G.setSignalStrength(tempValue);
					}
					if (length >= 32) {
						tempValue = data[28] & 0xff;
						tempValue |= (data[29] << 8) & 0xff00;
						tempValue |= (data[30] << 16) & 0xff0000;
						tempValue |= (data[31] << 24) & 0xff000000;
						relayParam58G.setFrequency(tempValue);
					}
					if (length >= 36) {
						tempValue = data[32] & 0xff;
						tempValue |= (data[33] << 8) & 0xff00;
						tempValue |= (data[34] << 16) & 0xff0000;
						tempValue |= (data[35] << 24) & 0xff000000;
						relayParam58G.setChannel(tempValue);
					}
					if (protocolListener != null) {
						protocolListener.onRelayAirUnitParam(relayParam58G);
					} else {
						Logcat.w("WirelessRCParser", "mProtocolListener == null!!!");
					}
				}
				break;
			// Only the first 47 stops the authenticator; later ones just keep started true.
			case 47:
				if (!started) {
					if (this.authenticator != null) {
						this.authenticator.stopAll();
					}
				}
				this.started = true;
				break;
			// The first 138 builds the dispatcher with a new queue and submits TaskRunnable(1,
			// parser) to the session executor, keeping the Future.
			case 138:
				if (this.osdDispatcher == null) {
					OsdProtocolParser parser = new OsdProtocolParser();
					parser.pending = null;
					parser.queue = new LinkedBlockingQueue<>();
					parser.future = ((ExecutorService) ClientSession.getInstance().executor)
							.submit(new TaskRunnable(1, parser));
					this.osdDispatcher = parser;
					// The OSD listener is copied only when the dispatcher is created, so setting
					// osdInfoListener later does not reach an existing dispatcher.
					if (this.osdInfoListener != null) {
						parser.osdInfoListener = this.osdInfoListener;
					}
				}
				// put into queue
				final LinkedBlockingQueue queue = (LinkedBlockingQueue) this.osdDispatcher.queue;
				if (queue != null) {
					try {
						queue.put(data);
					} catch (InterruptedException | NullPointerException e) {
						e.printStackTrace();
					}
				}
				break;
		}
		// Every command except 43, including unknown ids, returns null.
		return null;
	}
}
