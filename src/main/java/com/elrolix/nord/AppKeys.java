package com.elrolix.nord;

/**
 * Keys of values the app stores.
 */
public final class AppKeys {
    /**
     * The last accepted remote ad config (JSON), in the "AD_CONFIG" preference store.
     */
    public static final String AD_CONFIG = "ad_config";
}
