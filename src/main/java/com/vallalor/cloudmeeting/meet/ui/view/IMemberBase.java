/*
 * Contract for showing one member's audio state, button and signal-quality icon on a given
 * ImageView.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.widget.ImageView;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;

public interface IMemberBase {
    void removeAudio(long userId, ImageView imageView);

    void addAudio(long userId, ImageView imageView);

    void setSignalQuality(CtsiConstants.QualityRating quality, ImageView imageView);

    void updateAudioButton(long userId, ImageView imageView);
}
