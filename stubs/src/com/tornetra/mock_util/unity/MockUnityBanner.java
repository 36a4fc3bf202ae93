// Stand-in for the maker's automatic-test module, which the adapter's UnityFactory finds by name: a plain mock.
package com.tornetra.mock_util.unity;

import android.content.Context;
import android.view.View;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;

/**
 * Reports loaded at once on each load, and an impression on each show.
 */
public class MockUnityBanner extends BaseBanner {
    private View view;

    public MockUnityBanner(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected View getBanner() {
        if (view == null && mContext.get() != null) {
            view = new View(mContext.get());
        }
        return view;
    }

    @Override
    protected void onBannerLoad() {
        adLoaded();
    }

    @Override
    protected void showBanner() {
        adImpression();
    }

    @Override
    protected void onBannerDestroy() {
        view = null;
    }
}
