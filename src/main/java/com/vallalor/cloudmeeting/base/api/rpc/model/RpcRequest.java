/*
 * Outgoing JSON-RPC 2.0 request envelope that holds a method name, any params object and an id.
 */
package com.vallalor.cloudmeeting.base.api.rpc.model;

public class RpcRequest {

    private String jsonrpc;
    private String method;
    /**
     * Declared as Object, so Gson serializes params by its runtime class, such as a
     * MeetingPasswordReq, and not by a declared type.
     */
    private Object params;
    private String id;

    /**
     * Both constructors set jsonrpc to "2.0", and no setter exists for it, so every instance
     * carries that version.
     */
    public RpcRequest() {
        this.jsonrpc = "2.0";
    }

    public RpcRequest(String method, Object params, String id) {
        this.jsonrpc = "2.0";
        this.method = method;
        this.params = params;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Object getParams() {
        return params;
    }
}
