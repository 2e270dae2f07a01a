/*
 * Ad and unlock operations the game calls on its platform launcher.
 */
package com.brivarix.blood_house_escape;

public interface IAdsHelper {

    boolean isUnlocked();
    void unlock();
    void showBlockAds();
    void hideBlockAds();
    void displayInterstitial();

}
