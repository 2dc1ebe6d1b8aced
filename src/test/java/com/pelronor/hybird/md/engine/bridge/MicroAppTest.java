package com.pelronor.hybird.md.engine.bridge;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Base64;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.pelronor.hybird.md.engine.ui.mob.MobActivity;
import com.pelronor.hybird.md.engine.util.MDConstants;
import com.pelronor.hybird.md.engine.util.MDFileUtil;
import com.pelronor.microapplication.MicroApplication;

import org.junit.After;
import standin.engine.EngineServer;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** md.openMApp with a local package: unpacked and opened only when its signature verifies. */
public class MicroAppTest extends EngineTestBase {
    private KeyPair keys;
    private File zip;

    @Before
    public void packageAndConfig() throws Exception {
        MDConstants.PATH_MODULE = false;
        File sd = new File(MDFileUtil.getAppSdcardPath());
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        File widget = new File(sd, "widget");
        widget.mkdirs();
        Files.write(new File(widget, "micro_public_key.pem").toPath(), Base64.encode(keys.getPublic().getEncoded(), Base64.DEFAULT));
        Files.write(new File(widget, "apps.json").toPath(),
                "{\"apps\":[{\"identifier\":\"demo\",\"path\":\"fs://pkgs/demo.zip\",\"version\":\"1.0\",\"verify\":true}]}".getBytes("UTF-8"));
        zip = new File(sd, "pkgs/demo.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<p>demo</p>".getBytes("UTF-8"));
        }
    }

    @After
    public void restore() {
        MDConstants.PATH_MODULE = true;
    }

    private byte[] signature(byte[] data) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(keys.getPrivate());
        s.update(data);
        return Base64.encode(s.sign(), Base64.NO_WRAP);
    }

    private void sign(byte[] data) throws Exception {
        Files.write(new File(zip.getPath() + ".sign").toPath(), signature(data));
    }

    private static void send(String method, String url, byte[] body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.getOutputStream().write(body);
        assertTrue(c.getResponseCode() < 300);
        c.disconnect();
    }

    private void awaitMain(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void signedPackageOpens() throws Exception {
        sign(Files.readAllBytes(zip.toPath()));
        callSync(root(), "openMApp", "{\"identifier\":\"demo\"}");
        awaitMain(20);
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MobActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("paramsWhat").contains("demo"));
        String dir = MicroApplication.getInstance(activity).getResourceDir("demo");
        assertTrue(new File(dir, "1.0/index.html").exists());
    }

    @Test
    public void grayUpdateInstallsPublishedPackage() throws Exception {
        EngineServer server = new EngineServer(EngineServer.DEFAULT_PORT).start();
        try {
            String base = server.baseUrl();
            byte[] pkg = Files.readAllBytes(zip.toPath());
            send("PUT", base + "/files/demo-9.zip", pkg);
            send("PUT", base + "/files/demo-9.zip.sign", signature(pkg));
            send("POST", base + "/widget/packages", ("{\"identifier\":\"demo\",\"version\":\"9.0\",\"url\":\"" + base + "/files/demo-9.zip\"}").getBytes("UTF-8"));
            Files.write(new File(MDFileUtil.getAppSdcardPath(), "widget/apps.json").toPath(),
                    ("{\"android\":{\"channel\":\"test\"},\"url\":\"" + base + "/widget/update\",\"update\":true}").getBytes("UTF-8"));

            org.json.JSONObject r = new org.json.JSONObject(call(root(), "checkGrayUpdate", "{\"ticket\":\"t1\"}").getString(0));
            assertEquals(0, r.getInt("code"));
            assertTrue(new File(MicroApplication.getInstance(activity).getResourceDir("demo"), "9.0/index.html").exists());
        } finally {
            server.stop();
        }
    }

    private File awaitFile(File f) throws InterruptedException {
        for (int i = 0; i < 200 && !f.exists(); i++) {
            awaitMain(1);
        }
        return f;
    }

    @Test
    public void shippedKeyAndConfigTakeStandInPackagesOnly() throws Exception {
        File widget = new File(MDFileUtil.getAppSdcardPath(), "widget");
        Files.delete(new File(widget, "micro_public_key.pem").toPath());
        Files.delete(new File(widget, "apps.json").toPath());
        EngineServer server = new EngineServer(EngineServer.DEFAULT_PORT).start();
        try {
            String base = server.baseUrl();
            byte[] pkg = Files.readAllBytes(zip.toPath());
            // signed by the stand-in: the main widget installs
            send("PUT", base + "/files/main-2.0.zip", pkg);
            send("POST", base + "/widget/packages", ("{\"identifier\":\"main\",\"version\":\"2.0\",\"url\":\"" + base + "/files/main-2.0.zip\"}").getBytes("UTF-8"));
            callSync(root(), "checkMainWidgetUpdate", "{\"ticket\":\"t1\"}");
            String dir = MicroApplication.getInstance(activity).getResourceDir("main");
            assertTrue(awaitFile(new File(dir, "2.0/index.html")).exists());

            // signed by another key: refused, and the page hears it
            send("PUT", base + "/files/main-9.0.zip", pkg);
            send("PUT", base + "/files/main-9.0.zip.sign", signature(pkg));
            send("POST", base + "/widget/packages", ("{\"identifier\":\"main\",\"version\":\"9.0\",\"url\":\"" + base + "/files/main-9.0.zip\"}").getBytes("UTF-8"));
            org.json.JSONObject r = new org.json.JSONObject(call(root(), "checkGrayUpdate", "{\"ticket\":\"t1\"}").getString(0));
            assertEquals(-2, r.getInt("code"));
            assertTrue(!new File(dir, "9.0").exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void badSignatureIsRefused() throws Exception {
        sign("other bytes".getBytes("UTF-8"));
        callSync(root(), "openMApp", "{\"identifier\":\"demo\"}");
        awaitMain(5);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(d).getMessage().toString().startsWith("根据配置找不到相应的资源包"));
    }

    @Test
    public void microAppOpensItsNewestVersion() throws Exception {
        File dir = new File(MicroApplication.getInstance(activity).getResourceDir("patched"));
        for (String version : new String[]{"1.0.9", "1.0.10"}) {
            new File(dir, version).mkdirs();
            Files.write(new File(dir, version + "/index.html").toPath(), "<p>demo</p>".getBytes("UTF-8"));
        }
        Intent open = new Intent(activity, MobActivity.class).putExtra("paramsWhat", "{\"identifier\":\"patched\"}");
        MobActivity mob = Robolectric.buildActivity(MobActivity.class, open).setup().get();
        assertEquals("file://" + new File(dir, "1.0.10/index.html").getAbsolutePath(),
                shadowOf(mob.findWindow("root").getMainWebview()).getLastLoadedUrl());
    }
}
