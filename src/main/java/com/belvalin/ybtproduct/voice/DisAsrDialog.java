/*
 * Builds a dialog from one inflated layout holding a title area, a message text and a body frame,
 * all hidden at first. The chainable setters reveal each part only when content is given to it, so
 * callers configure the dialog before showing it. onCreate places the inflated root in a
 * transparent, untitled window that is 80% of the screen width, centred and lightly dimmed. Back
 * presses and touches outside the window both notify an optional CancelAction before the default
 * handling runs. clear and cleanData drop the view references, so no setter may be called after
 * either of them.
 */
package com.belvalin.ybtproduct.voice;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.ybtproduct.R;

public class DisAsrDialog extends Dialog{
	private LayoutInflater mLayoutInflater;
	private LinearLayout mMainView;
	private LinearLayout.LayoutParams mMainViewlp;
	private LinearLayout mTitleLayout;
	private TextView mTitleTxt;  // 用来承载标题名的控件
	private TextView mMessageTxt;
	private FrameLayout mBodyLayout;
	private Context mContext;
	/**
	 * Passed to setCanceledOnTouchOutside in onCreate; it stays false unless the two-argument
	 * constructor sets it.
	 */
	private boolean touchable = false;
	
	public DisAsrDialog(Context context) {
		super(context);
		this.mContext = context;
		// initData must run before initView, because initView inflates through the inflater that
		// initData creates.
		initData();
		initView();
	}
	
	public DisAsrDialog(Context context,boolean touchable) {
		super(context);
		this.touchable = touchable;
		this.mContext = context;
		initData();
		initView();
	}
	
	/**
	 * 设置窗口样式
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView below, because a window feature must be requested before
		// content is added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Uses the shared mMainViewlp, so a width given through setLayoutParams only takes effect
		// if it is set before the dialog is first created.
		setContentView(mMainView,mMainViewlp);
		DisplayMetrics d = getContext().getResources().getDisplayMetrics();
		
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		p.dimAmount=0.25f;  //背景变暗程度
		p.alpha = 1.0f;  //设置窗口透明度
		// The cast truncates the result, e.g. a 1080 px wide screen gives 1080 * 0.8 = 864 px.
		p.width = (int) (d.widthPixels*0.8);  //宽度为屏幕0.8
		getWindow().setAttributes(p);  //设置生效
		getWindow().setGravity(Gravity.CENTER);
		// Applied here, so outside touches dismiss the dialog only when touchable was true at
		// construction.
		this.setCanceledOnTouchOutside(touchable);
	}
	
	public void initData(){
		mLayoutInflater = LayoutInflater.from(mContext);
		mMainViewlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	private void initView(){
		mMainView = (LinearLayout) mLayoutInflater.inflate(R.layout.j2cbdspeech_view_dis_asr_dialog, null);
		mTitleLayout = (LinearLayout) mMainView.findViewById(R.id.title_layout);
		mMessageTxt = (TextView) mMainView.findViewById(R.id.message);
		mBodyLayout = (FrameLayout) mMainView.findViewById(R.id.content_layout);
		mTitleTxt = (TextView) mMainView.findViewById(R.id.title);
		// Every part starts hidden, so the dialog shows only the parts whose setters are called.
		mTitleLayout.setVisibility(View.GONE);
		mTitleTxt.setVisibility(View.GONE);
		mMessageTxt.setVisibility(View.GONE);
		mBodyLayout.setVisibility(View.GONE);
	}

	/**设置标题*/
	public DisAsrDialog setCustomTitle(View view){
		mTitleLayout.setVisibility(View.VISIBLE);
		// Inserted at index 0 of the title layout, so each later call puts its view before the
		// views added earlier.
		mTitleLayout.addView(view,0,mMainViewlp);
		return this;
	}
	
	/**
	 * 设置标题栏的内边距
	 */
	public DisAsrDialog setTitleViewPadding(int paddingLeft,int paddingTop,int paddingRight,int paddingBottom){
		mTitleLayout.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
		return this;
	}
	
	/**
	 * 设置标题
	 * 
	 * @param msg
	 *            传入的显示的信息
	 */
	public DisAsrDialog setTitleTxt(int msg){
		// The title layout must be made visible as well as the text, because both start out GONE.
		mTitleLayout.setVisibility(View.VISIBLE);
		mTitleTxt.setVisibility(View.VISIBLE);
		mTitleTxt.setText(msg);
		return this;
	}
	
	/**
	 * 标题靠左显示并设置上下内边距（颜色参数未使用）
	 */
	public DisAsrDialog setTitleTxtColor(int color){
		mTitleLayout.setGravity(Gravity.LEFT);
		mTitleTxt.setPadding(0, 18, 0, 18);
		return this;
	}
	
	/**
	 * 设置标题
	 * 
	 * @param msg
	 *            传入的显示的信息
	 */
	public DisAsrDialog setTitleTxt(String msg){
		mTitleLayout.setVisibility(View.VISIBLE);
		mTitleTxt.setVisibility(View.VISIBLE);
		mTitleTxt.setText(msg);
		return this;
	}
	
	/**
	 * 添加View
	 * */
	public DisAsrDialog setView(View view){
		// addView appends, so repeated calls stack views in the body frame rather than replacing
		// them.
		mBodyLayout.setVisibility(View.VISIBLE);
		mBodyLayout.addView(view);
		return this;
	}
	
	/**
	 * 设置消息内容padding
	 * */
	public DisAsrDialog setCustomMessagePadding(int paddingLeft,int paddingTop,int paddingRight,int paddingBottom){
		mMessageTxt.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		return this;
	}
	
	/**
	 * 设置消息内容
	 * */
	public DisAsrDialog setCustomMessage(String msg){
		mMessageTxt.setVisibility(View.VISIBLE);
		mMessageTxt.setText(msg);
		return this;
	}
	
	/**
	 * 设置消息内容及其高度
	 */
	public DisAsrDialog setCustomMessage(String msg,int hight){
		mMessageTxt.setVisibility(View.VISIBLE);
		mMessageTxt.setText(msg);
		mMessageTxt.setGravity(Gravity.CENTER_VERTICAL);
		// Replaces the message view's layout params with match-parent width and the given height
		// in pixels, and centres the text vertically inside that height.
		mMessageTxt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hight));
		return this;
	}
	
	/**设置消息内容*/
	public DisAsrDialog setCustomMessage(int textId){
		mMessageTxt.setVisibility(View.VISIBLE);
		mMessageTxt.setText(textId);
		return this;
	}
	
	public DisAsrDialog setCustomMessageLineSpace(float add,float mult){
		mMessageTxt.setLineSpacing(add, mult);
		return this;
	}
	
	/**
	 * 设置消息内容及文字颜色
	 */
	public DisAsrDialog setCustomMessage(int textId,int color){
		// color is a colour resource id that is resolved through the context's resources, not a
		// packed ARGB value.
		mMessageTxt.setTextColor(mContext.getResources().getColor(color));
		mMessageTxt.setVisibility(View.VISIBLE);
		mMessageTxt.setText(textId);
		return this;
	}

	/**
	 * 修改内容显示区域的上边距 （添加View的时候有效果）
	 * @param topMargin
	 */
	public void setContentMarginTop(int topMargin) {
		// Casts the body frame's existing params, so they must be LinearLayout params or the cast
		// throws.
		LinearLayout.LayoutParams linearParams = (android.widget.LinearLayout.LayoutParams) 
				mBodyLayout.getLayoutParams();
		linearParams.setMargins(0, topMargin, 0, 0);
		mBodyLayout.setLayoutParams(linearParams);
	}

	/**
	 * 获取屏幕宽高中较小的值。
	 */
	private int getScreenWidth(){
		// Example: 1080x1920 gives 1080, and 1920x1080 also gives 1080.
		DisplayMetrics dm = (mContext.getApplicationContext()).getResources().getDisplayMetrics();
		int width = 0;
		if(dm.widthPixels >= dm.heightPixels)
			width = dm.heightPixels;
		else
			width = dm.widthPixels;
			return width;
	}
	
	public void setLayoutParams(int wight){
		// Changes the shared params object, which setContentView reads in onCreate and
		// setCustomTitle reads for each custom title view.
		mMainViewlp.width = wight;
	}
	
	@Override
	public void show() {
		try {
			// Any exception from showing is printed and the dialog is dismissed, so callers never
			// receive it.
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
			this.dismiss();
		}
	}
	
	/**
	 * 清除一些数据
	 */
	public void cleanData(){
		mMainView = null;
		mMainViewlp = null;
		mTitleLayout = null;
		mTitleTxt = null;
		mMessageTxt = null;
		mBodyLayout = null;
	}
	
	public void clear() {
		// After this call, no method that reads mContext, the inflater or the view fields can run.
		mContext = null;
		mLayoutInflater = null;
		touchable = true;
		
		if (mMainView != null) {
			// Each container has its children removed and its background unset before its
			// reference is nulled.
			mMainView.removeAllViews();
			mMainView.setBackgroundDrawable(null);
			mMainView = null;
		}
		mMainViewlp = null;
		
		if (mTitleLayout != null) {
			mTitleLayout.removeAllViews();
			mTitleLayout.setBackgroundDrawable(null);
			mTitleLayout = null;
		}
		
		if (mBodyLayout != null) {
			mBodyLayout.removeAllViews();
			mBodyLayout.setBackgroundDrawable(null);
			mBodyLayout = null;
		}
		
		mTitleTxt = null;
		mMessageTxt = null;
	}
	
	/**
	 * Optional listener that is told about back presses and outside touches; when it is null,
	 * nothing extra happens.
	 */
	private CancelAction cancelAction;
	
	public interface CancelAction {
		public void cancel();
	}
	
	public void setCancelAction(CancelAction cancelAction) {
		this.cancelAction = cancelAction;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (cancelAction != null) {
				// Called before super handles the key, so the listener runs before any default
				// cancel of the dialog.
				cancelAction.cancel();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the initial down event is tested, so a single gesture notifies the listener at most
		// once.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isOutOfBounds(event)) {
				if (cancelAction != null) {
					cancelAction.cancel();
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	private boolean isOutOfBounds(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The slop widens the bounds on every side, e.g. with a slop of 16 and a 600 px wide decor
        // view, any x from -16 to 616 counts as inside.
        final int slop = ViewConfiguration.get(mContext).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
