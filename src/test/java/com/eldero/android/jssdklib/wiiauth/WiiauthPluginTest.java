package com.eldero.android.jssdklib.wiiauth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.cloudwalk.live.CwLiveCapture;
import com.eldero.android.jssdklib.CordovaTestSupport;
import com.eldero.android.utils.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WiiauthPluginTest extends CordovaTestSupport {

    /** the CloudWalk stand-in's capture screen, answered by the camera app with one still */
    private void captureFace(Activity from) throws Exception {
        CwLiveCapture.answer(shadowOf(from).getNextStartedActivity(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
    }

    @Test
    public void userCodeThenLiveCheckPasses() throws Exception {
        Constant.init("name-app", "face-app");
        assertEquals("张三", await(call("WiiauthPlugin", "authFaceCodeNew",
                "[{\"name\":\"张三\",\"cert_no\":\"110101199003074514\"}]")));
        String userCode = gateway.userCodes.keySet().iterator().next();

        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Page page = call("WiiauthPlugin", "livenessFaceAuth", "[\"face-app\",\"" + userCode + "\",\"1\"]");
        captureFace(activity);
        assertEquals("000000", new JSONObject(await(page)).getString("retcode"));
    }

    @Test
    public void twoUserCodeCallsEachGetTheirOwnName() throws Exception {
        Constant.init("name-app", "face-app");
        Page first = call("WiiauthPlugin", "authFaceCodeNew", "[{\"name\":\"张三\",\"cert_no\":\"110101199003074514\"}]");
        Page second = call("WiiauthPlugin", "authFaceCodeNew", "[{\"name\":\"李四\",\"cert_no\":\"11010119900307451X\"}]");
        assertEquals("李四", await(second));
        assertEquals("张三", await(first));
    }

    @Test
    public void liveCheckWithAnUnknownTokenIsRefused() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Page page = call("WiiauthPlugin", "livenessFaceAuth", "[\"face-app\",\"UC-forged\",\"1\"]");
        captureFace(activity);
        JSONObject answer = new JSONObject(await(page));
        assertEquals("000001", answer.getString("retcode"));
        assertEquals("人脸核验未通过", answer.getString("msg"));
    }
}
