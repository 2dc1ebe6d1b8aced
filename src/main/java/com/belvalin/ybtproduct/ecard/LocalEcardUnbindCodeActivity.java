/*
 * Screen where the user types a code to unlink the person passed in the launching Intent from
 * their card binding. onCreate finds the views, reads the "codeType" and "personInfo" Intent
 * extras, sets the title and hint, and attaches the submit handler. Submit checks that the field
 * is not empty, then posts the person id and the code through EcardNetOperate.unbindByCode. A
 * reply of "OK" clears the person's auth fields, refreshes the cached selected and self records
 * where they match, and finishes with RESULT_OK carrying the updated entity; going back finishes
 * with RESULT_CANCELED.
 */
package com.belvalin.ybtproduct.ecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.ecard.net.EcardNetOperate;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.data.PersonRelation;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;

import java.util.List;

import retrofit.client.Header;

/**
 * Description ：
 * 解除关联输入code码
 */
public class LocalEcardUnbindCodeActivity extends SiActivity {

    private Button buttonSubmit;
    private EditText editTextCode;
    private LinearLayout layoutTip;
    /**
     * Person being unlinked, read from the Intent; its id is sent with the code, and on success it
     * is changed in place and returned to the caller.
     */
    private PersonInfoEntity personInfo;
    /**
     * Defaults to 1 when the Intent has no "codeType" extra; 1 picks the first hint and
     * empty-input message, and any other value picks the alternate ones.
     */
    private int codeType = 1;
    //加载对话框
    private DrugLoadingDialog loadingDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_local_ecard_offline_own);
        // initView must run before initData, because initData sets the hint on the editTextCode
        // found in initView.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView(){
        editTextCode = (EditText) findViewById(R.id.editTextCode);
        buttonSubmit = (Button)findViewById(R.id.buttonSubmit);
        layoutTip = (LinearLayout)findViewById(R.id.layoutTip);
        layoutTip.setVisibility(View.GONE);

        // Created once here and shown or hidden around the network call in unbindByCode.
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
    }

    @Override
    protected void initData(){
        getIntentData();
        String pageTitle = "";
        // The title is the same string in both branches; only the input hint depends on codeType.
        if(codeType == 1){
            pageTitle = getResources().getString(R.string.ecard_info_menu_3);
            editTextCode.setHint( getResources().getString( R.string.insurance_pwd_off_code_hint ) );
        }else{
            pageTitle = getResources().getString(R.string.ecard_info_menu_3);
            editTextCode.setHint( getResources().getString( R.string.insurance_pwd_off_code_hint2 ) );
        }
        //初始化标题栏
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener(){
            @Override
            public void onClick(View v){
                onBackPressed();
            }
        },pageTitle);
    }

    @Override
    protected void initEvent(){
        buttonSubmit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                hideInputMethod();
                // Only a non-empty trimmed code reaches unbindByCode; an empty one shows a toast
                // and sends nothing.
                if(checkNull()){
                    String code = editTextCode.getText().toString().trim();
                    hideInputMethod();
                    unbindByCode(code);
                }
            }
        });
        // 获取焦点,弹出输入法
        editTextCode.setFocusable(true);
        editTextCode.setFocusableInTouchMode(true);
        editTextCode.requestFocus();
    }

    /**
     * 获取请求数据
     */
    private void getIntentData(){
        Intent intent = getIntent();
        if(intent == null){
            onBackPressed();
        }
        codeType = intent.getIntExtra( "codeType", 1 );
        // The person entity is expected as a Serializable extra; without it the screen backs out.
        personInfo = (PersonInfoEntity) intent.getSerializableExtra("personInfo");
        if(personInfo == null){
            onBackPressed();
        }
    }

    /**
     * 检查信息
     */
    protected boolean checkNull(){
        // Trimmed, so input made only of spaces counts as empty.
        String idNumber = editTextCode.getText().toString().trim();
        if( StrUtil.isEmpty( idNumber )){
            Toast.makeText(this,getString( codeType == 1? R.string.insurance_pwd_off_err: R.string.insurance_pwd_off_err2 ), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed(){
        hideInputMethod();
        // The result is marked cancelled before finishing, so a caller waiting for a result can
        // tell that no unbind happened.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * 验证码解除关联
     */
    public void unbindByCode( String idNumber){
        // A new adapter is built on each submit, with a PersistentCookieStore attached to the
        // request.
        PersistentCookieStore cookiePersistentStore = new PersistentCookieStore(this);
        String baseUrl = HttpHelper.loadBaseHttpUrl(this);
        EcardNetOperate netManager = new NRestAdapter<EcardNetOperate>(this, baseUrl, EcardNetOperate.class).setCookie(cookiePersistentStore).create();
        // If the adapter cannot be created, the submit does nothing and no dialog has been shown
        // yet.
        if(netManager == null){
            return;
        }

        // The isShow check stops a repeated tap from showing a dialog that is already visible.
        if(loadingDialog != null && !loadingDialog.isShow()){
            loadingDialog.showLoading(null);
        }

        String personId = personInfo.getId();
        netManager.unbindByCode(personId, idNumber, new NCallback<String>(this,String.class){
            @Override
            public void onSuccess(int statusCode, List<Header> list, String s){
                // The dialog is hidden before the body is checked, so it closes on both the OK and
                // the non-OK branch.
                if(loadingDialog != null && loadingDialog.isShow()){
                    loadingDialog.hideLoading();
                }
                // Only the exact body "OK" counts as success; any other string, null included,
                // shows the retry toast and keeps the screen open.
                if("OK".equals(s)){
                    Toast.makeText( LocalEcardUnbindCodeActivity.this, "解除关联成功！", Toast.LENGTH_LONG).show();
                    //更新个人认证状态
                    personInfo.setAuth(false);
                    personInfo.setMgwId(null);
                    personInfo.setAuthChannel(null);

                    //更新保存到缓存
                    if(InsuranceUtils.hasSelectedInsurance(LocalEcardUnbindCodeActivity.this)){
                        PersonInfoEntity comEntity = InsuranceUtils.getInsurance(LocalEcardUnbindCodeActivity.this);
                        if(personInfo.getId().equals(comEntity.getId())){
                            InsuranceUtils.saveInsurance(LocalEcardUnbindCodeActivity.this, personInfo);
                        }
                    }
                    // Relation is stored as the decimal string of an enum ordinal, so it is
                    // compared with String.valueOf(PersonRelation.self.ordinal()); when the
                    // unlinked person is the user themself, the login level and the saved self
                    // record are updated too.
                    if(String.valueOf(PersonRelation.self.ordinal()).equals(personInfo.getRelation())){
                        LoginModel.Instance( LocalEcardUnbindCodeActivity.this ).saveUserLevel( "l1" );//设置为一级用户
                        InsuranceUtils.saveSelf(LocalEcardUnbindCodeActivity.this, personInfo);
                    }

                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    data.putSerializable("PersonInfoEntity",personInfo);
                    intent.putExtras(data);
                    // The caller reads the updated person from the "PersonInfoEntity" extra of
                    // this RESULT_OK intent.
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }else{
                    Toast.makeText(LocalEcardUnbindCodeActivity.this, "解除关联失败，请重试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> list, int errorNO, String errorMsg, Throwable exception){

                // The message is shown in a toast only for error numbers from -9 to 9 with
                // non-empty text; other errors are only logged. In every case the dialog is hidden
                // and the screen stays open for another try.
                if(errorNO > -10 && errorNO < 10){
                    //弹出错误提示
                    if( StrUtil.isNotEmpty( errorMsg ) ){
                        Toast.makeText(LocalEcardUnbindCodeActivity.this, errorMsg.trim(), Toast.LENGTH_LONG).show();
                    }
                }
                LogUtil.e( LocalEcardUnbindCodeActivity.class, errorMsg);
                if(loadingDialog != null && loadingDialog.isShow()){
                    loadingDialog.hideLoading();
                }
            }
        });
    }
}
