package com.veldanix.promotion;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads an image on a background thread into a file in the app's cache folder and calls the
 * listener on that thread with the file's path.
 */
public class PhotoLoader {

    /** Photo loaded listener **/
    public interface Listener {
        public void onPhotoLoaded(String url, String tmpImagePath);
        /** The reason is the HTTP status, or 0 when the image could not be fetched or written. */
        public void onPhotoFailedToLoad(String url, int reason);
    }

    Activity activity;
    String url;
    Listener listener;

    public PhotoLoader(Activity activity, String url, Listener listener) {
        this.activity = activity;
        this.url = url;
        this.listener = listener;
    }

    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file;
                try {
                    file = File.createTempFile("promotion", ".img", activity.getCacheDir());
                    int status;
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        status = Utils.download(url, out);
                    }
                    if (status != HttpURLConnection.HTTP_OK) {
                        file.delete();
                        listener.onPhotoFailedToLoad(url, status);
                        return;
                    }
                } catch (Exception e) {
                    if (Promotion.DEBUG_LOG)
                        Log.d("PhotoLoader", "Failed to load " + url, e);
                    listener.onPhotoFailedToLoad(url, 0);
                    return;
                }
                listener.onPhotoLoaded(url, file.getAbsolutePath());
            }
        }).start();
    }
}
