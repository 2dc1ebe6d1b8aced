/*
 * Shows the virtual-background choices in a five-column grid: eight built-in entries followed by
 * image backgrounds the user added, read from EffectDataStore. The adapter holds the live list and
 * the current selection. Taps return through the internal listener, which updates the selection
 * and forwards to the outer BgItemListener. Images picked elsewhere arrive as SelectedItem events,
 * and deleting an entry goes through a bottom sheet and then a confirm dialog. On destroy, every
 * entry after the first eight is saved back as the custom set.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.FileUtils2;
import app.beauty.effect.EffectAdapter;
import app.ui.dialog.DeleteBottomSheet;
import app.ui.dialog.DeleteConfirmDialog;
import app.ui.selection.SelectedItem;

import com.vallalor.cloudmeeting.base.datastore.effect.EffectDataStore;
import com.vallalor.cloudmeeting.base.datastore.effect.model.StickerInfo;
import com.vallalor.cloudmeeting.beauty.model.EffectSticker;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EffectPanelBgFragment extends BaseFragment {

    @BindView(2934)
    protected RecyclerView mRecyclerView;
    private EffectAdapter adapter;

    /**
     * Outer receiver set by the host; while it is null, events only update the grid.
     */
    private BgItemListener itemListener;

    /**
     * Matches on both type and path, so an entry with the same path but another type is not
     * chosen. Falls back to the first entry (type 0, empty path) when nothing is stored or nothing
     * matches; the list built in initData always holds the eight defaults, so it is never empty.
     */
    private EffectSticker findSelectedItem(List<EffectSticker> items) {
        StickerInfo selectItem = EffectDataStore.getStickerInfo();
        if (selectItem != null) {
            for (EffectSticker item : items) {
                if (selectItem.getType() == item.getType() && selectItem.getPath().equals(item.getPath())) {
                    return item;
                }
            }
        }
        return items.get(0);
    }

    private List<EffectSticker> buildItemList() {
        List<EffectSticker> items = new ArrayList<>();
        items.addAll(buildDefaultItems());
        // Each stored path becomes an image entry of type 2, in the set's iteration order, which
        // need not be the order the images were added.
        Set<String> customList = EffectDataStore.getCustomBgList();
        if (customList != null && customList.size() > 0) {
            String[] customedItems = customList.toArray(new String[]{});
            for (String item : customedItems) {
                items.add(new EffectSticker(2, item));
            }
        }
        return items;
    }

    /**
     * saveCustomBackgrounds treats exactly the first eight positions as built-in, so the count and
     * order here must stay in step with it.
     */
    private List<EffectSticker> buildDefaultItems() {
        List<EffectSticker> items = new ArrayList<>();
        com.bytedance.labcv.core.effect.c config = new com.bytedance.labcv.core.effect.c(getContext());
        // Types 0 and 3 carry no path; type 1 is the blur entry, and its path comes from the
        // "background_blur" sticker lookup.
        items.add(new EffectSticker(0, ""));
        items.add(new EffectSticker(3, ""));
        items.add(new EffectSticker(1, config.getStickerPath("background_blur")));
        items.add(EffectSticker.create(config.getStickerPath("bg_meeting_small"), R.drawable.icon_bg_meeting));
        items.add(EffectSticker.create(config.getStickerPath("bg_home"), R.drawable.icon_bg_home));
        items.add(EffectSticker.create(config.getStickerPath("bg_classroom"), R.drawable.icon_bg_classroom));
        items.add(EffectSticker.create(config.getStickerPath("bg_nature"), R.drawable.icon_bg_nature));
        items.add(EffectSticker.create(config.getStickerPath("bg_meeting_big"), R.drawable.icon_bg_large_meeting));
        return items;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_panel_bg, null);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The effects are set before the selection so that the selected item is one of the
        // adapter's own entries; the listener is attached before the grid is shown.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new EffectAdapter(this);
        List<EffectSticker> items = buildItemList();
        adapter.setEffects(items);
        adapter.setSelectedEffect(findSelectedItem(items));
        adapter.setOnSelectListener(createItemListener());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Delivered on the main thread. The item is always marked selected, but it is appended only
     * when its flag (set for a newly picked image) is on, so picking an existing image again does not add a duplicate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addSelectImage(SelectedItem selectedItem) {
        if (selectedItem != null) {
            adapter.setSelectedEffect(selectedItem.model);
            if (selectedItem.selected) {
                adapter.addEffect(selectedItem.model);
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveCustomBackgrounds();
    }

    private BgItemListener createItemListener() {
        return new BgItemListener() {

            @Override
            public void onItemSelected(List<EffectSticker> list, EffectSticker effect) {
                if (itemListener != null) {
                    itemListener.onItemSelected(list, effect);
                }
            }

            @Override
            public void onItemApplied(List<EffectSticker> list, EffectSticker effect) {
                // Type 3 entries are passed on without becoming the selection, so the highlight
                // stays on the previous background.
                if (effect.getType() != 3) {
                    adapter.setSelectedEffect(effect);
                }
                if (itemListener != null) {
                    itemListener.onItemApplied(list, effect);
                }
            }
        };
    }

    /**
     * Example: with ten entries, positions 8 and 9 are saved; with fewer than eight nothing is
     * written and the stored set is left unchanged. Paths go into a set, so an image added twice
     * is stored once.
     */
    private void saveCustomBackgrounds() {
        List<EffectSticker> list = adapter.getEffects();
        // the first 8 entries are the built-in backgrounds
        if (list.size() >= 8) {
            list = list.subList(8, list.size());
            Set<String> paths = new HashSet<>();
            for (StickerInfo info : list) {
                paths.add(info.getPath());
            }
            EffectDataStore.setCustomBgList(paths);
        }
    }

    /**
     * Cancelling at either step clears the item's newly-added mark and redraws its row.
     */
    public void showItemDialog(final EffectSticker item, final int index) {
        DeleteBottomSheet bottomSheet = new DeleteBottomSheet(getContext(), item, index);
        bottomSheet.setListener(new DeleteBottomSheet.BottomSheetListener() {
            @Override
            public void onCancel(EffectSticker item, int index) {
                item.setNewlyAdded(false);
                adapter.notifyItemChanged(index);
            }

            @Override
            public void onDelete(final EffectSticker item, final int index) {
                DeleteConfirmDialog confirmDialog = new DeleteConfirmDialog(getContext(), item, index);
                confirmDialog.setListener(new DeleteConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel(EffectSticker item, int index) {
                        item.setNewlyAdded(false);
                        adapter.notifyItemChanged(index);
                    }

                    @Override
                    public void onConfirm(EffectSticker item, int index) {
                        // The outer listener is told about a deleted selected item before it is
                        // removed, while the adapter's list still contains it; a deleted item that
                        // is not selected is not reported.
                        if (itemListener != null && adapter.getSelectedEffect() == item) {
                            itemListener.onItemSelected(adapter.getEffects(), item);
                        }
                        adapter.removeEffect(item);
                        // The file at the item's path is deleted as well, after the entry has left
                        // the grid.
                        FileUtils2.deleteFile(item.getPath());
                    }
                });
                confirmDialog.setCancelable(true);
                confirmDialog.show();
            }
        });
        bottomSheet.show();
    }

    public void setItemListener(BgItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * onItemSelected is relayed from the adapter and is also sent when the selected item is
     * deleted; onItemApplied includes type 3 entries, which are never marked selected.
     */
    public interface BgItemListener {
        void onItemSelected(List<EffectSticker> list, EffectSticker effect);

        void onItemApplied(List<EffectSticker> list, EffectSticker effect);
    }
}
