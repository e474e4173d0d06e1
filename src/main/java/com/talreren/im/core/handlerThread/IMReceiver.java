/*
 * Runs socket reading on a BaseMessageHandlerThread. Handling a package starts the reader's
 * blocking read loop. Any exception from that loop, including end of stream, goes to the stream
 * exception listener as a receiver error, together with the package that triggered it. Through
 * this thread the reader can be replaced, paused, resumed and released.
 */
package com.talreren.im.core.handlerThread;

import com.talreren.im.core.io.IDataReader;
import com.talreren.im.core.listener.IMStreamExceptionListener;
import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.model.MsgDataPackage;

/**
*
* 接收消息（读Socket的inputStream）
*/
public class IMReceiver extends BaseMessageHandlerThread {
    public static final String TAG = IMReceiver.class.getSimpleName();

    public IDataReader reader;

    public IMReceiver(IDataReader reader, LogListener logListener) {
        super(TAG, logListener);
        this.reader = reader;
    }

    @Override
    public void handlePackage(MsgDataPackage msgDataPackage) {
        try {
            //读 msgDataPackage
            reader.startReading();
        } catch (Exception e) {
            e.printStackTrace();
            if (streamExceptionListener != null) {
                streamExceptionListener.onStreamException(IMStreamExceptionListener.Type.TYPE_RECEIVER, msgDataPackage, e);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        if (reader != null) {
            reader.release();
        }
    }

    public void setReader(IDataReader reader) {
        this.reader = reader;
    }

    /**
     * Only clears the reader's running flag. With IMDataReader the loop exits after its current
     * blocking read returns and that chunk has been parsed.
     */
    public void pauseReceiving() {
        reader.pause();
    }

    public void resumeReceiving() {
        reader.resume();
        sendEmptyMessage();
    }
}
