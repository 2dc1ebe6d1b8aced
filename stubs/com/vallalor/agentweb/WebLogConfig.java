// Stand-in for AgentWeb's log configuration (Just-AgentWeb 4.x under an obfuscated renamed package).
package com.vallalor.agentweb;

public class WebLogConfig {
    private static WebLogger.Printer sPrinter;

    public static void setPrinter(WebLogger.Printer printer) {
        sPrinter = printer;
    }

    public static WebLogger.Printer getPrinter() {
        return sPrinter;
    }
}
