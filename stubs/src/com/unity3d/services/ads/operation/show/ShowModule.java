// Stand-in for the Unity Ads SDK (an ad service's client that no registry here serves): only what the adapter calls.
package com.unity3d.services.ads.operation.show;

import com.unity3d.services.core.webview.bridge.WebViewBridgeSharedObjectStore;

/**
 * Keeps the show operations; its one instance is reached through the decorator.
 */
public class ShowModule extends WebViewBridgeSharedObjectStore {
    private static ShowModuleDecorator instance;

    public static synchronized ShowModuleDecorator getInstance() {
        if (instance == null) {
            instance = new ShowModuleDecorator(new ShowModule());
        }
        return instance;
    }
}
