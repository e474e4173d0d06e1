package com.talreren.common.framework.service_loader;

import com.talreren.common.web.h5.js_bridge.IBridge;
import com.talreren.log.LogUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * Classes found once through java.util.ServiceLoader (META-INF/services) and kept.
 */
public class ZALoaderCache {

    private static Set<Class<IBridge>> bridgeClasses;

    /**
     * The JS bridge classes of every module in the app; a listed class that is missing is skipped.
     */
    @SuppressWarnings("unchecked")
    public static synchronized Set<Class<IBridge>> getBridgeClasses() {
        if (bridgeClasses == null) {
            Set<Class<IBridge>> classes = new LinkedHashSet<>();
            Iterator<IBridge> iterator = ServiceLoader.load(IBridge.class, IBridge.class.getClassLoader()).iterator();
            while (true) {
                try {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    classes.add((Class<IBridge>) iterator.next().getClass());
                } catch (Throwable e) {
                    LogUtils.error("ZALoaderCache", "bridge not loaded: " + e);
                }
            }
            bridgeClasses = Collections.unmodifiableSet(classes);
        }
        return bridgeClasses;
    }
}
