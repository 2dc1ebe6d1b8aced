package com.belvalin.ybtproduct.hospital;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvalin.ybtproduct.ServicesTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HospitalDescriptionActivityTest extends ServicesTestBase {

    @Test
    public void withoutAHospitalIdTheScreenCloses() {
        HospitalDescriptionActivity activity = Robolectric.buildActivity(HospitalDescriptionActivity.class,
                new Intent(app, HospitalDescriptionActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
