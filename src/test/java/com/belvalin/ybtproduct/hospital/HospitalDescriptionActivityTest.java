package com.belvalin.ybtproduct.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.ServicesTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HospitalDescriptionActivityTest extends ServicesTestBase {

    @Test
    public void loadsTheIntroductionOfTheHospitalFromTheServer() {
        Intent intent = new Intent(app, HospitalDescriptionActivity.class).putExtra("HospitalId", "12");
        HospitalDescriptionActivity activity = Robolectric.buildActivity(HospitalDescriptionActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webViewDetail);
        assertEquals(server.url() + "/hospital/v1.0/get/introduction/12.action", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void withoutAHospitalIdTheScreenCloses() {
        HospitalDescriptionActivity activity = Robolectric.buildActivity(HospitalDescriptionActivity.class,
                new Intent(app, HospitalDescriptionActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
