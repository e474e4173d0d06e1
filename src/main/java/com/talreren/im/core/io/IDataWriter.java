/*
 * Sending contract: writePackage puts one package on the stream and may throw.
 */
package com.talreren.im.core.io;

import com.talreren.im.core.model.MsgDataPackage;

public interface IDataWriter {
    void writePackage(MsgDataPackage pack) throws Exception;

}
