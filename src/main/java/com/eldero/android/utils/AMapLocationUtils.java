/*
 * Runs continuous AMap location updates and reports each result to a caller-supplied Handler as a
 * Message. The constructor builds the client with high-accuracy options at a 2-second interval and
 * attaches the listener. startLocation, stopLocation and destroyLocation then drive it, and each
 * good fix also updates the public latitude, longitude, address and city fields. compusedistance
 * turns the straight-line distance between two points into kilometres.
 */
package com.eldero.android.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.eldero.android.utilslibrary.UtilsInit;

public class AMapLocationUtils {

	//声明AMapLocationClient类对象
	public AMapLocationClient mLocationClient = null;
	public double latitude;
	public double longitude;
	public String locationAddr;
	public String locationCity;
	private Handler mHandler;
	/**
	 * Field initializers, including locationListener and locationOption, run before this body, so
	 * initLocation attaches a non-null listener.
	 */
	public AMapLocationUtils(Handler handler) {
		super();
		mHandler = handler;
		initLocation();
	}
	//声明AMapLocationClientOption对象，startLocation时使用
	private AMapLocationClientOption locationOption = new AMapLocationClientOption();

	private void initLocation(){
		// If construction throws, mLocationClient stays null and startLocation reports what=123;
		// if a later setter throws, the client exists but is only partly configured.
		try {
			//初始化client
			mLocationClient = new AMapLocationClient(UtilsInit.getApp());
			//设置默认option
			mLocationClient.setLocationOption(getDefaultOption());
			//设置定位监听
			mLocationClient.setLocationListener(locationListener);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 默认的定位参数
	 */
	private AMapLocationClientOption getDefaultOption(){
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
		mOption.setGpsFirst(false);//设置是否gps优先
		mOption.setHttpTimeOut(30000);//设置网络请求超时时间
		mOption.setInterval(2000);//设置定位间隔
		mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
		mOption.setOnceLocation(false);//设置是否单次定位
		mOption.setOnceLocationLatest(false);
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
		mOption.setSensorEnable(false);//设置是否使用传感器
		mOption.setWifiScan(true); //设置是否开启wifi扫描
		mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
		return mOption;
	}

	/**
	 * 声明AMapLocationListener接口对象
	 */
	AMapLocationListener locationListener=new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation location) {
			Message msg = new Message();
			Bundle data = new Bundle();
			if (null != location) {
				if(location.getErrorCode() == 0){
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					locationAddr = location.getAddress();
					locationCity=location.getCity();
					data.putDouble("latitude",latitude );
					data.putDouble("longitude", longitude);
					data.putString("addrStr", locationAddr);
					data.putString("city",locationCity);
					data.putString("district",location.getDistrict());
					data.putString("province",location.getProvince());
				}
				// what=456 is sent for every non-null location, including one with a nonzero error
				// code; in that case the bundle is empty and the public fields keep their previous
				// values, so a receiver must check for the keys.
				msg.what = 456;
				msg.setData(data);
			} else {
				msg.what =123 ;
			}
			// handleMessage runs the handler's code directly on the thread that delivers the
			// location callback, not through the handler's message queue.
			mHandler.handleMessage(msg);
		}
	};

	/**
	 * 开始定位。
	 */
	public void startLocation(){
		if(null != mLocationClient){
			// Applies the locationOption field, not the option built by getDefaultOption in
			// initLocation, just before starting.
			mLocationClient.setLocationOption(locationOption);
			mLocationClient.startLocation();
		} else {
			// Posted rather than handled at once, so it arrives after the caller has set up its
			// timeout.
			Message msg = new Message();
			msg.what = 123;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 停止定位。
	 */
	public void stopLocation(){
		if(null != mLocationClient){
			mLocationClient.stopLocation();
		}
	}
	/**
	 * 销毁定位。
	 */
	public void destroyLocation(){
		// After this call, stopLocation does nothing and startLocation sends what=123, because the
		// client is null.
		if (null != mLocationClient) {
			mLocationClient.onDestroy();
			mLocationClient = null;
			locationOption = null;
		}
	}

	/**
	 * 计算两点间距离，单位公里
	 */
	public double compusedistance(double mylatitude,double mylongitude,double baidulatitude ,double baidulongitude){
		DPoint mMyPoint=new DPoint(mylatitude,mylongitude);
		DPoint mBaiduPoint=new DPoint(baidulatitude,baidulongitude);
		// calculateLineDistance gives metres as a float, and dividing by 1000 gives kilometres;
		// for example, 2500 m returns 2.5.
		float mmmm=CoordinateConverter.calculateLineDistance(mMyPoint, mBaiduPoint);
		return mmmm/1000;
	}
}
