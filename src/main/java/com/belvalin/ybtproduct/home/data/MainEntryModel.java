/*
 * Models one home-menu entry: display text, a string icon code, event fields, an order value and a
 * city id. The empty constructor leaves every field unset, while the Context constructor fills the
 * entry from arguments and stamps the current city. getIconResId turns the icon code into a
 * drawable resource and falls back to a default icon. compare treats two entries as the same when
 * title, icon and eventContent match. headerId and checked are JsonIgnore, so they hold local
 * state that Jackson neither reads nor writes.
 */
package com.belvalin.ybtproduct.home.data;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;

import java.io.Serializable;

public class MainEntryModel implements Serializable, Cloneable{

    private static final long serialVersionUID = 1239367483949873457L;

    private String id;
    private String title;

    private String subtitle;

    private String icon;

    private String domains;

    private String eventContent;

    private String eventType;

    private int orders;

    /**
     * Boxed Long, so it can be null when set through the setter or left unset; the Context
     * constructor never leaves it null.
     */
    private Long cityId;
    /**
     * Excluded from Jackson binding, so an entry built from JSON keeps headerId at 0 until
     * setHeaderId is called.
     */
    @JsonIgnore
    private long headerId;

    /**
     * Excluded from Jackson binding and starts false, so a selection flag never travels with the
     * serialized entry.
     */
    @JsonIgnore
    private boolean checked = false;

    /**
     * Leaves every field at its default: id, title and the other references null, orders 0,
     * checked false.
     */
    public MainEntryModel() {
    }

    /**
     * The Context is used only to look up the city and is not kept; id is not set here and stays
     * null.
     */
    public MainEntryModel(Context context,String title, String subtitle, String icon, String domains, String eventContent, String eventType, int orders) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.domains = domains;
        this.eventContent = eventContent;
        this.eventType = eventType;
        this.orders = orders;
        // If CityUtils reports no city, cityId becomes 0 rather than null; otherwise the value is
        // converted with Long.valueOf.
        this.cityId = CityUtils.getCityId(context) != null ? Long.valueOf(CityUtils.getCityId(context)) : 0l;
    }

    /**
     * Equality uses title, icon and eventContent only, so entries that differ just in subtitle,
     * domains, orders, id or cityId compare as true. equals is called on this entry's fields, so
     * they must be non-null, and o must be non-null. A null field in o simply makes the result
     * false.
     */
    public boolean compare(MainEntryModel o) {
        if (title.equals(o.getTitle())
                && icon.equals(o.getIcon())
                && eventContent.equals(o.getEventContent())) {
            return true;
        }
        return false;
    }

	/**
	 * Object.clone gives a shallow copy. The fields are Strings, a Long and primitives, so calling
	 * a setter on the copy leaves the original unchanged. Because the class implements Cloneable,
	 * the catch branch and its null result are not reached.
	 */
	@Override
	public Object clone() {
		MainEntryModel entryModel = null;
		try {
			entryModel = (MainEntryModel) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return entryModel;
	}

	/**
     * @return 返回具体的资源id
     */
    public int getIconResId() {
        // A missing or empty code goes straight to the default menu icon, before the switch runs.
        if (StrUtil.isEmpty(icon)) {
            return R.drawable.ico_homemenu_default;
        } else {
        	// The default is preset, so any code without a case below, such as "42", also returns
        	// ico_homemenu_default.
        	int id = R.drawable.ico_homemenu_default;

        	// Codes match only as exact strings. For example, "5" gives ico_homemenu_005, while
        	// "05" or " 5" match nothing and fall back to the default.
        	switch (icon) {
            // "0" is the only code that maps to the "more" icon rather than a numbered one.
            case "0":
            	id = R.drawable.ico_homemenu_more;
            	break;
            case "1":
            	id = R.drawable.ico_homemenu_001;
            	break;
            case "2":
            	id = R.drawable.ico_homemenu_002;
            	break;
            case "3":
            	id = R.drawable.ico_homemenu_003;
            	break;
            case "4":
            	id = R.drawable.ico_homemenu_004;
            	break;
            case "5":
            	id = R.drawable.ico_homemenu_005;
            	break;
            case "6":
            	id = R.drawable.ico_homemenu_006;
            	break;
            case "7":
            	id = R.drawable.ico_homemenu_007;
            	break;
            case "8":
            	id = R.drawable.ico_homemenu_008;
            	break;
            case "9":
            	id = R.drawable.ico_homemenu_009;
            	break;
            case "10":
            	id = R.drawable.ico_homemenu_010;
            	break;
            case "11":
            	id = R.drawable.ico_homemenu_011;
            	break;
            case "12":
            	id = R.drawable.ico_homemenu_012;
                break;
            case "13":
            	id = R.drawable.ico_homemenu_013;
                break;

            case "20":
            	id = R.drawable.ico_homemenu_020;
                break;
            case "21":
            	id = R.drawable.ico_homemenu_021;
                break;
            case "22":
            	id = R.drawable.ico_homemenu_022;
                break;
            case "23":
            	id = R.drawable.ico_homemenu_023;
                break;
            case "24":
            	id = R.drawable.ico_homemenu_024;
                break;

            case "26":
            	id = R.drawable.ico_homemenu_026;
                break;
            case "27":
            	id = R.drawable.ico_homemenu_027;
                break;

            case "30":
            	id = R.drawable.ico_homemenu_030;
                break;
            case "31":
            	id = R.drawable.ico_homemenu_031;
                break;
            case "32":
            	id = R.drawable.ico_homemenu_032;
                break;

            case "61":
            	id = R.drawable.ico_homemenu_061;
                break;
            case "65":
            	id = R.drawable.ico_homemenu_065;
                break;

            case "70":
            	id = R.drawable.ico_homemenu_070;
                break;
            case "71":
            	id = R.drawable.ico_homemenu_071;
                break;
            case "74":
            	id = R.drawable.ico_homemenu_074;
                break;
            case "75":
            	id = R.drawable.ico_homemenu_075;
                break;
            case "76":
            	id = R.drawable.ico_homemenu_076;
                break;
            case "77":
            	id = R.drawable.ico_homemenu_077;
                break;
            case "78":
            	id = R.drawable.ico_homemenu_078;
                break;
            case "79":
            	id = R.drawable.ico_homemenu_079;
                break;

            case "80":
            	id = R.drawable.ico_homemenu_080;
                break;

            case "100":
            	id = R.drawable.ico_homemenu_100;
                break;
            case "101":
            	id = R.drawable.ico_homemenu_101;
                break;
            case "102":
            	id = R.drawable.ico_homemenu_102;
                break;

            case "110":
            	id = R.drawable.ico_homemenu_110;
                break;

            case "120":
            	id = R.drawable.ico_homemenu_120;
                break;
            case "121":
            	id = R.drawable.ico_homemenu_121;
                break;
            case "122":
            	id = R.drawable.ico_homemenu_122;
                break;
            case "123":
            	id = R.drawable.ico_homemenu_123;
                break;
            case "124":
            	id = R.drawable.ico_homemenu_124;
                break;

            // Codes "1000" to "1011" switch to the ico_homeentry families: query for 1000–1003,
            // zsk for 1004–1007 and deal for 1008–1011.
            case "1000":
            	id = R.drawable.ico_homeentry_query_0;
                break;
            case "1001":
            	id = R.drawable.ico_homeentry_query_1;
                break;
            case "1002":
            	id = R.drawable.ico_homeentry_query_2;
                break;
            case "1003":
            	id = R.drawable.ico_homeentry_query_3;
                break;

            case "1004":
            	id = R.drawable.ico_homeentry_zsk_0;
                break;
            case "1005":
            	id = R.drawable.ico_homeentry_zsk_1;
                break;
            case "1006":
            	id = R.drawable.ico_homeentry_zsk_2;
                break;
            // "1007" maps to ico_homeentry_zsk_4, not zsk_3.
            case "1007":
            	id = R.drawable.ico_homeentry_zsk_4;
                break;

            case "1008":
            	id = R.drawable.ico_homeentry_deal_0;
                break;
            case "1009":
            	id = R.drawable.ico_homeentry_deal_1;
                break;
            case "1010":
            	id = R.drawable.ico_homeentry_deal_2;
                break;
            case "1011":
            	id = R.drawable.ico_homeentry_deal_3;
                break;

            // A trailing "u" picks the u variant of the same deal icon. For example, "1009" gives
            // deal_1 and "1009u" gives deal_1u.
            case "1008u":
            	id = R.drawable.ico_homeentry_deal_0u;
                break;
            case "1009u":
            	id = R.drawable.ico_homeentry_deal_1u;
                break;
            case "1010u":
            	id = R.drawable.ico_homeentry_deal_2u;
                break;
            case "1011u":
            	id = R.drawable.ico_homeentry_deal_3u;
                break;

            // "999" is spelled out but gives the same default icon as an unmatched code.
            case "999":
            	id = R.drawable.ico_homemenu_default;
                break;
			}

        	return id;

        }
    }

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDomains() {
        return domains;
    }

    public void setDomains(String domains) {
        this.domains = domains;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    /**
     * May return null for entries built with the empty constructor or from JSON without a cityId;
     * the Context constructor yields 0 instead.
     */
    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }


    /**
     * Reflects only what setHeaderId stored, because JSON input never sets it.
     */
    public long getHeaderId() {
		return headerId;
	}

	public void setHeaderId(long headerId) {
		this.headerId = headerId;
	}

	/**
	 * Purely local selection state that starts false on each new instance.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
