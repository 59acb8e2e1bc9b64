package com.BELVAREL.Minecraft.TeamWorks.Mod.Command;

import android.app.Application;

/**
 * The application named in the manifest. It creates the AppOpenManager, which registers itself
 * for activity and process lifecycle events.
 */
public class MyApplication extends Application {
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
