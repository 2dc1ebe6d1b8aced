package com.belvalin.ybtproduct.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.region.data.GB2260Data;
import com.belvalin.ybtproduct.city.utils.CityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegionSelectOtherActivityTest {

    @Test
    public void picksACityFromTheShippedDivisionsAndSavesIt() {
        RegionSelectOtherActivity activity = Robolectric.buildActivity(RegionSelectOtherActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandableListViewRegion);
        assertEquals(31, list.getExpandableListAdapter().getGroupCount());
        int jiangsu = -1;
        for (int i = 0; i < 31; i++) {
            if ("320000".equals(((GB2260Data) list.getExpandableListAdapter().getGroup(i)).getId())) {
                jiangsu = i;
            }
        }
        assertEquals(13, list.getExpandableListAdapter().getChildrenCount(jiangsu));
        list.expandGroup(jiangsu);
        // 苏州市, the fifth city of Jiangsu
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(jiangsu, 4)), 0);

        assertEquals("320500", CityUtils.getCityId(RuntimeEnvironment.getApplication()));
        assertEquals("苏州市", CityUtils.getCityName(RuntimeEnvironment.getApplication()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
