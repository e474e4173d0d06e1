// Stand-in for libpag's PAGFile (com.tencent.tav:libpag is served, but its classes load the native
// "pag" library in their static init, which can't load here; the dependency is dropped). The
// stand-in does not decode the PAG format: a file that opens is a composition with one text layer,
// whose text PAGView draws while it plays.
package org.libpag;

import android.content.res.AssetManager;

import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private PAGFile() {
        texts.add(new PAGText());
    }

    /** Null when the asset can't be opened. */
    public static PAGFile Load(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            return new PAGFile();
        } catch (Exception e) {
            return null;
        }
    }

    public int numTexts() {
        return texts.size();
    }

    public PAGText getTextData(int index) {
        PAGText copy = new PAGText();
        copy.text = texts.get(index).text;
        return copy;
    }

    public void replaceText(int index, PAGText text) {
        texts.set(index, text);
    }
}
