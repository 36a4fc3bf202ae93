// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.tornetra.common.bean;

/**
 * App-level settings of one ad source.
 */
public class AdSourceConfig {
    public String unityGameID;
    public boolean testDevice;
}
