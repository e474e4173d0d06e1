// Stand-in for libpag's PAGText (see PAGFile.java): the text data of a text layer.
package org.libpag;

public class PAGText {
    public String text = "";
}
