/*
 * Turns a JSON campaign config into a list of promoted apps and keeps how often each has been
 * shown in the app's private SharedPreferences. The constructor reads the stored counts as it
 * parses. increaseDisplayCount raises one app's count both in memory and on disk, so a later
 * Campaign built from the same config starts from the saved counts.
 */
package com.veldanix.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A campaign config: the apps to promote, in the config's order. Each app's display count is kept
 * on the device, so that its display limit holds across loads and launches.
 */
public class Campaign {

    /**
     * One preferences file holds the counts of every campaign, keyed by package name alone.
     */
    final static String PREFS_NAME = "com.veldanix.promotion.Campaign";

    public static class App {
        String packageName;
        String imageUrl;
        int displayLimit;
        int displayCount;

        public String getPackageName() {
            return this.packageName;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public int getDisplayLimit() {
            return this.displayLimit;
        }

        public int getDisplayCount() {
            return this.displayCount;
        }
    }

    List<App> apps;

    /**
     * Parses {"apps":[{"packageName":...,"imageUrl":...,"displayLimit":...}, ...]} and reads each
     * app's kept display count.
     */
    public Campaign(Activity activity, String config) throws JSONException {
        this.apps = new ArrayList<App>();
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        JSONArray list = new JSONObject(config).getJSONArray("apps");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            App app = new App();
            app.packageName = item.getString("packageName");
            app.imageUrl = item.getString("imageUrl");
            app.displayLimit = item.getInt("displayLimit");
            // An app never shown reads 0, and two entries with the same package share one stored
            // count.
            app.displayCount = prefs.getInt(app.packageName, 0);
            this.apps.add(app);
        }
    }

    public List<App> getApps() {
        return this.apps;
    }

    public void increaseDisplayCount(Activity activity, App app) {
        // apply() writes to disk in the background, but the new value is visible at once to the
        // next constructor in this process.
        app.displayCount++;
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(app.packageName, app.displayCount).apply();
    }
}
