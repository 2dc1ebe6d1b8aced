/*
 * Shows the currently selected city above a list of areas fetched through CityListAgent. Tapping
 * an area saves it with CityUtils and finishes with RESULT_OK and an Intent carrying the
 * AreaEntity and an "AreaRefresh" flag, while back gives RESULT_CANCELED. onCreate runs initView,
 * initData and initEvent in that order because each step uses fields set by the one before.
 */
package com.belvalin.ybtproduct.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.city.utils.CityListAgent;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionSelectActivity extends SiActivity {

    private TextView selectTV;
    private ListView listView;

    /**
     * Each row map holds the AreaEntity under "data" and its name under "province", and "province"
     * is the only key the adapter displays.
     */
    private List<Map<String, Object>> dataList;
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        selectTV = (TextView) findViewById(R.id.edrugstore_textview_03);
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void initData() {
        selectTV.setText(CityUtils.getCityName(getApplicationContext()));
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.region_select));
        // The adapter keeps this same list instance, so later loads must change it in place rather
        // than replace it.
        dataList = new ArrayList<Map<String, Object>>();
        adapter = new SimpleAdapter(RegionSelectActivity.this, dataList, R.layout.view_region_select_item_province, new String[]{
                "province"}, new int[]{R.id.textViewProvince});
    }

    @Override
    protected void initEvent() {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This is read before saveCity overwrites it, so the flag below compares the new
                // choice with the previous one.
                String oldCityId = CityUtils.getCityId(getApplicationContext());
                AreaEntity ent = (AreaEntity) dataList.get(position).get("data");
                CityUtils.saveCity(getApplicationContext(), ent);
                Intent intent = new Intent();
                intent.putExtra("AreaEntity", ent);
                // The flag is true only when the chosen code differs from the stored city id, so
                // picking the city that is already set gives false.
                intent.putExtra("AreaRefresh", !ent.getCode().equals(oldCityId));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The list starts empty and fills once the agent's callback runs.
        getCityList();
    }

    /**
     * Marks the result as cancelled, so the caller gets no AreaEntity.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void getCityList() {
        CityListAgent agent = new CityListAgent(RegionSelectActivity.this) {
            @Override
            protected void onGetDataSuccess(List<AreaEntity> data) {
                // A null list shows an error toast and leaves any rows already shown untouched.
                if (data != null) {
                    dataList.clear();
                    for (int i = 0; i < data.size(); i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("data", data.get(i));
                        map.put("province", data.get(i).getName());
                        dataList.add(map);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(RegionSelectActivity.this, "获取城市列表出错", Toast.LENGTH_LONG).show();
                }
            }
        };
        agent.getData();
    }
}
