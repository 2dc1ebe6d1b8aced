/*
 * Shows a full-screen, swipeable image viewer over the current web view window, and offers methods
 * that JS calls to drive it. open parses the JSON options and builds the layout, pager and adapter
 * from the image list. It then inserts the layout into the window and keeps the callback id for
 * later events. Most later calls work on the pager and adapter that open created, so open has to
 * run first. Edits change the shared image list in place, then rebuild the adapter and put the
 * viewed page back. Events go to JS as JSON, on the main thread, under the stored callback id.
 */
package com.solnoro.hybird.module.photobrowser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelronor.hybird.md.engine.bridge.MDModule;
import com.pelronor.hybird.md.engine.entity.CallbackInfo;
import com.pelronor.hybird.md.engine.util.MDModlueUtil;
import com.pelronor.hybird.md.engine.util.MDResourcesUtil;
import com.pelronor.hybird.md.engine.util.MDTextUtil;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片浏览控制器.
 * <table border="1">
 * <tr><td bgcolor=gray colspan=2>事件属性</td></tr>
 * <tr>
 * <td>show</td><td>内容窗口显示时触发</td>
 * </tr>
 * <tr>
 * <td>change</td><td>图片切换时触发</td>
 * </tr>
 * <tr>
 * <td>longPress</td><td>长按图片时触发</td>
 * </tr>
 * <tr>
 * <td>click</td><td>单击图片时触发 </td>
 * </tr>
 * </table>
 *
 */
public class PhotoBrowser extends MDModule {
    /**
     * 当前操作的索引发生变化事件
     */
    public static final String EVENT_TYPE_CHANGE = "change";
    /**
     * 图片单击事件
     */
    public static final String EVENT_TYPE_CLICK = "click";
    /**
     * 长按图片事件
     */
    public static final String EVENT_TYPE_LONG_CLICK = "longPress";
    /**
     * 浏览器完全加载时出发事件
     */
    public static final String EVENT_TYPE_SHOW = "show";
    public static final String EVENT_TYPE_LOADSUCCESSED = "loadImgSuccess";
    public static final String EVENT_TYPE_LOADFAILED = "loadImgFail";

    /**
     * Replaced by a new adapter after every list edit, so index bounds checks always read the
     * count of the list as it is now.
     */
    private ImageBrowserAdapter mAdapter;
    /**
     * Its images list is the one list the adapter is built on; setImage, appendImage and
     * deleteImage change it in place.
     */
    private PhotoParmas photoParmas;
    private HackyViewPager mBrowserPager;
    private View mBrowserMainLayout;
    /**
     * Created once on the first open and reused by later opens; clearCache works on it.
     */
    private ImageLoader mLoader;

    public PhotoBrowser(Context context, MDWebview inWebView) {
        super(context, inWebView);
    }

    /**
     * Set by open and used for every event that callback sends, whatever cbId a later call passes.
     */
    private String callbackId;

    /**
     * 打开浏览器.
     *
     * @param params 格式 {activeIndex:1,images:["http://www.baidu.com/img/bdlogo.png","http://www.baidu.com/img/bdlogo.png","http://www.baidu
     *               .com/img/bdlogo.png"],bgColor:"#eee",placeholderImg:'placeholder.png'}
     * @param cbId   JS的回调id
     */
    public void open(String params, String cbId) {

        // With empty params nothing is built and the stored callback id is left as it was.
        if (MDTextUtil.isEmpty(params)) {
            return;
        }
        callbackId = cbId;
        photoParmas = new PhotoParmas().decodeParams(params);

        if (mLoader == null) {
            mLoader = new ImageLoader(mContext.getCacheDir().getAbsolutePath());
        }
        //避免模块没释放导致 mBrowserMainLayout 重复打开
        if (mBrowserMainLayout != null) {
            // A layout from an earlier open is taken out of the window and out of any parent, so
            // two viewers never stack.
            removeViewFromCurWindow(mBrowserMainLayout);
            ViewParent parent = mBrowserMainLayout.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mBrowserMainLayout);
            }
        }

        // Layout and view ids are looked up by resource name at run time.
        int mainLayoutId = MDResourcesUtil.getResLayoutID("photo_browser_main");
        mBrowserMainLayout = View.inflate(mContext.getApplicationContext(), mainLayoutId, null);
        mBrowserMainLayout.setBackgroundColor(photoParmas.bgColor);
        int viewID = MDResourcesUtil.getResIdID("photoBrowserPager");
        mBrowserPager = (HackyViewPager) mBrowserMainLayout.findViewById(viewID);
        // A placeholder bitmap is only set when a path is given; with none, the loader keeps
        // whatever placeholder it had before.
        if (!TextUtils.isEmpty(photoParmas.placeholderImg)) {
            Bitmap placeHolderImg = getBitmap(photoParmas.placeholderImg);
            mLoader.setPlaceHolderBitmap(placeHolderImg);
        }
        mAdapter = new ImageBrowserAdapter(mContext, photoParmas.images, PhotoBrowser.this);
        mBrowserPager.setAdapter(mAdapter);
        mBrowserPager.setCurrentItem(photoParmas.activeIndex);
        FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        insertViewToCurWindow(mBrowserMainLayout, parmas);
        // Publishes the live layout through a shared static so other code can reach it.
        MDModlueUtil.PHOTOBROWSER_VIEW = mBrowserMainLayout;
        // Passing -1 leaves "index" out, so JS receives {"eventType":"show"}.
        callback(EVENT_TYPE_SHOW, -1);
        // The listener is added after setCurrentItem, so jumping to activeIndex does not send a
        // change event; only later page changes do.
        mBrowserPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                callback(EVENT_TYPE_CHANGE, position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 设置当前活动图片.
     *
     * @param params {"index":1}
     * @param cbId   JS的回调id
     */
    public void setIndex(String params, String cbId) {
        if (MDTextUtil.isEmpty(params)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(params);
            if (obj.has("index")) {
                int index = obj.getInt("index");
                // An index outside 0..count-1 is ignored without any reply.
                if (index < 0 || index >= mAdapter.getCount()) {
                    return;
                }
                // If the page really changes, the page listener set in open sends a change event.
                mBrowserPager.setCurrentItem(index);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前活动图片索引值.
     *
     * @param params 传null即可
     * @param cbId   JS的回调id
     */
    public void getIndex(String params, String cbId) {
        // Answers straight to this call's cbId; with an empty cbId nothing is sent.
        if (!MDTextUtil.isEmpty(cbId)) {
            CallbackInfo info = new CallbackInfo();
            info.callbackId = cbId;

            JSONObject obj = new JSONObject();
            try {
                // Example: on the third page the reply is {"index":2}.
                obj.put("index", mBrowserPager.getCurrentItem());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            info.data = obj.toString();
            excuteCallback(info);
        }
    }

    /**
     * 获取图片缓存路径.
     *
     * @param params {"index":1}
     * @param cbId   JS的回调id
     */
    public void getImage(String params, String cbId) {
        if (MDTextUtil.isEmpty(params)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(params);
            if (obj.has("index")) {
                int index = obj.getInt("index");
                if (index < 0 || index >= mAdapter.getCount()) {
                    return;
                }
                String imagePath = mAdapter.getDatas().get(index);
                // A local file path is tried first; when that yields null, the loader's cache path
                // for the image is used instead.
                String cachePath = MDModlueUtil.getRealFilePath(imagePath, mContext);
                if (cachePath == null) {
                    cachePath = mLoader.getCachePath(imagePath);
                }
                CallbackInfo info = new CallbackInfo();
                info.callbackId = cbId;
                JSONObject object = new JSONObject();
                // The reply has the form {"path":...}.
                object.put("path", cachePath);
                info.data = object.toString();
                excuteCallback(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片.
     *
     * @param params {"index":1,"imgae":"xxx.jpg"}
     * @param cbId   JS的回调id
     */
    public void setImage(String params, String cbId) {
        if (MDTextUtil.isEmpty(params)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(params);
            // curIndex keeps the page being viewed, while index names the slot to replace; without
            // "index" both are the current page.
            int curIndex = mBrowserPager.getCurrentItem();
            int index = mBrowserPager.getCurrentItem();

            if (obj.has("index")) {
                index = obj.getInt("index");
                if (index < 0 || index >= mAdapter.getCount()) {
                    return;
                }
            }

            // The key is read as "imgae"; without it, nothing changes.
            if (obj.has("imgae")) {
                String image = obj.getString("imgae");
                ArrayList<String> datas = photoParmas.images;
                // Example: viewing page 2 with {"index":0,"imgae":"a.jpg"} replaces image 0 and
                // the viewer stays on page 2.
                datas.set(index, image);
                mAdapter = new ImageBrowserAdapter(mContext.getApplicationContext(), datas, PhotoBrowser.this);
                mBrowserPager.setAdapter(mAdapter);
                mBrowserPager.setCurrentItem(curIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 追加图片.
     *
     * @param params {"images":[]}
     * @param cbId   JS的回调id
     */
    public void appendImage(String params, String cbId) {
        if (MDTextUtil.isEmpty(params)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(params);
            if (obj.has("images")) {
                JSONArray imageJSONList = obj.getJSONArray("images");
                int length = imageJSONList.length();
                // New paths are added to the end of the same list, so existing indexes keep their
                // images.
                ArrayList<String> datas = photoParmas.images;
                for (int i = 0; i < length; i++) {
                    String imagePath = imageJSONList.getString(i);
                    datas.add(imagePath);
                }
                // The current page is read before the adapter is swapped and set again afterwards,
                // so the viewer stays on the same image.
                int curIndex = mBrowserPager.getCurrentItem();
                mAdapter = new ImageBrowserAdapter(mContext.getApplicationContext(), datas, PhotoBrowser.this);
                mBrowserPager.setAdapter(mAdapter);
                mBrowserPager.setCurrentItem(curIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除图片.
     *
     * @param params {"index":1}
     * @param cbId   JS的回调id
     */
    public void deleteImage(String params, String cbId) {
        if (MDTextUtil.isEmpty(params)) {
            return;
        }
        // With no image list there is nothing to delete.
        if (photoParmas.images == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(params);
            if (obj.has("index")) {
                int index = obj.getInt("index");
                if (index < 0 || index >= mAdapter.getCount()) {
                    return;
                }

                int curIndex = mBrowserPager.getCurrentItem();
                ArrayList<String> datas = photoParmas.images;
                // Removes the entry from the shared list; later entries move down one index.
                datas.remove(index);
                mAdapter = new ImageBrowserAdapter(mContext.getApplicationContext(), datas, PhotoBrowser.this);
                mBrowserPager.setAdapter(mAdapter);
                // Steps one back only when an earlier index was removed. Viewing 3 and deleting 0
                // shows 2, the same image as before. Viewing 3 and deleting 5 stays on 3.
                // ViewPager clamps an index past the end to the last page.
                mBrowserPager.setCurrentItem(index < curIndex ? curIndex - 1 : curIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示浏览器.
     *
     * @param params 传null即可
     * @param cbId   JS的回调id
     */
    public void show(String params, String cbId) {
        // Only the visibility changes; the pager, adapter and list stay as they are, so a later
        // show returns to the same page.
        if (mBrowserMainLayout != null) {
            mBrowserMainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏浏览器.
     *
     * @param params 传null即可
     * @param cbId   JS的回调id
     */
    public void hide(String params, String cbId) {
        if (mBrowserMainLayout != null) {
            mBrowserMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭浏览器.
     *
     * @param params 传null即可
     * @param cbId   JS的回调id
     */
    public void close(String params, String cbId) {
        // Clearing the reference means the next open has no earlier layout to remove; the loader
        // and image list are kept.
        removeViewFromCurWindow(mBrowserMainLayout);
        mBrowserMainLayout = null;
    }

    /**
     * 清除当前窗口的 ImageBrowser 缓存数据.
     *
     * @param params 传null即可
     * @param cbId   JS的回调id
     */
    public void clearCache(String params, String cbId) {
        if (mLoader != null) {
            // Runs on a new background thread so the cache work does not hold up the caller;
            // nothing is sent back when it ends.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mLoader.clearCache();
                }
            }).start();
        }
    }

    /**
     * Builds {"eventType":type,"index":n} and sends it to the callback id stored by open. Example:
     * moving to page 4 sends {"eventType":"change","index":4}. Any negative index leaves the
     * "index" key out.
     */
    public void callback(String eventType, int index) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("eventType", eventType);
            if (index >= 0)
                obj.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CallbackInfo info = new CallbackInfo();
        info.callbackId = callbackId;
        info.data = obj.toString();
        // Posted to the main thread, so the callback can be used from the page listener or from
        // other threads.
        excuteCallbackOnMainThread(info);
    }

    /**
     * Null until the first open.
     */
    public ImageLoader getImageLoader() {
        return mLoader;
    }

    /**
     * Opens a stream for the path through the module helper, decodes it into a bitmap, and closes
     * the stream in finally even when decoding throws. An empty or null path gives null; a stream
     * that BitmapFactory cannot decode also gives null, and open passes that null on as the
     * placeholder.
     */
    public Bitmap getBitmap(String imgPath) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(imgPath)) {
            InputStream is = null;
            try {
                is = MDModlueUtil.getPathStream(imgPath, mContext.getApplicationContext());
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }
}
