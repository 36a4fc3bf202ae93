package com.tornetra.unity;

import com.tornetra.common.base.BaseAd;
import com.tornetra.common.bean.TAdErrorCode;

import java.util.function.BiConsumer;

/**
 * The host's listener in the tests and the example: hands on each event's name, with its error
 * where it has one.
 */
class HostListener implements BaseAd.AdListener {
    private final BiConsumer<String, TAdErrorCode> events;

    HostListener(BiConsumer<String, TAdErrorCode> events) {
        this.events = events;
    }

    public void onAdLoaded() {
        events.accept("loaded", null);
    }

    public void onAdFailedToLoad(TAdErrorCode errorCode) {
        events.accept("failed", errorCode);
    }

    public void onImpression() {
        events.accept("impression", null);
    }

    public void onClicked() {
        events.accept("clicked", null);
    }

    public void onShowError(TAdErrorCode errorCode) {
        events.accept("show error", errorCode);
    }

    public void onReward() {
        events.accept("reward", null);
    }
}
