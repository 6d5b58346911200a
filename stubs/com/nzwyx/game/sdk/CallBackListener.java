/*
 * Stand-in for the channel's SDK, which no registry serves: only the members the module calls.
 * The game ships the channel's real SDK instead; this stays out of the jar.
 */
package com.nzwyx.game.sdk;

/**
 * Receives each answer of the SDK as a code and a message.
 */
public interface CallBackListener {

    void callBack(int code, String message);
}
