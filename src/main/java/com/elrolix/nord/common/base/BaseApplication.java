/*
 * Keeps the running Application in a static field once onCreate runs, so code without a Context
 * can still reach one. It also finds the current process's name by matching this process's pid
 * against the system's list of running app processes.
 */
package com.elrolix.nord.common.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Base of the app's Application: keeps it for code that has no Context of its own.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate has run, so getAppContext returns null before then.
     */
    public static BaseApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Context getAppContext() {
        return app;
    }

    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
