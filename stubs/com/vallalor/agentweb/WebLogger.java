// Stand-in for AgentWeb's logger (Just-AgentWeb 4.x, served only under an obfuscated renamed
// package that no registry has): the printer the app installs receives AgentWeb's log lines.
package com.vallalor.agentweb;

public class WebLogger {
    public interface Printer {
        void print(String logTag, String message);
    }

    public static void i(String tag, String message) {
        Printer p = WebLogConfig.getPrinter();
        if (p != null) {
            p.print(tag, message);
        }
    }
}
