/*
 * Shows a cross-promotion from a Unity activity. Show first resolves resource ids by name, then
 * creates a Promotion, registers a listener and starts loading a campaign. When the campaign
 * loads, the listener shows it on the UI thread if a promotion exists. On failure the listener
 * only logs. The static _promotion holds the current instance until either callback clears it.
 */
package com.zentedor.crosspromo;

import android.app.Activity;
import android.util.Log;

import com.veldanix.promotion.Promotion;

public class Crosspromo {
	
	static Promotion _promotion;
	public static int 
		fade_in, fade_out, promotion, banner_image, closeBtn, validateBtn;

	/**
	 * Looks up each id by name in the host activity's package. getIdentifier returns 0 for any
	 * name not found there, so that field is then 0.
	 */
	public static void InitResources(Activity unityActivity){
		fade_in = unityActivity.getResources().getIdentifier("fade_in", "anim", unityActivity.getPackageName());
		fade_out = unityActivity.getResources().getIdentifier("fade_out", "anim", unityActivity.getPackageName());
		promotion = unityActivity.getResources().getIdentifier("promotion", "layout", unityActivity.getPackageName());
		banner_image = unityActivity.getResources().getIdentifier("banner_image", "id", unityActivity.getPackageName());
		closeBtn = unityActivity.getResources().getIdentifier("closeBtn", "id", unityActivity.getPackageName());
		validateBtn = unityActivity.getResources().getIdentifier("validateBtn", "id", unityActivity.getPackageName());
	}
	
    public static void Show(final Activity unityActivity) {

    	// Ids are looked up again on every call, before the Promotion is created.
    	InitResources(unityActivity);
    	
        Log.d("Game", "onCreate");
		_promotion = new Promotion(unityActivity);
        _promotion.setListener(new Promotion.Listener() {
                    public void onPromotionLoaded(final Promotion promotion) {
                        Log.d("Game", "onPromotionLoaded");
                        // The check and show run inside runOnUiThread rather than directly in the
                        // callback.
                        unityActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (promotion.hasPromotion()) {
                                        Log.d("Game", "Showing promotion...");
                                        promotion.show();
                                    } else {
                                        Log.d("Game", "No promotion to show");
                                    }
                                    // Cleared on both branches, so the static reference is dropped
                                    // once the load result is handled.
                                    _promotion = null;
                                }
                            });
                    }
                    public void onPromotionFailedToLoad(Promotion promotion, int errorCode) {
                        Log.d("Game", "onPromotionFailedToLoad");
                        _promotion = null;
                        unityActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Log.d("Game", "Failed to load promotion. Check logcat");
                                }
                            });
                    }
                });

        // The listener is registered before loading starts, so either callback can reach it.
        _promotion.loadCampaign("https://promo.example/iphone/pushnotification/interstitiel_android.php?app=aroundtheworld");
    }

    /**
     * Logs each call and returns a constant string.
     */
    public static String GetStaticString() {
		Log.d("Game", "Get Static String"); 
        return "Hello string! asdf";
	}
}
