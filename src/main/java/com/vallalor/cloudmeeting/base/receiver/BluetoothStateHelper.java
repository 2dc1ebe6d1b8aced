/*
 * Relays Bluetooth adapter state changes from the platform state-changed broadcast to static
 * listeners, and also offers a one-off check of whether Bluetooth is on. A single instance, built
 * only through getReceiver, is registered on the caller's application context. onReceive reads the
 * new state, and dispatchState maps it to one of four callbacks on each registered listener. The
 * listener list is static, so it is kept whether or not the receiver is registered. unregister
 * swallows any exception the platform throws, such as the one for a receiver that is not
 * registered.
 */
package com.vallalor.cloudmeeting.base.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallalor.cloudmeeting.base.utils.AppLogger;

import java.util.ArrayList;

public class BluetoothStateHelper extends BroadcastReceiver {
    private static final String TAG = "BluetoothStateHelper";
    private static BroadcastReceiver receiver;
    private static ArrayList<BluetoothStateListener> listeners = new ArrayList<>();

    /**
     * Private, so instances come only from getReceiver.
     */
    private BluetoothStateHelper() {
    }

    /**
     * Builds the shared instance on first use. The inner null check stops two racing threads from
     * creating two instances.
     */
    private static BroadcastReceiver getReceiver() {
        if (receiver == null) {
            synchronized (BluetoothStateHelper.class) {
                if (receiver == null) {
                    receiver = new BluetoothStateHelper();
                }
            }
        }
        return receiver;
    }

    private void dispatchState(int state) {
        if (!listeners.isEmpty()) {
            // Dispatch runs over a copy, so a listener that removes itself inside a callback does
            // not disturb the loop.
            ArrayList<BluetoothStateListener> snapshot = new ArrayList<>(listeners);
            int size = snapshot.size();
            for (int i = 0; i < size; i++) {
                BluetoothStateListener listener = snapshot.get(i);
                if (listener != null) {
                    // Each listener gets exactly one callback per broadcast, chosen by the state.
                    // Values other than the four adapter states are ignored. The log line is
                    // written once per listener, so three listeners produce three identical log
                    // entries.
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            AppLogger.info(getClass().getName(), "<--- bluetooth STATE_OFF --->");
                            listener.stateOff();
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            AppLogger.info(getClass().getName(), "<--- bluetooth STATE_TURNING_ON --->");
                            listener.turningOn();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            AppLogger.info(getClass().getName(), "<--- bluetooth STATE_ON --->");
                            listener.stateOn();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            AppLogger.info(getClass().getName(), "<--- bluetooth STATE_TURNING_OFF --->");
                            listener.turningOff();
                            break;
                        default: break;
                    }
                }
            }
        }
    }

    public static void addListener(BluetoothStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter bluetoothAdapter =
                ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Returns false both when the device has no Bluetooth adapter and when the adapter is off.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registering on the application context ties the receiver to the process rather than to
        // the activity or service that was passed in.
        context.getApplicationContext().registerReceiver(getReceiver(), filter);
    }

    public static void removeListener(BluetoothStateListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public static void unregister(Context context) {
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception ignored) {

            }

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the state extra is treated as STATE_OFF, so listeners get stateOff.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.STATE_OFF);
        dispatchState(state);
    }

    public interface BluetoothStateListener {

        void stateOff();

        void stateOn();

        void turningOn();

        void turningOff();
    }
}
