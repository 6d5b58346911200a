/*
 * Holds the userId and token parsed from the channel's login-success JSON message.
 */
package com.norsadex.gamesdk.core.channel;

public class NorsaDexShunHuoLoginInfo {
    public String userId;
    public String token;

    @Override
    public String toString() {
        return "ShunHuoLoginInfo{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
