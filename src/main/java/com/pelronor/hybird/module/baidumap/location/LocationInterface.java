package com.pelronor.hybird.module.baidumap.location;

import com.baidu.location.BDLocation;

public interface LocationInterface {
    void onReceive(BDLocation bdLocation);
}
