/*
 * A concrete region layout manager that adds nothing per child: each view keeps only the exact
 * width and height the base class assigns from its area.
 */
package com.vallalor.cloudmeeting.meet.ui.layoutManager;

import android.content.Context;
import android.view.View;

import com.vallalor.cloudmeeting.meet.bean.AreaInfo;

import java.util.List;

public class MediaRegionLayoutManager extends BaseRegionLayoutManager {

    public MediaRegionLayoutManager(Context context) {
        super(context);
    }

    public MediaRegionLayoutManager(Context context, List<AreaInfo> areaInfoList) {
        super(context, areaInfoList);
    }

    @Override
    public void onLayoutCustomSubChild(View view, int itemWidth, int itemHeight) {
        //nothing
    }
}
