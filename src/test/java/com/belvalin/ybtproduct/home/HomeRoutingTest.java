package com.belvalin.ybtproduct.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.account.AccountTestBase;
import com.belvalin.ybtproduct.account.LoginActivity;
import com.belvalin.ybtproduct.city.RegionSelectActivity;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.home.data.MainEntryModel;
import com.belvalin.ybtproduct.home.fragments.MainFragment;
import com.belvalin.ybtproduct.home.fragments.MineFragment;
import com.quarotra.demo.tempbdwakeup.core.SpeechDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeRoutingTest extends AccountTestBase {

    private HomeActivity home;

    private HomeActivity openHome() throws Exception {
        AreaEntity nanjing = new AreaEntity();
        nanjing.setCode("320100");
        nanjing.setName("南京市");
        CityUtils.saveCity(app, nanjing);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return home;
    }

    private Object page(int position) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        return pager.getAdapter().instantiateItem(pager, position);
    }

    /** The next started activity of that class (others started on the way are skipped). */
    private Intent started(Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf((Application) app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return false;
        });
        return found[0];
    }

    @Test
    public void webRouteWaitsForLoginThenOpensThePageWithTokenAndCity() throws Exception {
        openHome();
        home.executeFunc("3td", "http://127.0.0.1/h5/index.html?t={0}&c={1}", "医保服务");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.autoCompleteTextViewAcc)).setText("320102199003071239");
        ((EditText) login.findViewById(R.id.editTextPwd)).setText("Abc12345");
        login.findViewById(R.id.buttonLogin).performClick();

        Intent web = started(com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity.class);
        String token = LoginModel.readLoginAuthDTO().getToken();
        assertEquals("http://127.0.0.1/h5/index.html?t=" + token + "&c=320100", web.getStringExtra("INTENT_PARAM_URL"));
        assertEquals("医保服务", web.getStringExtra("INTENT_PARAM_TITLE"));

        // the login broadcast reached the home screen: the Me tab shows the account
        MineFragment mine = (MineFragment) page(HomeActivity.MAIN_TAB_POS_MINE);
        waitFor(() -> "张三".equals(((TextView) mine.getView().findViewById(R.id.textViewNickName)).getText().toString()));
        // logged in, a code-1 route runs at once
        home.executeFunc("1", "71", "");
        assertNotNull(started(com.belvalin.ybtproduct.message.MessageCategoryListActivity.class));
    }

    /** The account user's own insured person (authenticated, insured, in 320100) on the server. */
    private java.util.Map<String, Object> addSelf() {
        java.util.Map<String, Object> self = new java.util.LinkedHashMap<>();
        self.put("id", "0021");
        self.put("name", "张三");
        self.put("idCardNo", "320102199003071239");
        self.put("relation", "0");
        self.put("auth", true);
        self.put("sitype", true);
        self.put("cityId", 320100);
        server.account.users.get("320102199003071239").persons.add(self);
        return self;
    }

    @Test
    public void ecardPasswordInTheEsscSdkForACityItIssuesIn() throws Exception {
        addSelf().put("mgwId", "ESSC0021");
        server.services.esscCities.add("320100");
        loginAs("320102199003071239", "Abc12345");
        openHome();
        home.executeFunc("3p", "http://127.0.0.1/h5/ecard.html", "电子凭证");
        hc.mhis.paic.com.essclibrary.EsscSDK sdk = hc.mhis.paic.com.essclibrary.EsscSDK.getInstance();
        waitFor(() -> server.services.signs.containsKey("320102199003071239")
                && sdk.getLastStartUrl() != null && sdk.getLastStartUrl().endsWith(server.services.signs.get("320102199003071239")));
        assertEquals(essclib.pingan.ai.request.biap.Biap.getInstance().getPwdValidate() + "?"
                + server.services.signs.get("320102199003071239"), sdk.getLastStartUrl());
        // the SDK's screen: the password passed (009)
        sdk.deliverResult("{\"actionType\":\"009\",\"busiSeq\":\"B1\"}");
        Intent web = started(com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity.class);
        assertEquals("http://127.0.0.1/h5/ecard.html", web.getStringExtra("INTENT_PARAM_URL"));
    }

    @Test
    public void ecardPasswordRouteChecksTheSixDigitsOnTheServerThenOpensThePage() throws Exception {
        android.app.Dialog dialog = openEcardPasswordDialog();
        com.belvalin.ybtproduct.base.ui.gridpwdview.GridPasswordView grid = dialog.findViewById(R.id.gridPwdView);
        grid.setPassword("135791");
        waitFor(() -> "医保电子凭证密码错误，请重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        home.executeFunc("3p", "http://127.0.0.1/h5/ecard.html", "电子凭证");
        waitFor(dialog::isShowing);
        grid.setPassword("135790");
        Intent web = started(com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity.class);
        assertEquals("http://127.0.0.1/h5/ecard.html", web.getStringExtra("INTENT_PARAM_URL"));
        // the encrypted password (Base64, mostly with "/" in it) travelled as one path part each time
        assertEquals(2, server.received.stream().filter(c -> c.path.startsWith("/bindcard/v2.0/validatePayPassword/")).count());
    }

    @Test
    public void ecardPasswordOpensThePageOfTheEntryItWasAskedFor() throws Exception {
        android.app.Dialog dialog = openEcardPasswordDialog();
        dialog.findViewById(R.id.imageViewClose).performClick();

        home.executeFunc("3p", "http://127.0.0.1/h5/records.html", "就医记录");
        waitFor(dialog::isShowing);
        ((com.belvalin.ybtproduct.base.ui.gridpwdview.GridPasswordView) dialog.findViewById(R.id.gridPwdView)).setPassword("135790");
        Intent web = started(com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity.class);
        assertEquals("http://127.0.0.1/h5/records.html", web.getStringExtra("INTENT_PARAM_URL"));
        assertEquals("就医记录", web.getStringExtra("INTENT_PARAM_TITLE"));
    }

    /** Logs the insured self in with ecard password 135790 and opens the ecard entry, which asks for it. */
    private android.app.Dialog openEcardPasswordDialog() throws Exception {
        addSelf();
        server.services.ecardPasswords.put("320102199003071239", "135790");
        loginAs("320102199003071239", "Abc12345");
        openHome();
        // 320100 does not issue through the ESSC SDK: the local six-digit password
        home.executeFunc("3p", "http://127.0.0.1/h5/ecard.html", "电子凭证");
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Logs in a user registered on the province's site (extension wd_register) from the login screen on top. */
    private void loginAsProvinceDirectUser() throws Exception {
        server.account.users.get("320102199003071239").extension = "wd_register";
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = new android.content.ComponentName(app, LoginActivity.class);
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(top));
        loginAs("320102199003071239", "Abc12345");
    }

    @Test
    public void provinceDirectUserIsSentToProvinceLevelThenOnceThroughTheGuideToTheZone() throws Exception {
        loginAsProvinceDirectUser();
        Intent reopen = started(HomeActivity.class);
        assertEquals("320000", CityUtils.getCityId(app));
        home = Robolectric.buildActivity(HomeActivity.class, reopen).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        com.belvalin.ybtproduct.provincedirect.ProvinceDirectGuideActivity guide = Robolectric.buildActivity(
                com.belvalin.ybtproduct.provincedirect.ProvinceDirectGuideActivity.class,
                started(com.belvalin.ybtproduct.provincedirect.ProvinceDirectGuideActivity.class)).setup().get();
        guide.findViewById(R.id.imageViewContent).performClick();
        Intent zone = started(com.belvalin.ybtproduct.provincedirect.ProvinceDirectWebviewActivity.class);
        assertEquals(app.getString(R.string.province_direct_home_url), zone.getStringExtra("HOME_PAGE_HTML"));
        assertTrue(guide.isFinishing());
        Activity zonePage = Robolectric.buildActivity(com.belvalin.ybtproduct.provincedirect.ProvinceDirectWebviewActivity.class, zone).setup().get();
        assertEquals(app.getString(R.string.province_direct_home_url),
                shadowOf((android.webkit.WebView) zonePage.findViewById(R.id.webView)).getLastLoadedUrl());
        // shown once: the next resume does not send the user there again
        Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf((Application) app).getNextStartedActivity() == null);
    }

    /** The main tab's province zone button: the zone page the app loads is served (200). */
    @Test
    public void provinceDirectUsersHomeButtonLoadsTheZonePage() throws Exception {
        loginAsProvinceDirectUser();
        home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
        MainFragment main = (MainFragment) page(HomeActivity.MAIN_TAB_POS_MAIN);
        main.getView().findViewById(R.id.imageViewProvinceDirect).performClick();
        Activity zone = Robolectric.buildActivity(com.belvalin.ybtproduct.provincedirect.ProvinceDirectWebviewActivity.class,
                started(com.belvalin.ybtproduct.provincedirect.ProvinceDirectWebviewActivity.class)).setup().get();
        java.net.URL loaded = new java.net.URL(shadowOf((android.webkit.WebView) zone.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("/app-web/jiangsu-sy/index.html", loaded.getPath());
        // the setting names the stand-in's default port; this run's stand-in listens on its own
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(server.url() + loaded.getPath()).openConnection();
        assertEquals(200, page.getResponseCode());
    }

    /** 家庭成员 on the Me tab: the add button's form puts the first person on the server and in the list; 智能候诊 then finds that person. */
    @Test
    public void familyMembersAddsTheFirstPersonWhomTheGatedItemsFind() throws Exception {
        loginAs("320102199003071239", "Abc12345");
        openHome();
        MineFragment mine = (MineFragment) page(HomeActivity.MAIN_TAB_POS_MINE);
        mine.getView().findViewById(R.id.layoutFamilyMember).performClick();
        com.belvalin.ybtproduct.insurance.InsuranceManagementActivity persons = Robolectric.buildActivity(
                com.belvalin.ybtproduct.insurance.InsuranceManagementActivity.class,
                started(com.belvalin.ybtproduct.insurance.InsuranceManagementActivity.class)).setup().get();
        waitFor(() -> !server.calls("/bindcard/v1.0/list.do").isEmpty());
        persons.findViewById(R.id.buttonAdd).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult add = shadowOf(persons).getNextStartedActivityForResult();
        com.belvalin.ybtproduct.insurance.InsuranceBaseInfoActivity form = Robolectric.buildActivity(
                com.belvalin.ybtproduct.insurance.InsuranceBaseInfoActivity.class, add.intent).setup().get();
        set(form, R.id.editTextName, "张三");
        set(form, R.id.editTextIdCardNo, "320102199003071239");
        form.findViewById(R.id.buttonSave).performClick();
        waitFor(form::isFinishing);
        shadowOf(persons).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        ListView list = persons.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1 && "张三".equals(list.getAdapter().getItem(0)));
        Object id = server.account.users.get("320102199003071239").persons.get(0).get("id");

        home.executeFunc("1", "2", "智能候诊");
        Intent apply = started(com.belvalin.ybtproduct.epay.EpayApplyActivity.class);
        assertEquals(id, ((com.belvalin.ybtproduct.insurance.data.PersonInfoEntity) apply.getSerializableExtra("PersonInfoEntity")).getId());
    }

    @Test
    public void newsListOpensTheItemsPageAndCountsTheRead() throws Exception {
        for (long id = 1; id <= 2; id++) {
            java.util.Map<String, Object> item = new java.util.LinkedHashMap<>();
            item.put("id", id);
            item.put("title", "医保新闻" + id);
            item.put("linkUrl", server.url() + "/news/" + id + ".html");
            item.put("readNum", 5);
            server.home.news.get("320100").add(item);
        }
        openHome();
        MainFragment main = (MainFragment) page(HomeActivity.MAIN_TAB_POS_MAIN);
        android.view.View bar = main.getView().findViewById(R.id.layoutNews);
        waitFor(() -> bar.getVisibility() == android.view.View.VISIBLE);
        bar.performClick();
        SiNewsActivity news = Robolectric.buildActivity(SiNewsActivity.class, started(SiNewsActivity.class)).setup().get();
        ListView list = news.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).performClick();
        Intent web = started(com.belvalin.ybtproduct.navview.WebViewActivity.class);
        assertEquals(server.url() + "/news/2.html", web.getStringExtra("HOME_PAGE"));
        waitFor(() -> Integer.valueOf(6).equals(server.home.news.get("320100").get(1).get("readNum")));
    }

    @Test
    public void cityDirectZoneOpensFromItsRouteWhileTheMainTabButtonSaysNotOpen() throws Exception {
        loginAs("320102199003071239", "Abc12345");
        openHome();
        MainFragment main = (MainFragment) page(HomeActivity.MAIN_TAB_POS_MAIN);
        main.getView().findViewById(R.id.imageViewCityDirect).performClick();
        assertEquals(java.text.MessageFormat.format(app.getString(R.string.main_title_not_open), "南京市"),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        home.executeFunc("5", server.url() + "/zone/320100.html", "南京专区");
        Intent zone = started(com.belvalin.ybtproduct.citydirect.CityDirectWebviewActivity.class);
        assertEquals(server.url() + "/zone/320100.html", zone.getStringExtra("HOME_PAGE_HTML"));
        androidx.appcompat.app.AppCompatActivity shown = Robolectric.buildActivity(com.belvalin.ybtproduct.citydirect.CityDirectWebviewActivity.class, zone).setup().get();
        assertEquals(server.url() + "/zone/320100.html", shadowOf((android.webkit.WebView) shown.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("南京专区", ((TextView) shown.getSupportActionBar().getCustomView().findViewById(R.id.textViewTitle)).getText().toString());
    }

    /** 预约挂号: the city's hospitals from the server; a tapped one opens its introduction page. */
    @Test
    public void registrationMenuListsTheCitysHospitalsAndATapOpensTheIntroduction() throws Exception {
        addSelf();
        java.util.Map<String, Object> hospital = new java.util.LinkedHashMap<>();
        hospital.put("hisCode", "H12");
        hospital.put("name", "市第一人民医院");
        server.services.hospitals.put("320100", new ArrayList<>(java.util.Collections.singletonList(hospital)));
        loginAs("320102199003071239", "Abc12345");
        openHome();
        home.executeFunc("1", "1", "预约挂号");
        com.belvalin.ybtproduct.hospital.HospitalListActivity hospitals = Robolectric.buildActivity(
                com.belvalin.ybtproduct.hospital.HospitalListActivity.class,
                started(com.belvalin.ybtproduct.hospital.HospitalListActivity.class)).setup().get();
        ListView list = hospitals.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("市第一人民医院", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        Intent intro = shadowOf(hospitals).getNextStartedActivity();
        android.webkit.WebView page = Robolectric.buildActivity(com.belvalin.ybtproduct.hospital.HospitalDescriptionActivity.class, intro)
                .setup().get().findViewById(R.id.webViewDetail);
        assertEquals(server.url() + "/hospital/v1.0/get/introduction/H12.action", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void customMenuFromTheEditorRebuildsTheMenuAndTheServiceListOnPage1() throws Exception {
        openHome();
        MainFragment main = (MainFragment) page(HomeActivity.MAIN_TAB_POS_MAIN);
        waitFor(() -> main.getTotalEntryList().size() == 6);
        Intent edit = new Intent(app, DiyMainEntryActivity.class)
                .putExtra("diyEntryList", new ArrayList<MainEntryModel>())
                .putExtra("totalEntryList", (Serializable) new ArrayList<>(main.getTotalEntryList()));
        DiyMainEntryActivity diy = Robolectric.buildActivity(DiyMainEntryActivity.class, edit).setup().get();
        GridView all = diy.findViewById(R.id.gridView);
        // tap 社保查询 and 消息中心, then save
        all.getAdapter().getView(3, null, all).performClick();
        all.getAdapter().getView(5, null, all).performClick();
        diy.findViewById(R.id.buttonSave).performClick();
        waitFor(diy::isFinishing);
        assertEquals(2, server.home.customMenus.get("/320100").size());

        // page 1 is cast to ServiceFragment here (the interact tab is the service list)
        home.onActivityResult(HomeActivity.RESULT_CODE_MAIN_DIY, shadowOf(diy).getResultCode(), shadowOf(diy).getResultIntent());
        ViewPager menu = main.getView().findViewById(R.id.viewPagerMenu);
        waitFor(() -> menu.getChildCount() == 1 && ((GridView) menu.getChildAt(0)).getAdapter().getCount() == 4
                && "社保查询".equals(((MainEntryModel) ((GridView) menu.getChildAt(0)).getAdapter().getItem(0)).getTitle()));
    }

    /** The first page of the main tab's menu grid shows that many entries, the first with that title. */
    private static boolean menuShows(ViewPager menu, int count, String first) {
        return menu.getChildCount() == 1 && ((GridView) menu.getChildAt(0)).getAdapter().getCount() == count
                && first.equals(((MainEntryModel) ((GridView) menu.getChildAt(0)).getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void chosenCityGoesBackToTheMainTabAndReloadsIt() throws Exception {
        // Suzhou: a menu of its own and a banner
        server.home.defaultMenu.put("320500", new ArrayList<>(java.util.Arrays.asList("71", "1")));
        java.util.Map<String, Object> banner = new java.util.LinkedHashMap<>();
        banner.put("title", "苏州医保");
        banner.put("imageUrl", server.url() + "/images/splash_ad.png");
        ((List<Object>) server.home.homePages.get("320500").get("bannerList")).add(banner);
        loginAs("320102199003071239", "Abc12345");
        openHome();
        MainFragment main = (MainFragment) page(HomeActivity.MAIN_TAB_POS_MAIN);
        ViewPager menu = main.getView().findViewById(R.id.viewPagerMenu);
        // a user who never customised the menu has the city's five default entries (padded to 8)
        waitFor(() -> !server.calls("/homebutton/v1.0/custom/320100.do").isEmpty() && menuShows(menu, 8, "智能候诊"));
        main.getView().findViewById(R.id.toolbarHomeLayout).performClick();
        Intent pick = started(RegionSelectActivity.class);
        RegionSelectActivity region = Robolectric.buildActivity(RegionSelectActivity.class, pick).setup().get();
        ListView list = region.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(1);
        assertEquals("320500", CityUtils.getCityId(app));

        shadowOf(home).receiveResult(pick, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        assertEquals("苏州市", ((TextView) main.getView().findViewById(R.id.toolbarHomeLoc)).getText().toString());
        waitFor(() -> !server.calls("/homebutton/v1.0/list/320500.action").isEmpty()
                && !server.calls("/news/v1.0/getPageList/320500/1.action").isEmpty());
        // the main tab shows Suzhou's menu and banner
        waitFor(() -> menuShows(menu, 4, "预约挂号"));
        com.youth.banner.Banner<?, ?> shown = main.getView().findViewById(R.id.banner);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            for (int i = 0; i < shown.getAdapter().getRealCount(); i++) {
                if ("苏州医保".equals(((com.belvalin.ybtproduct.function.main.ComBannerEntity) shown.getAdapter().getData(i)).getTitle())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void wakeWordThenSpokenServiceRunsItsRoute() throws Exception {
        AppGlobalHelper.setSharePref(app, "pref_wakeup_setting", "1");
        AppGlobalHelper.setSharePref(app, "pref_wakeup_guide_show", "1");
        shadowOf((Application) app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openHome();
        assertTrue(SpeechDevice.wakeup());
        ShadowLooper.idleMainLooper();
        assertTrue(SpeechDevice.say("我要看智能候诊"));
        waitFor(() -> !server.calls("/intelligentCustomer/v1.0/voice/getSuitableMenus.action").isEmpty());
        String sent = server.calls("/intelligentCustomer/v1.0/voice/getSuitableMenus.action").get(0).bodyText();
        assertTrue(sent.contains("我要看智能候诊") && sent.contains("320100"));
        // the server's answer (1/2, 智能候诊) is routed: behind login
        assertNotNull(started(LoginActivity.class));
    }
}
