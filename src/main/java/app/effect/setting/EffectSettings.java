package app.effect.setting;

/** The effect feature a preview was opened for (e.g. "feature_beauty_lite"). */
public class EffectSettings {
    protected String featureName;

    public String getFeatureName() {
        return featureName;
    }
}
