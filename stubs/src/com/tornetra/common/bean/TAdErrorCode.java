// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.tornetra.common.bean;

public class TAdErrorCode {
    private final int errorCode;
    private final String errorMessage;

    public TAdErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
