// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform.CameraTypeEnum): which camera a face
// check uses.
package com.baidu.idl.face.platform;

public enum CameraTypeEnum {
    FRONT, BACK
}
