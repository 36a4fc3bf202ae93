// Stand-in for the maker's automatic-test module, which the adapter's UnityFactory finds by name: a plain mock.
package com.tornetra.mock_util.unity;

import android.content.Context;

import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.Network;

public class MockUnityVideo extends BaseVideo {
    private boolean loaded;

    public MockUnityVideo(Context context, Network network) {
        super(context, network);
    }

    @Override
    protected void initVideo() {
    }

    @Override
    protected void onVideoStartLoad() {
        loaded = true;
        adLoaded();
    }

    @Override
    protected void onVideoShow() {
        adImpression();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
