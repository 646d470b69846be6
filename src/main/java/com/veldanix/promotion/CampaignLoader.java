package com.veldanix.promotion;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;

/**
 * Fetches a campaign config on a background thread and calls the listener on that thread.
 */
public class CampaignLoader {

    /** Campaign loaded listener **/
    public interface Listener {
        public void onCampaignLoaded(Campaign campaign);
        /** The reason is the HTTP status, or 0 when the config could not be fetched or parsed. */
        public void onCampaignFailedToLoad(int reason);
    }

    Activity activity;
    String configUrl;
    Listener listener;

    public CampaignLoader(Activity activity, String configUrl, Listener listener) {
        this.activity = activity;
        this.configUrl = configUrl;
        this.listener = listener;
    }

    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Campaign campaign;
                try {
                    ByteArrayOutputStream config = new ByteArrayOutputStream();
                    int status = Utils.download(configUrl, config);
                    if (status != HttpURLConnection.HTTP_OK) {
                        listener.onCampaignFailedToLoad(status);
                        return;
                    }
                    campaign = new Campaign(activity, config.toString("UTF-8"));
                } catch (Exception e) {
                    if (Promotion.DEBUG_LOG)
                        Log.d("CampaignLoader", "Failed to load " + configUrl, e);
                    listener.onCampaignFailedToLoad(0);
                    return;
                }
                listener.onCampaignLoaded(campaign);
            }
        }).start();
    }
}
