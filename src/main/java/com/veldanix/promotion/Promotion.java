/*
 * Loads a cross-promotion campaign from a config URL, picks one app to promote, fetches its image,
 * and then shows it full screen. loadCampaign starts a CampaignLoader. On success,
 * onCampaignLoaded picks an app and starts a PhotoLoader for its image. onPhotoLoaded marks the
 * promotion loaded and notifies the listener. Either failure reports through
 * onPromotionFailedToLoad. show() then opens PromotionActivity, passing the image path and package
 * name as intent extras.
 */
package com.veldanix.promotion;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zentedor.crosspromo.Crosspromo;

public class Promotion {

    /**
     * When true, each loader callback writes a debug line to the log under the tag Promotion.
     */
    public final static boolean DEBUG_LOG = true;

    /**
     * Intent extra keys that show() fills and PromotionActivity reads back: the local path of the
     * loaded image and the package name of the promoted app.
     */
    public final static String EXTRA_TMP_IMAGE_PATH  = "com.veldanix.EXTRA_TMP_IMAGE_PATH";
    public final static String EXTRA_PACKAGE_NAME    = "com.veldanix.EXTRA_PACKAGE_NAME";

    /** Promotion loaded listener **/
    public interface Listener {
        public void onPromotionLoaded(Promotion promotion);
        /**
         * Reason is 1 when the campaign failed to load and 2 when its image failed to load.
         */
        public void onPromotionFailedToLoad(Promotion promotion, int reason);
    }

    Activity activity;
    Listener listener;
    /**
     * Set only once the promoted app's image has loaded; it stays false when the campaign holds no
     * eligible app.
     */
    boolean loaded;
    /**
     * First eligible app of the loaded campaign, or null when none qualified or no campaign has
     * loaded yet.
     */
    Campaign.App app;
    /**
     * Each loader is held only while its load runs; its callbacks set it back to null.
     */
    CampaignLoader campaignLoader;
    PhotoLoader photoLoader;
    String tmpImagePath;
    Campaign campaign;

    public Promotion(Activity activity) {
        this.activity = activity;
        this.listener = null;
        this.loaded = false;
        this.app = null;
        this.campaignLoader = null;
        this.photoLoader = null;
        this.tmpImagePath = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /************************
     * Campaign Loader
     ************************/

    public void loadCampaign(String configUrl) {
        campaignLoader = new CampaignLoader(activity, configUrl, new CampaignLoader.Listener() {
            @Override
            public void onCampaignLoaded(Campaign campaign) {
                if (DEBUG_LOG)
                    Log.d("Promotion", "onCampaignLoaded");

                Promotion.this.onCampaignLoaded(campaign);
                Promotion.this.campaignLoader = null;
            }

            @Override
            public void onCampaignFailedToLoad(int reason) {
                if (DEBUG_LOG)
                    Log.d("Promotion", "onCampaignFailedToLoad");

                // The listener is read when the callback fires, so one set after loadCampaign but
                // before the load finishes still receives it.
                if (listener != null)
                    listener.onPromotionFailedToLoad(Promotion.this, 1);
                Promotion.this.campaignLoader = null;
            }
        });
        campaignLoader.load();
    }

    private void onCampaignLoaded(Campaign campaign) {
        this.campaign = campaign;
        // Takes the first app, in campaign order, that has been shown fewer times than its limit
        // and is not installed; an app with count 3 and limit 3 is skipped.
        for (int i = 0; i < campaign.getApps().size(); i++) {
            Campaign.App c_app = campaign.getApps().get(i);
            if (c_app.getDisplayCount() < c_app.getDisplayLimit() && !Utils.isAppInstalled(activity, c_app.getPackageName())) {
                this.app = c_app;
                break;
            }
        }
        if (this.app != null) {
            // Campaign has valid app, start loading the photo
            photoLoader = new PhotoLoader(activity, this.app.getImageUrl(), new PhotoLoader.Listener() {
                @Override
                public void onPhotoLoaded(String url, String tmpImagePath) {
                    if (DEBUG_LOG)
                        Log.d("Promotion", "onPhotoLoaded - " + tmpImagePath);

                    Promotion.this.onPhotoLoaded(url, tmpImagePath);
                    Promotion.this.photoLoader = null;
                }

                @Override
                public void onPhotoFailedToLoad(String url, int reason) {
                    if (DEBUG_LOG)
                        Log.d("Promotion", "onPhotoLoaded");

                    if (listener != null)
                        listener.onPromotionFailedToLoad(Promotion.this, 2);
                    Promotion.this.photoLoader = null;
                }
            });
            photoLoader.load();
        } else {
            // No valid app, launch listener callback
            if (this.listener != null) {
                this.listener.onPromotionLoaded(this);
            }
        }
    }

    private void onPhotoLoaded(String url, String tmpImagePath) {
        this.loaded = true;
        this.tmpImagePath = tmpImagePath;
        if (this.listener != null)
            this.listener.onPromotionLoaded(this);
    }


    /************************
     * Interface
     ************************/

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean hasPromotion() {
        return (app != null);
    }

    public void show() {
        // Does nothing until the image has loaded; each launch raises the app's display count
        // before the activity starts.
        if (loaded && app != null) {
            // Increase display count
            campaign.increaseDisplayCount(activity, app);
            // Start activity
            Intent intent = new Intent(activity.getApplicationContext(), PromotionActivity.class);
            intent.putExtra(EXTRA_TMP_IMAGE_PATH, tmpImagePath);
            intent.putExtra(EXTRA_PACKAGE_NAME, app.getPackageName());
            activity.startActivity(intent);
            // Fades the promotion in, while 0 gives the calling screen no exit animation.
            activity.overridePendingTransition(Crosspromo.fade_in, 0);
        }
    }

}
