/*
 * Stand-in for the DirectTap ad SDK, which no registry serves: the members that AndroidLauncher
 * calls, each logging what it would show. No ads are fetched.
 */
package com.directtap;

import android.app.Activity;
import android.util.Log;

public class DirectTap {

    static final String TAG = "DirectTap";

    public static class Starter {
        private final String code;
        private boolean testMode;

        public Starter(Activity activity, String code) {
            this.code = code;
        }

        public Starter setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public void start() {
            Log.i(TAG, "started with code " + code + (testMode ? " in test mode" : ""));
        }
    }

    public static class Banner {
        private final Activity activity;
        private int position;

        public Banner(Activity activity) {
            this.activity = activity;
        }

        public Banner setBannerPosition(int position) {
            this.position = position;
            return this;
        }

        public DirectTapBanner build() {
            Log.i(TAG, "banner built");
            return new DirectTapBanner(activity, position);
        }
    }

    public static class FullScreen {
        public FullScreen(Activity activity) {
        }

        public void show() {
            Log.i(TAG, "full-screen ad shown");
        }
    }
}
