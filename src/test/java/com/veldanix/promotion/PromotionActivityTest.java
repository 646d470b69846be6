/*
 * Robolectric tests of the banner activity. Each test starts PromotionActivity with the extras a
 * promotion passes, an image path and a package name. The tests then check where the image and its
 * two buttons are laid out, and that a click or Back finishes the activity. A click on the image
 * or the validate button must also open the store page for the promoted package.
 */
package com.veldanix.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zentedor.crosspromo.Crosspromo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

    /** Opens the banner as Promotion.show() does, for an image of stubs/data, on the 320x470 screen. */
    private Activity open(String image) {
        Crosspromo.InitResources(Robolectric.buildActivity(Activity.class).get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class);
        intent.putExtra(Promotion.EXTRA_TMP_IMAGE_PATH, new File("stubs/data", image).getAbsolutePath());
        intent.putExtra(Promotion.EXTRA_PACKAGE_NAME, "com.test.promoted");
        Activity activity = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
        // Runs the tasks queued on the main looper, so layout has finished before any bounds are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertBounds(Activity activity, int id, int left, int top, int width, int height) {
        View view = activity.findViewById(id);
        // Comparing one string per view shows all four values whenever any of them is off.
        assertEquals(left + "," + top + " " + width + "x" + height,
                view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight());
    }

    @Test
    public void bannerFitsNinetyPercentOfScreenWithButtonsAtItsBottomCorners() {
        // 300x150 is bound by the width: 288x144, centred.
        Activity wide = open("spacerun.png");
        // Bound by the width: 90% of 320 is 288, and 288*150/300 is 144. That gives left
        // (320-288)/2 = 16 and top (470-144)/2 = 163.
        assertBounds(wide, Crosspromo.banner_image, 16, 163, 288, 144);
        // The buttons sit inside the image's bottom corners: top 163+144-36 = 271, and the
        // validate button's left is 16+288-36 = 268.
        assertBounds(wide, Crosspromo.closeBtn, 16, 271, 36, 36);
        assertBounds(wide, Crosspromo.validateBtn, 268, 271, 36, 36);

        // 150x300 is bound by the height: 211x423, centred.
        Activity tall = open("puzzleisland.png");
        // Bound by the height: 90% of 470 is 423, and the width 150*423/300 = 211.5 becomes 211.
        // The left, (320-211)/2, rounds down to 54.
        assertBounds(tall, Crosspromo.banner_image, 54, 23, 211, 423);
        assertBounds(tall, Crosspromo.closeBtn, 54, 421, 26, 26);
        assertBounds(tall, Crosspromo.validateBtn, 240, 421, 26, 26);
    }

    @Test
    public void closeButtonAndBackDismiss() {
        Activity closed = open("skyhop.png");
        closed.findViewById(Crosspromo.closeBtn).performClick();
        assertTrue(closed.isFinishing());

        Activity backed = open("skyhop.png");
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
    }

    @Test
    public void imageAndValidateButtonOpenStoreAndFinish() {
        for (int id : new int[] {Crosspromo.banner_image, Crosspromo.validateBtn}) {
            Activity activity = open("skyhop.png");
            activity.findViewById(id).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.test.promoted", store.getDataString());
            assertTrue(activity.isFinishing());
        }
    }
}
