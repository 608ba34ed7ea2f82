/*
 * STAND-IN for Branch deep links (io.branch.sdk.android:library), whose service can't be had here. Only the members
 * the app calls. A link's parameters are the opened link's own query parameters (none when the app was not opened
 * through a link, or when the link was already reported to that activity); they reach the listener on the main thread,
 * as the real session's do. No Application-level set-up is needed: getInstance() always answers.
 */
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject params = new JSONObject();
        BranchError error = null;
        // as the real library, a link is reported once: the activity's intent is marked as used
        boolean used = activity != null && activity.getIntent().getBooleanExtra("branch_used", false);
        if (data != null && data.isHierarchical() && !used) {
            if (activity != null) {
                activity.getIntent().putExtra("branch_used", true);
            }
            try {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            } catch (JSONException e) {
                error = new BranchError(e.getMessage(), BranchError.ERR_BRANCH_INVALID_REQUEST);
            }
        }
        final BranchError result = error;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(result == null ? params : null, result));
        }
        return true;
    }
}
