/*
 * Shows the promotion image as a banner centred on screen, scaled to fit 90% of the screen and
 * keep its aspect ratio. A close button sits under the banner's lower left corner and a validate
 * button under its lower right. Tapping the banner or validate opens the store page for the
 * promoted package and finishes. Close and back finish with a fade-out.
 */
package com.veldanix.promotion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zentedor.crosspromo.Crosspromo;

public class PromotionActivity extends Activity {
    /**
     * Package to open in the store, read from the launching intent in onCreate.
     */
    private String packageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Crosspromo.promotion);

        String tmpImagePath = this.getIntent().getStringExtra(Promotion.EXTRA_TMP_IMAGE_PATH);
        packageName = this.getIntent().getStringExtra(Promotion.EXTRA_PACKAGE_NAME);
        assert (tmpImagePath != null && packageName != null);

        ImageView img = findViewById(Crosspromo.banner_image);
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // The banner may fill at most 90% of each screen dimension.
        int maxWidth = (int) (screenWidth * 0.9);
        int maxHeight = (int) (screenHeight * 0.9);
        Bitmap bmp = Utils.getBitmap(tmpImagePath);
        if (bmp != null) {
            img.setImageBitmap(bmp);
            // Fit the banner to the bitmap's aspect ratio; the buttons below follow the fitted size
            if ((float) maxWidth * bmp.getHeight() / bmp.getWidth() < maxHeight) {
                maxHeight = (int) (maxWidth * (float)bmp.getHeight() / bmp.getWidth());
            } else {
                maxWidth = (int) (maxHeight * (float)bmp.getWidth() / bmp.getHeight());
            }
            FrameLayout.LayoutParams lprms = new FrameLayout.LayoutParams(maxWidth, maxHeight);
            lprms.gravity = Gravity.TOP;
            // Centres the banner by splitting the leftover space equally on each side; 1000 wide
            // with a 900 banner gives 50.
            lprms.leftMargin = (screenWidth - maxWidth) / 2;
            lprms.topMargin  = (screenHeight - maxHeight) / 2;
            img.setLayoutParams(lprms);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore();
            }
        });

        ImageView button = findViewById(Crosspromo.closeBtn);
        // Both buttons are squares one eighth of the banner width, placed by the same margins at
        // the banner's bottom corners; a width of 900 gives 112 pixels by integer division.
        FrameLayout.LayoutParams lprms = new FrameLayout.LayoutParams(maxWidth / 8, maxWidth / 8);
        lprms.gravity = Gravity.BOTTOM;
        lprms.leftMargin = (screenWidth - maxWidth) / 2;
        lprms.bottomMargin = (screenHeight - maxHeight) / 2;
        button.setLayoutParams(lprms);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        ImageView validateBtn = findViewById(Crosspromo.validateBtn);
        FrameLayout.LayoutParams vprms = new FrameLayout.LayoutParams(maxWidth / 8, maxWidth / 8);
        vprms.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        vprms.rightMargin = (screenWidth - maxWidth) / 2;
        vprms.bottomMargin = (screenHeight - maxHeight) / 2;
        validateBtn.setLayoutParams(vprms);
        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore();
            }
        });
    }

    private void openStore() {
        Utils.openStore(this, packageName);
        // Closes the promotion without the fade-out that back() and the back key apply.
        finish();
    }

    private void back() {
        finish();
        overridePendingTransition(0, Crosspromo.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, Crosspromo.fade_out);
    }

}
