/*
 * Wraps a wake-word engine and a speech recognizer behind one process-wide instance for a web app.
 * Both engines post their events to a single Handler. handleMsg then routes each event to
 * whichever listener the last startWakup or start call installed. Final text segments collect in
 * mStoreText until the finish message delivers them as one string and detaches the status
 * listener, so each recognition session needs its own start call. stop, cancel and release end a
 * session or free both engines.
 */
package com.quarotra.demo.tempbdwakeup.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarotra.demo.tempbdwakeup.core.exception.BdspeechException;
import com.quarotra.demo.tempbdwakeup.core.mini.AutoCheck;
import com.quarotra.demo.tempbdwakeup.core.recog.MyRecognizer;
import com.quarotra.demo.tempbdwakeup.core.recog.listener.ModifiedMessageStatusRecogListener;
import com.quarotra.demo.tempbdwakeup.core.wakeup.MyWakeup;
import com.quarotra.demo.tempbdwakeup.core.wakeup.RecogWakeupListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * WebApp的BdSpeech管理器
 */
public class WBdSpeechManager {
    private static String TAG = "WBdSpeechManager";
    private static WBdSpeechManager instance;
    // 核心引擎
    protected MyWakeup myWakeup;
    protected IBdSpeechWakeupListener mWakeupListener;

    protected MyRecognizer myRecognizer;
    protected IBdSpeechStatusListener mStatusListener;


    protected boolean enableOffline = false; // 测试离线命令词，需要改成true

    /**
     * Joined final segments of the current session. start, cancel and the finish message reset it
     * to empty.
     */
    private String mStoreText = "";

    Context mContext;

    protected Handler handler;

    private int backTrackInMs = 1500;

    private WBdSpeechManager(Context context) {
        mContext = context;
        init();
    }

    /**
     * Only the first call's context is kept. Later calls return the same instance whatever context
     * they pass.
     */
    public static WBdSpeechManager getInstance(Context context) {
        if (instance == null) {
            instance = new WBdSpeechManager(context);
        }
        return instance;
    }

    private void init() {
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one. All engine events are then handled on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleMsg(msg);
            }
        };
        ModifiedMessageStatusRecogListener recogListener = new ModifiedMessageStatusRecogListener(handler);
        myRecognizer = new MyRecognizer(mContext, recogListener);

        RecogWakeupListener wakeupEventListener = new RecogWakeupListener(handler);
        myWakeup = new MyWakeup(mContext, wakeupEventListener);
    }

    protected void handleMsg(Message msg) {
        if (msg.obj != null) {
            String msgStr = msg.obj == null ? "null" : msg.obj.toString();
            Log.i(TAG, "bdspeechManager handleMsg::what:" + msg.what + ",msg:" + msgStr);
        }
        // The wakeup check reads only what, so it fires even when obj is null, unlike the status
        // callbacks below.
        if (msg.what == 7001) { // wakeup
            Log.i(TAG, "bdspeechManager handleWhat: " + msg.what);
            if (mWakeupListener != null) {
                String msgStr = msg.obj == null ? "null" : msg.obj.toString();
                Log.i(TAG, "bdspeechManager Wakeup::what:" + msg.what + ",msg:" + msgStr);
                mWakeupListener.onWakeup();
            }
        }
        // Status events reach the listener only when obj is non-null, and that includes the ready
        // and finish events.
        if (msg.obj != null) {
            if (mStatusListener != null) {
                if (msg.arg1 == 301) { //partial
                    mStatusListener.onPartialText(msg.obj.toString());
                } else if (msg.arg1 == 302) { //final
                    // Example: finals "ab" then "cd" leave mStoreText as "abcd", which the finish
                    // message hands to onOver.
                    mStoreText = mStoreText + msg.obj.toString();
                    mStatusListener.onTempResult(msg.obj.toString());
                } else if (msg.arg1 == 304) { //error
                    mStatusListener.onError(msg.obj.toString());
                } else if (msg.arg1 == 100) { //volume
                    // obj's text must parse as an integer, or Integer.valueOf throws inside the
                    // handler.
                    mStatusListener.onVolumeChange(Integer.valueOf(msg.obj.toString()));
                } else if (msg.arg1 == 3) { //ready
                    mStatusListener.onReady();
                } else if (msg.arg1 == 7) { //finish
                    mStatusListener.onOver(mStoreText);
                    // With the listener cleared, later events of this session are dropped until
                    // start installs a listener again.
                    mStatusListener = null;
                    mStoreText = "";

                }
            }
        }
    }


    /**
     * 唤醒词
     */
    public void startWakup(IBdSpeechWakeupListener listener) {
        mWakeupListener = listener;
        Map<String, Object> params = new HashMap<String, Object>();
        String kwsFilePath = "assets:///WakeUp.bin";// 资产目录下
        params.put("kws-file", kwsFilePath);
        myWakeup.start(params);
    }


    /**
     * Stops both engines. The wake listener is cleared only after that stop returns, and any
     * exception from either engine is rethrown as BdspeechException.
     */
    public void stopWakup() throws BdspeechException {
        try {
            if (myWakeup != null) {
                myWakeup.stop();
                mWakeupListener = null;
            }
            if (myRecognizer != null) {
                myRecognizer.stop();
            }
        } catch (Exception e) {
            throw new BdspeechException("stop方法执行失败，请检查是否有先进行start");
        }
    }

    /***
     * 开始语音输入
     */
    public void start(IBdSpeechStatusListener listener, int endtime) {
        // The listener and buffer are replaced before the recognizer starts, so no text from an
        // earlier session leaks into this one.
        mStatusListener = listener;
        mStoreText = "";
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-volume", true);
        // endtime goes straight into vad.endpoint-timeout, with no conversion or range check here.
        params.put("vad.endpoint-timeout", endtime);
        params.put("pid", 1537);

        Log.i(TAG, "设置的start输入参数：" + params);

        // 自动检测错误
        (new AutoCheck(mContext, new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.i(TAG, "bdspeech autoCheck: " + message);
                    }
                }
            }
        }, enableOffline)).checkAsr(params);

        if (myRecognizer != null)
            myRecognizer.start(params);
    }

    /**
     * 停止识别
     */
    public void stop() throws BdspeechException {
        try {
            if (myRecognizer != null) {
                myRecognizer.stop();
            }
        } catch (Exception e) {
            throw new BdspeechException("stop方法执行失败，请检查是否有先进行start");
        }
    }

    /**
     * 取消本次识别
     */
    public void cancel() {
        // Clearing the listener and buffer after cancel drops any events the recognizer still
        // posts for this session.
        if (myRecognizer != null) {
            myRecognizer.cancel();
            mStatusListener = null;
            mStoreText = "";
        }
    }

    /**
     * Each engine is released and its listener cleared separately. The singleton itself stays and
     * still holds the released engines.
     */
    public void release() {
        if (myRecognizer != null) {
            myRecognizer.release();
            mStatusListener = null;
        }
        if (myWakeup != null) {
            myWakeup.release();
            mWakeupListener = null;
        }
    }



}
