/*
 * Carries the outcome of a file existence check and renders it as a JSON object string through
 * toString.
 */
package com.pelronor.hybird.module.filemanager.model;

public class FileExistRes {
    /**
     * The fields are package-private and stay false, false and null until the setters are called.
     */
    boolean exist;
    boolean directory;
    String realpath;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public String getRealpath() {
        return realpath;
    }

    public void setRealpath(String realpath) {
        this.realpath = realpath;
    }

    @Override
    public String toString() {
        // Builds the JSON by concatenation. A null realpath becomes the quoted text "null", as in
        // {"exist":false,"directory":false,"realpath":"null"}.
        return "{\"exist\":" + exist
                + ",\"directory\":" + directory
                + ",\"realpath\":\"" + realpath + "\"}";
    }
}
