package com.sanojpunchihewa.updatemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;

import app.update.UpdateAvailableListener;
import app.update.UpdateCompleteClickListener;
import app.update.UpdateDownloadedListener;
import app.update.UpdateInstallListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

/**
 * Stand-in for the InAppUpdater library's UpdateManager, over the Play Core stand-in and wired to
 * the app's copies of the library's listeners (app.update.*). Mode 0 is flexible, 1 immediate.
 * When its activity resumes it goes on with an update under way.
 */
public class UpdateManager {
    public static UpdateManager instance;
    public int mode;
    public final AppUpdateManager appUpdateManager;
    public final Task<AppUpdateInfo> appUpdateInfoTask;
    public UpdateManager.FlexibleUpdateDownloadListener flexibleUpdateDownloadListener;
    private final Activity activity;

    public UpdateManager(final Activity activity) {
        this.activity = activity;
        this.appUpdateManager = new AppUpdateManager(activity);
        this.appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, mode == 0 ? new UpdateDownloadedListener(UpdateManager.this) : new UpdateInstallListener(UpdateManager.this));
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

    public Activity getActivity() {
        return activity;
    }

    public UpdateManager mode(int mode) {
        this.mode = mode;
        return this;
    }

    public void start() {
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateAvailableListener(this));
    }

    public static void showUpdateDownloaded(UpdateManager manager) {
        // An AlertDialog shows here, while the library shows a Snackbar with this text and action.
        new AlertDialog.Builder(manager.getActivity())
                .setMessage("An update has just been downloaded.")
                .setPositiveButton("RESTART", (dialog, which) -> new UpdateCompleteClickListener(manager).onClick(null))
                .show();
    }

    /** UpdateInfoListener. */
    public interface UpdateInfoListener {
        default void onReceiveVersionCode(int code) {
        }
    }

    /** FlexibleUpdateDownloadListener. */
    public interface FlexibleUpdateDownloadListener {
        default void onDownloadProgress(long bytesDownloaded, long totalBytes) {
        }
    }
}
