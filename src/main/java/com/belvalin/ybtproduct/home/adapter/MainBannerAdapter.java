/*
 * Drives a home-screen banner carousel in which each ComBannerEntity becomes one card, chosen
 * either from several built-in card layouts or from a remote image. getItemViewType reads the
 * entity's imageUrl and turns it into a view type; onCreateHolder builds the matching holder, and
 * onBindView sends it to a per-type bind method. Network cards load their image through Volley,
 * and a click either opens AdContentActivity or looks up a home entry by id. The AUTH_1 card
 * fetches account data over REST, caches it through LoginModel and can mask the figures. The
 * adapter keeps the last bound AUTH_1 holder so a city switch can refresh it.
 */
package com.belvalin.ybtproduct.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.epay.util.EpayUtil;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.function.doctor.data.BitmapCache;
import com.belvalin.ybtproduct.function.main.ComBannerEntity;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.data.MainEntryModel;
import com.belvalin.ybtproduct.home.data.MgwCoreReadCardInfoJs;
import com.belvalin.ybtproduct.home.fragments.ServiceFragment;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;
import com.belvalin.ybtproduct.main.AdContentActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import retrofit.client.Header;

/**
 * Each ComBannerEntity in the list is one banner page; its imageUrl is either a real image URL or
 * one of the sentinel strings below.
 */
public class MainBannerAdapter extends BannerAdapter<ComBannerEntity, RecyclerView.ViewHolder> {

    /**
     * Sentinel values compared with ComBannerEntity.getImageUrl(); an entity whose imageUrl equals
     * one of these gets a built-in card instead of a downloaded image.
     */
    public static final String BANNER_LOCAL_NORMAL1 = "BANNER_LOCAL_NORMAL1";
    public static final String BANNER_LOCAL_NORMAL2 = "BANNER_LOCAL_NORMAL2";
    public static final String BANNER_LOCAL_AUTH1 = "BANNER_LOCAL_AUTH1";
    public static final String BANNER_LOCAL_AUTH2 = "BANNER_LOCAL_AUTH2";
    public static final String BANNER_LOCAL_AUTH3 = "BANNER_LOCAL_AUTH3";

    /**
     * Only the ordinals are used, as RecyclerView view types; onCreateHolder, onBindView and
     * getItemViewType all compare against ordinal(), so the three must keep the same mapping.
     */
    public enum BANNER_TYPE {
        BANNER_NET,
        BANNER_LOCAL_NORMAL_1,
        BANNER_LOCAL_NORMAL_2,
        BANNER_LOCAL_AUTH_1,
        BANNER_LOCAL_AUTH_2,
        BANNER_LOCAL_AUTH_3,
    }

    private Context context;

    private final LayoutInflater mLayoutInflater;

    private static RequestQueue queue;
    private ImageLoader imageLoader;

    /**
     * The context is kept for inflating, starting activities and building REST adapters; short
     * detail URLs on network cards also cast it to HomeActivity, so that path needs a HomeActivity
     * context.
     */
    public MainBannerAdapter(Context activity, List<ComBannerEntity> mDatas) {
        super(mDatas);
        this.context = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        // All adapter instances share one Volley request queue; each has its own image loader
        // backed by BitmapCache.
        if (queue == null) {
            queue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        imageLoader = new ImageLoader(queue, new BitmapCache());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Checked in enum order; BANNER_NET and any unmatched view type fall through to the
        // network card at the end.
        if (viewType == BANNER_TYPE.BANNER_LOCAL_NORMAL_1.ordinal()) {
            final View view = mLayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_banner_card_normal1, parent, false);
            return new ViewHolderNormal1(view);
        } else if (viewType == BANNER_TYPE.BANNER_LOCAL_NORMAL_2.ordinal()) {
            final View view = mLayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_banner_card_auth2, parent, false);
            return new ViewHolderNormal2(view);
        } else if (viewType == BANNER_TYPE.BANNER_LOCAL_AUTH_1.ordinal()) {
            final View view = mLayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_banner_card_auth1, parent, false);
            return new ViewHolderAuth1(view);
        } else if (viewType == BANNER_TYPE.BANNER_LOCAL_AUTH_2.ordinal()) {
            final View view = mLayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_banner_card_auth2, parent, false);
            return new ViewHolderAuth2(view);
        } else if (viewType == BANNER_TYPE.BANNER_LOCAL_AUTH_3.ordinal()) {
            final View view = mLayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_banner_card_auth3, parent, false);
            return new ViewHolderAuth3(view);
        }

        final View view = mLayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_banner_card_net, parent, false);
        return new ViewHolderNet(view);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ComBannerEntity data, int position, int size) {
        // The view type recorded on the holder is the one onCreateHolder used to build it, so each
        // cast below matches the holder class created for that type.
        int viewType = holder.getItemViewType();

        if (viewType == BANNER_TYPE.BANNER_LOCAL_NORMAL_1.ordinal()) {
            onBindBannerLocalNormal1((ViewHolderNormal1) holder, data, position, size);
        } else if (viewType == BANNER_TYPE.BANNER_LOCAL_NORMAL_2.ordinal()) {
            onBindBannerLocalNormal2((ViewHolderNormal2) holder, data, position, size);
        } else if (viewType == BANNER_TYPE.BANNER_LOCAL_AUTH_1.ordinal()) {
            onBindBannerLocalAuth1((ViewHolderAuth1) holder, data, position, size);
        } else if (viewType == BANNER_TYPE.BANNER_LOCAL_AUTH_2.ordinal()) {
            onBindBannerLocalAuth2((ViewHolderAuth2) holder, data, position, size);
        } else if (viewType == BANNER_TYPE.BANNER_LOCAL_AUTH_3.ordinal()) {
            onBindBannerLocalAuth3((ViewHolderAuth3) holder, data, position, size);
        } else {
            onBindBannerNet((ViewHolderNet) holder, data, position, size);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's adapter position to an index in the data list before
        // the entity is read.
        ComBannerEntity entity = getData(getRealPosition(position));
        BANNER_TYPE bannerType = BANNER_TYPE.BANNER_NET;
        // A null imageUrl keeps BANNER_NET; for example imageUrl "BANNER_LOCAL_AUTH2" gives
        // BANNER_LOCAL_AUTH_2, ordinal 4, and any ordinary URL gives ordinal 0.
        if (entity.getImageUrl() != null) {
            if (BANNER_LOCAL_NORMAL1.equals(entity.getImageUrl())) {
                bannerType = BANNER_TYPE.BANNER_LOCAL_NORMAL_1;
            } else if (BANNER_LOCAL_NORMAL2.equals(entity.getImageUrl())) {
                bannerType = BANNER_TYPE.BANNER_LOCAL_NORMAL_2;
            } else if (BANNER_LOCAL_AUTH1.equals(entity.getImageUrl())) {
                bannerType = BANNER_TYPE.BANNER_LOCAL_AUTH_1;
            } else if (BANNER_LOCAL_AUTH2.equals(entity.getImageUrl())) {
                bannerType = BANNER_TYPE.BANNER_LOCAL_AUTH_2;
            } else if (BANNER_LOCAL_AUTH3.equals(entity.getImageUrl())) {
                bannerType = BANNER_TYPE.BANNER_LOCAL_AUTH_3;
            } else {
                bannerType = BANNER_TYPE.BANNER_NET;
            }
        }
        return bannerType.ordinal();
    }

    private void onBindBannerNet(final ViewHolderNet holder, final ComBannerEntity data, int position, int size) {
        // The image is requested only for a non-empty URL; the listener shows the loading drawable
        // until the request ends and the error drawable if it fails.
        if (holder.imageViewBg != null && StrUtil.isNotEmpty(data.getImageUrl())) {
            imageLoader.get(data.getImageUrl(), ImageLoader.getImageListener(holder.imageViewBg, R.drawable.pic_ad_loading, R.drawable.pic_ad_error));
        }
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty detail URLs make the card inert; otherwise the length decides between an
                // entry id and a web page.
                if (StrUtil.isEmpty(data.getDetailUrl())) {
                    return;
                }
                // Strings of up to 12 characters are treated as a home entry id, for example
                // "1024"; anything longer is passed to AdContentActivity as a page URL along with
                // the title.
                if (data.getDetailUrl().length() <= 12) {
                    loadServiceTotalFuncDoById(data.getDetailUrl());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("AdContentUrl",
                            data.getDetailUrl());
                    intent.putExtra("title",
                            data.getTitle());
                    intent.setClass(context,
                            AdContentActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches the full entry list for the current city, then runs the first entry whose id equals
     * the given id through HomeActivity.executeFunc; if no entry matches, nothing happens.
     */
    private void loadServiceTotalFuncDoById(final String id) {
        HomeActivity.HomeDataFetchUnify dataFetchUnify = new NRestAdapter<>(context,
                HttpHelper.loadBaseHttpUrl(context), HomeActivity.HomeDataFetchUnify.class).create();
        // No request is made when the REST adapter cannot be created.
        if (dataFetchUnify == null) {
            return;
        }
        // The city id from CityUtils scopes the entry list, so the same id can resolve differently
        // after a city change.
        dataFetchUnify.getAllEntryList(CityUtils.getCityId(context), new NCallback<List<MainEntryModel>>(context, new TypeReference<List<MainEntryModel>>() {
        }) {

            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<MainEntryModel> dataModels) {
                if (dataModels == null) {
                    return;
                }
                // Only the first match is used; the return stops the scan so duplicate ids run
                // once.
                for (MainEntryModel mainModel : dataModels) {
                    if (id.equals(mainModel.getId())) {
                        // 根据类型打开
                        ((HomeActivity) context).executeFunc(mainModel.getEventType(), mainModel.getEventContent(), mainModel.getTitle());
                        return;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable throwable) {
                // A failed request is only logged; the click gives no visible feedback.
                LogUtil.e(ServiceFragment.class.getSimpleName(), message);
            }
        });
    }

    private void onBindBannerLocalNormal1(final ViewHolderNormal1 holder, final ComBannerEntity data, int position, int size) {
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal 1 cards bind no data; every click starts the Epay flow through EpayUtil.
                new EpayUtil(context).startEpay();
            }
        });
    }

    private void onBindBannerLocalNormal2(final ViewHolderNormal2 holder, final ComBannerEntity data, int position, int size) {
        // The Epay name and id block is hidden every time, so this card never shows personal
        // details.
        holder.layoutEpayContent.setVisibility(View.GONE);
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EpayUtil(context).startEpay();
            }
        });
    }

    /**
     * Last AUTH_1 holder bound; each bind overwrites it, and refreshDataBySwitchCity refreshes
     * whichever holder it points to.
     */
    private ViewHolderAuth1 mViewHolderAuth1;

    private void onBindBannerLocalAuth1(final ViewHolderAuth1 holder, final ComBannerEntity data, int position, int size) {
        mViewHolderAuth1 = holder;
        // Tints the indeterminate spinner with the main color, drawn over the existing drawable
        // with SRC_ATOP.
        ColorStateList colorStateList = ColorStateList.valueOf(context.getResources().getColor(R.color.color_main));
        holder.loadingProgress.setIndeterminateTintList(colorStateList);
        holder.loadingProgress.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);

        // Listeners are set on every bind, so a recycled holder always acts on its own views and
        // flag.
        holder.imageHideValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isHidden true means the balance fields are masked, so a click reveals them and
                // shows the open-eye icon; the other branch masks them again.
                if (holder.isHidden) {
                    holder.imageHideValue.setImageResource(R.drawable.ico_main_eye);
                    holder.textViewAcc.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    holder.textViewHistory.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    holder.isHidden = false;
                } else {
                    holder.imageHideValue.setImageResource(R.drawable.ico_main_eye_m);
                    holder.textViewAcc.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    holder.textViewHistory.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    holder.isHidden = true;
                }
            }
        });
        holder.imageViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh is posted to the calling thread's looper, so it runs after the click
                // handling returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        holder.refreshData(context);
                    }
                });
            }
        });
        // Until one fetch has returned data, each bind starts a new fetch; after that, binds show
        // the copy cached through LoginModel instead.
        if (!holder.isInit) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    holder.refreshData(context);
                }
            });
        } else {
            MgwCoreReadCardInfoJs dataModel = LoginModel.readEpaySliderData();
            holder.putData(context, dataModel);
        }
    }

    private void onBindBannerLocalAuth2(ViewHolderAuth2 holder, final ComBannerEntity data, int position, int size) {

        // Shows the masked name and ID number when insurance info exists; without it the whole
        // block is hidden.
        PersonInfoEntity insurance = InsuranceUtils.getInsurance(context);
        if (insurance != null) {
            holder.layoutEpayContent.setVisibility(View.VISIBLE);
            holder.textViewEpayName.setText(StringUtil.getMaskedName(insurance.getName()));
            holder.textViewEpayIdNo.setText(StringUtil.getMaskedIdNo(insurance.getIdCardNo()));
        } else {
            holder.layoutEpayContent.setVisibility(View.GONE);
        }

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EpayUtil(context).startEpay();
            }
        });
    }

    private void onBindBannerLocalAuth3(ViewHolderAuth3 holder, final ComBannerEntity data, int position, int size) {

        // Auth 3 cards bind no data; every click starts the Epay flow.
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EpayUtil(context).startEpay();
            }
        });
    }

    /**
     * Called from outside when the city changes; it refreshes only the last bound AUTH_1 card, and
     * does nothing if no such card has been bound yet.
     */
    public void refreshDataBySwitchCity(final Context context) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mViewHolderAuth1 != null) {
                    mViewHolderAuth1.refreshData(context);
                }
            }
        });
    }

    /**
     * Holds only the root card for clicks and a background image view that the bind code does not
     * use.
     */
    public static class ViewHolderNormal1 extends RecyclerView.ViewHolder {
        private CardView layoutRoot;
        private ImageView imageViewBg;

        public ViewHolderNormal1(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imageViewBg = itemView.findViewById(R.id.imageViewBg);
        }
    }

    /**
     * Looks up the Epay content views so the bind method can hide them.
     */
    public static class ViewHolderNormal2 extends RecyclerView.ViewHolder {
        private CardView layoutRoot;
        private ImageView imageViewBg;
        private RelativeLayout layoutEpayContent;
        private TextView textViewEpayName;
        private TextView textViewEpayIdNo;

        public ViewHolderNormal2(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imageViewBg = itemView.findViewById(R.id.imageViewBg);
            layoutEpayContent = itemView.findViewById(R.id.layoutEpayContent);
            textViewEpayName = itemView.findViewById(R.id.textViewEpayName);
            textViewEpayIdNo = itemView.findViewById(R.id.textViewEpayIdNo);
        }
    }

    /**
     * Holds the views of the account card together with two flags that survive rebinding because
     * the holder is reused.
     */
    public static class ViewHolderAuth1 extends RecyclerView.ViewHolder {
        /**
         * Starts true, matching the masked state putData sets for normal data; the eye toggle and
         * putData keep it in step with the transformation method.
         */
        private boolean isHidden = true;

        /**
         * Set only after a successful, non-null fetch, so failures and empty replies lead to
         * another fetch on the next bind.
         */
        private boolean isInit = false;
        private CardView layoutRoot;
        private ImageView imageViewBg;
        private TextView textViewAcc, textViewHistory, textViewStatus;
        private LinearLayout layoutContent2, layoutContent3;
        private TextView textViewRecord, textViewExpiredTime;
        private ImageView imageHideValue, imageViewRefresh;
        private ProgressBar loadingProgress;

        public ViewHolderAuth1(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imageViewBg = itemView.findViewById(R.id.imageViewBg);
            textViewAcc = itemView.findViewById(R.id.textViewAcc);
            textViewHistory = itemView.findViewById(R.id.textViewHistory);
            textViewStatus = itemView.findViewById(R.id.textViewStatus);
            layoutContent2 = itemView.findViewById(R.id.layoutContent2);
            textViewRecord = itemView.findViewById(R.id.textViewRecord);
            layoutContent3 = itemView.findViewById(R.id.layoutContent3);
            textViewExpiredTime = itemView.findViewById(R.id.textViewExpiredTime);
            imageHideValue = itemView.findViewById(R.id.imageHideValue);
            imageViewRefresh = itemView.findViewById(R.id.imageViewRefresh);
            loadingProgress = itemView.findViewById(R.id.loadingProgress);
        }

        /**
         * Builds a cookie-carrying REST client, looks up the insured person and requests their
         * card data for the current city, showing the spinner while the request runs.
         */
        public void refreshData(final Context context) {

            PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
            HomeActivity.HomeDataFetchUnify dataFetchUnify = new NRestAdapter<>(context,
                    HttpHelper.loadBaseHttpUrl(context), HomeActivity.HomeDataFetchUnify.class).setCookie(myCookieStore).create();
            if (dataFetchUnify == null) {
                return;
            }
            PersonInfoEntity insurance = InsuranceUtils.getInsurance(context);
            // Without insurance info the method returns before the spinner is shown, leaving the
            // card's current text as it is.
            if (insurance == null) {
                return;
            }
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.VISIBLE);
            }
            dataFetchUnify.getEpaySliderData(insurance.getId(), CityUtils.getCityId(context), new NCallback<MgwCoreReadCardInfoJs>(context, new TypeReference<MgwCoreReadCardInfoJs>() {
            }) {

                @Override
                public void onSuccess(int statusCode, List<Header> headers, MgwCoreReadCardInfoJs dataModel) {
                    // Non-null data is cached first, so later binds with isInit set can show it
                    // without a new request.
                    if (dataModel != null) {
                        LoginModel.Instance(context).saveEpaySliderData(dataModel);
                        putData(context, dataModel);
                        if (loadingProgress != null) {
                            loadingProgress.setVisibility(View.GONE);
                        }
                        isInit = true;
                    } else {
                        // An empty reply shows the reload text in every field but leaves isInit
                        // false.
                        putData(context, null);
                        if (loadingProgress != null) {
                            loadingProgress.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable throwable) {
                    LogUtil.e(HomeActivity.class.getSimpleName(), message);
                    // Failures also show the reload text, so the user can retry with the refresh
                    // icon.
                    putData(context, null);
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Fills the card from the data and then sets masking; null data puts the reload string
         * into every field and shows both optional rows.
         */
        public void putData(Context context, MgwCoreReadCardInfoJs dataModel) {
            if (dataModel != null) {

                textViewAcc.setText(dataModel.getBalc());
                textViewHistory.setText(dataModel.getSiPayAccount());
                textViewStatus.setText(dataModel.getSiState());

                // The other-place record and date rows appear only when their value is non-empty
                // and are hidden otherwise.
                if (StrUtil.isNotEmpty(dataModel.getPlaceOtherRecord())) {
                    layoutContent2.setVisibility(View.VISIBLE);
                    textViewRecord.setText(dataModel.getPlaceOtherRecord());
                } else {
                    layoutContent2.setVisibility(View.GONE);
                }
                if (StrUtil.isNotEmpty(dataModel.getPlaceOtherDate())) {
                    layoutContent3.setVisibility(View.VISIBLE);
                    textViewExpiredTime.setText(dataModel.getPlaceOtherDate());
                } else {
                    layoutContent3.setVisibility(View.GONE);
                }
            } else {
                textViewAcc.setText(context.getString(R.string.main_epay_slider_reload));
                textViewHistory.setText(context.getString(R.string.main_epay_slider_reload));
                textViewStatus.setText(context.getString(R.string.main_epay_slider_reload));
                layoutContent2.setVisibility(View.VISIBLE);
                textViewRecord.setText(context.getString(R.string.main_epay_slider_reload));
                layoutContent3.setVisibility(View.VISIBLE);
                textViewExpiredTime.setText(context.getString(R.string.main_epay_slider_reload));
            }

            // Values are shown unmasked when data is missing or the balance equals either status
            // string (not published or not shown), since those are messages rather than figures;
            // real data starts masked.
            if (dataModel == null
                    || context.getString(R.string.main_epay_slider_no_publish).equals(dataModel.getBalc())
                    || context.getString(R.string.main_epay_slider_no_show).equals(dataModel.getBalc())) {
                imageHideValue.setImageResource(R.drawable.ico_main_eye);
                textViewAcc.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                textViewHistory.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isHidden = false;
            } else {
                imageHideValue.setImageResource(R.drawable.ico_main_eye_m);
                textViewAcc.setTransformationMethod(PasswordTransformationMethod.getInstance());
                textViewHistory.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isHidden = true;
            }
        }
    }

    /**
     * Same view lookups as ViewHolderNormal2; the bind method fills the name and ID fields from
     * the insurance info.
     */
    public static class ViewHolderAuth2 extends RecyclerView.ViewHolder {
        private CardView layoutRoot;
        private ImageView imageViewBg;
        private RelativeLayout layoutEpayContent;
        private TextView textViewEpayName;
        private TextView textViewEpayIdNo;

        public ViewHolderAuth2(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imageViewBg = itemView.findViewById(R.id.imageViewBg);
            layoutEpayContent = itemView.findViewById(R.id.layoutEpayContent);
            textViewEpayName = itemView.findViewById(R.id.textViewEpayName);
            textViewEpayIdNo = itemView.findViewById(R.id.textViewEpayIdNo);
        }
    }

    /**
     * Only the root card is used, for the Epay click.
     */
    public static class ViewHolderAuth3 extends RecyclerView.ViewHolder {
        private CardView layoutRoot;
        private ImageView imageViewBg;

        public ViewHolderAuth3(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imageViewBg = itemView.findViewById(R.id.imageViewBg);
        }
    }

    /**
     * The background view receives the downloaded banner image and the root card handles clicks.
     */
    public static class ViewHolderNet extends RecyclerView.ViewHolder {
        private CardView layoutRoot;
        private ImageView imageViewBg;

        public ViewHolderNet(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imageViewBg = itemView.findViewById(R.id.imageViewBg);
        }
    }
}
