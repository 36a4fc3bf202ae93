// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.tornetra.common.base;

import android.content.Context;
import android.view.View;

import com.tornetra.common.bean.Network;

public abstract class BaseBanner extends BaseAd {

    public BaseBanner(Context context, Network network) {
        super(context, network);
    }

    /**
     * The view is built before the load starts.
     */
    @Override
    public void loadAd() {
        getBanner();
        onBannerLoad();
    }

    /**
     * The view for the host to place, null when the adapter has none.
     */
    public View getBannerView() {
        return getBanner();
    }

    public void showAd() {
        showBanner();
    }

    @Override
    public void destroyAd() {
        onBannerDestroy();
    }

    protected abstract View getBanner();

    protected abstract void onBannerLoad();

    protected abstract void showBanner();

    protected abstract void onBannerDestroy();
}
