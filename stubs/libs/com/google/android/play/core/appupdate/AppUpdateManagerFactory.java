/*
 * STAND-IN for Play's in-app updates (com.google.android.play:app-update), whose service can't be had here. Play is
 * not reachable, so the manager answers that no update is available: the version on offer is the installed one. An
 * update flow is never started (startUpdateFlowForResult answers false).
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        final Context appContext = context.getApplicationContext();
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                int installed;
                try {
                    PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    installed = info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = 0;
                }
                return Tasks.forResult(new AppUpdateInfo(appContext.getPackageName(), installed,
                        UpdateAvailability.UPDATE_NOT_AVAILABLE));
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
                                                    int requestCode) {
                return false;
            }
        };
    }
}
