package com.belvalin.ybtproduct.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;

import com.belvalin.ybtproduct.ServicesTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest extends ServicesTestBase {

    /** JPush starts with the app; the login sets the alias and binds the registration id on the server. */
    @Test
    public void loginRegistersTheDeviceForPush() throws Exception {
        // the manifest declares the app's JPush service
        app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), 0);
        JPushInterface.init(app);
        String registrationId = JPushInterface.getRegistrationID(app);
        assertFalse(registrationId.isEmpty());

        login();
        waitFor(() -> !server.account.pushBindings.isEmpty());
        assertEquals(registrationId, JPushInterface.getAlias(app));
        assertEquals(ID_NUMBER + "|" + registrationId, server.account.pushBindings.values().iterator().next());
    }
}
