package com.belvalin.ybtproduct.ecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.ServicesTestBase;
import com.belvalin.ybtproduct.base.utils.JsonUtil;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalEcardUnbindCodeActivityTest extends ServicesTestBase {

    private LocalEcardUnbindCodeActivity open(Map<String, Object> person) throws Exception {
        Intent intent = new Intent(app, LocalEcardUnbindCodeActivity.class)
                .putExtra("personInfo", JsonUtil.decode(JsonUtil.encode(person), PersonInfoEntity.class));
        return Robolectric.buildActivity(LocalEcardUnbindCodeActivity.class, intent).setup().get();
    }

    /** The unbind code unbinds the local e-card on the server and returns the person unauthorised. */
    @Test
    public void unbindCodeUnbindsTheCard() throws Exception {
        Map<String, Object> self = person("0011", "320100", true);
        self.put("mgwId", "M1");
        server.services.unbindCodes.put("0011", "123456");
        login();
        LocalEcardUnbindCodeActivity activity = open(self);
        ((EditText) activity.findViewById(R.id.editTextCode)).setText(" 123456 ");
        activity.findViewById(R.id.buttonSubmit).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PersonInfoEntity back = (PersonInfoEntity) shadowOf(activity).getResultIntent().getSerializableExtra("PersonInfoEntity");
        assertFalse(back.isAuth());
        assertEquals(Boolean.FALSE, self.get("auth"));
        assertFalse(self.containsKey("mgwId"));
    }

    @Test
    public void emptyCodeIsRefusedBeforeTheServer() throws Exception {
        LocalEcardUnbindCodeActivity activity = open(person("0011", "320100", true));
        int calls = server.received.size();
        ((EditText) activity.findViewById(R.id.editTextCode)).setText("   ");
        activity.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(app.getString(R.string.insurance_pwd_off_err), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.received.size());
        assertFalse(activity.isFinishing());
    }
}
