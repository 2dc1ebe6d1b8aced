package com.quarotra.neusoft.si.j2cplugin_ibeaconbc.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity;
import com.neusoft.si.j2clib.webview.views.TenWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class J2CPluginIbeaconbcTest {

    private static final String UUID_A = "fda50693-a4e2-4fb1-afcf-c6eb07647825";

    /** An iBeacon advertisement as the radio receives it: Apple manufacturer data 02 15 uuid major minor power. */
    private static ScanResult beacon(BluetoothAdapter adapter, String mac, String uuid, int major, int minor, int rssi) {
        UUID id = UUID.fromString(uuid);
        ByteBuffer b = ByteBuffer.allocate(2 + 28);
        b.put((byte) 0x02).put((byte) 0x01).put((byte) 0x06); // flags
        b.put((byte) 26).put((byte) 0xFF).put((byte) 0x4C).put((byte) 0x00).put((byte) 0x02).put((byte) 0x15)
                .putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits())
                .putShort((short) major).putShort((short) minor).put((byte) -59);
        return new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(b.array()), rssi, 0L);
    }

    /**
     * A page of the J2C container monitors one UUID; the beacons the radio reports come back to it,
     * others are left out.
     */
    @Test
    public void monitoringReportsTheBeaconsOfTheUuidToThePage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Intent page = new Intent(app, AppSiWebViewActivity.class).putExtra("INTENT_PARAM_URL", "http://127.0.0.1/h5/beacons.html");
        TenWebView web = Robolectric.buildActivity(AppSiWebViewActivity.class, page).setup().get().tenViewNow.getTenWebView();

        web.callHandler("Native.startMonitoring", "{\"uuids\":[\"" + UUID_A + "\"]}");
        assertEquals("javascript:J2C.onstartMonitoringResult({\"error\":\"0\",\"errorMsg\":\"成功\"})", shadowOf(web).getLastLoadedUrl());
        web.callHandler("Native.updateMonitoring", "{}");

        ScanCallback radio = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        radio.onScanResult(1, beacon(adapter, "AA:BB:CC:DD:EE:01", UUID_A, 10001, 7, -65));
        radio.onScanResult(1, beacon(adapter, "AA:BB:CC:DD:EE:02", "e2c56db5-dffb-48d2-b060-d0f5a71096e0", 1, 1, -70));

        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith("javascript:J2C.onupdateMonitoringResult("));
        JSONObject answer = JSONObject.parseObject(url.substring("javascript:J2C.onupdateMonitoringResult(".length(), url.length() - 1));
        JSONArray beacons = JSONArray.parseArray(answer.getString("beacons"));
        assertEquals(1, beacons.size());
        assertEquals(UUID_A, beacons.getJSONObject(0).getString("uuid"));
        assertEquals("10001", beacons.getJSONObject(0).getString("major"));
        assertEquals(-65, beacons.getJSONObject(0).getIntValue("rssi"));

        web.callHandler("Native.stopMonitoring", "{}");
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }
}
