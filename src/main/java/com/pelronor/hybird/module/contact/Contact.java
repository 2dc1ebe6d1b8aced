/*
 * Bridges a web view to the Android contacts provider. The entry methods (select, add, delete,
 * update, move, query, queryByKeyword, createGroup, deleteGroup, queryGroups, queryByGroupId) each
 * take a JSON string and a callback id from the web side. They read or write contacts, groups and
 * group memberships through the ContentResolver. They answer by turning a success flag and a
 * numeric code into a JSON result or error object, which handleCallback wraps in a CallbackInfo
 * for excuteCallback. Selecting a contact takes two steps: select stores the callback id in a
 * static field and launches the system picker after the READ_CONTACTS check, and onActivityResult
 * later reads the chosen contact and replies through that stored id. Group lookups go through
 * getqueryGroups, which move, createGroup, deleteGroup, handleAdd and onActivityResult use to find
 * or check groups by id or name.
 */
package com.pelronor.hybird.module.contact;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import com.pelronor.hybird.md.engine.bridge.IPermission;
import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.util.MDGsonUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.util.PermissionUtils;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MDModule, from which the code below takes mContext, setPermiss, startActivityForResult,
 * onActivityResult and excuteCallback, since none of them is declared here.
 */
public class Contact extends MDModule {
     /*****MIME type*****/
    /**
     * 电话
     */
    private static final String MIMETYPE_STRING_PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;

    /**
     * 邮箱
     */
    private static final String MIMETYPE_STRING_EMAIL = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;

    /**
     * 昵称
     **/
    private static final String MIMETYPE_STRING_NAME = StructuredName.CONTENT_ITEM_TYPE;

   /*****Profile key*****/
    /**
     * 昵称
     **/
    private static final String COLUMN_NAME = Data.DATA1;

    /**
     * 电话
     */
    private static final String COLUMN_NUMBER = Data.DATA1;

    /**
     * 邮箱
     */
    private static final String COLUMN_EMAIL = Data.DATA1;

    /**
     * CONTACT_ID
     */
    private static final String COLUMN_CONTACT_ID = ContactsContract.Data.CONTACT_ID;
    /**
     * MIMETYPE
     */
    private static final String COLUMN_MIMETYPE = ContactsContract.Data.MIMETYPE;

    /**
     * 请求选择联系人的requestCode
     */
    private static final int REQUEST_CONTACT_SELECT = 0;
    /**
     * Holds the callback id of the most recent select call. Because it is static, a second select
     * before the picker returns replaces it, and both handleSelect overloads reply to whatever id
     * is stored here rather than to one passed in.
     */
    private static String selectCallback;
    private static int add=0;

    /**
     * Passes both arguments to MDModule; the only fields this class declares are static, so
     * instances keep no state of their own.
     */
    public Contact(Context context, MDWebview webview) {
        super(context, webview);
    }

    /**
     * 选择联系人
     */
    public void select(String json, String callBack) {
        // Stored before the permission check so that both the denial path in initPermison and the
        // later picker result in onActivityResult can reach this callback id.
        selectCallback = callBack;
        // The picker intent is built only after READ_CONTACTS is granted; on denial initPermison
        // replies to the stored callback with code -1 and the picker never opens.
        initPermison(new IPermission() {
            @Override
            public void onPermissionGranted() {
                // ACTION_PICK with the contacts directory type opens the system contact picker;
                // its result comes back through onActivityResult with REQUEST_CONTACT_SELECT,
                // which is 0.
                Intent intent = new Intent();
                //指定action
                intent.setAction(Intent.ACTION_PICK);
                //指定选择的是联系人
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                //接收选择完联系人返回的结果
                startActivityForResult(intent, REQUEST_CONTACT_SELECT);
            }
        },selectCallback);
    }

    /**
     * Requests READ_CONTACTS through setPermiss and runs the given action only when it is granted.
     * On denial it sends error code -1 through handleMoveRet to the given callback, whichever
     * operation asked.
     */
    public void initPermison(final IPermission iPermission, final String callback) {
        setPermiss(new String[]{Manifest.permission.READ_CONTACTS}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                iPermission.onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                // With res false and type -1, handleMoveRet builds an error object keyed by the
                // string "-1", so a denied select gets the same reply shape as a denied move.
                handleMoveRet(callback,false,-1);
            }
        });
    }

    /**
     * 添加联系人
     */
    public void add(String json, String callBack) {
        // An empty JSON string makes the method return before anything is sent, so the web side
        // gets no callback at all for that call.
        if(MDTextUtil.isEmpty(json))
            return;
        // handleAdd repeats the same emptiness check, so calling it directly behaves the same as
        // calling add.
        handleAdd(json,callBack);
    }
    /**
     * 删除联系人
     */
    public void delete(String json, String callBack) {
        if(MDTextUtil.isEmpty(json))
            return;
        // getId returns null when parsing fails before its array is allocated. In that case
        // nothing is deleted and no callback is sent.
        int[] ids=getId(json);
        if(ids==null)
            return;
        // handleDelete matches each requested id against the contact_id of existing raw contacts,
        // so the ids here are contact ids, not raw contact ids.
        handleDelete(ids,callBack);
    }

    /**
     * 更新联系人
     */
    public void update(String json, String callBack) {
        if(MDTextUtil.isEmpty(json))
            return;
        // home and work stay null when the phones array has too few entries, and handleUpdate
        // leaves a null or blank number untouched.
        String home = null,work = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(json);
            JSONArray array = new JSONArray();
            array = jsonObject.getJSONArray("phones");//获取phones数组
            int leng=array.length();
            // Position decides the meaning: entry 0 must carry the home key 住宅 and every later
            // entry the work key 工作. For example, [{"住宅":"123"},{"工作":"456"}] gives home 123 and
            // work 456; with three entries the last work value wins. A missing key makes getString
            // throw JSONException, which the empty catch below absorbs without a reply.
            for (int i=0;i<leng;i++){
                JSONObject object = (JSONObject) array.get(i);
                if(i==0){
                    home = object.getString("住宅");
                }else{
                    work = object.getString("工作");
                }
            }
            // The raw JSON is passed on as well, because handleUpdate reads id, email, firstName,
            // company and note from it through Gson.
            handleUpdate(home,work,json,callBack);
        } catch (Exception e) {
        }
    }

    /**
     * 移动联系人到特定分组
     */
    public void move(String json, String callBack) {
        if(MDTextUtil.isEmpty(json))
            return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt throws JSONException when id is missing or not numeric; the outer catch only
            // prints the stack trace and no callback is sent.
            int id=jsonObject.getInt("id");
            List<Integer> ids = new ArrayList<>();
            List<Integer> groupIds = new ArrayList<>();
            // Reads every Data row and records its CONTACT_ID, so a contact appears once per data
            // row. The list only serves the membership test below.
            Cursor cursor = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, null, null, null);
            while(cursor.moveToNext()){
                int contactId = cursor.getInt(cursor.getColumnIndex(COLUMN_CONTACT_ID));
                ids.add(contactId);
            }
            cursor.close();
            // Walks the ids until the requested one appears; reaching the last entry without a
            // match sends code 1. When the Data table has no rows the loop body never runs and no
            // callback is sent.
            for (int i = 0; i < ids.size(); i++) {
                if(ids.get(i)==id){
                    // groupId is read only after the contact is found, so a missing groupId throws
                    // only for an existing contact, and that failure also ends without a reply.
                    int groupId=jsonObject.getInt("groupId");
                    List<QueryGroupsParams> groupsParams=new ArrayList<>();
                    groupsParams = getqueryGroups();
                    for (int e=0;e<groupsParams.size();e++){
                        groupIds.add(groupsParams.get(e).getGroupId());
                    }
                    // Same scheme for groups: a match performs the update, otherwise the last
                    // index sends code 2. With no groups at all nothing is sent.
                    for (int k = 0; k < groupIds.size(); k++) {
                        if (groupIds.get(k)==groupId) {
                            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
                            // Rewrites DATA1 of the contact's existing group membership rows to
                            // the new group id and inserts nothing. A contact in groups 3 and 5
                            // moved to 7 ends with both rows pointing at 7. A contact with no
                            // membership row matches zero rows, yet the success reply below is
                            // still sent.
                            ContentProviderOperation operation = ContentProviderOperation
                                    .newUpdate(ContactsContract.Data.CONTENT_URI)
                                    .withSelection(COLUMN_CONTACT_ID+"=? AND "+COLUMN_MIMETYPE + "=?", new String[]{"" + id,
                                            GroupMembership.CONTENT_ITEM_TYPE})
                                    .withValue(Data.DATA1, groupId + "")//分组id
                                    .build();
                            operationList.add(operation);
                            // applyBatch can throw RemoteException or
                            // OperationApplicationException; the outer catch takes them, so the
                            // success reply is skipped and no error reply replaces it.
                            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operationList);
                            handleMoveRet(callBack,true,0);
                            break;
                        }else if(k==groupIds.size()-1){
                            handleMoveRet(callBack,false,2);
                            break;
                        }
                    }
                    // Leaves the outer loop once the contact has been handled, so later duplicate
                    // entries for the same contact id do not repeat the update or the reply.
                    break;
                }else if(i==ids.size()-1){
                    handleMoveRet(callBack,false,1);
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据id获取联系人
     */
    public void query(String json, String callBack) {
        if(MDTextUtil.isEmpty(json))
            return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray=jsonObject.getJSONArray("ids");
            int[] arg = null;
            // Each id must be an integer or getInt throws and the whole request is dropped; an
            // empty ids array gives a zero-length array, and getQueryDate then sends nothing.
            arg = new int[jsonArray.length()];
            for (int e=0;e<jsonArray.length();e++) {
                arg[e]=jsonArray.getInt(e);
            }
            // Replies come one per found contact rather than as one combined list, so the web side
            // may get several callbacks for one call.
            getQueryDate(arg,callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据字符串查找联系人
     */
    public void queryByKeyword(String json,String callBack) {
        if(MDTextUtil.isEmpty(json))
            return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The keyword goes into a SQL LIKE pattern as a bound argument, so any % or _ it
            // contains acts as a wildcard.
            String arg = jsonObject.getString("keyword");
            getqueryByKeywordDate(arg,callBack);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建组
     */
    public void createGroup(String json,String callBack) {
        if(MDTextUtil.isEmpty(json))
            return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The name is compared with String.equals, which is exact and case-sensitive; a group
            // whose title is null never equals it.
            String groupname = jsonObject.getString("groupName");
            List<QueryGroupsParams> mqueryGroupsParams =new ArrayList<>();
            mqueryGroupsParams = getqueryGroups();
            // The group is created only when no group has this name yet; the reply carries the
            // new group's id.
            boolean exists = false;
            for (int i=0;i<mqueryGroupsParams.size();i++){
                if (groupname.equals(mqueryGroupsParams.get(i).getGroupName())){
                    exists = true;
                    break;
                }
            }
            if (!exists){
                ContentValues content = new ContentValues();
                content.put(ContactsContract.Groups.TITLE, groupname);
                // Inserting into Groups returns the new row's URI. ContentUris.parseId reads its
                // trailing number, so a URI ending in /17 gives 17, which is sent back as groupId.
                Uri uri = mContext.getContentResolver().insert(
                        ContactsContract.Groups.CONTENT_URI,
                        content);
                // Code 0 with res true produces {"status":true,"groupId":id}; the error map's code
                // 0 entry is not reached from here.
                handleCreateGroup(callBack,true,0,ContentUris.parseId(uri));
            }else{
                handleCreateGroup(callBack,false,1,0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除组
     */
    public void deleteGroup(String json,String callBack) {
        if(MDTextUtil.isEmpty(json))
            return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt throws JSONException when groupId is missing or not numeric; the catch only
            // prints it and no reply is sent.
            int groupId = jsonObject.getInt("groupId");
            List<QueryGroupsParams> groupsParams=new ArrayList<>();
            groupsParams = getqueryGroups();
            // First match deletes; otherwise the last index sends code 1. An empty group list
            // skips the loop and sends no callback.
            for (int i=0;i<groupsParams.size();i++){
                if(groupId==groupsParams.get(i).getGroupId()){
                    // The caller_is_syncadapter=true query parameter asks the contacts provider to
                    // remove the group row outright instead of only flagging it as deleted. The
                    // selection is built by concatenating the integer id.
                    mContext.getContentResolver().delete(
                            Uri.parse(ContactsContract.Groups.CONTENT_URI
                                    + "?caller_is_syncadapter=true"), "_id="
                                    + groupId, null);
                    handleDeleteGroup(callBack,true,0);
                    break;
                }else if(i==groupsParams.size()-1){
                    handleDeleteGroup(callBack,false,1);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有组信息
     */
    public void queryGroups(String json, String callBack) {
        // Sends one callback per group, each carrying a groups array with exactly one entry. With
        // no groups, nothing is sent.
        List<QueryGroupsParams> mqueryGroupsParams =new ArrayList<>();
        mqueryGroupsParams = getqueryGroups();
        for (int i=0;i<mqueryGroupsParams.size();i++){
            QueryGroupsParams params=mqueryGroupsParams.get(i);
            getGroupsDate(callBack,true,0,params);
        }
    }

    /**
     * 通过组id查询所有联系人
     */
    public void queryByGroupId(String json,String callBack) {
        if(MDTextUtil.isEmpty(json))
            return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int arg = jsonObject.getInt("groupId");
            // Runs several provider queries per member (see getAllContactsByGroupId), so large
            // groups make this call slow.
            List<QueryByGroupIdParams> mQueryByGroupIdParams=getAllContactsByGroupId(arg);
            // A non-empty list sends one callback per member. An empty list, whether the group is
            // missing or just has no members, sends code 1 with the message for a missing group.
            if(mQueryByGroupIdParams.size()>0){
                for (int i=0;i<mQueryByGroupIdParams.size();i++){
                    handleQueryByGroupId(callBack,true,0,mQueryByGroupIdParams.get(i));
                }
            }else{
                handleQueryByGroupId(callBack,false,1,null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 处理选择完联系人的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the picker's request code here; every result, this one included, is passed
        // to the superclass afterwards.
        if (requestCode == REQUEST_CONTACT_SELECT) {
            String name = null;
            String email=null;
            HashMap<String,String> maps=new HashMap<>();
            String id = null;
            int groupId=0;
            if (resultCode == Activity.RESULT_OK) {
                //获取选择的联系人的结果
                Uri contactUri = data.getData();
                Cursor cursor = mContext.getContentResolver().query(contactUri, null, null, null, null);
                // The return value of moveToFirst is not checked, so the reads below rely on the
                // picked URI yielding a row.
                cursor.moveToFirst();

              //取得联系人姓名
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                //获取联系人id
                id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                cursor.close();
                //去读取联系人电话
                cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, "contact_id = " + id,null,null);
                // Collects every phone row of the contact into maps, keyed by number with its
                // label as value; the selection is built by concatenating the id read above.
                while (cursor.moveToNext()) {
                    String num=cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    int phoneType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String type;
                    // Maps the provider's phone TYPE to a label. Mobile and every unlisted type
                    // share the same label, so labels may repeat, but numbers stay unique because
                    // they are the map keys.
                    switch (phoneType) {
                        case ContactsContract.CommonDataKinds.Phone.TYPE_HOME: //家庭
                            type = "住宅";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                            type = "电话";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK://工作
                            type = "单位";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                            type = "单位传真";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                            type = "住宅传真";
                            break;
                        default:
                            type = "电话";
                            break;
                    }
                    // Spaces are removed before the duplicate check, so "138 0000" and "1380000"
                    // count as one number, and the label of the first row seen is kept.
                    num=num.replace(" ","");
                    if(!maps.containsKey(num)){
                        maps.put(num,type);
                    }
                }
                cursor.close();
                //去读取邮箱
                cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null, "contact_id = " + id,null,null);
                // Each email row overwrites the previous one, so only the last email returned is
                // reported.
                while (cursor.moveToNext()) {
                    String emailAddress=cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    email=emailAddress;
                }
                cursor.close();
                //查询组信息
                List<Integer> gruop=new ArrayList<>();
                List<QueryGroupsParams> mqueryGroupsParams =new ArrayList<>();
                // Scans the members of every group to find which one holds the picked contact.
                // When it belongs to several groups, the last group in getqueryGroups order wins;
                // when it belongs to none, groupId stays 0. Each group scan runs further queries
                // per member, so the cost grows with groups times members.
                mqueryGroupsParams = getqueryGroups();
                for (int i=0;i<mqueryGroupsParams.size();i++){
                    int g=mqueryGroupsParams.get(i).getGroupId();
                    gruop.add(g);
                }
                for (int k=0;k<gruop.size();k++){
                    List<QueryByGroupIdParams> mQueryByGroupIdParams=getAllContactsByGroupId(gruop.get(k));
                    for (int j=0;j<mQueryByGroupIdParams.size();j++){
                        // Compares as strings because id came from the cursor as text while getId
                        // returns a number; for a member with data rows, getId holds its
                        // CONTACT_ID.
                        if(id.equals(mQueryByGroupIdParams.get(j).getId()+"")){
                            groupId=mQueryByGroupIdParams.get(j).getGroupId();
                        }
                    }
                }
                // Sends the result to the stored selectCallback through the overload that takes
                // the number map.
                handleSelect(true,0,id,name,maps,email,groupId);
            } else {
                // Any result other than RESULT_OK, such as the user backing out of the picker,
                // sends code 1, which handleSelect labels as a user cancel.
                handleSelect(false,1,null,null,maps,null,0);
            }
        }
        // Runs for every request code after local handling, so the base class also sees this
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加联系人
     */
    public void handleAdd(String json, String callBack) {
        if(MDTextUtil.isEmpty(json))
            return;
        // Gson fills ContactParams from the same JSON; lastName, firstName, email and company are
        // read from it below.
        ContactParams params = MDGsonUtil.getInstance().fromJson(json, ContactParams.class);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String home = null,work = null;
            // groupId is required: a missing or non-numeric value throws JSONException and the
            // catch sends no reply.
            int groupId = jsonObject.getInt("groupId");//获取分组id
            JSONArray jsonArray = new JSONArray();
            jsonArray = jsonObject.getJSONArray("phones");//获取phones数组
            int leng=jsonArray.length();
            List<QueryGroupsParams> groupsParams=new ArrayList<>();
            groupsParams = getqueryGroups();
            // The contact is written only when groupId names an existing group; otherwise the last
            // index sends code 1. With no groups at all nothing is written and nothing is sent.
            for (int i=0;i<groupsParams.size();i++){
                if (groupId==groupsParams.get(i).getGroupId()){
                    // Uses the same positional rule as update: entry 0 carries the home key 住宅 and
                    // every later entry the work key 工作, and a missing key throws before anything
                    // is inserted.
                    for (int e=0;e<leng;e++){
                        JSONObject object= (JSONObject) jsonArray.get(e);
                        if(e==0){
                            home = object.getString("住宅");
                        }else{
                            work = object.getString("工作");
                        }
                    }
                    ContentValues values = new ContentValues();
                    //插入一条空的到raw_contact表中，获得id
                    Uri uri = mContext.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
                    // The empty RawContacts insert just above yields the raw contact id. Every
                    // Data row below points to it through RAW_CONTACT_ID, so those inserts must
                    // follow it.
                    long contactId = ContentUris.parseId(uri);
                    values.clear();
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    // GIVEN_NAME gets lastName followed by firstName with no separator, so "A" and
                    // "B" give "AB". If either part is null, Java string concatenation writes the
                    // text "null" into the name.
                    values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, params.lastName+params.firstName);//往开始添加的空记录填充数据
                    mContext.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();

                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    // The home number is stored as TYPE_MOBILE, and the row is inserted only when
                    // a home value was given.
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, home);//住宅电话
                    values.put(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                    if (home != null)
                        mContext.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();

                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, work);//工作电话
                    // The work number is stored as TYPE_WORK_MOBILE, which is the type
                    // handleUpdate uses to tell work rows from home rows.
                    values.put(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
                    if (work != null)
                        mContext.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();

                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Email.DATA, params.email);//邮箱
                    values.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                    // The email and company rows are inserted even when their value is null, so
                    // every added contact has one row of each.
                    mContext.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();

                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Organization.COMPANY, params.company);//公司
                    mContext.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    values.clear();

                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                    // DATA1 of a group membership row holds the group's _ID; this row puts the new
                    // contact into the group.
                    values.put(ContactsContract.Data.DATA1, groupId);
                    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
                    mContext.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                    // Success is reported after all inserts. Only JSONException is caught, so a
                    // runtime failure from the provider ends the call without a reply.
                    handleAddRet(callBack,true,0);
                    break;
                }else if(i==groupsParams.size()-1){
                    handleAddRet(callBack,false,1);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     *根据组id获取组内所有联系人
     */
    public List<QueryByGroupIdParams> getAllContactsByGroupId(int groupId){
        List <QueryByGroupIdParams> mQueryByGroupIdParams=new ArrayList<>();
        String[] projection = { Data.RAW_CONTACT_ID };
        String groupName= null;
        // Walks every group to find the title for groupId; groupName stays null when no group has
        // that id.
        Cursor c = mContext.getContentResolver().query(ContactsContract.Groups.CONTENT_URI, null,
                null, null, null);
        while(c.moveToNext()){
            int id=c.getInt(c.getColumnIndex(ContactsContract.Groups._ID));
            if(id==groupId){
                groupName = c.getString(c.getColumnIndex(ContactsContract.Groups.TITLE));
            }
        }
        c.close();
        // The MIME literal is the group membership item type. Every matched row has DATA1 equal to
        // groupId, so the data1 sort leaves their order to the provider.
        c = mContext.getContentResolver().query(Data.CONTENT_URI, projection,
                ContactsContract.CommonDataKinds.GroupMembership.DATA1 + "=? and "+ ContactsContract.Data.MIMETYPE+"='vnd.android.cursor.item/group_membership'",
                new String[]{groupId+""}, "data1 asc");
        while (c.moveToNext()) {
            int  contactId = c.getInt(c.getColumnIndex(Data.RAW_CONTACT_ID));
            QueryByGroupIdParams queryByGroupIdParams=new QueryByGroupIdParams();
            // The raw contact id is set first. It is replaced by CONTACT_ID only when the raw
            // contact has data rows; otherwise the result keeps the raw id and null fields.
            queryByGroupIdParams.setId(contactId);

            // 根据联系人ID 查询联系人 这里查询到的数据是重复的
            Uri uri = Uri.parse("content://com.android.contacts/data");
            // Reads all data rows of this raw contact, so the loop below runs once per row, not
            // once per contact.
            Cursor cursor = mContext.getContentResolver().query(uri, null,
                    Data.RAW_CONTACT_ID + "=?",
                    new String[] { contactId + "" }, null);
            String name;
            // Each pass repeats the phone and email queries and overwrites the same fields, so the
            // values of the last pass stand. A raw contact with 4 data rows costs 8 extra queries.
            while (cursor.moveToNext()) {
                // 取出联系人姓名
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // 取出联系人id
                String id = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Data.CONTACT_ID));
                // 根据联系人ID查询到该联系人的所有电话号码 这里查询到的数据不会重复
                Cursor phones = mContext.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = " + id, null, null);
                String number=null;
                // Each phone row overwrites the previous one, so only the last number returned is
                // reported.
                while (phones.moveToNext()) {
                    String phoneNumber = phones.getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    number=phoneNumber;
                }
                phones.close();
                //取出邮箱
                Cursor emailCursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = " + id,null,null);
                String email=null;
                while (emailCursor.moveToNext()){
                    email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                }
                emailCursor.close();
                queryByGroupIdParams.setFullName(name);
                queryByGroupIdParams.setId(Integer.valueOf(id));
                queryByGroupIdParams.setPhones(number);
                queryByGroupIdParams.setEmail(email);
                queryByGroupIdParams.setGroupId(groupId);
                queryByGroupIdParams.setGroupName(groupName);
                // The name parts are fixed to "undefine"; only the display name comes from the
                // provider.
                queryByGroupIdParams.setFirstName("undefine");
                queryByGroupIdParams.setLastName("undefine");
                queryByGroupIdParams.setMiddleName("undefine");
                queryByGroupIdParams.setPrefix("undefine");
                queryByGroupIdParams.setSuffix("undefine");
            }
            cursor.close();
            // Added even when the raw contact had no data rows, so the list has one entry per
            // membership row.
            mQueryByGroupIdParams.add(queryByGroupIdParams);
        }
        c.close();
        return mQueryByGroupIdParams;
    }
    /**
     * 获取联系人组信息
     */
    private void getGroupsDate(String callback,Boolean res,int type,QueryGroupsParams params){
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject jsonar = new JSONObject();
        JSONObject errorJson = new JSONObject();
        try {
            if (res){
                json.put("status", res);
                jsonar.put("name",params.getGroupName());
                jsonar.put("id",params.getGroupId());
                array.put(jsonar);
                json.put("groups", array);
                handleCallback(callback, json.toString(), null);
            }else{
                switch (type) {
                    case -1:
                        errorJson.put(type+"", "用户未授权本应用访问通讯录，Android平台忽略此错误码");
                        break;
                    case 0:
                        errorJson.put(type+"", "获取成功");
                        break;
                }
                handleCallback(callback, null, errorJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有组
     */
    public List<QueryGroupsParams> getqueryGroups(){
        List<QueryGroupsParams> mqueryGroupsParams=new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor = mContext.getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
                    null, null, null,null);
            while (cursor.moveToNext()) {
                QueryGroupsParams queryGroupsParams=new QueryGroupsParams();
                int  groupid = cursor.getInt(cursor.getColumnIndex(ContactsContract.Groups._ID));
                String title = cursor.getString(cursor.getColumnIndex(ContactsContract.Groups.TITLE));
                queryGroupsParams.setGroupId(groupid);
                queryGroupsParams.setGroupName(title);
                mqueryGroupsParams.add(queryGroupsParams);
            }
        }finally {
            // Closing in finally releases the cursor even when a column read throws, and the null
            // check covers a failed query.
            if (cursor != null) {
                cursor.close();
            }
        }
        return mqueryGroupsParams;
    }

    /**
     * 根据字符串查找联系人
     */
    private void getqueryByKeywordDate(String arg,String callback){
        ContentResolver resolver = mContext.getContentResolver();

        // 电话号码数据的Uri
        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        // NUMBER and DATA1 name the same column for phone rows. The query below wraps the keyword
        // in % on both sides, so "an" matches any display name containing "an"; SQLite LIKE
        // ignores ASCII case.
        String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DATA1, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID };

        //查询返回的是联系人名称，所以查询字段是姓名。模糊查询
        Cursor cursor = resolver.query(phoneUri, projection, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME+" like ?",
                new String[]{"%"+arg+"%"}, null);
        while (cursor.moveToNext()) {
            String contactName = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            String number = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
            int rawContactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
            String email = null;
            // One pass per matching phone row, so a contact with two numbers produces two
            // callbacks, each with its own number.
            if (null != contactId) {
                Cursor emailCursor = resolver.query(Email.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);
                if (emailCursor != null) {
                    // moveToLast picks the last email row the provider returns, so only one email
                    // is reported per contact.
                    if (emailCursor.moveToLast())
                        email = emailCursor.getString(emailCursor.getColumnIndex(Email.DATA));
                    emailCursor.close();
                }
            }
            // Rows without a contact id are skipped, with no callback for them.
            if(null!=contactId)
                handleQuery(callback,true,0,contactId,contactName,number,email,rawContactId);
        }
        cursor.close();
    }

    /**
     * 根据id获取联系人
     */
    private void getQueryDate(int[] arg,String callback){
        int idCount = arg.length;
        for(int i=0;i<idCount;i++){
            String name = null,number=null,email=null;
            String contactId = arg[i] + "";
            // The selection is built by concatenating the numeric id; the loop keeps the
            // RAW_CONTACT_ID of the last data row.
            Cursor dataCursor = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, "contact_id = " + contactId,null,null);
            int rawid = 0;
            while(dataCursor.moveToNext()){
                rawid=dataCursor.getInt(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
            }
            dataCursor.close();
            // An id with no data rows stops the whole loop, not just this id: for ids [5, 999, 7]
            // where 999 does not exist, only 5 gets a reply.
            if(rawid==0){
                break;
            }
            // The display name is taken from the contact's phone rows, so a contact without any
            // phone gets no name and, through the null check below, no callback.
            Cursor c = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + contactId,null,null);
            while(c.moveToNext()){
                name=c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            }
            c.close();
            // Each phone row overwrites the previous one, so only the last number returned is
            // reported.
            Cursor phoneCursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + contactId,null,null);
            while(phoneCursor.moveToNext()){
                number=phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
            }
            phoneCursor.close();
            Cursor emailCursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = " + contactId,null,null);
            while (emailCursor.moveToNext()){
                email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
            }
            emailCursor.close();
            // A null name means no phone rows were found, and no reply is sent for this id.
            if(null!=name)
                handleQuery(callback,true,0,contactId,name,number,email,rawid);
        }
    }

    /**
     * 获取联系人id
     */

    private int[] getId(String json) {
        int[] ids = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = new JSONArray();
            // A non-integer element makes getInt throw after ids is allocated, so the array comes
            // back with the remaining positions left at 0.
            jsonArray = jsonObject.getJSONArray("ids");//获取ids数组
            int leng=jsonArray.length();
            ids = new int[leng];
            for (int i=0;i<leng;i++){
                ids[i]=jsonArray.getInt(i);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * 删除联系人
     */
    private void handleDelete(int[] ids,String callBack){
        List<Integer> list=new ArrayList<>();
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        Uri.parse("content://com.android.contacts/data");
        Cursor cursor = mContext.getContentResolver().query(uri, new String[] { "contact_id" }, null, null, null);
        while (cursor.moveToNext()) {
            int contactId = cursor.getInt(0);
            list.add(contactId);
        }
        cursor.close();
        // One flag per requested id: 0 until a delete for that id succeeds, 1 afterwards.
        int[] deleted = new int[ids.length];
        for (int i=0;i<deleted.length;i++){
            deleted[i]=0;
        }
        if (list.size()>0){
            for(int i=0;i<ids.length;i++){
                for (int e=0;e<list.size();e++){
                    // An id of 0 never matches, so it falls through to the last-row check and gets
                    // code 1.
                    if(ids[i]!=0 && list.get(e)==ids[i]){
                        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
                        // Deleting RawContacts by CONTACT_ID removes every raw contact joined into
                        // that contact, not only one row.
                        ContentProviderOperation cpo=ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                                .withSelection(ContactsContract.RawContacts.CONTACT_ID+"="+ids[i],null)
                                .build();
                        operationList.add(cpo);
                        try {
                            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY,operationList);
                            handleDeleteRet(callBack,true,0);
                            // Set only after applyBatch returns. A failed batch is swallowed
                            // silently and leaves the flag at 0.
                            deleted[i]=1;
                        } catch (Exception e1) {
                        }
                    }else if(e==list.size()-1){
                        // At the last raw contact row, an id that was never deleted gets code 1.
                        // For ids [4, 9] where only 4 exists, the replies are one success and one
                        // code 1.
                        if(i==ids.length-1){
                            if(deleted[i]==0){
                                handleDeleteRet(callBack,false,1);
                            }
                        }else {
                            if(deleted[i]==0){
                                handleDeleteRet(callBack,false,1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改联系人
     */
    private void handleUpdate(String home,String work, String json, String callback) {
        // Gson reads id, email, firstName, company and note from the same JSON that update already
        // parsed for the phones.
        ContactUpdateParams params = MDGsonUtil.getInstance().fromJson(json, ContactUpdateParams.class);
        List<Integer> ids = new ArrayList<>();
        // Lists the CONTACT_ID of every Data row, one entry per row, only for the existence test
        // below.
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, null, null, null);
        while(cursor.moveToNext()){
            int contactId = cursor.getInt(cursor.getColumnIndex(COLUMN_CONTACT_ID));
            ids.add(contactId);
        }
        cursor.close();
        String contactIds = null;
        // A match keeps the id as text for the selections; the last index without a match sends
        // code 1 and returns. When the Data table has no rows, no reply is sent here and
        // contactIds stays null.
        for (int i = 0; i < ids.size(); i++) {
            if(params.id==ids.get(i)){
                contactIds = params.id+"";
                break;
            }else if(i==ids.size()-1){
                handleUpdateRet(callback,false,1);
                return;
            }
        }
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        // The home value goes to every phone row except work mobile rows, which take the work
        // value. A blank value leaves its rows untouched.
        if(home != null && !home.trim().equals("")){//修改住宅电话
            ContentProviderOperation operation = ContentProviderOperation
                    .newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(COLUMN_CONTACT_ID+"=? AND "+COLUMN_MIMETYPE + "=? AND ("+Phone.TYPE+" IS NULL OR "+Phone.TYPE+"<>?)", new String[]{contactIds,
                            Phone.CONTENT_ITEM_TYPE, Phone.TYPE_WORK_MOBILE+""})
                    .withValue(Data.DATA1, home)
                    .build();
            operationList.add(operation);
        }
        if(work != null && !work.trim().equals("")){//修改工作电话
            ContentProviderOperation operation = ContentProviderOperation
                    .newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(COLUMN_CONTACT_ID+"=? AND "+COLUMN_MIMETYPE + "=? AND "+Phone.TYPE+"=?", new String[]{contactIds,
                            Phone.CONTENT_ITEM_TYPE, Phone.TYPE_WORK_MOBILE+""})
                    .withValue(Data.DATA1, work)
                    .build();
            operationList.add(operation);
        }
        // Email rows change only when a non-blank email was given; all email rows of the contact
        // receive the same value.
        if(params.email != null && !params.email.trim().equals("")){//修改邮箱
            ContentProviderOperation operation = ContentProviderOperation
                    .newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(COLUMN_CONTACT_ID+"=? AND "+COLUMN_MIMETYPE + "=?", new String[]{contactIds,
                            Email.CONTENT_ITEM_TYPE})
                    .withValue(Data.DATA1, params.email)
                    .build();
            operationList.add(operation);
        }
        //修改昵称
        ContentProviderOperation operation = ContentProviderOperation
                .newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(COLUMN_CONTACT_ID+"=? AND "+COLUMN_MIMETYPE + "=?", new String[]{contactIds,
                        StructuredName.CONTENT_ITEM_TYPE})
                .withValue(Data.DATA1, params.firstName)
                .build();
        operationList.add(operation);
        //修改公司
        ContentProviderOperation companyOperation = ContentProviderOperation
                .newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(COLUMN_CONTACT_ID+"=? AND "+COLUMN_MIMETYPE + "=?", new String[]{contactIds,
                        Organization.CONTENT_ITEM_TYPE})
                .withValue(Data.DATA1, params.company)
                .build();
        operationList.add(companyOperation);
        //修改备注
        ContentProviderOperation noteOperation = ContentProviderOperation
                .newUpdate(ContactsContract.Data.CONTENT_URI)
                .withSelection(COLUMN_CONTACT_ID+"=? AND "+COLUMN_MIMETYPE + "=?", new String[]{contactIds,
                        Note.CONTENT_ITEM_TYPE})
                .withValue(Data.DATA1, params.note)
                .build();
        operationList.add(noteOperation);
        try {
            // All operations run in one applyBatch call. Success is reported even if no row
            // matched, and an exception only prints a stack trace, with no reply.
            mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operationList);
            handleUpdateRet(callback,true,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加联系人回调
     */
    private void handleAddRet(String callback,boolean res,int type){

        try {
            JSONObject json = new JSONObject();
            if (res){
                json.put("status", res);
                handleCallback(callback, json.toString(), null);
            }else{
                JSONObject errorJson = new JSONObject();
                switch (type) {
                    case -1:
                        errorJson.put(type+"", "用户未授权本app访问通讯录");
                        break;
                    case 0:
                        errorJson.put(type + "", "添加成功");
                        break;
                    case 1:
                        errorJson.put(type+"", "分组不存在");
                        break;
                }
                handleCallback(callback, null, errorJson.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 删除联系人回调
     */
    private void handleDeleteRet(String callback,boolean res,int type){
        try {
            if (res){
                JSONObject json = new JSONObject();
                json.put("status", res);
                handleCallback(callback, json.toString(), null);
            }else{
                JSONObject errorJson = new JSONObject();
                switch (type) {
                    case -1:
                        errorJson.put(type+"", "用户未授权本app访问通讯录，Android平台忽略此错误码");
                        break;
                    case 0:
                        errorJson.put(type + "", "删除成功");
                        break;
                    case 1:
                        errorJson.put(type+"", "id不存在");
                        break;
                }
                handleCallback(callback, null, errorJson.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 修改联系人回调
     */
    private void handleUpdateRet(String callback,boolean res,int type){
        try {
            JSONObject json = new JSONObject();
            if (res){
                json.put("status", res);
                handleCallback(callback, json.toString(), null);
            }else{
                JSONObject errorJson = new JSONObject();
                switch (type) {
                    case -1:
                        errorJson.put(type+"", "用户未授权本应用访问通讯录");
                        break;
                    case 0:
                        errorJson.put(type + "", "更新成功");
                        break;
                    case 1:
                        errorJson.put(type+"", "联系人 id 不存在");
                        break;
                }
                handleCallback(callback, null, errorJson.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 更新联系人分组回调
     */
    private void handleMoveRet(String callback,boolean res,int type){
        try {
            JSONObject json = new JSONObject();
            if (res){
                json.put("status", res);
                handleCallback(callback, json.toString(), null);
            }else{
                JSONObject errorJson = new JSONObject();
                switch (type) {
                    case -1:
                        errorJson.put(type+"", "用户未授权本应用访问通讯录");
                        break;
                    case 0:
                        errorJson.put(type + "", "移动成功");
                        break;
                    case 1:
                        errorJson.put(type+"", "联系人 id 不存在");
                        break;
                    case 2:
                        errorJson.put(type+"", "所传分组 id 不存在");
                        break;
                }
                handleCallback(callback, null, errorJson.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 根据组id获取组内所有联系人回调
     */
    private void handleQueryByGroupId(String callback,boolean result,int type,QueryByGroupIdParams params){
        JSONObject resultJson= new JSONObject();
        JSONArray groupArray = new JSONArray();
        JSONObject contactJson = new JSONObject();
        JSONObject errorJson = new JSONObject();
        try {

            if(result){
                // Any getter that returns null leaves its key out, because org.json's put with a
                // null value removes the key.
                contactJson.put("id",params.getId());
                contactJson.put("lastName",params.getLastName());
                contactJson.put("firstName",params.getFirstName());
                contactJson.put("middleName",params.getMiddleName());
                contactJson.put("prefix",params.getPrefix());
                contactJson.put("suffix",params.getSuffix());
                contactJson.put("fullName",params.getFullName());

                // The single phone number is always sent under the work key 工作, whatever its real
                // type.
                JSONArray phoneArray = new JSONArray();
                JSONObject phoneJson= new JSONObject();
                phoneJson.put("工作", params.getPhones());
                phoneArray.put(phoneJson);
                contactJson.put("phones",phoneArray);

                contactJson.put("email",params.getEmail());
                contactJson.put("company",params.getCompany());
                contactJson.put("title",params.getTitle());
                // The address object is always present, with its parts taken from getters that
                // getAllContactsByGroupId never sets.
                JSONObject jAddress = new JSONObject();

                jAddress.put("City", params.getCity());
                jAddress.put("Country", params.getCountry());
                jAddress.put("State", params.getState());
                jAddress.put("Street", params.getStreet());
                jAddress.put("ZIP", params.getZIP());
                contactJson.put("address", jAddress);

                contactJson.put("note",params.getNote());
                contactJson.put("groupId",params.getGroupId());
                contactJson.put("groupName",params.getGroupName());

                groupArray.put(contactJson);

                resultJson.put("status",result);
                resultJson.put("groups", groupArray);

                handleCallback(callback, resultJson.toString(), null);
            }else{
                switch (type) {
                    case -1:
                        errorJson.put("code:"+type, "用户未授权本应用访问通讯录，Android平台忽略此错误码");
                        break;
                    case 0:
                        errorJson.put("code:"+type, "获取成功");
                        break;
                    case 1:
                        errorJson.put("code:"+type, "分组不存在");
                        break;
                }
                handleCallback(callback, null, errorJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据特定字符串获取所有联系人回调和获取所有联系人回调
     */
    private void handleQuery(String callback,Boolean res,int type,String id,String displayName,String number,String email,int rawcontactid){
        JSONObject json = new JSONObject();
        try {
            if(res){
                json.put("status", res);

                JSONArray jsonArray=new JSONArray();
                JSONObject object= new JSONObject();
                object.put("id",id);
                object.put("lastName","undefine");
                object.put("firstName","undefine");
                object.put("middleName","undefine");
                object.put("prefix","undefine");
                object.put("suffix","undefine");
                object.put("fullName",displayName);
                object.put("email", email);

                JSONArray array=new JSONArray();
                JSONObject phoneObject=new JSONObject();
                phoneObject.put("电话",number);
                array.put(phoneObject);
                object.put("phones",array);

                object.put("company","");
                object.put("title","");
                JSONObject addressJson=new JSONObject();
                addressJson.put("City","");
                addressJson.put("Country","");
                addressJson.put("State","");
                addressJson.put("Street","");
                addressJson.put("ZIP","");

                object.put("address",addressJson);
                object.put("note","");
                // groupId here carries the raw contact id passed in, not a group id.
                object.put("groupId",rawcontactid);
                object.put("groupName","");
                // contacts holds a single object rather than an array; a call that finds several
                // contacts produces one callback each.
                json.put("contacts",object);
                handleCallback(callback, json.toString(), null);
            }else{
                JSONObject errorJson = null;
                switch (type) {
                    case -1:
                        errorJson = new JSONObject();
                        errorJson.put(type+"", "用户未授权本应用访问通讯录，Android平台忽略此错误码");
                        break;
                    case 0:
                        errorJson.put(type+"", "获取成功");
                        break;
                }
                handleCallback(callback, null, errorJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     *创建组回调
     */
    private void handleCreateGroup(String callback,boolean res,int type,long groupId){
        try {
            JSONObject json = new JSONObject();
            JSONObject errorJson = new JSONObject();
            if (res){
                json.put("status", res);
                json.put("groupId", groupId);
                handleCallback(callback, json.toString(), null);
            }else{
                switch (type) {
                    case -1:
                        errorJson.put(type+"", "用户未授权本应用访问通讯录，Android平台忽略此错误码");
                        break;
                    case 0:
                        errorJson.put(type+"", "创建成功");
                        break;
                    case 1:
                        errorJson.put(type+"", "分组已存在");
                        break;
                }
                handleCallback(callback, null, errorJson.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 删除组回调
     */
    private void handleDeleteGroup(String callback,boolean res,int type){
        try {
            JSONObject json = new JSONObject();
            JSONObject errorJson = new JSONObject();
            if (res){
                json.put("status", res);
                handleCallback(callback, json.toString(), null);
            }else{
                switch (type) {
                    case -1:
                        errorJson.put(type+"", "用户未授权本应用访问通讯录，Android平台忽略此错误码");
                        break;
                    case 0:
                        errorJson.put(type+"", "删除成功");
                        break;
                    case 1:
                        errorJson.put(type+"", "分组不存在");
                        break;
                }
                handleCallback(callback, null, errorJson.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 选择联系人回调
     */
    private void handleSelect(boolean res,int type,String id,String displayName,HashMap<String,String> number,String email,int group){
        try {
            if(res){
                JSONObject json = new JSONObject();
                json.put("status", res);

                json.put("id",id);
                json.put("groupId",group);
                json.put("lastName","undefine");
                json.put("firstName","undefine");
                json.put("middleName","undefine");
                json.put("prefix","undefine");
                json.put("suffix","undefine");
                json.put("fullName",displayName);
                json.put("email", email);

                JSONArray array=new JSONArray();
                // HashMap iteration order is unspecified, so which number comes first does not
                // follow the provider's row order.
                Iterator<String> it=number.keySet().iterator();
                int i=0;
                while(it.hasNext()){
                    String key=it.next();
                    JSONObject object= new JSONObject();
                    // The first number is always sent under the generic phone key 电话, and the
                    // others under their mapped label. For example, {A→住宅, B→单位} may become
                    // [{"电话":A},{"单位":B}].
                    if(i==0){
                        object.put("电话",key);
                    }else {
                        object.put(number.get(key),key);
                    }
                    array.put(object);
                    i++;
                }
                json.put("phones",array);

                json.put("company","");
                json.put("title","");
                JSONObject addressJson=new JSONObject();
                addressJson.put("City","");
                addressJson.put("Country","");
                addressJson.put("State","");
                addressJson.put("Street","");
                addressJson.put("ZIP","");

                json.put("address",addressJson);
                json.put("note","");
                json.put("groupName","");
                // Goes to the callback id saved by select, so the reply reaches the most recent
                // select call.
                handleCallback(selectCallback, json.toString(), null);
            }else{
                JSONObject errorJson = new JSONObject();
                switch (type) {
                    case -1:
                        errorJson.put(type+"", "用户未授权本app访问通讯录");
                        break;
                    case 0:
                        errorJson.put(type+"", "获取成功");
                        break;
                    case 1:
                        errorJson.put(type+"", "用户取消");
                        break;
                }
                handleCallback(selectCallback, null, errorJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 选择联系人回调
     */
    private void handleSelect(boolean res,int type,String id,String displayName,String number,String email,int group){
        try {
            if(res){
                JSONObject json = new JSONObject();
                json.put("status", res);

                json.put("id",id);
                json.put("groupId",group);
                json.put("lastName","undefine");
                json.put("firstName","undefine");
                json.put("middleName","undefine");
                json.put("prefix","undefine");
                json.put("suffix","undefine");
                json.put("fullName",displayName);
                json.put("email", email);

                JSONArray array=new JSONArray();

                JSONObject object= new JSONObject();
                object.put("电话",number);

                array.put(object);
                json.put("phones",array);
                json.put("company","");
                json.put("title","");
                JSONObject addressJson=new JSONObject();
                addressJson.put("City","");
                addressJson.put("Country","");
                addressJson.put("State","");
                addressJson.put("Street","");
                addressJson.put("ZIP","");

                json.put("address",addressJson);
                json.put("note","");
                json.put("groupName","");
                handleCallback(selectCallback, json.toString(), null);
            }else{
                JSONObject errorJson = new JSONObject();
                switch (type) {
                    case -1:
                        errorJson.put(type+"", "用户未授权本app访问通讯录");
                        break;
                    case 0:
                        errorJson.put(type+"", "获取成功");
                        break;
                    case 1:
                        errorJson.put(type+"", "用户取消");
                        break;
                }
                handleCallback(selectCallback, null, errorJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理回调
     */
    private void handleCallback(String callbackId, String data, String error) {
        CallbackInfo info = new CallbackInfo();
        info.callbackId = callbackId;
        info.data = data;
        info.error = error;
        excuteCallback(info);
    }

}
