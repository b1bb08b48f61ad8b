/*
 * Part of the stand-in for the Fyber SDK, which this build cannot have; the real SDK has no class
 * of this name. The offer-wall and rewarded-video requesters hand the app an explicit Intent for
 * this activity. When Android runs it, it shows nothing: it records the coins the Intent carries
 * as earned (paid by the next VirtualCurrencyRequester poll) and finishes at once. This is how the
 * stand-in knows that the app really started a wall or a video.
 *
 * On a device it must be declared in the manifest, e.g.
 * <activity android:name="com.fyber.requesters.StandInAdActivity"
 *     android:theme="@android:style/Theme.NoDisplay" />
 * Under Robolectric, startActivity only records the Intent; the coins are earned once that
 * recorded Intent is launched, e.g. Robolectric.buildActivity(StandInAdActivity.class, intent).create().
 */
package com.fyber.requesters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StandInAdActivity extends Activity {

    private static final String EXTRA_COINS = "com.fyber.requesters.STAND_IN_COINS";

    static Intent intentFor(Context context, int coins) {
        return new Intent(context, StandInAdActivity.class).putExtra(EXTRA_COINS, coins);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created instance (savedInstanceState set) was already counted.
        if (savedInstanceState == null) {
            VirtualCurrencyRequester.earn(getIntent().getIntExtra(EXTRA_COINS, 0));
        }
        finish();
    }
}
