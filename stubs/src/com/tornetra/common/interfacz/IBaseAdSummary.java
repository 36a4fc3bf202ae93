// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.tornetra.common.interfacz;

import android.content.Context;

import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseNative;
import com.tornetra.common.base.BaseNativeViewHolder;
import com.tornetra.common.base.BaseQueryPrice;
import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;

/**
 * What the host asks of an ad source's entry class.
 */
public interface IBaseAdSummary {
    void init(Context context, AdSourceConfig tAdSourceConfig);

    BaseBanner getBanner(Context context, Network network, int type);

    BaseInterstitial getInterstitial(Context context, Network network);

    BaseNative getNative(Context context, Network network, int nativeViewType);

    BaseNativeViewHolder getNativeViewHolder();

    BaseSplash getSplash(Context context, Network network);

    BaseVideo getVideo(Context context, Network network);

    BaseQueryPrice getQueryPrice();
}
