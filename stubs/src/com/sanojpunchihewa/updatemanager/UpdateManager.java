package com.sanojpunchihewa.updatemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;

import app.update.UpdateAvailableListener;
import app.update.UpdateCompleteClickListener;
import app.update.UpdateDownloadedListener;
import app.update.UpdateInstallListener;

import e.e.a.e.a.a.AppUpdateManager;
import e.e.a.e.a.h.o;

/**
 * Stand-in for the InAppUpdater library's UpdateManager (obfuscated members), over the Play Core
 * stand-in and wired to the app's copies of the library's listeners (app.update.*). g = the shared
 * instance, b = mode (0 flexible, 1 immediate), c = the app update manager, d = the update info
 * task, e_3 = the download listener; j(mode) sets the mode, k() starts, h(m) tells that an update
 * was downloaded. When its activity resumes it goes on with an update under way.
 */
public class UpdateManager {
    public static UpdateManager g;
    public int b;
    public final AppUpdateManager c;
    public final o<e.e.a.e.a.a.a> d;
    public UpdateManager.b e_3;
    private final Activity activity;

    public UpdateManager(final Activity activity) {
        this.activity = activity;
        this.c = new AppUpdateManager(activity);
        this.d = c.getAppUpdateInfo();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    c.getAppUpdateInfo().b(e.e.a.e.a.h.d_2.a, b == 0 ? new UpdateDownloadedListener(UpdateManager.this) : new UpdateInstallListener(UpdateManager.this));
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
            }
        });
    }

    public Activity i() {
        return activity;
    }

    public UpdateManager j(int mode) {
        b = mode;
        return this;
    }

    public void k() {
        d.b(e.e.a.e.a.h.d_2.a, new UpdateAvailableListener(this));
    }

    public static void h(UpdateManager manager) {
        new AlertDialog.Builder(manager.i())
                .setMessage("An update has just been downloaded.")
                .setPositiveButton("RESTART", (dialog, which) -> new UpdateCompleteClickListener(manager).onClick(null))
                .show();
    }

    /** UpdateInfoListener. */
    public interface c_2 {
        default void onReceiveVersionCode(int code) {
        }
    }

    /** FlexibleUpdateDownloadListener. */
    public interface b {
        default void onDownloadProgress(long bytesDownloaded, long totalBytes) {
        }
    }
}
