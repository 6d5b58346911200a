// Stand-in for the channel's SDK, only what the module calls; the game ships the real one.
package com.nzwyx.game.sdk;

/**
 * Thrown when a call is given no listener to answer.
 */
public class SDKCallbackListenerNullException extends Exception {
}
