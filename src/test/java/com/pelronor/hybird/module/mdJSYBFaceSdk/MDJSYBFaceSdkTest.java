package com.pelronor.hybird.module.mdJSYBFaceSdk;

import android.Manifest;
import android.content.Intent;

import com.cloudwalk.live.CwLiveActivity;
import com.cloudwalk.live.CwLiveCapture;
import com.eldero.stub.JssdkGatewayServer;
import com.pelronor.hybird.md.engine.EngineTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's mdJSYBFaceSdk: a user code for the person at the gateway, a live capture, the gateway's check. */
public class MDJSYBFaceSdkTest extends EngineTestBase {
    private JssdkGatewayServer gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = new JssdkGatewayServer(18431, "/jmopen/");
        gateway.start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void faceDetectForPersonPasses() throws Exception {
        root().call("mdJSYBFaceSdk", "startFaceDetact", "{\"name\":\"张三\",\"idCard\":\"110101199003074514\",\"appId\":\"order-1\","
                + "\"mobile\":\"13800000000\",\"nameAppId\":\"name-app\",\"faceAppId\":\"face-app\"}", "face");
        Intent live = null;
        for (int i = 0; i < 200 && live == null; i++) {
            ShadowLooper.idleMainLooper();
            live = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(CwLiveActivity.class.getName(), live.getComponent().getClassName());
        CwLiveCapture.answer(live, new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});

        JSONObject r = new JSONObject(awaitCallback(root(), "face").getString(0));
        assertEquals(r.toString(), 0, r.getInt("code"));
        assertTrue(r.getBoolean("isSuccess"));
        assertTrue(gateway.userCodes.containsKey(r.getString("token")));
    }
}
