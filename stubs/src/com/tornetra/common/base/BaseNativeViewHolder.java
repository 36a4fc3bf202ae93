// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.tornetra.common.base;

/**
 * A format this adapter does not offer: a bare type.
 */
public abstract class BaseNativeViewHolder {
}
