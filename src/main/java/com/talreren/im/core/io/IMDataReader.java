/*
 * Splits the raw input stream into MsgDataPackage frames and hands each frame to the receive
 * listener. startReading loops while running: it pulls chunks of up to 65536 bytes through
 * readChunk and passes them to parsePackets. parsePackets appends each chunk to a shared buffer,
 * decodes every complete frame, and keeps any partial tail for the next chunk. A frame is an
 * 8-byte header followed by a body whose last byte is an end flag, which is dropped. End of stream
 * ends the loop with EOFException, while a parse error resets the buffer and reading continues.
 */
package com.talreren.im.core.io;

import android.util.Log;

import com.talreren.im.core.listener.IMDataPackageReceiveListener;
import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.log.BaseLogPoxy;
import com.talreren.im.core.model.MsgDataPackage;
import com.talreren.im.utils.AESUtils;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 读取数据输入流，
 * 解析出MsgDataPackage
 */
public class IMDataReader extends BaseLogPoxy implements IDataReader {

    // 数据输入流
    public DataInputStream input;

    // 接收到数据包监听
    public IMDataPackageReceiveListener receiveListener;

    // 是否正在读
    public volatile boolean running = true;

    /**
     * Holds bytes not yet forming a complete packet between reads. Capacity starts at 65536 and
     * grows when pending bytes plus one chunk would not fit.
     */
    public ByteBuffer buffer;//存放包内容

    /**
     * Reusable read array, allocated at 65536 bytes on the first readChunk. Each chunk is copied
     * out of it, so later reads cannot overwrite data that has already been delivered.
     */
    public byte[] datas;//读到的数据流

    public IMDataReader(InputStream inputStream, LogListener logListener) {
        super(logListener);
        input = new DataInputStream(inputStream);
    }

    @Override
    public void startReading() throws Exception {
        logMessage(Log.INFO, "【启动读消息线程】");
        // Starting again drops any partial frame left over from an earlier run.
        if (buffer != null) {
            buffer.clear();
        }
        while (running) {
            // 阻塞式读取（一般仅当有较大的包的情况下才会阻塞；若暂时没数据输入，则不读，阻塞）
            byte[] chunks = readChunk();
            // readChunk returns null only when read reports -1 at end of stream. Throwing here
            // leaves the loop and reaches the caller's exception handling.
            if (chunks == null) {
                throw new EOFException("end of stream");
            }
            try {
                // 解析
                parsePackets(chunks);
            } catch (Exception e) {
                // On a malformed frame, all pending bytes are discarded, including any
                // later packets, and a fresh buffer is allocated on the next chunk.
                e.printStackTrace();
                // 重置
                if (buffer != null) {
                    buffer.clear();
                    buffer = null;
                }
            }
        }
    }

    @Override
    public void setReceiveListener(IMDataPackageReceiveListener listener) {
        receiveListener = listener;
    }

    /**
     * 从数据流中分包
     *
     * @param chunks
     * @throws UnsupportedEncodingException
     */
    public final void parsePackets(byte[] chunks)
            throws UnsupportedEncodingException {
        // 无数据
        if (chunks == null || chunks.length == 0) {
            return;
        }

        // Between calls the buffer stays in write mode, with position marking the end of pending
        // bytes. It is created lazily here, and created again after an error has nulled it.
        if (buffer == null) {
            buffer = ByteBuffer.allocate(65536);
        }

        // Growth example: 65000 pending bytes in a 65536 buffer plus a 2000-byte chunk allocate a
        // new buffer of 67000. flip then put copies the pending bytes across, leaving exactly 2000
        // bytes free for the chunk.
        if (buffer.remaining() < chunks.length) {
            ByteBuffer larger = ByteBuffer.allocate(buffer.position() + chunks.length);
            buffer.flip();
            larger.put(buffer);
            buffer = larger;
        }

        // 追加放入buffer
        buffer.put(chunks);

        for (; ; ) {
            // The saved position and limit let an incomplete frame undo the flip below, returning
            // the buffer to write mode with the partial bytes intact.
            int index = buffer.position();//记录当前位置
            int limit = buffer.limit();

            /** 长度不够，也要保持buffer的状态，以方便下一次的写入进去 **/
            buffer.flip();

            // The header holds 2 bytes of version, 2 bytes of type and 4 bytes of length. They are
            // read big-endian, which is the ByteBuffer default.
            int headLength = 8;

            // 标记上次处理的位置
            if (buffer.remaining() < headLength) {
                buffer.position(index);
                buffer.limit(limit);
                break;
            }

            // 读取
            short protocolVersion = buffer.getShort();
            short messageType = buffer.getShort();
            int contentLength = buffer.getInt();

            // 包长度超出范围（小于1或超过buffer容量），数据无法解析
            if (contentLength < 1 || contentLength > buffer.capacity() - headLength) {
                // A length of zero or less, or one larger than the current capacity minus the
                // header, is rejected. The exception makes startReading drop every buffered byte.
                throw new IllegalStateException("invalid content length: " + contentLength);
            }

            // 长度不够，重置下读取位置
            if (buffer.remaining() < contentLength) {
                // Incomplete body: the header is left unread, so the next chunk parses it again
                // from its start.
                buffer.position(index);
                buffer.limit(limit);
                break;
            }
            // contentLength = 1（包长度至少1） 不然break就退不出来了
            if (contentLength < 1) {
                break;
            }

            MsgDataPackage dataPackage = new MsgDataPackage();
            dataPackage.protocolVersion = protocolVersion;
            dataPackage.messageType = messageType;
            // The wire length includes the end flag. For example, a header length of 11 means 10
            // body bytes plus 1 flag byte, so 10 is stored here.
            dataPackage.contentLength = contentLength - 1;

            // 将内存信息读到byte[]里（去除最后一个byte CONTENT_END_FLAG正文结束标志位）
            byte[] data = new byte[contentLength - 1];

            buffer.get(data, 0, contentLength - 1);
            // Consumes the end-flag byte without checking its value.
            buffer.get();

            // compact moves any bytes after this frame to the front and switches back to write
            // mode, so the next iteration sees them as pending data.
            buffer.compact();

            // 解密
            if (AESUtils.enabled && dataPackage.messageType == 5) {
                // Type 5 bodies are decrypted only while AESUtils.enabled is set. The
                // contentLength stored above keeps the received, encrypted byte count.
                data = AESUtils.decrypt(data, AESUtils.secretKey);
            }

            // 正文json部分单独存储
            if (data != null && data.length > 0) {
                // A null or empty body leaves content null.
                dataPackage.content = new String(data, "UTF-8");
            }
            logMessage(Log.INFO, "【解析收到的数据】  类型:"+dataPackage.messageType + " 长度:"+dataPackage.contentLength + "\n內容:"+dataPackage.content);

            //监听每个包
            if (receiveListener != null) {
                // Runs on the reading thread, before any further frames in the buffer are parsed.
                receiveListener.onPackageReceived(dataPackage);
            }
        }
    }

    /**
     * 阻塞式读取。
     * 只要有数据或者达到数据末尾，就不继续阻塞
     */
    public final byte[] readChunk() throws Exception {
        long startTime = System.currentTimeMillis();
        if (datas == null) {
            datas = new byte[65536];
        }
        // read returns as soon as some bytes are available, so one chunk may hold part of a frame
        // or several frames. The logged time is how long the read blocked.
        int length = input.read(datas);

        if (length != -1) {
            logMessage(Log.INFO, "【收到数据包】  长度:" + length + " 【流阻塞时长："
                    + (System.currentTimeMillis() - startTime) / 1000f + "秒】");

            //拷贝数据到新的数组中
            return Arrays.copyOf(datas, length);
        }
        return null;
    }

    @Override
    public void pause() {
        // Stops the loop only at its next check; a read already blocked in readChunk is not
        // interrupted.
        running = false;
    }

    @Override
    public void resume() {
        running = true;
    }

}
