// Stand-in for the Unity Ads SDK (an ad service's client that no registry here serves): only what the adapter calls.
package com.unity3d.services.ads.operation.show;

public class ShowOperation {
    private final ShowOperationState showOperationState;

    public ShowOperation(ShowOperationState showOperationState) {
        this.showOperationState = showOperationState;
    }

    public ShowOperationState getShowOperationState() {
        return showOperationState;
    }
}
