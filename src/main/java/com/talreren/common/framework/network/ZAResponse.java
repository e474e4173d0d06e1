package com.talreren.common.framework.network;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Envelope of every API answer: {"isError":false,"errorCode":"…","errorMessage":"…","data":{…}}.
 * Success is isError == false; there is no numeric success code.
 */
public class ZAResponse<T> implements Serializable {

    public boolean isError;
    public String errorCode;
    public String errorMessage;
    public T data;

    /**
     * Base of the payloads; msg is a message the server may add to a successful answer.
     */
    public static class Data implements Serializable {
        public String msg;
    }

    /**
     * Paged list payload: {"hasNext":bool,"list":[…]}. list stays null when nothing was sent.
     */
    public static class ListData<T> extends Data {
        public boolean hasNext;
        public ArrayList<T> list;

        public boolean getHasNext() {
            return hasNext;
        }

        public ArrayList<T> getList() {
            return list;
        }
    }
}
