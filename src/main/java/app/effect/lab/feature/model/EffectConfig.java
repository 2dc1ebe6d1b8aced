package app.effect.lab.feature.model;

import app.effect.setting.EffectSettings;

import com.bytedance.labcv.core.effect.EffectType;

/** The effect screen's settings, passed as JSON in the "effect_config_key" extra. */
public class EffectConfig extends EffectSettings {
    private EffectType effectType;

    public EffectType getEffectType() {
        return effectType;
    }

    public EffectConfig setEffectType(EffectType effectType) {
        this.effectType = effectType;
        return this;
    }
}
