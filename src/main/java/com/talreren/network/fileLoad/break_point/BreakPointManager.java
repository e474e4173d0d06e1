package com.talreren.network.fileLoad.break_point;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talreren.network.ZANetwork;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

/**
 * Keeps the break point of one download (by URL) in preferences, so a later download of the same
 * URL can resume: record() saves the length written so far as the break point, onDownloadSuccess() forgets them.
 */
public class BreakPointManager {
    public static final String PREFS_NAME = "za_download_break_point";

    public final DownloadInfo downloadInfo;

    public BreakPointManager(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getBreakPoint() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null || downloadInfo.url == null) {
            return null;
        }
        String json = preferences.getString(downloadInfo.url, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, DownloadInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void record() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null || downloadInfo.url == null) {
            return;
        }
        Gson gson = new Gson();
        DownloadInfo point = gson.fromJson(gson.toJson(downloadInfo), DownloadInfo.class);
        // The bytes written so far are where a later download resumes.
        point.breakLength = point.currentLength;
        preferences.edit().putString(downloadInfo.url, gson.toJson(point)).apply();
    }

    public void onDownloadSuccess() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null || downloadInfo.url == null) {
            return;
        }
        preferences.edit().remove(downloadInfo.url).apply();
    }

    private SharedPreferences getPreferences() {
        Context context = ZANetwork.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
