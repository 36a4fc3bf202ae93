// Stand-in for the Unity Ads SDK (an ad service's client that no registry here serves): only what the adapter calls.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
