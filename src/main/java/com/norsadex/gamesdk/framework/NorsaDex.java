package com.norsadex.gamesdk.framework;

import android.app.Application;

/**
 * Holds the game's Application, handed in by NorsaDexBaseModule.sdkInit.
 */
public class NorsaDex {

    private static Application sApp;

    public static void setApp(Application app) {
        sApp = app;
    }

    public static Application app() {
        return sApp;
    }
}
