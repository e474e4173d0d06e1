/*
 * Nests interfaces that serve as namespaces for route parameter keys, Flutter and native route
 * paths, and keys passed each way between native and Flutter pages.
 */
package com.talreren.common.flutter;

public interface FlutterRouterConstants {
    /**
     * 用来定义路由入参的key
     */
    interface RouterKey {
    }


    /**
     * 具体routerPath
     */
    interface FlutterRouterPath {
    }

    /**
     * 用来定义页面入参的key
     */
    interface KeyFromNativeToFlutter {
    }

    interface KeyFromFlutterToNative {
    }

    interface NativeRouterPath {

    }


}
