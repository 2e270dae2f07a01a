/*
 * Hosts the game on Android and supplies its ad and purchase hooks. onCreate starts the game
 * singleton and registers this activity as its IAdsHelper. The overridden setContentView wraps the
 * game view in a frame and, only while no unlock is stored, starts the ad SDK, adds a bottom
 * banner and builds the billing processor. A completed or restored purchase of the ad-free product
 * writes the unlock flag to preferences and hides the banner. The game calls the show, hide and
 * interstitial methods, which post their view work to the UI thread and are skipped or do nothing
 * once the app is unlocked.
 */
package com.brivarix.blood_house_escape;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.directtap.DirectTap;
import com.directtap.DirectTapBanner;

public class AndroidLauncher extends AndroidApplication implements IAdsHelper{

    /**
     * Null when the app was already unlocked at startup, since it is only built inside the locked
     * branch of setContentView.
     */
    DirectTapBanner banner;

    /**
     * Preference key for the stored unlock flag; a true value stops the banner, the interstitials
     * and the billing setup on later launches.
     */
    private static final String APP_UNLOCKED_KEY = "BloodHouseEscape_unlocked";
    private static final String SKU_AD_FREE = "ad_free";
    private BillingProcessor bp;
    private static final int RC_REQUEST = 10001;
    private static final String TAG = "BloodHouseEscape";
    private static final String PUBLISHER_ID = "YOUR_ADMOB_BANNER_ID";
    private static final String PUBLISHER_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String DIRECTTAP_CODE = "YOUR_DIRECTTAP_CODE";

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(ZombieQuestGame.getInstance(), config);

        // The game calls adsHelper from startMenu and onStartGame without a null check.
        ZombieQuestGame.getInstance().adsHelper = this;
	}

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        FrameLayout frameLayout = new FrameLayout(this);

        FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
        frameLayout.addView(view, surfaceViewLayoutParams);

        // Ads and billing are set up only for a locked app, so banner and bp stay null after an
        // unlocked start, and the later uses of either check for null first.
        if (!isUnlocked()) {

            DirectTap.Starter starter =
                    new DirectTap.Starter(this, DIRECTTAP_CODE)
                            .setTestMode(false);
            starter.start();

            DirectTap.Banner bannerBuilder = new DirectTap.Banner(this);
            banner = bannerBuilder
                    .setBannerPosition(Gravity.BOTTOM)
                    .build();

            FrameLayout.LayoutParams bannerLayoutParams =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM | Gravity.CENTER);

            // Added after the game view, so the banner is drawn above it at the bottom center.
            frameLayout.addView(banner, bannerLayoutParams);

            String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";

            // Callbacks from the billing library; both a purchase and a restore end in setAdFree.
            bp = new BillingProcessor(this, base64EncodedPublicKey, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, TransactionDetails details) {
                    Log.d(TAG, "onProductPurchased: " + productId);
                    // Runs for whatever product ID arrives here, then thanks the player in a
                    // dialog.
                    setAdFree();
                    AlertDialog.Builder bld = new AlertDialog.Builder(AndroidLauncher.this);
                    bld.setMessage("Thank you for your purchase!");
                    bld.setNeutralButton("OK", null);
                    bld.create().show();
                }
                @Override
                public void onBillingError(int errorCode, Throwable error) {
                    Log.e(TAG, "onBillingError: " + Integer.toString(errorCode));
                }
                @Override
                public void onBillingInitialized() {
                    Log.d(TAG, "onBillingInitialized");

                }
                @Override
                public void onPurchaseHistoryRestored() {
                    Log.d(TAG, "onPurchaseHistoryRestored");
                    // Scans every owned product; finding the ad-free SKU stores the unlock again,
                    // which brings it back when the preferences hold no flag.
                    for(String sku : bp.listOwnedProducts())
                        if (sku.equals(SKU_AD_FREE)) {
                            Log.d(TAG, "OwnedProduct: " + SKU_AD_FREE);
                            setAdFree();
                        }
                }
            });

        }

        super.setContentView(frameLayout, frameLayoutLayoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The store's answer to a purchase reaches the billing processor here.
        if (bp == null || !bp.handleActivityResult(requestCode, resultCode, data)) {
            // Results the billing processor does not claim, and every result when billing was
            // never built, go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void unlock() {
        // With no billing processor, as after an unlocked start, the call does nothing; an
        // IllegalStateException from purchase is only logged.
        if (bp != null)
        try {
            bp.purchase(this, SKU_AD_FREE);
        } catch (java.lang.IllegalStateException e) {
            Log.d(TAG, "bp is not set up");
        }
        }

    /**
     * Stores the unlock with commit, which writes synchronously, so isUnlocked returns true right
     * after; hiding the banner is posted to the UI thread because view changes must run there.
     */
    public void setAdFree() {

        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(APP_UNLOCKED_KEY, true);
        editor.commit();

        this.runOnUiThread(new Runnable() {
            public void run() {
                if (banner != null) {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean isUnlocked() {
        // Reads the activity's private preferences; a missing key counts as locked.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        return settings.getBoolean(APP_UNLOCKED_KEY, false);
    }

    @Override
    public void showBlockAds() {
        // Checked here, so after setAdFree the banner is not shown again when a level starts.
        if (!isUnlocked()) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    if (banner != null) {
                        banner.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void hideBlockAds() {
        // Needs no unlock check, since the banner should be hidden in both states.
        this.runOnUiThread(new Runnable() {
            public void run() {
                // the banner is never created when the app was already unlocked at startup
                if (banner != null) {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void displayInterstitial() {
        // Makes and shows a new full-screen ad object on the UI thread for each call; the game's
        // ad timer calls this every 48 seconds during a level.
        if (!isUnlocked()) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    DirectTap.FullScreen fullScreen = new DirectTap.FullScreen(AndroidLauncher.this);
                    fullScreen.show();
                }
            });
        }
    }
}
