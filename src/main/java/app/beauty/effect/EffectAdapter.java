/*
 * Feeds a RecyclerView of background choices for the background panel fragment: none, blur, stock
 * or user pictures, and an upload tile. The fragment supplies the list through setEffects and the
 * current choice through setSelectedEffect. bind draws each tile by its type and compares it by
 * reference with the selected sticker. A tap on a tile goes to the BgItemListener along with the
 * whole list; a long press on a user picture reveals a clear badge, and tapping that badge opens
 * the fragment's item dialog. User pictures are capped at ten, which greys the upload tile and
 * blocks its tap.
 */
package app.beauty.effect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtils2;

import app.core.util.ToastUtils2;

import com.bumptech.glide.Glide;
import com.vallalor.cloudmeeting.base.datastore.effect.model.StickerInfo;
import com.vallalor.cloudmeeting.beauty.model.EffectSticker;
import com.vallalor.cloudmeeting.beauty.ui.EffectPanelBgFragment;
import com.vallalor.cloudmeeting.beauty.view.RoundOutlineProvider;
import com.vallalor.cloudmeeting.mobilesdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {

    /**
     * Read once from the fragment in the constructor; every inflate, string and color lookup below
     * uses it.
     */
    private Context context;
    private EffectPanelBgFragment fragment;
    private List<EffectSticker> effects;

    /**
     * Compared by reference, not equals, in bind and setSelectedEffect; null means no tile is
     * highlighted.
     */
    private EffectSticker selectedEffect;
    private EffectPanelBgFragment.BgItemListener onSelectListener;

    public EffectAdapter(EffectPanelBgFragment fragment) {
        this.fragment = fragment;
        context = fragment.getContext();
    }

    /**
     * Scans the whole list on every call. Example: eight type-2 stickers with index 0 plus three
     * stock pictures gives 8.
     */
    private int countCustomPictures() {
        if (effects == null || effects.size() == 0) {
            return 0;
        }

        int count = 0;
        for (EffectSticker effectSticker : effects) {
            if (isCustomPicture(effectSticker)) {
                count++;
            }
        }
        return count;
    }

    //用户上传的图片:类型为图片且没有内置资源
    private boolean isCustomPicture(EffectSticker effectSticker) {
        // For stock pictures the index doubles as a drawable resource ID, so 0 marks a picture
        // that comes from a stored file path instead.
        return effectSticker.getType() == 2
                && effectSticker.getIndex() == 0;
    }

    //清除触发删除前的红点
    private void clearLongPressState() {
        for (EffectSticker effectSticker : effects) {
            effectSticker.setNewlyAdded(false);
        }
        // A full refresh is needed because a long press changes only its own holder's view, and
        // any tile's badge may be showing.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root's layout params, so full-width, wrap-height
        // params are set by hand.
        View inflate = View.inflate(context, R.layout.layout_effect_item, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(layoutParams);
        return new EffectViewHolder(inflate);
    }

    public EffectSticker getSelectedEffect() {
        return selectedEffect;
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        holder.bind(effects.get(position), position);
    }

    public void removeEffect(StickerInfo stickerInfo) {
        if (effects == null) {
            effects = new ArrayList<>();
        }
        // contains and remove use equals, while the selection check below uses reference identity;
        // if the removed item was selected, the first remaining item becomes selected.
        if (effects.contains(stickerInfo)) {
            effects.remove(stickerInfo);
            if (selectedEffect == stickerInfo) {
                selectedEffect = effects.get(0);
            }
            notifyDataSetChanged();
        }
    }

    public void addEffect(EffectSticker effectSticker) {
        if (effects == null) {
            effects = new ArrayList<>();
        }
        // A duplicate, judged by equals, is ignored and causes no refresh.
        if (!effects.contains(effectSticker)) {
            effects.add(effectSticker);
            notifyDataSetChanged();
        }
    }

    public void setOnSelectListener(EffectPanelBgFragment.BgItemListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setEffects(List<EffectSticker> effects) {
        // Stores the caller's list reference and triggers no refresh; later addEffect and
        // removeEffect calls change that same list.
        this.effects = effects;
    }

    public List<EffectSticker> getEffects() {
        return effects;
    }

    public void setSelectedEffect(EffectSticker selectedEffect) {
        // Redraws only when the reference changes, since both the old and the new tile must update
        // their highlight.
        if (this.selectedEffect != selectedEffect) {
            this.selectedEffect = selectedEffect;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return effects == null ? 0 : effects.size();
    }

    protected class EffectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView bgView;
        ImageView iconView;
        TextView textView;
        ImageView clearView;
        View selectView;

        EffectSticker effect;
        /**
         * Captured at bind time and passed to the item dialog; each notifyDataSetChanged rebind
         * refreshes it.
         */
        int position;

        public EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.iv_effect_item_bg);
            iconView = itemView.findViewById(R.id.iv_effect_item_icon);
            textView = itemView.findViewById(R.id.tv_effect_item_text);
            clearView = itemView.findViewById(R.id.iv_effect_item_clear);
            selectView = itemView.findViewById(R.id.select_view);
            // Rounds the background's corners to the dp_4 dimension by clipping the view to its
            // outline.
            bgView.setOutlineProvider(new RoundOutlineProvider(itemView.getResources().getDimensionPixelSize(R.dimen.dp_4)));
            bgView.setClipToOutline(true);
            // Only the background takes long presses; the icon and text handle taps alone.
            bgView.setOnLongClickListener(this);
            bgView.setOnClickListener(this);
            iconView.setOnClickListener(this);
            textView.setOnClickListener(this);
            clearView.setOnClickListener(this);
        }

        public void bind(EffectSticker effect, int position) {
            this.effect = effect;
            this.position = position;

            boolean isSelected = selectedEffect == effect;
            // The clear badge follows the sticker's newly-added flag, which onLongClick sets and
            // clearLongPressState resets.
            clearView.setVisibility(effect.isNewlyAdded() ? View.VISIBLE : View.GONE);
            selectView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // Cancels any image load still pending for this recycled view, so an earlier sticker's
            // picture cannot land on it.
            Glide.with(bgView).clear(bgView);
            switch (effect.getType()) {
                case 2: {//图片背景
                    bgView.setBackground(null);
                    if (effect.getIndex() == 0) {
                        // Resolves the stored path into a file path, which Glide then loads from
                        // disk.
                        String pathName = FileUtils2.toFilePath(bgView.getContext(), effect.getPath());
                        Glide.with(bgView).load(new File(pathName)).into(bgView);
                    } else {
                        // A non-zero index is used directly as a drawable resource ID.
                        bgView.setImageResource(effect.getIndex());
                    }
                    iconView.setVisibility(View.GONE);
                    textView.setText("");
                    break;
                }
                case 1: {//虚化
                    bgView.setBackgroundResource(R.drawable.icon_bg_blur);
                    bgView.setImageDrawable(null);
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(isSelected ? R.drawable.icon_selected_blur : R.drawable.icon_effect_blur);
                    textView.setText(context.getResources().getString(R.string.virtual_blur));
                    textView.setTextColor(isSelected ? context.getResources().getColor(R.color.colorPrimary) :
                            context.getResources().getColor(R.color.color_666666));
                    break;
                }
                case 3: {//上传图片
                    bgView.setBackgroundColor(0xFFF5F5F5);
                    bgView.setImageDrawable(null);
                    iconView.setVisibility(View.VISIBLE);
                    // Ten or more user pictures grey out the upload tile; for example, exactly 10
                    // gives isLimit true.
                    boolean isLimit = countCustomPictures() >= 10;
                    iconView.setImageResource(isLimit ? R.drawable.icon_effect_add_gray : R.drawable.icon_effect_add);
                    textView.setText(context.getResources().getString(R.string.upload_picture));
                    textView.setTextColor(isLimit ? context.getResources().getColor(R.color.color_A3A3A3) :
                            context.getResources().getColor(R.color.color_666666));
                    break;
                }
                default: {//无背景
                    bgView.setBackgroundColor(0xFFF5F5F5);
                    bgView.setImageDrawable(null);
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(isSelected ? R.drawable.icon_selected_no_bg : R.drawable.icon_effect_clear);
                    textView.setText(context.getResources().getString(R.string.text_nothing));
                    textView.setTextColor(isSelected ? context.getResources().getColor(R.color.colorPrimary) :
                            context.getResources().getColor(R.color.color_666666));
                    break;
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v == clearView) {
                fragment.showItemDialog(effect, position);
            } else if (v == bgView || v == iconView || v == textView) {
                // Only the upload tile is blocked at the cap, so choosing an existing picture
                // still works with ten stored.
                if (effect.getType() == 3 && countCustomPictures() >= 10) {
                    //如果上传图片已经超过10张
                    ToastUtils2.show(context.getResources().getString(R.string.text_support_pic_the_most_count_10));
                    return;
                }
                // A tap on any tile hides every clear badge before the listener runs.
                clearLongPressState();
                if (onSelectListener != null) {
                    // The listener gets the full list and the tapped sticker; the adapter itself
                    // leaves the selection unchanged here.
                    onSelectListener.onItemApplied(effects, effect);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false for other tiles leaves the long press unconsumed.
            if (!isCustomPicture(effect)) {
                return false;
            }
            effect.setNewlyAdded(true);
            // Shows the badge at once without a rebind; later redraws keep it visible through the
            // flag.
            clearView.setVisibility(View.VISIBLE);
            return true;
        }
    }
}
