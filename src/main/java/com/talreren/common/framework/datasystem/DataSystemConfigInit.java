/*
 * Builds the data system configuration by subclassing DSDefaultConfig inline and overriding only
 * the log domain and the app code. Each call returns a new instance.
 */
package com.talreren.common.framework.datasystem;

import com.talreren.common.framework.network.ZANetworkConfig;
import com.talreren.lib.datasystem.config.DSDefaultConfig;
import com.talreren.lib.datasystem.config.IDSConfig;

import org.jetbrains.annotations.NotNull;

public class DataSystemConfigInit {
    public IDSConfig configInit() {
        return new DSDefaultConfig() {
            @NotNull
            @Override
            public String getDomain() {
                // A local backend (ZANetworkConfig.API_HOST_PROPERTY) takes the log host's place.
                String local = ZANetworkConfig.localApiHost();
                // A null result means no local host is configured, so the fixed log domain is used
                // instead.
                return local != null ? local : "cdnlog.example";
            }

            @NotNull
            @Override
            public String getAppCode() {
                return "YOUR_APP_CODE";
            }
        };
    }
}
