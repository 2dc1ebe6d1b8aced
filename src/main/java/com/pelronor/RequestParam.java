package com.pelronor;

import java.util.Map;

/** An ajax call's parts: headers, values (query or form fields), files (name -> path), raw body. */
public class RequestParam {
    private Map<String, String> headers;
    private Map<String, String> data;
    private Map<String, String> form;
    private String body;
    private String bodyType;

    public RequestParam(Map<String, String> headers, Map<String, String> data, Map<String, String> form, String body, String bodyType) {
        this.headers = headers;
        this.data = data;
        this.form = form;
        this.body = body;
        this.bodyType = bodyType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Map<String, String> getForm() {
        return form;
    }

    public String getBody() {
        return body;
    }

    public String getBodyType() {
        return bodyType;
    }
}
