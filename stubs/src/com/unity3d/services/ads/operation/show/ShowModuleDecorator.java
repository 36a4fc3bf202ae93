// Stand-in for the Unity Ads SDK (an ad service's client that no registry here serves): only what the adapter calls.
package com.unity3d.services.ads.operation.show;

public class ShowModuleDecorator {
    private final ShowModule _showModule;

    public ShowModuleDecorator(ShowModule showModule) {
        _showModule = showModule;
    }

    public void set(String id, ShowOperation showOperation) {
        _showModule.set(id, showOperation);
    }
}
