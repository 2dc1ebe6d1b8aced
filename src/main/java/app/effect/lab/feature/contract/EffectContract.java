package app.effect.lab.feature.contract;

public interface EffectContract {
    /** A screen whose preview can be drawn again with its current effects. */
    interface Refreshable {
        void refresh();
    }
}
