/*
 * Stand-in for the Egret engine's INativePlayer (the engine is not rebuilt here): only the
 * interface through which the game page calls the app.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
