package com.eldero.android.utils;

import android.app.Application;

import com.eldero.android.user.JSUserModel;
import com.eldero.android.utils.gm2.HexUtils;
import com.eldero.android.utils.gm2.SM2Helper;
import com.eldero.android.utils.gm2.SM2KeyHelper;
import com.eldero.android.utils.gm2.SM2KeyPair;
import com.eldero.android.utils.gm2.SM2SignResult;
import com.eldero.android.utils.gm2.SmCryptoUtil;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.stub.JssdkGatewayServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JPaaSGatewayAndSm2Test {
    private JssdkGatewayServer gateway;

    @Before
    public void start() throws Exception {
        gateway = new JssdkGatewayServer(18431, "/jmopen/");
        gateway.start();
    }

    @After
    public void stop() {
        gateway.stop();
    }

    private static class Answer<T> implements RequestCallBack<T> {
        T value;
        String error;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            error = errCode + " " + errMsg;
        }

        Answer<T> await() throws InterruptedException {
            for (int i = 0; i < 200 && value == null && error == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            return this;
        }
    }

    @Test
    public void signedThenCalledThroughTheGateway() throws Exception {
        Answer<String> a = new Answer<>();
        NewHttpUtils.jpaasPost("app-1", "demo.query").upForms("q", "社保").execute(a);
        JSONObject data = new JSONObject(a.await().value);
        assertEquals("社保", data.getJSONObject("biz_content").getString("q"));
        assertTrue(gateway.calls.get(0).startsWith("createsign.do"));
        assertTrue(gateway.calls.get(1).startsWith("gateway "));

        // user info comes back AES-encrypted and is decrypted, with the caller's token put in
        gateway.addUser("tok-c", new JSONObject().put("corpName", "某公司"));
        Answer<JSONObject> user = new Answer<>();
        new JSUserModel().requestFrUserInfo("{\"token\":\"tok-c\"}", user);
        assertEquals("某公司", user.await().value.getString("corpName"));
        assertEquals("tok-c", user.value.getString("token"));

        Answer<JSONObject> unknown = new Answer<>();
        new JSUserModel().requestFrUserInfo("{\"token\":\"nobody\"}", unknown);
        assertEquals("-1 请求失败", unknown.await().error);
    }

    @Test
    public void realNameCheckAgainstTheRegister() throws Exception {
        gateway.register.put("320102198001010012", "李四");
        final String[] got = new String[1];
        RealCallBack cb = new RealCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                got[0] = "ok " + msg;
            }

            @Override
            public void onFail(String msg) {
                got[0] = "fail " + msg;
            }
        };
        RealNameUtils.getInstance().setRealNameCard("320102198001010012", "李四", cb);
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("ok 认证成功", got[0]);
        got[0] = null;
        RealNameUtils.getInstance().setRealNameCard("320102198001010012", "王五", cb);
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("fail 身份信息不一致", got[0]);
    }

    @Test
    public void sm2EncryptsSignsAndRefusesTheWrongKey() throws Exception {
        SM2KeyPair keys = SM2KeyHelper.generateKeyPair();
        String pub = HexUtils.bytes2HexString(keys.getPublicKey());
        String priv = HexUtils.bytes2HexString(keys.getPrivateKey());
        String cipher = SmCryptoUtil.sm2Encode("您好", pub);
        assertEquals("您好", SmCryptoUtil.sm2Decode(cipher, priv));
        assertNull(SmCryptoUtil.sm2Decode(cipher, HexUtils.bytes2HexString(SM2KeyHelper.generateKeyPair().getPrivateKey())));

        byte[] msg = "order-1".getBytes(StandardCharsets.UTF_8);
        SM2SignResult sig = SM2Helper.sign(msg, SM2KeyHelper.buildECPrivateKeyParameters(keys.getPrivateKey()), null);
        assertTrue(SM2Helper.verifySign(msg, sig, SM2KeyHelper.buildECPublicKeyParameters(keys), null));
        assertFalse(SM2Helper.verifySign("order-2".getBytes(StandardCharsets.UTF_8), sig, SM2KeyHelper.buildECPublicKeyParameters(keys), null));
    }
}
