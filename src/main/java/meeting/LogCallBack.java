/*
 * Listener with one method that ControlSignal.setLogCallBack hands to the Go object.
 */
package meeting;

/**
 * 日志接口回调
 */
public interface LogCallBack {
	void onLogMessage(String level, String tag, String message);
}
