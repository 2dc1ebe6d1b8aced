/*
 * Holds fixed integer parameter ids and two read-only tables of default strengths, one for the
 * standard and one for the lite effect types, and serves them as float arrays. Static callers pass
 * an EffectType to getParamValues. That method picks a table through getParamMap, wraps a single
 * Float or copies a stored array, and getParamValuesOrDefault adds a 0.5 fallback on top. An
 * instance keeps one EffectType for private helpers that test for the Asia types and pick standard
 * or lite model names from the name fields. All tables are built once in static initializers,
 * which run in textual order.
 */
package com.bytedance.labcv.core.effect;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

//参数枚举
public class EffectParamConfig {

    //region 参数枚举定义
    public static final int BEAUTY_LITE_ID = 0x21700;
    public static final int BEAUTY_4ITEMS_ID = 0x21800;
    public static final int RESHAPE_STANDARD_ID = 0x21900;
    public static final int RESHAPE_LITE_ID = 0x21A00;
    public static final int BODY_ALLSLIM_ID = 0x21B00;
    public static final int BODY_ID_F = 0x21C00;
    public static final int BODY_ID_G = 0x21C00;
    public static final int BODY_SHAPE_ID = 0x21D00;
    public static final int MAKEUP_ID_I = 0x22800;
    public static final int MAKEUP_ID_J = 0x22900;
    public static final int MAKEUP_ID_K = 0x22A00;
    public static final int MAKEUP_ID_L = 0x22B00;
    public static final int MAKEUP_ID_M = 0x22C00;
    public static final int MAKEUP_ID_N = 0x22D00;
    public static final int MAKEUP_ID_O = 0x22E00;
    public static final int FILTER_ID_P = 0x23C00;
    public static final int FILTER_ID_Q = 0x23D00;
    public static final int FILTER_ID_R = 0x23E00;
    public static final int FILTER_ID_S = 0x23F00;
    public static final int FILTER_ID_T = 0x24000;
    public static final int FILTER_ID_U = 0x24100;
    public static final int FILTER_ID_V = 0x24200;
    public static final int STICKER_ID_W = 0x25000;
    public static final int STICKER_ID_X = 0x25100;
    public static final int STICKER_ID_Y = 0x25200;
    public static final int STICKER_ID_Z = 0x25300;
    public static final int FLAG_16 = 0x10;
    public static final int STICKER_ID_A0 = 0x25400;
    /**
     * ~0xFFFF is 0xFFFF0000: the upper 16 bits are set and the lower 16 are clear.
     */
    public static final int COLOR_ARGB_RED_MASK = ~(0xFFFF);
    public static final int BEAUTY_ID_B0 = 0x22300;
    public static final int BEAUTY_ID_C0 = 0x22400;
    public static final int FLAG_8 = 8;
    /**
     * ~0xFF is 0xFFFFFF00, which clears only the lowest 8 bits.
     */
    public static final int COLOR_ARGB_ALPHA_MASK = ~(0xFF);
    public static final int BEAUTY_ID_D0 = 0x22500;
    public static final int VALUE_MINUS_ONE = -1;
    public static final int BEAUTY_ID_E0 = 0x22600;
    public static final int VALUE_65536 = 0x10000;
    public static final int BEAUTY_ID_F0 = 0x22700;
    public static final int VALUE_131072 = 0x20000;
    public static final int ADJUST_ID_G0 = 0x30100;
    public static final int VALUE_196608 = 0x30000;
    public static final int ADJUST_ID_H0 = 0x30200;
    public static final int VALUE_262144 = 0x40000;
    public static final int ADJUST_ID_I0 = 0x30300;
    public static final int VALUE_393216 = 0x60000;
    public static final int ADJUST_ID_J0 = 0x30400;
    public static final int VALUE_327680 = 0x50000;
    public static final int ADJUST_ID_K0 = 0x30500;
    public static final int VALUE_65792 = 0x10100;
    public static final int ADJUST_ID_L0 = 0x30600;
    public static final int VALUE_66048 = 0x10200;
    public static final int ADJUST_ID_M0 = 0x30700;
    public static final int VALUE_66304 = 0x10300;
    public static final int ADJUST_ID_N0 = 0x30800;
    public static final int VALUE_131328 = 0x20100;
    public static final int ADJUST_ID_O0 = 0x30900;
    public static final int VALUE_131584 = 0x20200;
    public static final int ADJUST_ID_P0 = 0x40100;
    public static final int VALUE_131840 = 0x20300;
    public static final int ADJUST_ID_Q0 = 0x40200;
    public static final int VALUE_132096 = 0x20400;
    public static final int ADJUST_ID_R0 = 0x40300;
    public static final int VALUE_132352 = 0x20500;
    public static final int ADJUST_ID_S0 = 0x40400;
    public static final int VALUE_132608 = 0x20600;
    public static final int ADJUST_ID_T0 = 0x40500;
    public static final int VALUE_132864 = 0x20700;
    public static final int ADJUST_ID_U0 = 0x40600;
    public static final int VALUE_133120 = 0x20800;
    public static final int ADJUST_ID_V0 = 0x40700;
    public static final int VALUE_133376 = 0x20900;
    public static final int ADJUST_ID_W0 = 0x40800;
    public static final int VALUE_136192 = 0x21400;
    public static final int ADJUST_ID_X0 = 0x40900;
    public static final int VALUE_136448 = 0x21500;
    public static final int ADJUST_ID_Y0 = 0x40A00;
    public static final int VALUE_136704 = 0x21600;
    //endregion

    //region 资源配置
    static String beautyStandardModelName = "beauty_Android_standard";
    static String beautyLiteModelName = "beauty_Android_lite";
    static String beauty4ItemsModelName = "beauty_4Items";
    static String reshapeStandardModelName = "reshape_standard";
    static String reshapeLiteModelName = "reshape_lite";
    static String bodyAllSlimModelName = "body/allslim";
    //endregion

    //region 初始参数配置
    private static final Map<Integer, Object> standardParams;
    private static final Map<Integer, Object> liteParams;

    static {
        // 初始化 standardParams
        Map<Integer, Object> standard = new HashMap<>();
        standard.put(VALUE_65792, 0.65f);
        standard.put(VALUE_66048, 0.35f);
        standard.put(VALUE_66304, 0.25f);
        standard.put(VALUE_131584, 0.75f);
        standard.put(VALUE_132864, 0.65f);
        standard.put(VALUE_132608, 0.7f);
        standard.put(BEAUTY_ID_D0, 0.5f);
        standard.put(VALUE_136448, 0.65f);
        standard.put(BEAUTY_ID_B0, 0.4f);
        standard.put(BEAUTY_ID_C0, 0.5f);
        standard.put(MAKEUP_ID_J, 0.65f);
        standard.put(MAKEUP_ID_M, 0.6f);
        standard.put(STICKER_ID_X, 0.6f);
        standard.put(STICKER_ID_Z, 0.65f);
        standard.put(BEAUTY_ID_E0, 0.3f);
        standard.put(ADJUST_ID_L0, 0.5f);
        // For array entries the first element is the main strength; getParamValuesOrDefault tests
        // only index 0, so {0.5, 0, 0, 0} comes back whole.
        standard.put(ADJUST_ID_P0, new float[]{0.5f, 0.0f, 0.0f, 0.0f});
        standard.put(ADJUST_ID_T0, new float[]{0.5f, 0.0f, 0.0f, 0.0f});
        standard.put(ADJUST_ID_Q0, new float[]{0.5f, 0.0f, 0.0f, 0.0f});
        standard.put(ADJUST_ID_W0, 0.5f);
        standard.put(ADJUST_ID_V0, new float[]{0.3f, 0.0f, 0.0f, 0.0f});
        standard.put(ADJUST_ID_U0, 0.5f);
        standard.put(ADJUST_ID_S0, 0.5f);
        standard.put(ADJUST_ID_R0, new float[]{0.5f, 0.0f, 0.0f, 0.0f});
        standard.put(ADJUST_ID_Y0, 0.5f);
        standard.put(ADJUST_ID_X0, 0.5f);
        standard.put(VALUE_393216, new float[]{0.8f, 0.3f});
        standard.put(VALUE_327680, 0.8f);
        // The wrapper makes put and remove throw UnsupportedOperationException, but the float
        // arrays inside can still be changed, which is why getParamValues hands out copies.
        standardParams = Collections.unmodifiableMap(standard);

        // 初始化 liteParams
        Map<Integer, Object> lite = new HashMap<>();
        lite.put(VALUE_65792, 0.5f);
        lite.put(VALUE_66048, 0.35f);
        lite.put(VALUE_66304, 0.7f);
        lite.put(VALUE_131584, 0.5f);
        lite.put(VALUE_136448, 0.35f);
        lite.put(RESHAPE_LITE_ID, 0.15f);
        lite.put(STICKER_ID_X, 0.5f);
        lite.put(ADJUST_ID_L0, 0.5f);
        // Here ADJUST_ID_P0 is a single Float, while the standard table stores a four-element
        // array, so the returned length depends on the EffectType: 1 for lite, 4 for standard.
        lite.put(ADJUST_ID_P0, 0.5f);
        lite.put(ADJUST_ID_T0, 0.5f);
        lite.put(ADJUST_ID_Q0, 0.2f);
        lite.put(ADJUST_ID_W0, 0.35f);
        lite.put(ADJUST_ID_V0, 0.35f);
        lite.put(ADJUST_ID_U0, 0.35f);
        lite.put(ADJUST_ID_S0, 0.4f);
        lite.put(ADJUST_ID_R0, 0.4f);
        lite.put(ADJUST_ID_Y0, 0.4f);
        lite.put(ADJUST_ID_X0, 0.4f);
        lite.put(VALUE_393216, new float[]{0.8f, 0.3f});
        lite.put(VALUE_327680, 0.8f);
        liteParams = Collections.unmodifiableMap(lite);
    }

    /**
     * A mutable set of five ids, each also a key in the lite table, filled by the static block
     * below, which runs after this initializer.
     */
    private static HashSet<Integer> liteParamIds = new HashSet<>();

    static {
        liteParamIds.add(VALUE_65792);
        liteParamIds.add(VALUE_66048);
        liteParamIds.add(VALUE_66304);
        liteParamIds.add(VALUE_131584);
        liteParamIds.add(VALUE_136448);
    }

    /**
     * Holds the same five ids in a separate set instance, so changing one set leaves the other as
     * it is.
     */
    private static HashSet<Integer> liteParamIdsCopy = new HashSet<>();

    static {
        liteParamIdsCopy.add(VALUE_65792);
        liteParamIdsCopy.add(VALUE_66048);
        liteParamIdsCopy.add(VALUE_66304);
        liteParamIdsCopy.add(VALUE_131584);
        liteParamIdsCopy.add(VALUE_136448);
    }
    //endregion

    public EffectParamConfig(EffectType type) {
        this.effectType = type;
    }

    /**
     * Set once by the constructor and read only by the Asia checks; if it is null, both checks
     * return false.
     */
    private EffectType effectType;

    /**
     * True only for LITE_ASIA and STANDARD_ASIA.
     */
    private boolean isAsiaRegion() {
        return effectType == EffectType.LITE_ASIA || effectType == EffectType.STANDARD_ASIA;
    }

    /**
     * Uses its argument, not the stored field: either STANDARD type selects the standard name, and
     * a LITE type or null selects the lite name.
     */
    private String getBeautyModelName(EffectType type) {
        return (type == EffectType.STANDARD_ASIA || type == EffectType.STANDARD_NOT_ASIA) ? beautyStandardModelName : beautyLiteModelName;
    }

    /**
     * Same choice as getBeautyModelName, but between the two reshape names.
     */
    private String getReshapeModelName(EffectType type) {
        return (type == EffectType.STANDARD_ASIA || type == EffectType.STANDARD_NOT_ASIA) ? reshapeStandardModelName : reshapeLiteModelName;
    }

    /**
     * Same test as isAsiaRegion on the stored type.
     */
    private boolean isAsiaEffect() {
        return effectType == EffectType.LITE_ASIA || effectType == EffectType.STANDARD_ASIA;
    }

    /**
     * Always returns a new array that the caller may change. A Float becomes a one-element array,
     * a stored array is copied at full length, and a missing id or any other value type gives
     * {0f}. For example, with a standard type STICKER_ID_X gives {0.6f} and VALUE_393216 gives
     * {0.8f, 0.3f}.
     */
    public static float[] getParamValues(int paramId, EffectType type) {
        Object value = getParamMap(type).get(paramId);
        if (value instanceof Float) {
            return new float[]{(float) value};
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            return Arrays.copyOf(array, array.length);
        }
        return new float[]{0f};
    }

    /**
     * value[0] always exists, because every shown table array is non-empty and the other paths
     * build one-element arrays. With the flag set, an unknown id gives {0f}, which is replaced by
     * {0.5f}; with the flag clear, {0f} is returned. Only the first element is tested, so {0.8f,
     * 0.3f} passes through unchanged.
     */
    public static float[] getParamValuesOrDefault(int paramId, EffectType type, boolean returnDefaultIfZero) {
        float[] value = getParamValues(paramId, type);
        return (returnDefaultIfZero && value[0] == 0) ? new float[]{0.5f} : value;
    }

    private static Map<Integer, Object> getParamMap(EffectType type) {
        // A null type falls back to LITE_ASIA, so the lite table is read instead of the switch
        // throwing NullPointerException.
        if (type == null) {
            type = EffectType.LITE_ASIA;
        }
        switch (type) {
            case LITE_ASIA:
            case LITE_NOT_ASIA:
                return liteParams;
            case STANDARD_ASIA:
            case STANDARD_NOT_ASIA:
                return standardParams;
            // Not reached for the four current constants; any further EffectType constant would
            // read the standard table.
            default:
                return standardParams;
        }
    }
}
