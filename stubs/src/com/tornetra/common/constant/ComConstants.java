// Stand-in for the mediation host (the maker's own SDK, which loads this adapter): only what the adapter calls and the host needs.
package com.tornetra.common.constant;

public class ComConstants {
    /**
     * On in the host's automatic-test build. Not final, so that javac keeps the branches that read it.
     */
    public static boolean AUTOMATIC_TEST_STATUS = false;
}
