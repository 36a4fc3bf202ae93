// Stand-in for the Unity Ads SDK (an ad service's client that no registry here serves): only what the adapter calls.
package com.unity3d.services.core.webview.bridge;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects kept by id while the SDK works on them.
 */
public class WebViewBridgeSharedObjectStore {
    private final ConcurrentHashMap<String, Object> _sharedObjects = new ConcurrentHashMap<>();

    public void set(String id, Object sharedObject) {
        _sharedObjects.put(id, sharedObject);
    }
}
