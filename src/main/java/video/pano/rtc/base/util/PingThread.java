/*
 * Pings each host in a resource-defined list on a dedicated background looper thread and writes
 * each host's output to the logger. The constructor starts the thread, and each startPing call
 * logs its description and queues one full pass over the list, so overlapping requests run one
 * after another. quit stops the looper, after which posted passes are not run.
 */
package video.pano.rtc.base.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import video.pano.rtc.impl.PLogger;

public class PingThread implements Runnable {

  private static final String TAG = "[ping]";
  /**
   * Read from application resources when the object is constructed, so the global application
   * context must already be set by then.
   */
  private final String[] DOMAIN_LIST = video.pano.rtc.impl.GlobalRef.applicationContext.getResources().getStringArray(com.vallalor.cloudmeeting.mobilesdk.R.array.pano_ping_hosts);
  private final int PING_COUNT = 3;
  /**
   * Passed to ping as its -w deadline, so a single host can hold the thread for up to that long.
   */
  private final int PING_TIMEOUT = 100;

  private final Handler mHandler;

  private final HandlerThread mPingThread;

  public PingThread() {
    mPingThread = new HandlerThread("Ping-Thread");
    mPingThread.start();
    mHandler = new Handler(mPingThread.getLooper());
  }

  public void startPing(String desc) {
    PLogger.i(TAG,"Event:"+desc);
    mHandler.post(this);
  }

  public void quit(){
    mPingThread.quit();
  }

  @Override
  public void run() {
    for (String domain : DOMAIN_LIST) {
      String pingCommand = createPingCommand(PING_COUNT, PING_TIMEOUT, domain);
      String pingResult = ping(pingCommand);
      // A null result (the command failed to start or threw while being read) and empty output
      // both produce the same "return null" message.
      PLogger.i(TAG, TextUtils.isEmpty(pingResult) ? "Ping " + domain + " return null!" : pingResult + "\n");
    }
  }

  private String createPingCommand(int count, int timeOut, String url) {
    return "/system/bin/ping -c " + count + " -w " + timeOut + " " + url;
  }

  /**
   * Collects the process's standard output line by line until it ends. Returns null if starting or
   * reading throws, and destroys the process in every case.
   */
  private String ping(String command) {
    String result = null;
    Process process = null;
    try {
      process = Runtime.getRuntime().exec(command);
      InputStream inputStream = process.getInputStream();
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuilder stringBuilder = new StringBuilder();
      String line;
      while ((line = bufferedReader.readLine()) != null) {
        stringBuilder.append(line).append("\n");
      }
      bufferedReader.close();
      inputStream.close();
      result = stringBuilder.toString();
    } catch (Exception ex) {
      PLogger.e(TAG, ex.getMessage());
    } finally {
      if (process != null) {
        process.destroy();
      }
    }
    return result;
  }
}
