/*
 * End-to-end tests of the game entry point. Building the game activity calls Crosspromo.Show, and
 * the test checks that a banner activity is started for the expected app. One more check covers
 * Crosspromo.GetStaticString.
 */
package com.zentedor.crosspromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.veldanix.aroundtheworld.GameActivity;
import com.veldanix.aroundtheworld.Start;
import com.veldanix.promotion.Promotion;
import com.veldanix.promotion.PromotionActivity;

import example.promo.PromoServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrosspromoTest {

    @Test
    public void showFromTheGameStartsBannerForFirstEligibleApp() throws Exception {
        // Serves the stubs/data campaign and images, from which the first eligible app is expected
        // to be com.veldanix.spacerun.
        PromoServer server = PromoServer.start(new File("stubs/data"));
        try {
            Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            // Polls the main looper every 20 ms, for up to ten seconds, until the game has started
            // an activity.
            Intent intent = Start.waitForStartedActivity(game);
            assertEquals(PromotionActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("com.veldanix.spacerun", intent.getStringExtra(Promotion.EXTRA_PACKAGE_NAME));
            assertTrue(new File(intent.getStringExtra(Promotion.EXTRA_TMP_IMAGE_PATH)).isFile());
        } finally {
            server.stop();
        }
    }

    @Test
    public void getStaticStringReturnsItsString() {
        assertEquals("Hello string! asdf", Crosspromo.GetStaticString());
    }
}
