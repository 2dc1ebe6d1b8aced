/*
 * Hosts a WebView that loads the page URL passed in the launching Intent and turns certain
 * navigations into activity results. onCreate runs initView, initData and initEvent in that order,
 * and initData reads the extras and starts the first page load. Both navigation hooks in the
 * WebViewClient compare each URL with fixed prefixes. A match either posts an activation request
 * to the backend (gotoAuth) or finishes with RESULT_OK, carrying the person record or the matched
 * URL (authComplete, verifyComplete). The chrome client also serves page file inputs: it keeps the
 * pending upload callback in a field, and onActivityResult later fills and clears it with the
 * chosen image or camera photo.
 */
package com.belvalin.ybtproduct.epay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.city.CityNetOperate;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.city.data.HSECCityDto;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.epay.data.HSECSaveAuthCodeDto;
import com.belvalin.ybtproduct.epay.data.HSECSaveAuthCodeResponseDto;
import com.belvalin.ybtproduct.epay.net.EpayNetOperate;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.account.data.AuthExtra;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.data.PersonRelation;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;
import com.belvalin.ybtproduct.navview.NavWebView;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit.client.Header;

/**
 * Titles in the action bar follow the loading page; NavWebView scroll events are received but not
 * acted on.
 */
public class EpayWebviewActivity extends SiActivity implements NavWebView.OnScrollListener {

    /**
     * Suffix appended to HttpHelper.loadBaseHttpUrl; a navigation starting with the combined
     * string triggers gotoAuth.
     */
    private final static String APPLY_SUCCESS = "/chs/redirect.html";
    /**
     * Suffix appended to the same base URL; a navigation starting with it ends the screen through
     * verifyComplete.
     */
    private final static String VERIFY_COMPLETE = "/chs/pw/";
    private ActionBar actionBar;
    private NavWebView webView;
    private ProgressBar progressBar;
    /**
     * Pending callback for the single-URI openFileChooser variants, answered under
     * FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, answered under INPUT_FILE_REQUEST_CODE; it must
     * receive exactly one value before it is replaced.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * "file:" URI string of the temp file handed to the camera, used when the camera returns no
     * data Intent.
     */
    private String mCameraPhotoPath;
    private String homeHtml;
    private PersonInfoEntity personInfo;
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final String HOME_PAGE = "HOME_PAGE_HTML";
    public final static String TITLE_TYPE = "HOME_PAGE_TITLE";
    public final static String PERSON_INFO = "HOME_PAGE_PERSON";
    /**
     * 0, 1 or 2 picks the action bar title; 1 also enables the completion-URL check in the
     * navigation hooks.
     */
    private int titleType;
    public final static String NEW_APPLY = "HOME_PAGE_NEWAPPLY";
    private int newApplyFlag;//是否为新申领
    private static final int FILECHOOSER_RESULTCODE = 2;
    private boolean queryOnlyOneTime = false;
    /**
     * Last URL sent to gotoAuth, so the same URL seen by both navigation hooks is submitted only
     * once.
     */
    private String authUrl;//已提交激活的跳转地址
    private DrugLoadingDialog loadingDialog;

    /**
     * initData must follow initView because it loads into the webView found there, and initEvent
     * needs the same view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //开启防截屏
        String apkRoot = "stable";
        if (apkRoot.equals("stable")) {
            // FLAG_SECURE keeps screenshots and screen recordings from capturing this window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_webview);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {

        // Keeps the keyboard hidden on entry and resizes the layout when it opens, so page inputs
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webView = (NavWebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.blue_orginal), PorterDuff.Mode.SRC_IN);

        if (webView == null) {
            finish();
        }

        // Created once here and reused by gotoAuth to show and hide a busy indicator around the
        // request.
        loadingDialog = DrugLoadingDialog.createProgrssDialog(this);
    }


    @Override
    protected void initData() {
        getIntentData();
        // 设置标题
        String title = "";
        // Any titleType other than 0, 1 or 2 leaves the title empty.
        switch (titleType) {
            case 0:
                title = "医保电子凭证";
                break;
            case 1:
                title = "申领医保电子凭证";
                break;
            case 2:
                title = "校验医保电子凭证密码";
                break;
        }
        // The back arrow follows the same path as the hardware back key, stepping back through
        // page history before closing.
        actionBar = SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {//返回按钮设置
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, title);
    }

    @Override
    protected void initEvent() {
        webView.setmOnScrollListener(this);

    }

    /**
     * Without an Intent the defaults stay in place and no page loads; titleType and newApplyFlag
     * default to 0.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        homeHtml = intent.getStringExtra(HOME_PAGE);
        titleType = intent.getIntExtra(TITLE_TYPE, 0);
        personInfo = (PersonInfoEntity) intent.getSerializableExtra(PERSON_INFO);
        newApplyFlag = intent.getIntExtra(NEW_APPLY, 0);

        // A missing URL leaves nothing to show, so the caller gets RESULT_CANCELED straight away.
        if (StrUtil.isEmpty(homeHtml)) {
            Toast.makeText(this, getString(R.string.error_network_error), Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        loadWebData(homeHtml);
        // The token refresh and city lookup run only for a new application (flag not 0) by a
        // person already marked as authenticated; a null personInfo skips both.
        if (newApplyFlag != 0 && personInfo != null && personInfo.isAuth()) {//新申领且已激活
            // Posting to a Handler created on the main thread defers the refresh until the current
            // lifecycle callback returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    LoginModel.Instance(EpayWebviewActivity.this).refreshBackendToken();
                }
            });
            getSiCityInfo();
        }
    }

    /**
     * Each press steps back one page while history exists; on the first page it cancels and
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }

    }

    private void loadWebData(String homeHtml) {
        loadingWeb(webView, homeHtml);
    }

    /**
     * 申领成功后提交跳转地址进行激活
     *
     * @param url
     */
    private void gotoAuth(String url) {
        // shouldOverrideUrlLoading and shouldInterceptRequest can both report the same URL, so a
        // repeat returns here. The field is set before the request, so a failed URL is not
        // retried.
        if (url.equals(authUrl)) {
            return;
        }
        authUrl = url;
        final Context context = this;
        PersistentCookieStore myPersistentCookieStore = new PersistentCookieStore(context);
        // The persistent cookie store lets the request carry the stored session cookies; a null
        // adapter aborts quietly, with authUrl already recorded.
        EpayNetOperate net_operate = new NRestAdapter<EpayNetOperate>(context, HttpHelper.loadBaseHttpUrl(context), EpayNetOperate.class).setCookie(myPersistentCookieStore).create();
        if (net_operate == null) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShow()) {
            loadingDialog.showLoading(null);
        }

        // Sends the person id together with the full redirect URL the web flow reached.
        HSECSaveAuthCodeDto param = new HSECSaveAuthCodeDto();
        param.setPersonId(personInfo.getId());
        param.setRedirectURL(url);
        net_operate.authByEpay(param, new NCallback<HSECSaveAuthCodeResponseDto>(context, HSECSaveAuthCodeResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, HSECSaveAuthCodeResponseDto hSECSaveAuthCodeResponseDto) {
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();
                if (hSECSaveAuthCodeResponseDto != null) {
                    // urlType 1 means activation finished: it shows a toast and hands the returned
                    // person record and URL to authComplete. Any other type only navigates the
                    // page to the returned URL, provided it has more than 6 characters.
                    int urlType = hSECSaveAuthCodeResponseDto.getUrlType();
                    String rememberURL = hSECSaveAuthCodeResponseDto.getRedirectURL();
                    if (urlType == 1) {
                        Toast.makeText(EpayWebviewActivity.this, getString(R.string.epay_do_active_success), Toast.LENGTH_SHORT).show();
                        PersonInfoEntity entity = hSECSaveAuthCodeResponseDto.getPersonInfoEntity();
                        authComplete(rememberURL, entity);
                    } else {
                        if (rememberURL != null && rememberURL.length() > 6) {
                            webView.loadUrl(rememberURL);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String error, Throwable t) {
                // Only error codes from -9 through 9 show the server's message. Every failure,
                // whatever its code, logs the error, hides the dialog and closes with
                // RESULT_CANCELED.
                if (errorCode > -10 && errorCode < 10) {
                    if (StrUtil.isNotEmpty(error))
                        Toast.makeText(EpayWebviewActivity.this, error, Toast.LENGTH_SHORT).show();
                }
                LogUtil.e(EpayWebviewActivity.class.getSimpleName(), error);
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.hideLoading();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * 认证或申领成功后保存人员信息并返回结果
     *
     * @param rememberURL
     * @param personInfoEntity
     */
    private void authComplete(String rememberURL, PersonInfoEntity personInfoEntity) {
        // Refreshes the stored selected insured person only when that person has the same id as
        // the activated one, so a different selection is left as it is.
        if (InsuranceUtils.hasSelectedInsurance(this)) {
            PersonInfoEntity personInfo = InsuranceUtils.getInsurance(this);
            //当前选中的参保人即为激活的人员时更新
            if (personInfoEntity.getId().equals(personInfo.getId())) {
                InsuranceUtils.saveInsurance(this, personInfoEntity);
            }
        }

        // 如果是本人，则保存
        if (String.valueOf(PersonRelation.self.ordinal()).equals(personInfoEntity.getRelation())) {
            // When the activated person is the account holder, the user level, auth extra and self
            // record are all updated before the result is returned.
            LoginModel.Instance(this).saveUserLevel("l2");
            // 记录当前人信息，保存到模块
            LoginModel.Instance(this).saveAuthExtra(new AuthExtra(personInfoEntity.getSiTypeCode(), personInfoEntity.getSiTypeName()));

            InsuranceUtils.saveSelf(this, personInfoEntity);
        }

        // The caller reads the result under the keys "PersonInfoEntity" and "QrUrl"; the activity
        // closes right after.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PersonInfoEntity", personInfoEntity);
        bundle.putString("QrUrl", rememberURL);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 校验成功后回调
     *
     * @param url
     */
    private void verifyComplete(String url) {
        // Returns the verification URL under "verifyUrl" with RESULT_OK and closes.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("verifyUrl", url);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Required by NavWebView.OnScrollListener; scroll positions are not used.
     */
    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {

    }

    /**
     * Required by the listener interface; show and hide requests are ignored.
     */
    @Override
    public void showOrHide(boolean isShow, boolean scroll) {

    }

    /**
     * Called from onPageFinished after every load; it has no body.
     */
    private void refreshButtonStatus() {

    }

    /**
     * 加载数据
     *
     * @param webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadingWeb(WebView webView, String url) {
        // Wide viewport with overview mode fits desktop-width pages to the screen, and pinch zoom
        // stays on while the zoom buttons are hidden. JavaScript and DOM storage are enabled so
        // the web flow's scripts and storage can run.
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);       // 设置视口自适应屏幕
        webSettings.setLoadWithOverviewMode(true);  // 把图片调整到适合webview的大小
        webSettings.setBuiltInZoomControls(false); // 不显示内置缩放控件
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Both clients must be set before loadUrl so the first page's navigation, title and
        // progress events reach them.
        webView.setWebViewClient(new navWebViewClient());
        webView.setWebChromeClient(new navWebChromeClient());
        webView.loadUrl(url);
    }

    /**
     * 加载webview设置
     */
    class navWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows a loading placeholder until onPageFinished or onReceivedTitle supplies a real
            // title.
            TextView textViewTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
            textViewTitle.setText("正在载入...");
            textViewTitle.setMaxLines(1);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            refreshButtonStatus();

            // An empty page title keeps the previous title text instead of blanking the bar.
            if (StrUtil.isNotEmpty(view.getTitle())) {
                TextView textViewTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
                textViewTitle.setText(view.getTitle());
                textViewTitle.setMaxLines(1);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Joins the error code, description and failing URL into one text, then replaces the
            // body of the current document with it through a javascript: URL.
            String errorHtml = errorCode + "数据读取错误!\n" + description + "\n" + failingUrl;
            // 以转义后的字符串字面量写入正文，避免错误信息被当作脚本或标记执行
            webView.loadUrl("javascript:document.body.textContent=" + JSONObject.quote(errorHtml));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The three checks are independent, so one URL can start several of them.
            if (url.startsWith(HttpHelper.loadBaseHttpUrl(EpayWebviewActivity.this) + APPLY_SUCCESS)) {
                //申领成功
                gotoAuth(url);
            }

            // Enabled when titleType is 1 or newApplyFlag is 1. Reaching either web home route
            // marks the person as authenticated and insured, then returns with the matched URL as
            // "QrUrl".
            if ((titleType == 1 || newApplyFlag == 1) && (url.startsWith(getString(R.string.ybj_url_base) + "/localcfc-web/#/homeMenu") || url.startsWith(getString(R.string.ybj_url_base) + "/localcfc-web/#/indexCode"))) {//激活申领成功
                personInfo.setAuth(true);
                personInfo.setSitype(true);
                authComplete(url, personInfo);
            }
            if (url.startsWith(HttpHelper.loadBaseHttpUrl(EpayWebviewActivity.this) + VERIFY_COMPLETE)) {
                //校验URL
                verifyComplete(url);
            }
            // The base implementation returns false, so the WebView still loads the URL after
            // these checks.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this off the main thread, so the URL checks are posted to the UI
            // thread where the activity and dialogs can be touched. Subresource requests are
            // checked as well as page loads.
            final String url = request.getUrl().toString();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (url.startsWith(HttpHelper.loadBaseHttpUrl(EpayWebviewActivity.this) + APPLY_SUCCESS)) {
                        //申领成功
                        gotoAuth(url);
                    }
                    if ((titleType == 1 || newApplyFlag == 1) && (url.startsWith(getString(R.string.ybj_url_base) + "/localcfc-web/#/homeMenu") || url.startsWith(getString(R.string.ybj_url_base) + "/localcfc-web/#/indexCode"))) {//激活申领成功
                        personInfo.setAuth(true);
                        personInfo.setSitype(true);
                        authComplete(url, personInfo);
                    }
                    if (url.startsWith(HttpHelper.loadBaseHttpUrl(EpayWebviewActivity.this) + VERIFY_COMPLETE)) {
                        //校验URL
                        verifyComplete(url);
                    }
                }
            });
            // Returning the base result, null, lets the WebView fetch the resource itself.
            return super.shouldInterceptRequest(view, url);
        }

    }

    class navWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The bar reappears on the first progress event of a new load and hides at 100.
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            progressBar.setProgress(progress);
        }


        @Override
        public final void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Skips empty titles, and titles found inside the URL, which WebView reports for pages
            // without a title tag.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(view.getUrl())) {
                return;
            }
            if (view.getUrl().contains(title)) {
                return;
            }
            TextView textViewTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textViewTitle);
            textViewTitle.setText(title);
            textViewTitle.setMaxLines(1);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A still-open earlier request gets null first, because WebView expects each callback
            // to be answered once.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;

            // The camera option is offered only if some app handles ACTION_IMAGE_CAPTURE.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    Log.e("WebViewSetting", "Unable to create Image File", ex);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // Same value createImageFile already stored; onActivityResult uses it when the
                    // camera returns no data.
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    // If the temp file could not be created, the camera option is dropped and only
                    // the picker is offered.
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            // The content picker for images is the main choice and the camera intent is added as
            // an initial option; an empty array means picker only.
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

            // Returning true tells WebView the callback will be answered later, in
            // onActivityResult.
            return true;
        }


        //selectImage
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Stores the single-URI callback and opens an image picker whose result comes back
            // under FILECHOOSER_RESULTCODE.
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), FILECHOOSER_RESULTCODE);
        }


        /**
         * Same as the one-argument variant; acceptType is ignored and only images are offered.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), FILECHOOSER_RESULTCODE);
        }

        /**
         * Same picker again; acceptType and capture are ignored.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), FILECHOOSER_RESULTCODE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result for the single-URI path with no pending callback is dropped.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled picker or a missing Intent yields null, and the callback still receives
            // it below.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (null != result) {
                String path = result.toString();
                // A content URI is resolved to the file path in its DATA column; the cursor is
                // closed by try-with-resources. With no row or column the path becomes null and
                // the original content URI is kept.
                if (path.startsWith("content://")) {
                    try (Cursor cursor = getContentResolver().query(result, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                        int column = cursor == null || !cursor.moveToFirst() ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        path = column < 0 ? null : cursor.getString(column);
                    }
                }
                if (path != null && path.startsWith("file://"))
                    path = path.replace("file://", "");
                if (!StrUtil.isEmpty(path)) {
                    result = Uri.parse("file:///" + path);
                }
            }
            // Delivered once and cleared, so the next file input starts with no pending callback.
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            // Other request codes, or a missing array callback, go to the superclass unchanged.
            if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == RESULT_OK) {
                // A camera capture with EXTRA_OUTPUT usually returns no data Intent, so the saved
                // photo path is used instead; a cancelled result leaves results null.
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // The array callback always receives a value, null on cancel, and is then cleared.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }

    }

    private File createImageFile() throws IOException {
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp plus "_". createTempFile adds a unique
        // part and ".jpg" and creates the file in the app's external Pictures directory, or in the
        // system temp directory if that directory is null.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCameraPhotoPath = "file:" + imageFile.getAbsolutePath();
        return imageFile;
    }


    @Override
    protected void onDestroy() {
        // Clears memory and disk cache before destroying the view, so pages from this flow are not
        // reused later.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 获取参保城市信息，与当前城市不同时保存为临时城市并提示
     */
    private void getSiCityInfo() {
        // On success, a social-insurance city id that differs from the current city is saved as a
        // temporary city, and a toast names it. Failures are ignored.
        final Context context = this;
        PersistentCookieStore myPersistentCookieStore = new PersistentCookieStore(context);
        CityNetOperate net_operate = new NRestAdapter<CityNetOperate>(context, HttpHelper.loadBaseHttpUrl(context), CityNetOperate.class).setCookie(myPersistentCookieStore).create();
        if (net_operate == null) {
            return;
        }
        net_operate.getSiCity(personInfo.getId(), new NCallback<HSECCityDto>(context, HSECCityDto.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, HSECCityDto hsecCityDto) {
                if (hsecCityDto != null) {
                    String cityIdNow = CityUtils.getCityId(EpayWebviewActivity.this);
                    // getCityId may be null when no city is set, which also counts as different.
                    if (!hsecCityDto.getCityId().equals(cityIdNow)) {
                        AreaEntity areaEntity = new AreaEntity();
                        areaEntity.setCode(hsecCityDto.getCityId());
                        areaEntity.setName(hsecCityDto.getCityName());
                        CityUtils.saveTempCity(EpayWebviewActivity.this, areaEntity);
                        Toast.makeText(EpayWebviewActivity.this, MessageFormat.format(getString(R.string.region_location_tip2), areaEntity.getName(), areaEntity.getName()), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable throwable) {
            }
        });
    }
}
