// Stand-in for Android_CN_OAID's IGetter (com.github.gzu-liyujiang, not served here).
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
