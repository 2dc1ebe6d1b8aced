/*
 * Generic JSON-RPC reply. result holds the typed payload T, and error holds a RpcResponseStatus
 * with a type, code and message. A separate message, code and traceId sit at the top level next to
 * them, so the envelope and the nested status each have their own code and message.
 */
package com.vallalor.cloudmeeting.base.api.rpc.model;

public class RpcResponse<T> {
    private String jsonrpc;
    /**
     * Gson can fill this with a real T only if the reply is parsed with a type that names T, for
     * example through a TypeToken. Parsed with the raw class, a JSON object lands here as a map.
     */
    private T result;
    private String id;
    private String message;
    /**
     * This top-level code defaults to 0 when the reply has no code key, and it is separate from
     * error.code.
     */
    private int code;
    private RpcResponseStatus error;
    private String traceId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(RpcResponseStatus error) {
        this.error = error;
    }

    public void setResult(T result) {
        this.result = result;
    }
    /**
     * Shape of the error object. Its code and message are separate from the envelope's own code
     * and message fields.
     */
    public static class RpcResponseStatus{

        private String type;
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMessage() {
            return message;
        }
    }
    public void setId(String id) {
        this.id = id;
    }

    public RpcResponseStatus getError() {
        return error;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public String getId() {
        return id;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
