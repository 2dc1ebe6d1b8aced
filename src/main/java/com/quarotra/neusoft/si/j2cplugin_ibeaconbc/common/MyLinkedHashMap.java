package com.quarotra.neusoft.si.j2cplugin_ibeaconbc.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 可按插入顺序位置取值的 LinkedHashMap
 */
public class MyLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    public V get(int index) {
        return new ArrayList<>(values()).get(index);
    }
}
