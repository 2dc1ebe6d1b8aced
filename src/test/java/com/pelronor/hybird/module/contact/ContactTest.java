package com.pelronor.hybird.module.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.pelronor.hybird.md.engine.EngineTestBase;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's contact module on the device's contacts provider. */
public class ContactTest extends EngineTestBase {
    private int seq;

    @Before
    public void provider() {
        Robolectric.setupContentProvider(ContactsProviderFixture.class, ContactsContract.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private JSONArray contact(String method, String json) throws Exception {
        MDWebview page = root();
        String id = "c" + (++seq);
        page.call("contact", method, json, id);
        return awaitCallback(page, id);
    }

    @Test
    public void groupAddQueryAndSelect() throws Exception {
        JSONArray g0 = contact("createGroup", "{\"groupName\":\"家人\"}");
        JSONObject group = new JSONObject(g0.getString(0));
        long groupId = group.getLong("groupId");
        assertEquals("{\"1\":\"分组已存在\"}", contact("createGroup", "{\"groupName\":\"家人\"}").getString(1));

        contact("add", "{\"lastName\":\"张\",\"firstName\":\"三\",\"email\":\"z@x.cn\",\"company\":\"ACME\",\"groupId\":" + groupId
                + ",\"phones\":[{\"住宅\":\"13800000001\"},{\"工作\":\"010-1\"}]}");
        JSONArray q0 = contact("queryByGroupId", "{\"groupId\":" + groupId + "}");
        JSONObject member = new JSONObject(q0.getString(0))
                .getJSONArray("groups").getJSONObject(0);
        assertEquals("张三", member.getString("fullName"));
        assertEquals("z@x.cn", member.getString("email"));
        assertEquals("家人", member.getString("groupName"));
        int contactId = member.getInt("id");

        JSONObject found = new JSONObject(contact("queryByKeyword", "{\"keyword\":\"张\"}").getString(0)).getJSONObject("contacts");
        assertEquals(String.valueOf(contactId), found.getString("id"));

        JSONObject selected = select(contactId);
        assertEquals("张三", selected.getString("fullName"));
        assertEquals(groupId, selected.getLong("groupId"));
        assertEquals(2, selected.getJSONArray("phones").length());
    }

    /** select: the system picker answers with the chosen contact. */
    private JSONObject select(int contactId) throws Exception {
        root().call("contact", "select", "{}", "sel");
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/" + contactId)));
        return new JSONObject(awaitCallback(root(), "sel").getString(0));
    }

    @Test
    public void contactAddedWithOnePhoneIsSelectedWithIt() throws Exception {
        JSONObject group = new JSONObject(contact("createGroup", "{\"groupName\":\"朋友\"}").getString(0));
        contact("add", "{\"lastName\":\"王\",\"firstName\":\"五\",\"email\":\"w@x.cn\",\"company\":\"C\",\"groupId\":"
                + group.getLong("groupId") + ",\"phones\":[{\"住宅\":\"13800000002\"}]}");
        int id = new JSONObject(contact("queryByKeyword", "{\"keyword\":\"王\"}").getString(0)).getJSONObject("contacts").getInt("id");
        JSONArray phones = select(id).getJSONArray("phones");
        assertEquals(1, phones.length());
        assertTrue(phones.toString().contains("13800000002"));
    }

    @Test
    public void keywordSearchReportsTheContactsEmail() throws Exception {
        JSONObject group = new JSONObject(contact("createGroup", "{\"groupName\":\"邻居\"}").getString(0));
        contact("add", "{\"lastName\":\"赵\",\"firstName\":\"六\",\"email\":\"z6@x.cn\",\"company\":\"C\",\"groupId\":"
                + group.getLong("groupId") + ",\"phones\":[{\"住宅\":\"13800000006\"}]}");
        JSONObject found = new JSONObject(contact("queryByKeyword", "{\"keyword\":\"赵\"}").getString(0)).getJSONObject("contacts");
        assertEquals("z6@x.cn", found.getString("email"));
    }

    @Test
    public void updateOfMissingContactIdAnswersError() throws Exception {
        JSONObject group = new JSONObject(contact("createGroup", "{\"groupName\":\"同事\"}").getString(0));
        contact("add", "{\"lastName\":\"李\",\"firstName\":\"四\",\"email\":\"l@x.cn\",\"company\":\"C\",\"groupId\":"
                + group.getLong("groupId") + ",\"phones\":[{\"住宅\":\"1\"}]}");
        JSONArray r = contact("update", "{\"id\":999,\"email\":\"\",\"firstName\":\"x\",\"phones\":[{\"住宅\":\"2\"}]}");
        assertEquals("{\"1\":\"联系人 id 不存在\"}", r.getString(1));
    }
}
