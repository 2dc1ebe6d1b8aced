/*
 * Lists the four effect variants: standard or lite, each for Asia or non-Asia.
 */
package com.bytedance.labcv.core.effect;

public enum EffectType {
    STANDARD_ASIA,
    LITE_ASIA,
    STANDARD_NOT_ASIA,
    LITE_NOT_ASIA
}
