package com.solnoro.hybird.module.photobrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 图片浏览的页面：每页一个 ImageView，单击、长按、加载结果以事件回给 PhotoBrowser
 */
public class ImageBrowserAdapter extends PagerAdapter {

    private final Context mContext;
    private final ArrayList<String> mDatas;
    private final PhotoBrowser mBrowser;

    public ImageBrowserAdapter(Context context, ArrayList<String> datas, PhotoBrowser browser) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<String>() : datas;
        mBrowser = browser;
    }

    public ArrayList<String> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBrowser.callback(PhotoBrowser.EVENT_TYPE_CLICK, position);
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mBrowser.callback(PhotoBrowser.EVENT_TYPE_LONG_CLICK, position);
                return true;
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader loader = mBrowser.getImageLoader();
        if (loader != null) {
            loader.load(mContext, mDatas.get(position), imageView, new ImageLoader.LoadListener() {
                @Override
                public void onLoaded(boolean success) {
                    mBrowser.callback(success ? PhotoBrowser.EVENT_TYPE_LOADSUCCESSED : PhotoBrowser.EVENT_TYPE_LOADFAILED, position);
                }
            });
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
