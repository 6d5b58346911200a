/*
 * Holds the channel appId and appKey that initSDK parses from the assets JSON file.
 */
package com.norsadex.gamesdk.core.channel;

public class NorsaDexShunHuoConfig {
    public String appId;
    public String appKey;

    @Override
    public String toString() {
        return "ShunHuoConfig{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }
}
