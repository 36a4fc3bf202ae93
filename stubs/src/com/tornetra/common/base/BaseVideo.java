// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.tornetra.common.base;

import android.content.Context;

import com.tornetra.common.bean.Network;

public abstract class BaseVideo extends BaseAd {

    public BaseVideo(Context context, Network network) {
        super(context, network);
    }

    @Override
    public void loadAd() {
        initVideo();
        onVideoStartLoad();
    }

    public void showAd() {
        onVideoShow();
    }

    protected void onReward() {
        if (mListener != null) mListener.onReward();
    }

    protected abstract void initVideo();

    protected abstract void onVideoStartLoad();

    protected abstract void onVideoShow();
}
