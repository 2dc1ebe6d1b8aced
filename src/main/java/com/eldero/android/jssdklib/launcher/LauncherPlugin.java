/*
 * Answers two script calls by action name: one filters a list of app identifiers down to those
 * AppUtils reports as installed, and the other launches an app if it is installed. Both reply once
 * through mCallbackContext with a JSON object, and any other action name returns false.
 */
package com.eldero.android.jssdklib.launcher;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends BaseCordovaPlugin {

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        if ("checkInstalledApps".equals(action)) {
            try{
                JSONArray  apps =args.optJSONArray(0);
                JSONObject installedApps = new JSONObject();
                JSONArray installedApp = new JSONArray();
                // The null check is in the loop condition, so a missing or non-array first
                // argument replies {"installed": []}. With ["a","b"] and only "a" installed, the
                // reply is {"installed": ["a"]}.
                for (int i = 0;apps != null && i < apps.length(); i++) {
                    if (AppUtils.isInstallApp(apps.optString(i))) {
                        installedApp.put(apps.optString(i));
                    }
                }
                installedApps.put("installed", installedApp);
                mCallbackContext.success(installedApps);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if ("launchApp".equals(action)) {
            try {
                String appName = args.optString(0);
                JSONObject appLauncher = new JSONObject();
                // An app that is not installed is never launched, and the reply carries result
                // false instead.
                if (AppUtils.isInstallApp(appName)) {
                    AppUtils.launchApp(appName);
                    appLauncher.put("result", true);
                } else {
                    appLauncher.put("result", false);
                }
                mCallbackContext.success(appLauncher);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        return false;
    }

}
