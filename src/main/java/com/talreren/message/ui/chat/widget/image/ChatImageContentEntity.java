/*
 * Serializable holder for a chat image's URL, pixel size and lockContent.
 */
package com.talreren.message.ui.chat.widget.image;

import java.io.Serializable;

public class ChatImageContentEntity implements Serializable {
    public String url;
    public int width;
    public int height;
    public String lockContent;
}
