/*
 * The start, not a test: runs the game stand-in under Robolectric (the Android host here) with the
 * promotion server stand-in started and pointed at, waits until Crosspromo.Show has started the
 * banner, opens that PromotionActivity and prints the log lines and what the banner shows.
 * README: mvn -q test -Dtest=Start
 */
package com.veldanix.aroundtheworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.veldanix.promotion.Promotion;
import com.veldanix.promotion.PromotionActivity;
import com.zentedor.crosspromo.Crosspromo;

import example.promo.PromoServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Runs the main looper until the activity has started another one, for ten seconds at most. */
    public static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null)
                return intent;
            Thread.sleep(20);
        }
        throw new AssertionError("No activity was started");
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        PromoServer server = PromoServer.start(new File("stubs/data"));
        try {
            Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            Intent intent = waitForStartedActivity(game);
            Activity banner = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View image = banner.findViewById(Crosspromo.banner_image);
            BitmapDrawable drawable = (BitmapDrawable) ((ImageView) image).getDrawable();
            System.out.println("Banner for " + intent.getStringExtra(Promotion.EXTRA_PACKAGE_NAME)
                    + ", image " + drawable.getBitmap().getWidth() + "x" + drawable.getBitmap().getHeight());
            print("image", image);
            print("close button", banner.findViewById(Crosspromo.closeBtn));
            print("validate button", banner.findViewById(Crosspromo.validateBtn));
        } finally {
            server.stop();
        }
    }

    private static void print(String name, View view) {
        System.out.println(name + ": " + view.getWidth() + "x" + view.getHeight()
                + " at (" + view.getLeft() + ", " + view.getTop() + ")");
    }
}
