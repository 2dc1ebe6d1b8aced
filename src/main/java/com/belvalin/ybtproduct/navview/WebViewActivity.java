/*
 * Shows a web page whose URL comes from the launching Intent in a NavWebView, under an action bar
 * with a title and a back or close button. onCreate runs initView, initData and initEvent in that
 * order; initData calls getIntentData, which reads the extras and starts the page load, and then
 * builds the action bar that the web clients later write page titles into. A WebChromeClient
 * drives the progress bar, replaces the title and opens image pickers for file inputs.
 * onActivityResult returns the picked or captured image through whichever callback field the
 * picker stored.
 */
package com.belvalin.ybtproduct.navview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WebViewActivity extends SiActivity implements
		NavWebView.OnScrollListener {

	private ActionBar actionBar;

	private ProgressBar progressBar;

	private NavWebView webView;

	private String homeUrl; // 首页

	private boolean change = true;

	public final static String TITLE = "TITLE"; // 标题

	public final static String HOME_PAGE = "HOME_PAGE";// 首页

	public final static String SHOW_SHARE = "SHOW_SHARE"; // 是否显示分享

	public final static String SHOW_NAV = "SHOW_NAV"; // 是否显示导航bar

	public final static String SHARE_TITLE = "SHARE_TITLE"; // 分享标题

	public final static String SHARE_ICON_RES = "SHARE_ICON_RES"; // 分享图标

	public final static String SHARE_CONTENT = "SHARE_CONTENT"; // 分享内容

	public final static String CLOSE_DIRECT = "CLOSE_DIRECT";  // 直接关闭当前页面

	/**
	 * Request code for the chooser opened by onShowFileChooser, whose answer goes to the Uri[]
	 * callback; FILECHOOSER_RESULTCODE below is used by the openFileChooser overloads and answers
	 * the single-Uri callback, and onActivityResult dispatches on these two values.
	 */
	public final static int INPUT_FILE_REQUEST_CODE = 1;
	private static final int FILECHOOSER_RESULTCODE = 2;

	private String shareTitle;
	private String shareResIcon;
	private String shareContent;

	private boolean closeDirect = false;
	private boolean share = false;

	/**
	 * Holds "file:" plus the absolute path of the temp file made for a camera capture;
	 * onActivityResult answers with it when the result has no data Intent.
	 */
	private String mCameraPhotoPath;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initView();
		initData();
		initEvent();
	}

	@Override
	protected void initView() {
		webView = (NavWebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// SRC_IN keeps the drawable's shape and alpha but paints it in the app color.
		progressBar.getProgressDrawable().setColorFilter(
				getResources().getColor(R.color.blue_orginal),
				PorterDuff.Mode.SRC_IN);
		if (webView == null) {
			finish();
		}

	}

	@Override
	protected void initData() {
		getIntentData();
		// closeDirect is set by getIntentData just above, so this choice depends on that call
		// running first; both button variants go through onBackPressed, so the close-or-go-back
		// rule lives in one place.
		if (closeDirect) {
			actionBar = SiActionBar.getTitleAndCloseActionBar(getSupportActionBar(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			}, title);
		} else {
			actionBar = SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			}, title);
		}
	}

	@Override
	protected void initEvent() {
		webView.setmOnScrollListener(this);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		homeUrl = intent.getStringExtra(HOME_PAGE);

		// A missing or empty URL shows the network error toast and finishes, and the remaining
		// extras are then not read.
		if (StrUtil.isEmpty(homeUrl)) {
			Toast.makeText(this,
					getString(R.string.error_network_error), Toast.LENGTH_LONG)
					.show();
			finish();
			return;
		}
		share = intent.getBooleanExtra(SHOW_SHARE, false);

		shareTitle = intent.getStringExtra(SHARE_TITLE);
		shareResIcon = intent.getStringExtra(SHARE_ICON_RES);
		shareContent = intent.getStringExtra(SHARE_CONTENT);

		closeDirect = intent.getBooleanExtra(CLOSE_DIRECT, false);
		title = intent.getStringExtra(TITLE);
		if (StrUtil.isEmpty(title)) {
			title = "查看详情";
		}
		// Loading starts here, before initData builds the action bar.
		loadWebData(homeUrl);
	}

	@Override
	public void onBackPressed() {
		// With closeDirect the web history is skipped; otherwise back steps through WebView
		// history and only leaves the activity when there is no earlier page.
		if (closeDirect) {
			finish();
		} else {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				super.onBackPressed();
			}
		}
	}

	private void loadWebData(String url) {
		loadingWeb(webView, url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadingWeb(WebView webView, String url) {
		WebSettings settings = webView.getSettings();
		// A wide viewport with overview mode lays the page out at its own viewport width and zooms
		// out to fit; pinch zoom stays on while the on-screen zoom buttons are off.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		// Fresh client instances are set on each load; as inner classes they read this activity's
		// actionBar and progressBar.
		webView.setWebViewClient(new navWebViewClient());
		webView.setWebChromeClient(new navWebChromeClient());
		webView.loadUrl(url);
	}

	class navWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			refreshButtonStatus();

			// Once loading ends, a non-empty page title replaces the action bar text on a single
			// line.
			if (StrUtil.isNotEmpty(view.getTitle())) {
				TextView textView = (TextView) actionBar.getCustomView()
						.findViewById(R.id.textViewTitle);
				textView.setText(view.getTitle());
				textView.setMaxLines(1);
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// The page body is replaced through a javascript: URL with the error code followed by
			// the fixed message, so code -2 shows "-2数据读取错误!".
			String historyUrl = (errorCode + "数据读取错误!");
			view.loadUrl("javascript:document.body.innerHTML=\"" + historyUrl
					+ "\"");
		}
	}

	class navWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar is shown on any progress update and hidden at 100; setProgress still runs
			// after it is hidden.
			if (progressBar.getVisibility() == View.GONE)
				progressBar.setVisibility(View.VISIBLE);
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			}
			progressBar.setProgress(newProgress);
		}

		@Override
		public final void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (TextUtils.isEmpty(title)) {
				return;
			}
			// A title contained in the current URL, such as the URL itself, is ignored so the
			// action bar keeps its earlier text.
			if (TextUtils.isEmpty(view.getUrl())
					|| view.getUrl().contains(title)) {
				return;
			}
			TextView textView = (TextView) actionBar.getCustomView()
					.findViewById(R.id.textViewTitle);
			textView.setText(title);
			textView.setMaxLines(1);
		}

		@Override
		public boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			// Double check that we don't have any existing callbacks
			if (mFilePathCallback != null) {
				// An earlier pending callback is answered with null before being replaced, so the
				// earlier file input gets a reply.
				mFilePathCallback.onReceiveValue(null);
			}
			mFilePathCallback = filePathCallback;

			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera is offered only if some app handles image capture; if the temp file
			// cannot be created the intent is dropped and only the gallery picker remains.
			if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
				// Create the File where the photo should go
				File photoFile = null;
				try {
					photoFile = createImageFile();
					// mCameraPhotoPath was just updated by createImageFile, so this extra carries
					// the new file's path.
					takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
				} catch (IOException ex) {
					// Error occurred while creating the File
					Log.e("WebViewSetting", "Unable to create Image File", ex);
				}

				// Continue only if the File was successfully created
				if (photoFile != null) {
					mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(photoFile));
				} else {
					takePictureIntent = null;
				}
			}

			Intent contentSelectionIntent = new Intent(
					Intent.ACTION_GET_CONTENT);
			contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
			contentSelectionIntent.setType("image/*");

			Intent[] intentArray;
			if (takePictureIntent != null) {
				intentArray = new Intent[] { takePictureIntent };
			} else {
				intentArray = new Intent[0];
			}

			// The chooser shows the gallery picker with the camera intent as an extra starting
			// option; the result comes back under INPUT_FILE_REQUEST_CODE.
			Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
			chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
			chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

			startActivityForResult(chooserIntent,
					WebViewActivity.INPUT_FILE_REQUEST_CODE);

			// Returning true tells the WebView this activity will answer filePathCallback.
			return true;
		}

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebViewActivity.this.startActivityForResult(Intent.createChooser(i,"选择图片"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser( ValueCallback uploadMsg, String acceptType ) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebViewActivity.this.startActivityForResult(
                    Intent.createChooser(i, "选择图片"),
                    FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "选择图片"), FILECHOOSER_RESULTCODE);
        }

	}

	private void refreshButtonStatus() {
	}

	@Override
	public void onScrolled(int l, int t, int oldl, int oldt) {

	}

	@Override
	public void showOrHide(boolean showOrHide, boolean like) {
	}

	private ValueCallback<Uri> mUploadMessage;
	private ValueCallback<Uri[]> mFilePathCallback;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri results = null;
		// The single-Uri path: a missing callback ends here, and otherwise the callback is
		// answered even on cancel, with null.
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage) {
				return;
			}
			if (data != null && resultCode == RESULT_OK) {
				results = data.getData();
			}

			if (results != null) {
				String path = results.toString();
				// A content URI is resolved to the file path in its MediaStore DATA column; without
				// one the content URI itself is answered.
				if (path.startsWith("content://")) {
					try (Cursor cursor = getContentResolver().query(results,
							new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
						int column = cursor == null || !cursor.moveToFirst() ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						path = column < 0 ? null : cursor.getString(column);
					}
				}

				if (path != null && path.startsWith("file://")) {
					path = path.replace("file://", "");
				}
				if (!StrUtil.isEmpty(path)) {
					path = "file:///" + path;
					results = Uri.parse(path);
				}
			}

			mUploadMessage.onReceiveValue(results);
			// Clearing the field lets the next chooser start without the null reply in
			// onShowFileChooser-style handling.
			mUploadMessage = null;
		} else {
			// Other request codes, or a result with no pending Uri[] callback, go to the
			// superclass.
			if (requestCode != INPUT_FILE_REQUEST_CODE || null == mFilePathCallback) {
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}

			Uri[] result = null;

			if (resultCode == RESULT_OK) {
				if (data == null) {
					// If there is not data, then we may have taken a photo
					if (mCameraPhotoPath != null) {
						result = new Uri[] { Uri.parse(mCameraPhotoPath) };
					}
				} else {
					// A gallery pick returns the chosen item as the data string.
					String dataString = data.getDataString();
					if (dataString != null) {
						result = new Uri[] { Uri.parse(dataString) };
					}
				}
			}

			// result stays null on cancel or empty data, and the callback is answered with it
			// before being cleared.
			mFilePathCallback.onReceiveValue(result);
			mFilePathCallback = null;
		}
	}

	/**
	 * Makes JPEG_<yyyyMMdd_HHmmss>_<unique digits>.jpg in the app's external Pictures directory;
	 * createTempFile adds the digits, so two calls within the same second still get distinct
	 * files.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File imageFile = File.createTempFile(imageFileName, /* prefix */
				".jpg", /* suffix */
				storageDir /* directory */
		);
		// Setting the field here is a side effect that onShowFileChooser and onActivityResult rely
		// on.
		mCameraPhotoPath = "file:" + imageFile.getAbsolutePath();
		return imageFile;
	}
}
