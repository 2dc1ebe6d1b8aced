package com.quarotra.neusoft.si.j2cplugin_ibeaconbc.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.bean.OKBLEBeacon;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.common.MyLinkedHashMap;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.error.BLError;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.error.BLErrorConstants;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.inter.IbeaconScanResultListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * iBeacon 广播（本机作为信标）与扫描（按 UUID 过滤周围信标）
 */
@SuppressLint("MissingPermission")
public class IbeaconManager {

    /** Apple 的厂商编号，iBeacon 数据以 0x02 0x15 开头 */
    private static final int APPLE_ID = 0x004C;
    private static final int TX_POWER = -59;

    private static IbeaconManager instance;

    private final Context context;
    private final MyLinkedHashMap<String, OKBLEBeacon> beacons = new MyLinkedHashMap<>();
    private final List<String> uuids = new ArrayList<>();
    private IbeaconScanResultListener listener;
    private AdvertiseCallback advertiseCallback;
    private ScanCallback scanCallback;

    private IbeaconManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IbeaconManager getInstance(Context context) {
        if (instance == null) {
            instance = new IbeaconManager(context);
        }
        return instance;
    }

    private static BLError check(BluetoothAdapter adapter) {
        if (adapter == null) {
            return BLErrorConstants.BLE_NOT_SUPPORTED;
        }
        if (!adapter.isEnabled()) {
            return BLErrorConstants.BLUETOOTH_OFF;
        }
        return BLErrorConstants.NO_ERROR;
    }

    /** 以 uuid/major/minor 广播 iBeacon，返回结果码 */
    public String startIbeaconbc(String uuid, int major, int minor) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BLError error = check(adapter);
        if (!error.equals(BLErrorConstants.NO_ERROR)) {
            return error.getErrorCode();
        }
        UUID id;
        try {
            id = UUID.fromString(uuid);
        } catch (RuntimeException e) {
            return BLErrorConstants.PARAM_ERROR.getErrorCode();
        }
        BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
        if (advertiser == null) {
            return BLErrorConstants.BLE_NOT_SUPPORTED.getErrorCode();
        }
        ByteBuffer data = ByteBuffer.allocate(23);
        data.put((byte) 0x02).put((byte) 0x15)
                .putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits())
                .putShort((short) major).putShort((short) minor).put((byte) TX_POWER);
        stopIbeaconbc();
        advertiseCallback = new AdvertiseCallback() {
        };
        advertiser.startAdvertising(new AdvertiseSettings.Builder()
                        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                        .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                        .setConnectable(false).build(),
                new AdvertiseData.Builder().addManufacturerData(APPLE_ID, data.array()).build(),
                advertiseCallback);
        return BLErrorConstants.NO_ERROR.getErrorCode();
    }

    public void stopIbeaconbc() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (advertiseCallback != null && adapter != null && adapter.getBluetoothLeAdvertiser() != null) {
            adapter.getBluetoothLeAdvertiser().stopAdvertising(advertiseCallback);
        }
        advertiseCallback = null;
    }

    /** 扫描 uuids 中的信标，结果交给已注册的监听 */
    public BLError startIbeaconScanWithUuids(List<String> uuidList) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BLError error = check(adapter);
        if (!error.equals(BLErrorConstants.NO_ERROR)) {
            return error;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return BLErrorConstants.BLE_NOT_SUPPORTED;
        }
        stopIbeaconScan();
        uuids.clear();
        for (String uuid : uuidList) {
            uuids.add(uuid.toLowerCase(Locale.US));
        }
        beacons.clear();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                onFound(result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onFound(result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (listener != null) {
                    listener.onIbeaconScanResultChanged(new BLError(String.valueOf(10 + errorCode), "扫描失败"), beacons);
                }
            }
        };
        scanner.startScan(scanCallback);
        return BLErrorConstants.NO_ERROR;
    }

    private void onFound(ScanResult result) {
        if (result.getScanRecord() == null) {
            return;
        }
        byte[] data = result.getScanRecord().getManufacturerSpecificData(APPLE_ID);
        if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
            return;
        }
        ByteBuffer b = ByteBuffer.wrap(data, 2, 21);
        String uuid = new UUID(b.getLong(), b.getLong()).toString();
        int major = b.getShort() & 0xFFFF;
        int minor = b.getShort() & 0xFFFF;
        int txPower = b.get();
        if (!uuids.isEmpty() && !uuids.contains(uuid)) {
            return;
        }
        String mac = result.getDevice().getAddress();
        beacons.put(mac + "/" + uuid + "/" + major + "/" + minor, new OKBLEBeacon(mac, uuid, major, minor, txPower, result.getRssi()));
        if (listener != null) {
            listener.onIbeaconScanResultChanged(BLErrorConstants.NO_ERROR, beacons);
        }
    }

    public void registerIbeaconScanResultListener(IbeaconScanResultListener listener) {
        this.listener = listener;
    }

    public void stopIbeaconScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
    }

    /** 停止后释放：清除监听和结果 */
    public static synchronized void releaseInstance() {
        instance = null;
    }

    public void release() {
        listener = null;
        beacons.clear();
        uuids.clear();
        releaseInstance();
    }
}
