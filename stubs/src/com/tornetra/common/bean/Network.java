// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.tornetra.common.bean;

/**
 * One ad slot of an ad source; codeSeatId is the source's placement id.
 */
public class Network {
    public String codeSeatId;
}
