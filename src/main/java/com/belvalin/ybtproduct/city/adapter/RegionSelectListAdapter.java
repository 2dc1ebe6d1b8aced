/*
 * Supplies the row views for a two-level expandable list of regions: top-level rows show province
 * names and nested rows show city names, each read from GB2260Data entries. The city lists run in
 * parallel with the provinces, so cityList.get(g) must hold the children of provinceList.get(g)
 * for every group g. Both view methods reuse the recycled convertView when one is passed in, and
 * keep a small holder object in its tag.
 */
package com.belvalin.ybtproduct.city.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.region.data.GB2260Data;
import com.belvalin.ybtproduct.core.adapter.NBaseExpandableListAdapter;

import java.util.List;

public class RegionSelectListAdapter extends NBaseExpandableListAdapter<GB2260Data, GB2260Data> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * These two lists are held here so the view methods can look rows up directly by position.
     */
    private List<GB2260Data> provinceList;
    private List<List<GB2260Data>> cityList;

    public RegionSelectListAdapter(Context context, List<GB2260Data> provinceList,
            List<List<GB2260Data>> cityList) {
        super(context, provinceList, cityList);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.provinceList = provinceList;
        this.cityList = cityList;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        ProvinceHolder provinceHolder;
        if (convertView == null) {
            provinceHolder = new ProvinceHolder();
            // The view is inflated without a parent, which is why the lint warning is suppressed.
            // Android then ignores the layout_ attributes on the layout's root element.
            convertView = inflater.inflate(R.layout.view_region_select_item_province, null);
            provinceHolder.textViewProvince = (TextView) convertView.findViewById(R.id.textViewProvince);
            // The holder is stored in the tag so a recycled view can skip findViewById. The cast
            // at the else branch relies on every convertView having been built by this method.
            convertView.setTag(provinceHolder);
        } else {
            provinceHolder = (ProvinceHolder) convertView.getTag();
        }

        provinceHolder.textViewProvince.setText(provinceList.get(groupPosition).getName());
        // An expanded province is drawn in the dark colour and a collapsed one in black, so the
        // colour tracks the expand state on every rebind.
        if (isExpanded) {
            provinceHolder.textViewProvince.setTextColor(context.getResources().getColor(R.color.bg_region_font_dark));
        } else {
            provinceHolder.textViewProvince.setTextColor(context.getResources().getColor(R.color.bg_region_font_black));
        }

        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        CityHolder cityHolder;
        if (convertView == null) {
            cityHolder = new CityHolder();
            convertView = inflater.inflate(R.layout.view_region_item_city, null);
            cityHolder.textViewCity = (TextView) convertView.findViewById(R.id.textViewCity);
            convertView.setTag(cityHolder);
        } else {
            cityHolder = (CityHolder) convertView.getTag();
        }

        // Both positions index the parallel lists. If the inner list for a group is shorter than
        // the child count the list reports, this throws IndexOutOfBoundsException.
        cityHolder.textViewCity.setText(cityList.get(groupPosition).get(childPosition).getName());

        return convertView;
    }

    private class ProvinceHolder {

        TextView textViewProvince;
    }

    private class CityHolder {

        TextView textViewCity;
    }
}
