/*
 * Lists news entries, each with a thumbnail, title, content, read count and modification date.
 * Tapping an entry that has a link reports the read to the server through
 * SiNewsNetOperate.newsReadCount. It then opens WebViewActivity with the link and share extras,
 * and raises the local read count by one and redraws. Thumbnails load through a Volley ImageLoader
 * whose request queue is shared by all instances.
 */
package com.belvalin.ybtproduct.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.DateUtil;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.adapter.BaseListAdapter;
import com.belvalin.ybtproduct.function.doctor.data.BitmapCache;
import com.belvalin.ybtproduct.home.SiNewsActivity;
import com.belvalin.ybtproduct.home.data.ComEbDynamicEntity;
import com.belvalin.ybtproduct.navview.WebViewActivity;

import java.util.List;

import retrofit.client.Header;

/**
 * @ClassName:HomeNewsListAdapter
 */
public class HomeNewsListAdapter extends BaseListAdapter<ComEbDynamicEntity> {
    /**
     * All adapters share one Volley queue, created on first use. Images are cached through
     * BitmapCache.
     */
    private static RequestQueue sQueue;
    /**
     * Instance alias of the shared sQueue.
     */
    private RequestQueue queue;
    private ImageLoader imageLoader;
    private Context mContext;

    public HomeNewsListAdapter(Context context, List<ComEbDynamicEntity> list) {
        super(context, list);
        this.mContext = context;
        // The queue is built from the application context, so the static field does not hold on to
        // an activity.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        queue = sQueue;
        // Each adapter builds its own ImageLoader with a new BitmapCache, so the queue is shared
        // across instances but the cache is not.
        imageLoader = new ImageLoader(queue, new BitmapCache());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root layout params in the item layout are not
            // applied.
            convertView = getmInflater().inflate(R.layout.view_home_news_list_item, null);
            holder = new ViewHolder();
            holder.imageViewFace = (ImageView) convertView.findViewById(R.id.imageViewFace);
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            holder.textViewContent = (TextView) convertView.findViewById(R.id.textViewContent);
            holder.textViewCount = (TextView) convertView.findViewById(R.id.textViewCount);
            holder.textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ComEbDynamicEntity data = getList().get(position);
        // A null entry binds nothing, and the view keeps whatever it showed before.
        if (data != null) {
            // The listener is replaced on every bind so a recycled row opens its current entry.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpByIntent(data);
                }
            });
            // Without an image URL, imageViewFace shows pic_backguound2. Otherwise pic_backguound2 is
            // shown while loading and on error.
            if (StrUtil.isNotEmpty(data.getImgUrl())) {
                imageLoader.get(data.getImgUrl(), ImageLoader.getImageListener
                        (holder.imageViewFace, R.drawable.pic_backguound2, R.drawable.pic_backguound2));
            } else {
                holder.imageViewFace.setImageResource(R.drawable.pic_backguound2);
            }
            holder.textViewTitle.setText(data.getTitle());
            holder.textViewContent.setText(data.getContent());
            // A negative read count is shown as 0, so -1 renders as "0阅".
            holder.textViewCount.setText((data.getReadNum() < 0 ? 0 : data.getReadNum()) + "阅");
            // The modification date is formatted with DateUtil's year-month-day pattern.
            holder.textViewDate.setText(DateUtil.getStringByFormat(data.getModifyDate(), DateUtil.dateFormatYMD));
        }
        return convertView;
    }

    /**
     * Acts only when the entry exists and has a non-empty link; otherwise a tap does nothing. The
     * read report is sent first and is asynchronous, so the page opens without waiting for it.
     */
    private void jumpByIntent(final ComEbDynamicEntity entity) {
        if (entity != null && StrUtil.isNotEmpty(entity.getLinkUrl())) {
            getSiNews(entity.getId());
            Intent intent = new Intent();
            intent.setClass(getContext(), WebViewActivity.class);
            intent.putExtra("HOME_PAGE", entity.getLinkUrl());
            intent.putExtra("SHOW_SHARE", true);
            intent.putExtra("SHARE_TITLE", entity.getTitle());
            intent.putExtra("SHARE_CONTENT", entity.getContent());
            intent.putExtra("SHARE_ICON_RES", entity.getImgUrl());
            getContext().startActivity(intent);
            // The count change is made on the entry held in the list, so the redraw shows the new
            // count without a reload; the server's count is not read back.
            entity.setReadNum(entity.getReadNum() + 1);
            notifyDataSetChanged();
        }
    }

    /**
     * A REST adapter is created on each call. The method returns without sending when create
     * yields null or the id is null.
     */
    private void getSiNews(Long id) {
        SiNewsActivity.SiNewsNetOperate netOperate =
                new NRestAdapter<SiNewsActivity.SiNewsNetOperate>(getContext(),
                        HttpHelper.loadBaseHttpUrl(getContext()),
                        SiNewsActivity.SiNewsNetOperate.class)
                        .create();
        if (netOperate == null || id == null)
            return;

        netOperate.newsReadCount(id, new NCallback<String>(getContext(),
                new TypeReference<String>() {
                }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String stringBaseResponse) {
                // Any response body other than a case-insensitive "OK" is treated as failure and
                // only logged.
                if (!"OK".equalsIgnoreCase(stringBaseResponse)) {
                    LogUtil.e(SiNewsActivity.class.getSimpleName(),"标记已读数失败");
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable e) {
                // A toast appears only for error codes from -9 to 9 that carry a message. For
                // example, errorCode 5 with a message shows a toast, while errorCode 404 is only
                // logged.
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(message)) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(SiNewsActivity.class.getSimpleName(),message);
            }
        });
    }

    /**
     * Caches a row's child views across recycling.
     */
    private class ViewHolder {
        private ImageView imageViewFace;
        private TextView textViewTitle;
        private TextView textViewContent;
        private TextView textViewCount;
        private TextView textViewDate;
    }
}
