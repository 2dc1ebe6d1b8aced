/*
 * Model for a JSON-RPC style error reply. jsonrpc and id come from the envelope, and the error key
 * is read into RpcError, which holds a code, message and data along with statusCode, severity and
 * detail. Gson matches every field except mRpcError by the field's own name, so renaming any other
 * field changes the key it reads.
 */
package com.vallalor.cloudmeeting.base.api.rpc.error;

import com.google.gson.annotations.SerializedName;

public class RpcErrorResponse {
    private String jsonrpc;
    /**
     * The id is text, so a numeric id in the reply is read as its digits.
     */
    private String id;

    /**
     * Because of the m prefix, only the annotation maps this field to the error key; getError and
     * setError are named after the key instead.
     */
    @SerializedName("error")
    private RpcError mRpcError;

    public void setError(RpcError error) {
        mRpcError = error;
    }

    public RpcError getError() {
        return mRpcError;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public String getJsonrpc() {
        return jsonrpc;
    }

    public static class RpcError {
        /**
         * The primitive ints code, statusCode and severity default to 0 when a key is missing, so
         * a reported 0 looks the same as an absent value.
         */
        private int code;
        private String message;
        /**
         * data is a String, so if the reply puts a JSON object or array under data, Gson fails to
         * read it into this field.
         */
        private String data;
        private int statusCode;
        private int severity;
        private String detail;

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getData() {
            return data;
        }

        public void setSeverity(int severity) {
            this.severity = severity;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getSeverity() {
            return severity;
        }

        public String getDetail() {
            return detail;
        }

        public String getMessage() {
            return message;
        }
    }
}
