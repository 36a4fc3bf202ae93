// Stand-in for the maker's automatic-test module, which the adapter's UnityFactory finds by name: a plain mock.
package com.tornetra.mock_util.unity;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;

public class MockUnityInterstitial extends BaseInterstitial {
    private boolean loaded;

    public MockUnityInterstitial(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initInterstitial() {
    }

    @Override
    protected void onInterstitialStartLoad() {
        loaded = true;
        adLoaded();
    }

    @Override
    protected void onInterstitialShow(Activity activity) {
        adImpression();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
