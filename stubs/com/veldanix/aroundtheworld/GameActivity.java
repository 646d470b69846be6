/*
 * Stand-in for the Unity game that loads the plug-in: an activity that, when created, does what the
 * game's script does, and no more.
 */
package com.veldanix.aroundtheworld;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.zentedor.crosspromo.Crosspromo;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crosspromo.Show(this);
        Log.d("Game", Crosspromo.GetStaticString());
    }
}
