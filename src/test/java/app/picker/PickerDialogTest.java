package app.picker;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallalor.cloudmeeting.mobilesdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.session.RecentRecordCache;
import pub.ydl.android.util.TestSigning;
import pub.ydl.android.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The recent-numbers picker over the records RecentRecordCache keeps per screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerDialogTest {
    private AppCompatActivity host;
    private final RecentRecord[] picked = new RecentRecord[1];

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.init(app);
        TestSigning.sign(app);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static RecentRecord record(String name, String number) {
        RecentRecord r = new RecentRecord(name, number);
        r.setMeetingNum(number);
        r.setSubtitle(name);
        return r;
    }

    private PickerDialog show(java.util.List<RecentRecord> items) {
        PickerDialog dialog = new PickerDialog(host).setItems(items).setOnItemSelectListener(r -> picked[0] = r);
        dialog.show();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return dialog;
    }

    @Test
    public void theMiddleRowIsTheNewestRecordAndOkPicksIt() {
        RecentRecordCache cache = RecentRecordCache.forClass(host.getClass());
        cache.clear();
        cache.addRecord(record("Weekly", "1234567890123"));
        cache.addRecord(record("Retro", "987654321"));
        cache.addRecord(record("Weekly", "1234567890123"));

        PickerDialog dialog = show(cache.getRecords());
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("1234 5678 90123", ((TextView) ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(2).itemView).getChildAt(0)).getText().toString());

        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Weekly", picked[0].getName());
        assertEquals("1234567890123", picked[0].getNumber());
    }

    @Test
    public void withNoRecordsOkPicksNothing() {
        PickerDialog dialog = show(new ArrayList<>());
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertNull(picked[0]);
    }

    @Test
    public void clearAsksTheCallerAndCloses() {
        boolean[] confirmed = new boolean[1];
        PickerDialog dialog = show(new ArrayList<>()).setOnConfirmListener(() -> confirmed[0] = true);
        dialog.findViewById(R.id.tv_clear).performClick();
        assertEquals(true, confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
