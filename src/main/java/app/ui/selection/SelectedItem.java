/*
 * Pairs an EffectSticker with a selected flag; both public fields are set directly.
 */
package app.ui.selection;

import com.vallalor.cloudmeeting.beauty.model.EffectSticker;

public class SelectedItem {
    public EffectSticker model;
    public boolean selected;

    public SelectedItem(EffectSticker model, boolean selected){
        this.model = model;
        this.selected = selected;
    }
}
