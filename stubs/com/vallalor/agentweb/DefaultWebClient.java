// Stand-in for Just-AgentWeb 4.x, which the project uses under a renamed, obfuscated package that
// no registry serves (names as the code calls them: see AgentWeb.java for the mapping).
package com.vallalor.agentweb;

public class DefaultWebClient {
    /** What to do with links to other apps (the code asks for DERECT: open directly). */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
