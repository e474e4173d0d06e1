package com.talreren.network.config;

/**
 * Builds ZANetwork's config again when it is found unset (ZANetwork.reinitConfig).
 */
public interface IZANetworkConfigInit {
    void configInitAgain();
}
