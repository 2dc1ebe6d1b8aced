/*
 * Routes a method name arriving from the native bridge to the matching ModuleFileManager call, and
 * reports a thread-model code for each name. callNative and threadModel recognise the same
 * seventeen names, so a name added to one switch needs a case in the other. An unmatched name
 * yields null from callNative and 3 from threadModel. Neither method keeps any state.
 */
package com.pelronor.hybird.module.filemanager;

/**
 * ModuleFileManager
 **/
public final class MD_ModuleFileManager {

    // Dispatches a native call to the matching ModuleFileManager method by name
    public static String callNative(ModuleFileManager nativeObject, String methodName, String methodArgs, String callbackId) {

        // A null methodName makes this switch throw NullPointerException, because switching on a
        // String calls its hashCode.
        switch (methodName) {

            case "exist":
                return nativeObject.exist(methodArgs, callbackId);
            case "getAttribute":
                return nativeObject.getAttribute(methodArgs, callbackId);
            case "write":
                return nativeObject.write(methodArgs, callbackId);
            case "createDir":
                return nativeObject.createDir(methodArgs, callbackId);
            case "close":
                return nativeObject.close(methodArgs, callbackId);
            // Its return value, if any, is not passed back. The case breaks out of the switch and
            // returns null, the same as an unknown name.
            case "fileToBase64":
                nativeObject.fileToBase64(methodArgs, callbackId);
                break;
            case "rename":
                return nativeObject.rename(methodArgs, callbackId);
            case "remove":
                return nativeObject.remove(methodArgs, callbackId);
            case "rmdir":
                return nativeObject.rmdir(methodArgs, callbackId);
            // Like fileToBase64, this case breaks out of the switch instead of returning, so the
            // caller always gets null here.
            case "saveBase64ToFile":
                nativeObject.saveBase64ToFile(methodArgs, callbackId);
                break;
            case "open":
                return nativeObject.open(methodArgs, callbackId);
            case "getMD5":
                return nativeObject.getMD5(methodArgs, callbackId);
            case "ls":
                return nativeObject.ls(methodArgs, callbackId);
            case "read":
                return nativeObject.read(methodArgs, callbackId);
            case "createFile":
                return nativeObject.createFile(methodArgs, callbackId);
            case "move":
                return nativeObject.move(methodArgs, callbackId);
            case "copy":
                return nativeObject.copy(methodArgs, callbackId);
        }

        // Reached for unknown names and for the two cases that break. A null result therefore does
        // not by itself mean the name was unrecognised.
        return null;
    }


    // Thread model of each native method; 3 for unknown methods
    public static int threadModel(String methodName) {

        // Every recognised name maps to the same value 1, so only names outside this list reach
        // the fallback. For example, "ls" gives 1 and "foo" gives 3.
        switch (methodName) {

            case "exist":
                return 1;
            case "getAttribute":
                return 1;
            case "write":
                return 1;
            case "createDir":
                return 1;
            case "close":
                return 1;
            case "fileToBase64":
                return 1;
            case "rename":
                return 1;
            case "remove":
                return 1;
            case "rmdir":
                return 1;
            case "saveBase64ToFile":
                return 1;
            case "open":
                return 1;
            case "getMD5":
                return 1;
            case "ls":
                return 1;
            case "read":
                return 1;
            case "createFile":
                return 1;
            case "move":
                return 1;
            case "copy":
                return 1;
        }

        return 3;
    }


}
