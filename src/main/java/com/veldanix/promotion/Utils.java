/*
 * Small Android helpers for the promotion code: checking whether a package is installed, decoding
 * a downloaded image file, opening a store page and fetching a URL into a stream.
 */
package com.veldanix.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package counts as not installed; any other exception from the package
            // manager propagates.
            return false;
        }
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static void openStore(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Fetches the URL and, when the server answers 200, copies the body to out. Returns the HTTP
     * status.
     */
    static int download(String url, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            // On any other status the body is not read and out is left untouched, so callers must
            // check the returned status before using what they passed in.
            if (status == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    out.write(buffer, 0, n);
                in.close();
            }
            return status;
        } finally {
            // Runs on every path, including a failed read; out is never closed here, because the
            // caller owns it.
            connection.disconnect();
        }
    }
}
