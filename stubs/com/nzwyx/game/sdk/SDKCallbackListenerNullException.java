/*
 * Stand-in for the channel's SDK, which no registry serves: only the members the module calls.
 * The game ships the channel's real SDK instead; this stays out of the jar.
 */
package com.nzwyx.game.sdk;

/**
 * Thrown when a call is given no listener to answer.
 */
public class SDKCallbackListenerNullException extends Exception {

    public SDKCallbackListenerNullException(String message) {
        super(message);
    }
}
