package effect.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jess.arms.base.MeetingApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EffectResCacheTest {

    @Test
    public void savedEffectsLoadUpdateDeleteAndClear() {
        MeetingApp.attachBaseContext(RuntimeEnvironment.getApplication());
        EffectResCache cache = EffectResCache.getInstance();
        cache.clearEffects();

        cache.saveEffect("feature_filter", 0.6f, true, false);
        cache.saveEffectDetail("feature_beauty_lite", "beauty/smooth", 0.3f, 1, 2, true, false);
        cache.saveEffectDetail("feature_beauty_lite", "beauty/white", 0.5f, 0, 0, false, true);

        ArrayList<EffectDefinitions.EffectNode> beauty = cache.loadEffects("feature_beauty_lite");
        assertEquals(2, beauty.size());
        assertEquals("composer_node", beauty.get(0).name);
        EffectDefinitions.EffectNode white = cache.loadEffectsFiltered("feature_beauty_lite", "beauty/white").get(0);
        assertEquals(0.5f, white.value, 0f);
        assertFalse(white.enabled);
        assertEquals("filter", cache.loadEffects("feature_filter").get(0).name);

        cache.updateEffect("feature_filter", "filter/01", 0.9f, 0, 0, false, false);
        EffectDefinitions.EffectNode filter = cache.loadEffects("feature_filter").get(0);
        assertEquals("feature_filter", filter.path);
        assertEquals(0.9f, filter.value, 0f);

        cache.deleteEffect("feature_beauty_lite");
        assertTrue(cache.loadEffects("feature_beauty_lite").isEmpty());
        assertEquals(1, cache.loadAllEffects().size());

        cache.clearEffects();
        assertTrue(cache.loadAllEffects().isEmpty());
    }
}
