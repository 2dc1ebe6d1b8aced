package com.pelronor;

/** The statistics server; set from the string resource ums_base_url by AgentUtil before a report. */
public class ServerConfig {
    public static String baseUrl = "";
}
