package com.belvalin.ybtproduct.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.home.fragments.BlankFragment;
import com.belvalin.ybtproduct.home.fragments.InteractFragment;
import com.belvalin.ybtproduct.home.fragments.MainFragment;
import com.belvalin.ybtproduct.home.fragments.MineFragment;
import com.belvalin.ybtproduct.home.fragments.ZnkfFragment;
import com.belvalin.ybtproduct.stub.AppServer;
import com.belvalin.ybtproduct.stub.HomeEndpoints;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        app = RuntimeEnvironment.getApplication();
        HttpHelper.saveBaseHttpUrl(app, server.url());
        com.belvalin.ybtproduct.account.AccountTestBase.newSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // the app's own delays (e.g. the main tab's 300 ms) pass as the test waits
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private Fragment page(HomeActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void opensWithFiveTabsLoadsTheCityAndSwitchesTabs() throws Exception {
        // the city's services: two groups (就医服务 first seen, then 参保服务, then 就医服务 again)
        server.home.entries.get("320100").add(HomeEndpoints.entry("3", "门诊缴费2", "就医服务", "1", "3", "320100"));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertTrue(page(activity, 0) instanceof MainFragment);
        assertTrue(page(activity, 1) instanceof InteractFragment);
        assertTrue(page(activity, 2) instanceof BlankFragment);
        assertTrue(page(activity, 3) instanceof ZnkfFragment);
        assertTrue(page(activity, 4) instanceof MineFragment);

        // no city chosen yet: the home page, menu and services of 320100
        waitFor(() -> !server.calls("/page/v1.0/home/320100.action").isEmpty()
                && !server.calls("/homebutton/v1.0/def/320100.action").isEmpty()
                && !server.calls("/homebutton/v1.0/list/320100.action").isEmpty());
        MainFragment main = (MainFragment) page(activity, 0);
        ViewPager menu = main.getView().findViewById(R.id.viewPagerMenu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 1);
        GridView grid = (GridView) menu.getChildAt(0);
        // the five default entries, padded to a full page of 8
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("智能候诊", ((com.belvalin.ybtproduct.home.data.MainEntryModel) grid.getAdapter().getItem(0)).getTitle());
        // services: 7 entries in 3 domains, grouped by domain (就医服务 5, 参保服务 1, 我的服务 1)
        waitFor(() -> main.getTotalEntryList().size() == 7);
        RecyclerView services = main.getView().findViewById(R.id.recyclerView);
        waitFor(() -> services.getAdapter().getItemCount() > 0);
        ((com.belvalin.ybtproduct.base.ui.expandablerecyclerview.ExpandableAdapter<?, ?>) services.getAdapter()).expandAllGroup();
        // 3 headers + 7 entries
        assertEquals(3 + 7, services.getAdapter().getItemCount());

        ViewPager pager = activity.findViewById(R.id.viewPager);
        tabs.getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        assertEquals(4, pager.getCurrentItem());
        // the middle button (over the blank middle tab) starts the e-voucher, which asks for a login
        activity.findViewById(R.id.layoutMid).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        assertEquals("com.belvalin.ybtproduct.account.LoginActivity", login.getComponent().getClassName());
        assertEquals(4, pager.getCurrentItem());
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void firstStartInALocatedCityLoadsThatCitysHomePageAndMenu() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        com.baidu.location.LocationClient.setDevicePosition("江苏省", "苏州市", 31.3, 120.6);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            waitFor(() -> !server.calls("/page/v1.0/home/320500.action").isEmpty()
                    && !server.calls("/homebutton/v1.0/def/320500.action").isEmpty());
        } finally {
            com.baidu.location.LocationClient.clearDevicePosition();
        }
    }

    @Test
    public void upToDateThenNoticePopupAtMostOnceADay() throws Exception {
        java.util.Map<String, Object> notice = new java.util.LinkedHashMap<>();
        notice.put("type", 2);
        notice.put("title", "系统公告");
        notice.put("content", "今晚维护");
        notice.put("detailUrl", server.url() + "/notice/1.html");
        server.home.notices.put("320100", notice);
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the update check answers "up to date" (no newer version published), then the notice
        waitFor(() -> !server.calls("/notice/v1.0/getNormalNotice.action").isEmpty());
        assertTrue(server.received.stream().anyMatch(c -> c.path.startsWith("/appversion/v1.0/check/com.belvalin.ybtproduct/")));
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("今晚维护", ((android.widget.TextView) popup.getContentView().findViewById(R.id.textViewNote)).getText().toString());
        popup.getContentView().findViewById(R.id.buttonOkay).performClick();
        assertTrue(!popup.isShowing());
        // 查看详情 opens the notice's page
        Intent detail;
        while (!com.belvalin.ybtproduct.main.AdContentActivity.class.getName()
                .equals((detail = shadowOf(app).getNextStartedActivity()).getComponent().getClassName())) {
            // screens the start opened on the way
        }
        android.webkit.WebView page = Robolectric.buildActivity(com.belvalin.ybtproduct.main.AdContentActivity.class, detail)
                .setup().get().findViewById(R.id.webView);
        assertEquals(server.url() + "/notice/1.html", shadowOf(page).getLastLoadedUrl());

        // the same day: the notice is fetched again but not shown
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> server.calls("/notice/v1.0/getNormalNotice.action").size() == 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(popup == shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void newerVersionAsksThenDownloadsAndOpensTheInstaller() throws Exception {
        java.util.Map<String, Object> v = new java.util.LinkedHashMap<>();
        v.put("versionCode", 9999);
        v.put("comment", "修复若干问题");
        v.put("dUrl", server.url() + "/apk/ybt-9999.apk");
        v.put("apkName", "ybt-9999.apk");
        server.home.appVersions.put(app.getPackageName(), v);
        // the screen on top of the task, as the system reports it (UpdateHelper2 looks it up there)
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = new android.content.ComponentName(app, HomeActivity.class);
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(top));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        com.afollestad.materialdialogs.MaterialDialog dialog =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        android.app.DownloadManager dm = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        long id = Long.parseLong(com.belvalin.ybtproduct.core.helper.AppGlobalHelper.getSharePrefStr(app, "update_download_id"));
        android.app.DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals(server.url() + "/apk/ybt-9999.apk", shadowOf(request).getUri().toString());
        // the download finishes: the home screen's receiver opens the installer on it
        shadowOf(request).setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void meTabAsGuestDialsSharesAndSendsLinksToLogin() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(HomeActivity.MAIN_TAB_POS_MINE).select();
        ShadowLooper.idleMainLooper();
        MineFragment mine = (MineFragment) page(activity, HomeActivity.MAIN_TAB_POS_MINE);
        android.view.View v = mine.getView();
        assertEquals(app.getString(R.string.accinfo_not_login),
                ((android.widget.TextView) v.findViewById(R.id.textViewName)).getText().toString());
        assertEquals(android.view.View.VISIBLE, v.findViewById(R.id.buttonLogin).getVisibility());
        mine.setMsgBadge(3);
        assertEquals(android.view.View.VISIBLE, v.findViewById(R.id.imageViewMsgCenterBadge).getVisibility());

        v.findViewById(R.id.layoutTel).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString(R.string.accinfo_tel), dial.getDataString());
        v.findViewById(R.id.buttonShare).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        v.findViewById(R.id.layoutSettings).performClick();
        assertEquals("com.belvalin.ybtproduct.settings.SettingsActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // a link behind login
        v.findViewById(R.id.layoutMyFavorite).performClick();
        assertEquals("com.belvalin.ybtproduct.account.LoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
