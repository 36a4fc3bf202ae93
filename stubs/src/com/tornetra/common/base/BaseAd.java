// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.tornetra.common.base;

import android.content.Context;

import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;

import java.lang.ref.WeakReference;

/**
 * What the banner, interstitial and video adapters share: their context and network, and the
 * events they report to the one listener that the host sets.
 */
public abstract class BaseAd {
    protected WeakReference<Context> mContext;
    protected Network mNetwork;
    protected AdListener mListener;

    public interface AdListener {
        void onAdLoaded();

        void onAdFailedToLoad(TAdErrorCode errorCode);

        void onImpression();

        void onClicked();

        void onShowError(TAdErrorCode errorCode);

        void onReward();
    }

    public BaseAd(Context context, Network network) {
        mContext = new WeakReference<>(context);
        mNetwork = network;
    }

    public void setListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * The host's call to load the ad.
     */
    public abstract void loadAd();

    public boolean isLoaded() {
        return false;
    }

    public void destroyAd() {
    }

    public String getLogString() {
        return " codeSeatId=" + (mNetwork == null ? null : mNetwork.codeSeatId);
    }

    protected void adLoaded() {
        if (mListener != null) mListener.onAdLoaded();
    }

    protected void adFailedToLoad(TAdErrorCode errorCode) {
        if (mListener != null) mListener.onAdFailedToLoad(errorCode);
    }

    protected void adImpression() {
        if (mListener != null) mListener.onImpression();
    }

    protected void adClicked() {
        if (mListener != null) mListener.onClicked();
    }

    protected void onAdShowError(TAdErrorCode errorCode) {
        if (mListener != null) mListener.onShowError(errorCode);
    }
}
