/*
 * Receiving contract: startReading may block and throw, and packages go to the listener set by
 * setReceiveListener.
 */
package com.talreren.im.core.io;

import com.talreren.im.core.listener.IMDataPackageReceiveListener;

public interface IDataReader {

    void startReading() throws Exception;

    void setReceiveListener(IMDataPackageReceiveListener listener);

    void pause();

    void resume();

    void release();
}
