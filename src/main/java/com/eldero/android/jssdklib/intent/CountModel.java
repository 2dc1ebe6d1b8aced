/*
 * Reports app usage events to remote statistics endpoints through asynchronous Retrofit calls, and
 * keeps no state between calls. countUseInfo, countExitInfo and countErrorInfo each pass a fixed
 * statisticsType (1, 2 and 3) to requestCount and fill the fields their event doesn't use with
 * empty strings or zeros. requestCount adds a timestamp and a derived key, then enqueues the
 * request. requestStatistics posts a separate set of user fields to a second URL. Both requests
 * only log the response or the failure, and nothing is returned or retried.
 */
package com.eldero.android.jssdklib.intent;

import com.eldero.android.utils.Constant;
import com.eldero.android.utils.httputils.CountService;
import com.eldero.android.utils.httputils.RetrofitWrapper;
import com.eldero.android.utilslibrary.EncryptUtils;
import com.eldero.android.utilslibrary.JLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountModel {
    public CountModel(){

    }

    //进入应用
    public void countUseInfo(String key,String secret,String uuid,String region,String netWork,String networkoperators,String isPreview,long starttime){
        // An entry event carries region and network details. Page count, end time and every error
        // field are zeroed or empty.
        requestCount(key,secret,1,uuid,region,netWork,networkoperators,isPreview,0,starttime,0L,0,0L,"");
    }


    //离开应用
    public void countExitInfo(String key,String secret,String uuid,String isPreview,int pageNumber,long starttime,long endtime){
        // An exit event carries the page count and the start and end times. Region and network
        // fields are sent empty.
        requestCount(key, secret, 2, uuid, "", "", "", isPreview, pageNumber, starttime, endtime,0,0L,"");
    }

    //错误信息
    public void countErrorInfo(String key,String secret,String uuid,String isPreview,int errorType,long errorTime,String errorReason){
        // An error event sends only the error type, time and reason. The page and time-span fields
        // are zero.
        requestCount(key, secret, 3, uuid, "", "", "", isPreview, 0, 0L, 0L,errorType,errorTime,errorReason);
    }

    /**
     * Arguments go to CountService.check by position, so any reordering here must match that
     * method's parameter order.
     */
    public void requestCount(String key,String secret,int statisticsType,String uuid, String region, String netWork,String networkoperators,String isPreview,int pageNumber,long starttime,long endtime,int errorType,long errorTime,String errorReason){
        // This single clock reading is sent as a string and is also hashed into key384, so both
        // values come from the same instant.
        long time = System.currentTimeMillis();
        String nonce_str = "YOUR_SIGN_SALT";
        // The key is EncryptUtils.encryptMD5ToString applied to the concatenation of time,
        // nonce_str and the app id string, so it changes on every call.
        String key384 = EncryptUtils.encryptMD5ToString(time+nonce_str+"YOUR_APP_ID");
        RetrofitWrapper.intance.cerate(CountService.class)
                .check(Constant.JSSDK_Count_Url,key,secret,statisticsType,uuid,region,"2",netWork,networkoperators,"3",isPreview,pageNumber,starttime,endtime,errorType,errorTime,errorReason,"YOUR_APP_ID",String.valueOf(time),key384)
                .enqueue(new Callback<String>() {
                             @Override
                             public void onResponse(Call<String> call, Response<String> response) {
                                 JLog.v("==request==" + response.toString());
                                 JLog.v("==onResponse==" + response.body());
                             }

                             @Override
                             public void onFailure(Call<String> call, Throwable t) {
                                 JLog.v("==onFailure==" + t);
                             }
                         }
                );
    }



    /**
     * The fields are sent as given, with no timestamp or key added, to Constant.JSSDK_SNCount_Url.
     */
    public void requestStatistics(String age, String gender, String ename, String appname, String location, String phone, String date, String visitDuration, String userno) {
        RetrofitWrapper.intance.cerate(CountService.class)
                .checkSN(Constant.JSSDK_SNCount_Url, age, gender, ename, appname, location, phone, date, visitDuration, userno)
                .enqueue(new Callback<String>() {
                             @Override
                             public void onResponse(Call<String> call, Response<String> response) {
                                 JLog.v("==request==" + response.toString());
                                 JLog.v("==onResponse==" + response.body());
                             }

                             @Override
                             public void onFailure(Call<String> call, Throwable t) {
                                 JLog.v("==onFailure==" + t);
                             }
                         }
                );
    }

}
