/*
 * Robolectric tests of loading and showing a promotion against the local HTTPS server. Each test
 * writes a campaign JSON into a temporary data folder, loads it through a Promotion and blocks
 * until its listener answers. The tests then check which app is chosen and that showing starts
 * PromotionActivity with the package and a downloaded image file. They also check that display
 * counts persist across loads and which failure reasons come back.
 */
package com.veldanix.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import example.promo.PromoServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    Activity activity;
    PromoServer server;
    int failure;

    @Before
    public void setUp() throws Exception {
        // Every campaign built by campaign() points its image at banner.png unless an image is
        // named, so this copy makes those downloads succeed.
        Files.copy(Paths.get("stubs/data/spacerun.png"), data.getRoot().toPath().resolve("banner.png"));
        server = PromoServer.start(data.getRoot());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Serves a campaign as app NAME, each app given as "package:displayLimit" or "package:displayLimit:image". */
    private void campaign(String name, String... apps) throws Exception {
        List<String> entries = new ArrayList<>();
        for (String app : apps) {
            // Appending the default makes parts[2] the image in both forms. com.test.a:1 gives
            // [com.test.a, 1, banner.png], while com.test.a:1:missing.png keeps missing.png at
            // index 2.
            String[] parts = (app + ":banner.png").split(":");
            entries.add("{\"packageName\":\"" + parts[0] + "\",\"imageUrl\":\"https://promo.example/banners/"
                    + parts[2] + "\",\"displayLimit\":" + parts[1] + "}");
        }
        // The server answers interstitiel_android.php?app=NAME with NAME.json from this folder.
        Files.writeString(data.getRoot().toPath().resolve(name + ".json"),
                "{\"apps\":[" + String.join(",", entries) + "]}");
    }

    /** Loads the campaign of app NAME as Crosspromo does and waits for the listener. */
    private Promotion load(String name) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // Reset before each load, so a load that succeeds leaves 0 here instead of an earlier
        // load's reason.
        failure = 0;
        Promotion promotion = new Promotion(activity);
        promotion.setListener(new Promotion.Listener() {
            public void onPromotionLoaded(Promotion promotion) {
                done.countDown();
            }
            public void onPromotionFailedToLoad(Promotion promotion, int reason) {
                failure = reason;
                done.countDown();
            }
        });
        promotion.loadCampaign("https://promo.example/iphone/pushnotification/interstitiel_android.php?app=" + name);
        // Either callback releases the latch; a load that calls neither fails the test after ten
        // seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return promotion;
    }

    @Test
    public void choosesFirstAppUnderItsLimitAndNotInstalled() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.test.installed";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        // installed is skipped because it is installed. atlimit has limit 0 with count 0, so it is
        // skipped too. That makes chosen, with limit 1, the first eligible app; later is also
        // eligible but is expected not to win.
        campaign("choice", "com.test.installed:5", "com.test.atlimit:0", "com.test.chosen:1", "com.test.later:5");

        Promotion promotion = load("choice");
        assertTrue(promotion.hasPromotion());
        promotion.show();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.test.chosen", intent.getStringExtra(Promotion.EXTRA_PACKAGE_NAME));
        assertTrue(new File(intent.getStringExtra(Promotion.EXTRA_TMP_IMAGE_PATH)).isFile());
    }

    @Test
    public void noAppLeftLoadsWithoutPromotion() throws Exception {
        campaign("none", "com.test.atlimit:0");

        Promotion promotion = load("none");
        // Having no eligible app is expected to count as a successful load, so the reason stays 0.
        assertEquals(0, failure);
        assertFalse(promotion.hasPromotion());
        promotion.show();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachShowCountsOneDisplayKeptAcrossLoads() throws Exception {
        campaign("count", "com.test.twice:2");

        // With limit 2, the first show stores count 1. The second load reads that count back and
        // still has a promotion. After the second show the count reaches 2, the limit, so a third
        // load has none.
        load("count").show();
        Promotion second = load("count");
        assertTrue(second.hasPromotion());
        second.show();
        assertFalse(load("count").hasPromotion());
    }

    @Test
    public void failuresGiveCampaignOrImageReason() throws Exception {
        load("unknown");
        // There is no unknown.json, so the config request gets a 404, expected as reason 1. HTML
        // that is not a JSON campaign also gives 1, while a campaign whose image is missing gives
        // 2.
        assertEquals(1, failure);

        Files.writeString(data.getRoot().toPath().resolve("html.json"), "<html>not a campaign</html>");
        load("html");
        assertEquals(1, failure);

        campaign("noimage", "com.test.noimage:1:missing.png");
        load("noimage");
        assertEquals(2, failure);
    }
}
