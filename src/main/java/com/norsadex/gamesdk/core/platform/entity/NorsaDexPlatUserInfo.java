package com.norsadex.gamesdk.core.platform.entity;

/**
 * The signed-in user that login hands the game.
 */
public class NorsaDexPlatUserInfo {
    public String userId;
    public String userName;
    public String token;
    public String extString;
}
