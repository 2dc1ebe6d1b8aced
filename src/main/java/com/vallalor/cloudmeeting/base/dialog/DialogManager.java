/*
 * Keeps a process-wide, insertion-ordered registry of shown dialog fragments keyed by string, plus
 * the key of the latest one shown. BaseDialogFragment registers on show and unregisters when its
 * view is destroyed; dismissAll closes every fragment still added and empties the registry.
 */
package com.vallalor.cloudmeeting.base.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vallalor.cloudmeeting.base.utils.AppLogger;

import java.util.LinkedHashMap;
import java.util.Map;

public class DialogManager {
    private Map<String,DialogHolder> dialogs;
    private String currentTag;

    private DialogManager (){
        currentTag = "";
        dialogs = new LinkedHashMap<>();
    }

    /**
     * Holder idiom: the instance is created lazily on the first getInstance call, with class
     * initialization making it thread-safe.
     */
    private static class SingletonHolder {
        private static final DialogManager INSTANCE = new DialogManager();
    }

    public static DialogManager getInstance (){
        return SingletonHolder.INSTANCE;
    }

    public void dismissAll(){
        for (Map.Entry<String, DialogHolder> dialogFragmentEntry : dialogs.entrySet()) {
            DialogFragment dialogFragment = dialogFragmentEntry.getValue().getFragment();
            if (dialogFragment.isAdded() ) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        dialogs.clear();
    }
    /**
     * Only removes the entry; the fragment itself is not dismissed, and currentTag is left as it
     * was.
     */
    public void dismiss(String key){
        DialogHolder fragment = dialogs.remove(key);
        AppLogger.info("DialogManager", "dismiss: " + key +",dialogFragments size=" + dialogs.size());
    }

    public void show(String key,DialogFragment dialogFragment){
        // Showing a key that already exists replaces its entry.
        if(dialogs.containsKey(key)){
            dismiss(key);
        }
        dialogs.put(key, new DialogHolder(dialogFragment));
        currentTag = key;
        AppLogger.info("DialogManager", "show: " + key +",dialogFragments size=" + dialogs.size());
    }

    public Fragment getCurrentFragment(){
        DialogHolder dialogFragment = dialogs.get(currentTag);
        // Returns null once the latest shown key has been removed, even if older dialogs are still
        // registered.
        return dialogFragment == null ? null : dialogFragment.fragment;
    }

    private static class DialogHolder{
        private final DialogFragment fragment;

        DialogHolder(DialogFragment fragment) {
            this.fragment = fragment;
        }

        public DialogFragment getFragment() {
            return fragment;
        }

    }
}
