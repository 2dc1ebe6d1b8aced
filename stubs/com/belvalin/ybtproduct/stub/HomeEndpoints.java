// Part of the stand-in for the app's REST backend (see AppServer): the home screen's calls.
// It holds, per city, the home page (banners, unread messages), the notice, the service entries
// (all, default menu), the medical services open, the news; per user the custom menu; per
// package the newest app version; and the cities. It answers from that data and stores what the
// app sends (custom menus, news reads).
package com.belvalin.ybtproduct.stub;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeEndpoints {

    /** Cities served: {code, name}. */
    public final List<Map<String, Object>> cities = new CopyOnWriteArrayList<>();
    /** Home page per city: {bannerList, ebDynamicList, regedCnt, unReadMsgCnt}. */
    public final Map<String, Map<String, Object>> homePages = new ConcurrentHashMap<>();
    /** The notice per city: {type, title, content, detailUrl}. */
    public final Map<String, Map<String, Object>> notices = new ConcurrentHashMap<>();
    /** Every service entry per city: {id, title, subtitle, icon, domains, eventType, eventContent, orders, cityId}. */
    public final Map<String, List<Map<String, Object>>> entries = new ConcurrentHashMap<>();
    /** Ids (of entries) of the default home menu per city. */
    public final Map<String, List<String>> defaultMenu = new ConcurrentHashMap<>();
    /** The custom home menu per user token and city, as the app put it. */
    public final Map<String, List<Object>> customMenus = new ConcurrentHashMap<>();
    /** Open medical services per city: {service, enable}. */
    public final Map<String, List<Map<String, Object>>> medicineServices = new ConcurrentHashMap<>();
    /** News per city, newest first. */
    public final Map<String, List<Map<String, Object>>> news = new ConcurrentHashMap<>();
    /** Newest version per package: {versionCode, versionName, comment, dUrl, apkName, fileSize, necessary}. */
    public final Map<String, Map<String, Object>> appVersions = new ConcurrentHashMap<>();
    /** The e-voucher account card per person id. */
    public final Map<String, Map<String, Object>> accountInfo = new ConcurrentHashMap<>();

    private static final int NEWS_PAGE_SIZE = 10;

    private final AppServer server;

    HomeEndpoints(AppServer server) {
        this.server = server;
        server.handle("POST", "/city/list.ch", call -> AppServer.Reply.json(cities));
        server.handle("POST", "/page/v1.0/home/{cityid}.action", call -> homePage(call.path("cityid"), false));
        server.handle("POST", "/page/v1.0/home/{cityid}.do", call -> homePage(call.path("cityid"), true));
        server.handle("POST", "/notice/v1.0/getNormalNotice.action", call -> {
            JsonNode body = AppServer.JSON.readTree(call.body);
            Map<String, Object> notice = notices.get(body.path("cityId").asText());
            return notice != null ? AppServer.Reply.json(notice) : new AppServer.Reply(200, "application/json", new byte[0]);
        });
        server.handle("POST", "/homebutton/v1.0/list/{cityId}.action", call -> AppServer.Reply.json(cityEntries(call.path("cityId"))));
        server.handle("POST", "/homebutton/v1.0/def/{cityId}.action", call -> AppServer.Reply.json(defaultEntries(call.path("cityId"))));
        server.handle("POST", "/homebutton/v1.0/custom/{cityId}.do", call -> {
            // a user who never customised the menu has the city's default one
            List<Object> menu = customMenus.get(user(call) + "/" + call.path("cityId"));
            return AppServer.Reply.json(menu != null ? menu : defaultEntries(call.path("cityId")));
        });
        server.handle("POST", "/homebutton/v1.0/put/{cityId}.do", call -> {
            JsonNode body = AppServer.JSON.readTree(call.body);
            List<Object> menu = new ArrayList<>();
            for (JsonNode b : body.path("buttons")) {
                menu.add(AppServer.JSON.convertValue(b, Map.class));
            }
            customMenus.put(user(call) + "/" + call.path("cityId"), menu);
            return AppServer.Reply.json("OK");
        });
        server.handle("POST", "/city/v1.1/getmedicineservice/{cityid}.ch", call ->
                AppServer.Reply.json(medicineServices.getOrDefault(call.path("cityid"), Collections.emptyList())));
        server.handle("POST", "/news/v1.0/getPageList/{cityid}/{pageno}.action", call -> {
            List<Map<String, Object>> all = news.getOrDefault(call.path("cityid"), Collections.emptyList());
            int page = Math.max(1, Integer.parseInt(call.path("pageno")));
            int from = Math.min(all.size(), (page - 1) * NEWS_PAGE_SIZE);
            int to = Math.min(all.size(), from + NEWS_PAGE_SIZE);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("pageNo", page);
            result.put("pageSize", NEWS_PAGE_SIZE);
            result.put("totalCount", all.size());
            result.put("list", new ArrayList<>(all.subList(from, to)));
            return AppServer.Reply.json(result);
        });
        server.handle("POST", "/news/v1.0/read/{id}.action", call -> {
            for (List<Map<String, Object>> list : news.values()) {
                for (Map<String, Object> item : list) {
                    if (call.path("id").equals(String.valueOf(item.get("id")))) {
                        item.put("readNum", ((Number) item.getOrDefault("readNum", 0)).intValue() + 1);
                        return AppServer.Reply.json("OK");
                    }
                }
            }
            return AppServer.Reply.error(404, 404, "no news " + call.path("id"));
        });
        server.handle("POST", "/intelligentCustomer/v1.0/voice/getSuitableMenus.action", call -> {
            JsonNode body = AppServer.JSON.readTree(call.body);
            String words = body.path("words").asText("");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> e : cityEntries(body.path("cityId").asText())) {
                String title = String.valueOf(e.get("title"));
                if (!title.isEmpty() && words.contains(title)) {
                    found.add(e);
                }
            }
            return found.isEmpty() ? AppServer.Reply.error(400, 3, "没有找到此功能") : AppServer.Reply.json(found);
        });
        server.handle("POST", "/appversion/v1.0/check/{pkg}/{versionCode}.action", call -> {
            Map<String, Object> newest = appVersions.get(call.path("pkg"));
            if (newest == null) {
                // nothing newer published: the app's own version is the newest
                newest = new LinkedHashMap<>();
                newest.put("versionCode", Integer.parseInt(call.path("versionCode")));
            }
            return AppServer.Reply.json(newest);
        });
        server.handle("POST", "/person/v1.4/accountinfo/{personid}/{cityid}.do", call -> {
            Map<String, Object> info = accountInfo.get(call.path("personid"));
            return info != null ? AppServer.Reply.json(info) : AppServer.Reply.error(404, 404, "no account");
        });
    }

    private List<Map<String, Object>> cityEntries(String cityId) {
        return entries.getOrDefault(cityId, Collections.emptyList());
    }

    /** The city's default home menu: its entries named in defaultMenu. */
    private List<Map<String, Object>> defaultEntries(String cityId) {
        List<Map<String, Object>> menu = new ArrayList<>();
        List<String> ids = defaultMenu.getOrDefault(cityId, Collections.emptyList());
        for (Map<String, Object> e : cityEntries(cityId)) {
            if (ids.contains(String.valueOf(e.get("id")))) {
                menu.add(e);
            }
        }
        return menu;
    }

    private AppServer.Reply homePage(String cityId, boolean loggedIn) {
        Map<String, Object> page = new LinkedHashMap<>(homePages.getOrDefault(cityId, Collections.emptyMap()));
        page.putIfAbsent("bannerList", Collections.emptyList());
        page.putIfAbsent("ebDynamicList", Collections.emptyList());
        if (!loggedIn) {
            page.put("unReadMsgCnt", 0);
        }
        return AppServer.Reply.json(page);
    }

    /** The caller, by its token cookie (guests share ""). */
    private static String user(AppServer.Call call) {
        List<String> cookies = call.headers.get("Cookie");
        if (cookies == null) {
            return "";
        }
        for (String header : cookies) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (p.startsWith("token=")) {
                    return p.substring(6);
                }
            }
        }
        return "";
    }

    /** One service entry. */
    public static Map<String, Object> entry(String id, String title, String domains, String eventType, String eventContent, String cityId) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", id);
        e.put("title", title);
        e.put("subtitle", "");
        e.put("icon", id);
        e.put("domains", domains);
        e.put("eventType", eventType);
        e.put("eventContent", eventContent);
        e.put("orders", 0);
        e.put("cityId", Long.valueOf(cityId));
        return e;
    }

    /** Nanjing (320100) and Suzhou (320500), a few services each, as a start. */
    void seed() {
        Map<String, Object> nanjing = new LinkedHashMap<>();
        nanjing.put("code", "320100");
        nanjing.put("name", "南京市");
        cities.add(nanjing);
        Map<String, Object> suzhou = new LinkedHashMap<>();
        suzhou.put("code", "320500");
        suzhou.put("name", "苏州市");
        cities.add(suzhou);
        for (String city : new String[]{"320100", "320500"}) {
            List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
            list.add(entry("2", "智能候诊", "就医服务", "1", "2", city));
            list.add(entry("3", "门诊缴费", "就医服务", "1", "3", city));
            list.add(entry("4", "检查报告", "就医服务", "1", "4", city));
            list.add(entry("40", "社保查询", "参保服务", "1", "40", city));
            list.add(entry("1", "预约挂号", "就医服务", "1", "1", city));
            list.add(entry("71", "消息中心", "我的服务", "1", "71", city));
            entries.put(city, list);
            defaultMenu.put(city, new CopyOnWriteArrayList<>(java.util.Arrays.asList("2", "3", "4", "40", "1")));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("bannerList", new CopyOnWriteArrayList<>());
            page.put("ebDynamicList", new CopyOnWriteArrayList<>());
            page.put("regedCnt", 0);
            page.put("unReadMsgCnt", 0);
            homePages.put(city, page);
            List<Map<String, Object>> services = new CopyOnWriteArrayList<>();
            for (String s : new String[]{"register", "hospital", "balance", "prescription"}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("service", s);
                m.put("enable", "1");
                services.add(m);
            }
            medicineServices.put(city, services);
            news.put(city, new CopyOnWriteArrayList<>());
        }
    }
}
