// Stand-in for the channel's SDK, only what the module calls; the game ships the real one.
package com.nzwyx.game.sdk;

/**
 * What initSDK is started with.
 */
public class GameSdkSetting {
    public String appid;
    public String appkey;
    public boolean debug;
    public int orientation;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setDEBUG(boolean debug) {
        this.debug = debug;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
