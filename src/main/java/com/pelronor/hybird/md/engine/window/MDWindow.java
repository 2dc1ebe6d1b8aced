package com.pelronor.hybird.md.engine.window;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelronor.DialogHelper;
import com.pelronor.ProgressDialogFactory;
import com.pelronor.WebViewParamWriter;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.entity.FrameAnimation;
import com.pelronor.hybird.md.engine.entity.UIAlertParam;
import com.pelronor.hybird.md.engine.entity.UIPromptParam;
import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.webview.MDBrowserCache;
import com.pelronor.hybird.md.engine.webview.MDModuleManager;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A window: a fragment holding its main webview, and above it the frames (named webviews) and
 * frame groups (named sets of webviews, one shown at a time) that its pages open.
 */
public class MDWindow extends Fragment {
    private static final String ARG_NAME = "name";
    private static final String ARG_URL = "url";
    private static final String ARG_PARAM = "pageParam";
    private static final String ARG_BG = "bgColor";

    private FrameLayout container;
    private MDWebview mainWebview;
    private final HashMap<String, IFramePage> frames = new HashMap<>();
    private final HashMap<String, HashMap<String, IFrameGroupPage>> frameGroups = new HashMap<>();
    private final HashMap<String, Integer> frameGroupIndex = new HashMap<>();

    public static MDWindow newInstance(WindowParam param) {
        MDWindow window = new MDWindow();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, param.name);
        args.putString(ARG_URL, param.realUrl != null ? param.realUrl : param.url);
        args.putString(ARG_PARAM, param.mdpageParams);
        args.putString(ARG_BG, param.bgColor);
        window.setArguments(args);
        return window;
    }

    public String getName() {
        return getArguments() == null ? null : getArguments().getString(ARG_NAME);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        Bundle args = getArguments();
        mainWebview = MDBrowserCache.obtain(requireActivity(), getName(), this);
        applyBackground(mainWebview, args.getString(ARG_BG));
        container.addView(mainWebview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        String pageParam = args.getString(ARG_PARAM);
        if (pageParam != null) {
            WebViewParamWriter.writeParam(mainWebview, "pageParam", pageParam);
        }
        // the deep link's data, also when it came before the window (a cold start)
        if (host().getSchemeData().length() > 0) {
            WebViewParamWriter.writeParam(mainWebview, "appParam", host().getSchemeData());
        }
        mainWebview.loadUrl(args.getString(ARG_URL));
        return container;
    }

    private static void applyBackground(View v, String color) {
        if (color != null && color.length() > 0) {
            try {
                v.setBackgroundColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public MDWebview getMainWebview() {
        return mainWebview;
    }

    public HashMap<String, IFramePage> getFrames() {
        return frames;
    }

    public HashMap<String, HashMap<String, IFrameGroupPage>> getFrameGroups() {
        return frameGroups;
    }

    private MDActivity host() {
        return (MDActivity) requireActivity();
    }

    // ---- windows ----

    public void openWindow(WindowParam param) {
        host().startWindow(param);
    }

    /** Closes the named window, or this one when no name is given. */
    public void closeWindow(WindowParam param) {
        String name = param == null || param.name == null || param.name.length() == 0 ? getName() : param.name;
        host().getMdFragmentManager().closeWindow(name);
    }

    /** Closes the windows above the named one ({"name":..}, or the raw name). */
    public void popToWindow(String data) {
        String name = data;
        try {
            name = new JSONObject(data).optString("name", data);
        } catch (Exception ignored) {
        }
        host().getMdFragmentManager().popToWindow(name);
    }

    public void setWinAttr(JSONObject attr) {
        if (attr.has("bgColor")) {
            applyBackground(mainWebview, attr.optString("bgColor"));
        }
        if (attr.has("hidden")) {
            mainWebview.setVisibility(attr.optBoolean("hidden") ? View.GONE : View.VISIBLE);
        }
    }

    // ---- frames ----

    public static class FramePage implements IFramePage, IFrameGroupPage {
        public final MDWebview webview;

        FramePage(MDWebview webview) {
            this.webview = webview;
        }

        @Override
        public void destory() {
            ViewGroup parent = (ViewGroup) webview.getParent();
            if (parent != null) {
                parent.removeView(webview);
            }
            MDBrowserCache.destroyWebview(webview);
        }
    }

    private MDWebview newPage(WindowParam param) {
        MDWebview webview = new MDWebview(requireActivity(), param.name, this);
        applyBackground(webview, param.bgColor);
        if (host().getSchemeData().length() > 0) {
            WebViewParamWriter.writeParam(webview, "appParam", host().getSchemeData());
        }
        if (param.mdpageParams != null) {
            WebViewParamWriter.writeParam(webview, "pageParam", param.mdpageParams);
        }
        webview.loadUrl(param.realUrl != null ? param.realUrl : param.url);
        return webview;
    }

    /** Opens a frame over the window, or brings back the one of that name. */
    public void openFrame(MDModuleManager opener, WindowParam param) {
        IFramePage old = frames.get(param.name);
        if (old != null) {
            MDWebview w = ((FramePage) old).webview;
            w.setVisibility(View.VISIBLE);
            w.bringToFront();
            return;
        }
        MDWebview webview = newPage(param);
        container.addView(webview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frames.put(param.name, new FramePage(webview));
    }

    public void closeFrame(String name) {
        IFramePage page = frames.remove(name);
        if (page != null) {
            page.destory();
        }
    }

    public void setFrameAttr(WindowParam param, JSONObject attr) {
        MDWebview w = findWebview(param.name);
        if (w == null) {
            return;
        }
        if (attr.has("bgColor")) {
            applyBackground(w, param.bgColor);
        }
        if (attr.has("hidden")) {
            w.setVisibility(attr.optBoolean("hidden") ? View.GONE : View.VISIBLE);
        }
        if (param.mdpageParams != null) {
            WebViewParamWriter.writeParam(w, "pageParam", param.mdpageParams);
        }
    }

    public void bringFrameToFront(String from, String to) {
        MDWebview w = findWebview(from);
        if (w != null) {
            w.bringToFront();
        }
    }

    public void sendFrameToBack(String from, String to) {
        MDWebview w = findWebview(from);
        if (w == null) {
            return;
        }
        container.removeView(w);
        MDWebview target = findWebview(to);
        int index = target == null ? 1 : container.indexOfChild(target);
        container.addView(w, Math.max(1, index), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Runs the animation on the frame and answers the callback when it ends. */
    public void doFrameAnimation(FrameAnimation anim, final String callbackId) {
        final MDWebview w = findWebview(anim.name);
        if (w == null) {
            return;
        }
        android.view.ViewPropertyAnimator a = w.animate().setStartDelay(anim.delay).setDuration(anim.duration).alpha(anim.alpha);
        if (anim.translation != null) {
            a.translationX(anim.translation.x).translationY(anim.translation.y);
        }
        if (anim.scale != null) {
            a.scaleX(anim.scale.x).scaleY(anim.scale.y);
        }
        a.withEndAction(new Runnable() {
            @Override
            public void run() {
                CallbackInfo info = new CallbackInfo();
                info.callbackId = callbackId;
                info.data = "{\"status\":true}";
                w.excuteCallback(info);
            }
        }).start();
    }

    // ---- frame groups ----

    public void openFrameGroup(MDWebview opener, WindowParam param, String openerName, String callbackId) {
        if (frameGroups.containsKey(param.name) || param.frames == null) {
            return;
        }
        HashMap<String, IFrameGroupPage> group = new HashMap<>();
        List<String> order = new ArrayList<>();
        for (WindowParam item : param.frames) {
            MDWebview w = newPage(item);
            container.addView(w, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            group.put(item.name, new FramePage(w));
            order.add(item.name);
        }
        frameGroups.put(param.name, group);
        groupOrder.put(param.name, order);
        showGroupIndex(param.name, param.index);
        CallbackInfo info = new CallbackInfo();
        info.callbackId = callbackId;
        info.data = "{\"name\":" + JSONObject.quote(param.name) + ",\"index\":" + param.index + "}";
        opener.excuteCallback(info);
    }

    private final HashMap<String, List<String>> groupOrder = new HashMap<>();

    private void showGroupIndex(String groupName, int index) {
        List<String> order = groupOrder.get(groupName);
        HashMap<String, IFrameGroupPage> group = frameGroups.get(groupName);
        if (order == null || group == null || index < 0 || index >= order.size()) {
            return;
        }
        for (int i = 0; i < order.size(); i++) {
            MDWebview w = ((FramePage) group.get(order.get(i))).webview;
            w.setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        frameGroupIndex.put(groupName, index);
    }

    public int getFrameGroupIndex(String groupName) {
        Integer i = frameGroupIndex.get(groupName);
        return i == null ? -1 : i;
    }

    public void setFrameGroupIndex(WindowParam param) {
        showGroupIndex(param.name, param.index);
    }

    public void setFrameGroupAttr(WindowParam param) {
        HashMap<String, IFrameGroupPage> group = frameGroups.get(param.name);
        if (group == null) {
            return;
        }
        for (IFrameGroupPage page : group.values()) {
            MDWebview w = ((FramePage) page).webview;
            if (param.hidden) {
                w.setVisibility(View.GONE);
            }
            applyBackground(w, param.bgColor);
        }
        if (!param.hidden) {
            showGroupIndex(param.name, getFrameGroupIndex(param.name));
        }
    }

    public void closeFrameGroup(String name) {
        HashMap<String, IFrameGroupPage> group = frameGroups.remove(name);
        groupOrder.remove(name);
        frameGroupIndex.remove(name);
        if (group != null) {
            for (IFrameGroupPage page : group.values()) {
                page.destory();
            }
        }
    }

    // ---- pages ----

    /** The window's own webview for this window's name or an empty name, else the named frame or group page. */
    public MDWebview findWebview(String name) {
        if (name == null || name.length() == 0 || name.equals(getName())) {
            return mainWebview;
        }
        IFramePage frame = frames.get(name);
        if (frame != null) {
            return ((FramePage) frame).webview;
        }
        for (HashMap<String, IFrameGroupPage> group : frameGroups.values()) {
            IFrameGroupPage page = group.get(name);
            if (page != null) {
                return ((FramePage) page).webview;
            }
        }
        return null;
    }

    public List<MDWebview> getAllWebviews() {
        List<MDWebview> list = new ArrayList<>();
        if (mainWebview != null) {
            list.add(mainWebview);
        }
        for (IFramePage f : frames.values()) {
            list.add(((FramePage) f).webview);
        }
        for (HashMap<String, IFrameGroupPage> group : frameGroups.values()) {
            for (IFrameGroupPage p : group.values()) {
                list.add(((FramePage) p).webview);
            }
        }
        return list;
    }

    public void execScript(String name, String frameName, String script) {
        MDWebview w = frameName != null && frameName.length() > 0 ? findWebview(frameName) : findWebview(name);
        if (w != null) {
            w.evaluate(script);
        }
    }

    public boolean canGoBack(String name) {
        MDWebview w = findWebview(name);
        return w != null && w.canGoBack();
    }

    public boolean canGoForward(String name) {
        MDWebview w = findWebview(name);
        return w != null && w.canGoForward();
    }

    public void goBack(String name, MDWebview caller) {
        MDWebview w = findWebview(name);
        if (w != null && w.canGoBack()) {
            w.goBack();
        }
    }

    public void goForward(String name) {
        MDWebview w = findWebview(name);
        if (w != null && w.canGoForward()) {
            w.goForward();
        }
    }

    // ---- events ----

    /** The event to every page of this window. */
    public void dispatchEvnets(String name, String extra) {
        for (MDWebview w : getAllWebviews()) {
            w.dispatchEvent(name, extra, mainWebview);
        }
    }

    /** The pages of this window (or the named frame) listening to the event, as a JSON array. */
    public String getEventsLisener(String eventId, String containerId) {
        org.json.JSONArray arr = new org.json.JSONArray();
        for (MDWebview w : getAllWebviews()) {
            if ((containerId == null || containerId.equals(w.getName())) && w.hasEvent(eventId)) {
                arr.put(w.getName());
            }
        }
        return arr.toString();
    }

    // ---- views and dialogs ----

    public void insertViewToCurWindow(View view) {
        if (container != null && view.getParent() == null) {
            container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void removeViewFromCurWindow(View view) {
        if (container != null) {
            container.removeView(view);
        }
    }

    public void alert(UIAlertParam param, Context context) {
        DialogHelper.alert(context, param);
    }

    public void confirm(UIAlertParam param, Activity activity, DialogHelper.ConfirmCallback callback) {
        DialogHelper.confirm(activity, param, callback);
    }

    public void prompt(UIPromptParam param, Activity activity, final ProgressDialogFactory.ConfirmCallback callback, TextWatcher watcher) {
        EditText input = new EditText(activity);
        if (param != null && param.text != null) {
            input.setText(param.text);
        }
        input.addTextChangedListener(watcher);
        if (param != null && param.text != null) {
            watcher.afterTextChanged(input.getText());
        }
        List<String> buttons = param == null || param.buttons == null || param.buttons.isEmpty()
                ? java.util.Arrays.asList("取消", "确定") : param.buttons;
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setTitle(param == null ? null : param.title)
                .setMessage(param == null ? null : param.msg)
                .setView(input);
        b.setPositiveButton(buttons.get(0), (d, w) -> callback.onButtonClick(1));
        if (buttons.size() > 1) {
            b.setNegativeButton(buttons.get(1), (d, w) -> callback.onButtonClick(2));
        }
        b.show();
    }

    @Override
    public void onDestroy() {
        for (IFramePage f : new ArrayList<>(frames.values())) {
            f.destory();
        }
        frames.clear();
        for (String g : new ArrayList<>(frameGroups.keySet())) {
            closeFrameGroup(g);
        }
        MDBrowserCache.destroyWebview(mainWebview);
        super.onDestroy();
    }
}
