// Stand-in for the channel's SDK, only what the module calls; the game ships the real one.
package com.nzwyx.game.sdk;

/**
 * Receives each answer of the SDK as a code and a message.
 */
public interface CallBackListener {

    void callBack(int code, String message);
}
