/*
 * Encodes a MsgDataPackage onto the output stream as an 8-byte header, the body bytes and a
 * trailing zero byte. This is the framing that IMDataReader parses. writePackage is synchronized,
 * so frames from different threads never interleave. Each frame is flushed before the method
 * returns.
 */
package com.talreren.im.core.io;

import android.util.Log;

import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.log.BaseLogPoxy;
import com.talreren.im.core.model.MsgDataPackage;
import com.talreren.im.utils.AESUtils;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * 把消息包写入数据输出流
 */

public class IMDataWriter extends BaseLogPoxy implements IDataWriter {
    // 数据输出流
    public DataOutputStream output;

    public IMDataWriter(OutputStream outputStream, LogListener logListener) {
        super(logListener);
        output = new DataOutputStream(outputStream);
    }

    /**
     * 把消息包写入Socket
     * 写入数据 2+2+4+n+1 (协议版本 2；消息类型 2；包长度 4；正文长度 n；结束标志 1)
     */
    @Override
    public synchronized void writePackage(MsgDataPackage pack) throws Exception {
        if (pack == null) {
            logMessage(Log.WARN, "【写入socket开始】 msgDataPackage is null!");
            return;
        }

        long startTime = System.currentTimeMillis();
        byte[] outputBuffer;
        // The length field counts the body plus the 1-byte end flag. It stays 1 when encryption
        // returns null, which gives an empty body.
        int contentLength = 1;
        // The encrypt flag passed to the log listener is set for every type except 1.
        log(Log.INFO, "【写入socket开始】 messageType:"+pack.messageType + "\ncontent:"+pack.content, pack.messageType != 1, 0);
        //加密
        if (AESUtils.enabled && pack.messageType == 5) {
            outputBuffer = AESUtils.encrypt(pack.content, AESUtils.secretKey);
            if (outputBuffer != null) {
                contentLength = outputBuffer.length + 1;
            }
        } else {
            // Here the length comes from pack.contentLength, so it must equal the byte count of
            // content. The two-argument MsgDataPackage constructor derives it with the same
            // getBytes().
            contentLength = pack.contentLength + 1;
            outputBuffer = pack.content.getBytes();
        }

        // 头部
        output.writeShort(pack.protocolVersion);
        output.writeShort(pack.messageType);
        output.writeInt(contentLength);
        if (outputBuffer != null){
            // 正文
            output.write(outputBuffer);
        }
        // 正文结尾(END_FLAG)
        output.writeByte(0);
        output.flush();
        logMessage(Log.INFO, "【写入socket完成】：writeData() 耗時：" + (System.currentTimeMillis() - startTime) + "ms");
    }
}
