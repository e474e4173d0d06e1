package com.talreren.network.config;

/**
 * Marker interface with no methods; it declares nothing for implementers.
 */
public interface IZANetworkConfigInit {
}
