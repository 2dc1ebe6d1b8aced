/*
 * Shows the signed-in user's authentication level and lets a level-3 user start a further
 * verification. onCreate reads the stored user JSON for a token, and initUser posts it to
 * Constant.JSZW_PORTAL_URL as service findUserByToken. On success, the decrypted reply fills name,
 * card id, level and other fields, which initUserInfo turns into five level rows. A tap on row 4
 * goes through getRealAuth, the permission request and onRequestPermissionsResult to startCloud.
 * Its callback ends the activity with a result extra of "true" or "false", while leaving with back
 * returns "cancel".
 */
package com.eldero.android.jssdklib.realauth;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.CloudWalk;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.CryptoUtils;
import com.eldero.android.utils.http.HttpUtils;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.StringUtils;
import com.eldero.android.utilslibrary.ToastUtils;
import com.eldero.android.widget.JmTopBar;
import com.eldero.android.widget.statusbar.StatusBarCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSFouthAuthActivity extends AppCompatActivity implements View.OnClickListener {
    private JmTopBar mTopToolBar;

    private ImageView img_user_header;
    private TextView realstatus, reallevel;

    private String realName, cardId;
    /**
     * Stays "2" until a successful lookup overwrites it with the server's authlevel, which becomes
     * an empty string when that field is absent.
     */
    private String authLevel = "2";

    /**
     * token starts empty so initUser skips the lookup when no stored token is found; startCloud
     * later passes the same value on.
     */
    private String uuid, token = "";

    private TextView tv_level1, tv_level2, tv_level3, tv_level4, tv_level5;

    /**
     * Shown while the user lookup is in flight and dismissed on each of its outcomes.
     */
    public ProgressDialog pDialog;

    // 用户的信息
    private String userType = "";
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.js_fourth_auth);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        mTopToolBar = findViewById(R.id.top_toolbar);
        img_user_header = findViewById(R.id.img_user_header);
        realstatus = findViewById(R.id.realstatus);
        reallevel = findViewById(R.id.reallevel);
        tv_level1 = findViewById(R.id.tv_level1);
        tv_level2 = findViewById(R.id.tv_level2);
        tv_level3 = findViewById(R.id.tv_level3);
        tv_level4 = findViewById(R.id.tv_level4);
        tv_level5 = findViewById(R.id.tv_level5);
        // The toolbar's left button goes through onBackPressed, so it returns the same "cancel"
        // result as the back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        tv_level1.setOnClickListener(this);
        tv_level2.setOnClickListener(this);
        tv_level3.setOnClickListener(this);
        tv_level4.setOnClickListener(this);
        tv_level5.setOnClickListener(this);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("请稍等");
        // User data is kept as a JSON string in the "user_info" store. When it is missing or
        // empty, no request is made and the rows stay as laid out.
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (userinfo != null && !"".equals(userinfo)) {
            JSONObject object;
            try {
                object = new JSONObject(userinfo);
                token = object.optString("token", "");
                userType = object.optString("userType", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the JSON could not be parsed, token keeps its empty default and initUser does
            // nothing.
            initUser(token);
        }
    }


    /**
     * The form carries appmark, a 14-digit yyyyMMddHHmmss time, and a sign from encryptMD5ToString
     * over appmark + appword + time. It also carries the service name and params as {"token":
     * "..."}.
     */
    private void initUser(String token) {
        if (!StringUtils.isEmpty(token)) {
            pDialog.show();

            // SimpleDateFormat formats in the device's default time zone, and the same time string
            // is used both in the sign and as the time field.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            String time = simpleDateFormat.format(date);
            String sign = EncryptUtils.encryptMD5ToString(Constant.NEW_APPMARK + Constant.NEW_APPWORD + time);

            Map tokenMap = new HashMap();
            tokenMap.put("token", token);
            String param = JSON.toJSONString(tokenMap);

            HttpUtils.post(Constant.JSZW_PORTAL_URL)
                    .upForms("appmark", Constant.NEW_APPMARK)
                    .upForms("time", time)
                    .upForms("sign", sign)
                    .upForms("servicename", "findUserByToken")
                    .upForms("params", param)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject jsonObject = new JSONObject(t);
                                String retcode = jsonObject.optString("retcode", "");
                                // Only retcode "000000" leads to reading data. Its value is
                                // decrypted with Constant.NEW_APPWORD and parsed as JSON, and any
                                // missing field becomes an empty string. Any other code, or an
                                // exception while decrypting or parsing, ends in the same failure
                                // toast but keeps the screen open.
                                if (retcode.equals("000000")) {
                                    String decrypted = CryptoUtils.decrypt(Constant.NEW_APPWORD, jsonObject.optString("data", ""));
                                    JSONObject userData = new JSONObject(decrypted);
                                    realName = userData.optString("name", "");
                                    cardId = userData.optString("cardid", "");
                                    uuid = userData.optString("uuid", "");
                                    authLevel = userData.optString("authlevel", "");
                                    phone = userData.optString("mobile", "");
                                    pDialog.dismiss();
                                    initUserInfo();
                                } else {
                                    pDialog.dismiss();
                                    ToastUtils.showShort("获取用户等级失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pDialog.dismiss();
                                ToastUtils.showShort("获取用户等级失败");
                            }

                        }

                        @Override
                        public void onFail(int errCode, String message) {
                            pDialog.dismiss();
                            ToastUtils.showShort("获取用户等级失败");
                            // A request failure, unlike a bad retcode, also closes the activity,
                            // without calling setResult.
                            finish();
                        }
                    });

        }
    }

    /**
     * Maps authLevel "2" to "5" onto the rows. Rows up to the level show the done text with the
     * plain shape, and later rows show the go-to text with the selected shape. For "3", rows 1–3
     * are plain and row 3 is disabled, while rows 4 and 5 stay enabled. Rows 1 and 2 are never
     * enabled or disabled here. Any other non-empty level only sets the header image.
     */
    public void initUserInfo() {
        if (!StringUtils.isEmpty(authLevel)) {

            img_user_header.setBackground(getResources()
                    .getDrawable(R.drawable.user_login));

            if ("2".equals(authLevel)) {
                reallevel.setText("认证等级:二级");
                realstatus.setText("手机认证用户");

                tv_level1.setText("已认证");
                tv_level2.setText("已认证");
                tv_level3.setText("前往认证");
                tv_level4.setText("前往认证");
                tv_level5.setText("前往认证");
                tv_level1.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level2.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level4.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level5.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level3.setEnabled(true);
                tv_level4.setEnabled(true);
                tv_level5.setEnabled(true);
            } else if ("3".equals(authLevel)) {
                reallevel.setText("认证等级:三级");
                realstatus.setText("实名认证用户");

                tv_level1.setText("已认证");
                tv_level2.setText("已认证");
                tv_level3.setText("已认证");
                tv_level4.setText("前往认证");
                tv_level5.setText("前往认证");
                tv_level1.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level2.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level4.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level5.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level3.setEnabled(false);
                tv_level4.setEnabled(true);
                tv_level5.setEnabled(true);
            } else if ("4".equals(authLevel)) {
                reallevel.setText("认证等级:四级");
                realstatus.setText("实人认证用户");

                tv_level1.setText("已认证");
                tv_level2.setText("已认证");
                tv_level3.setText("已认证");
                tv_level4.setText("已认证");
                tv_level5.setText("前往认证");
                tv_level1.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level2.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level4.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level5.setBackgroundResource(R.drawable.js_fouth_auth_shape_selected);
                tv_level3.setEnabled(false);
                tv_level4.setEnabled(false);
                tv_level5.setEnabled(true);
            } else if ("5".equals(authLevel)) {
                reallevel.setText("认证等级:五级");
                realstatus.setText("实证认证用户");

                tv_level1.setText("已认证");
                tv_level2.setText("已认证");
                tv_level3.setText("已认证");
                tv_level4.setText("已认证");
                tv_level5.setText("已认证");
                tv_level1.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level2.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level4.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level5.setBackgroundResource(R.drawable.js_fouth_auth_shape);
                tv_level3.setEnabled(false);
                tv_level4.setEnabled(false);
                tv_level5.setEnabled(false);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Rows 3 and 5 only show toasts; row 4 is the one path into verification.
        if (view.getId() == R.id.tv_level3) {//前往认证
            ToastUtils.showShort("暂不支持该功能");
        } else if (view.getId() == R.id.tv_level4) {   //前往认证
            // Verification starts only at level "3" and only when the lookup supplied both name
            // and card id. At "2" the user is told to finish the level-3 step first, and at other
            // levels nothing happens.
            if ("2".equals(authLevel)) {
                ToastUtils.showShort("请先进行实名用户认证！");
            } else if ("3".equals(authLevel)) {
                if (!StringUtils.isEmpty(realName) && !StringUtils.isEmpty(cardId)) {
                    getRealAuth();
                } else {
                    ToastUtils.showShort("请完善信息");
                }
            }
        } else if (view.getId() == R.id.tv_level5) {//前往认证
            ToastUtils.showShort("持续更新中");
        }

    }

    @Override
    public void onBackPressed() {
        // The result extra is "cancel" here and "true" or "false" from startCloud, so the caller
        // can tell the three exits apart.
        Intent intent = new Intent();
//		将数据设置给Intent对象
        intent.putExtra("result", "cancel");
//		将intent对象通过setResult方法返回给主Activity
        setResult(RESULT_CANCELED, intent);
//		结束本Activity
        finish();
    }

    /**
     * Collects only the permissions not yet granted. For example, with storage granted and camera
     * denied, arr is [CAMERA]. When both are already granted, startCloud runs at once; otherwise
     * request code 0 is used and the flow resumes in onRequestPermissionsResult.
     */
    public void getRealAuth() {
        /*
         * 检查存储和相机权限
         */
        List<String> permissions = null;
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (permissions == null) {
                permissions = new ArrayList<>();
            }
            permissions.add(Manifest.permission.CAMERA);
        }

        if (permissions == null) {
            startCloud();
        } else {
            String[] arr = new String[permissions.size()];
            // toArray fills arr in list order, so storage comes before camera when both are
            // missing.
            permissions.toArray(arr);
            requestPermissions(arr, 0);
        }
    }

    private void startCloud() {
        // The callback's success flag decides whether the "result" extra is "true" (RESULT_OK) or "false", and
        // both paths close the screen.
        CloudWalk.getInstance().startLiveNew(this, "CLOUDWALK_APP_ID_PLACEHOLDER", token, "1", "auth", (message, success, str3, str4, str5) -> {
            if (success) {
                ToastUtils.showShort("认证成功");
                Intent intent = new Intent();
                intent.putExtra("result", "true");
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showShort("认证失败");
                Intent intent = new Intent();
                intent.putExtra("result", "false");
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 matches the request made in getRealAuth. The camera's answer decides; without
        // one in the results, the camera was granted before.
        if (requestCode == 0) {
            // An empty grantResults, as when the request is interrupted, counts as denied. Only
            // the camera entry can turn granted to false. For example, [STORAGE, CAMERA] answered
            // [denied, granted] still starts startCloud.
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (granted) {
                startCloud();
            } else {
                Toast.makeText(this, "权限检测失败，请检查应用权限设置", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
