/*
 * Lets the user pick a city from a two-level province and city list read through the GB2260
 * database helper. It then stores the chosen city's id, parent id and name in shared preferences
 * and finishes with RESULT_OK. All data is loaded synchronously in initData before the adapter is
 * attached.
 */
package com.belvalin.ybtproduct.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.region.GB2260DBHelper;
import com.belvalin.ybtproduct.base.region.data.GB2260Data;
import com.belvalin.ybtproduct.city.adapter.RegionSelectListAdapter;
import com.belvalin.ybtproduct.core.db.DatabaseActivity;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectOtherActivity extends
        DatabaseActivity<GB2260DBHelper> {

    private ExpandableListView expandableListViewRegion;

    private RegionSelectListAdapter adapter;

    private List<GB2260Data> provinceList;
    /**
     * Index i holds the cities of provinceList index i, so a group position and a child position
     * together address one city directly.
     */
    private List<List<GB2260Data>> cityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select_other);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        expandableListViewRegion = (ExpandableListView) findViewById(R.id.expandableListViewRegion);
    }

    @Override
    protected void initData() {
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.region_select));

        GB2260DBHelper helper = getHelper();
        this.provinceList = helper.getProvinces();
        this.cityList = new ArrayList<List<GB2260Data>>();
        // Runs one getCities query per province, using the province id as the parent key.
        for (GB2260Data data : this.provinceList) {
            List<GB2260Data> item = helper.getCities(data.getId());
            this.cityList.add(item);
        }

        adapter = new RegionSelectListAdapter(this, this.provinceList, this.cityList);
    }

    @Override
    protected void initEvent() {
        expandableListViewRegion.setAdapter(adapter);
        expandableListViewRegion.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                backWithCity(cityList.get(groupPosition).get(childPosition));
                // Returning false reports the click as not handled, but the activity has already
                // finished in backWithCity.
                return false;
            }
        });
    }

    private void backWithCity(GB2260Data city) {
        // The choice is passed back through these preference keys and not in the result Intent,
        // which carries no extras.
        AppGlobalHelper.setSharePref(getApplicationContext(), "gopay_region_id", city.getId());
        AppGlobalHelper.setSharePref(getApplicationContext(), "gopay_region_parent_id", city.getParentid());
        AppGlobalHelper.setSharePref(getApplicationContext(), "gopay_region_name", city.getName());
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
