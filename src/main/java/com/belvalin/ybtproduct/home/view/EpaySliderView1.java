/*
 * Builds one slider page that shows a card's balance, pay account, status and two optional extra
 * rows, fetched from a remote service by the person's id and the current city id. getView inflates
 * the page and wires two buttons: an eye toggle that masks or reveals the balance and account, and
 * a refresh button. The first getView fetches from the network, and later calls redraw from the
 * response cached through LoginModel. refreshData shows the progress bar, then renders through
 * putData with the response, or with null on failure or an empty body, which fills the fields with
 * reload text. putData also resets the mask, so isHidden always matches the eye icon.
 */
package com.belvalin.ybtproduct.home.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.data.MgwCoreReadCardInfoJs;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import java.util.List;

import retrofit.client.Header;

public class EpaySliderView1 extends BaseSliderView {

    private Context context;
    private ImageView target;
    private TextView textViewStatus, textViewAcc, textViewHistory;
    private TextView textViewRecord, textViewExpiredTime;
    private LinearLayout layoutContent2, layoutContent3;
    private ImageView imageHideValue, imageViewRefresh;
    /**
     * True while the balance and account use the password mask; the eye click handler and putData
     * each flip it together with the icon.
     */
    private boolean isHidden = true;
    private PersonInfoEntity self;
    /**
     * Set to true only after a non-null successful response, so a failed or empty fetch makes the
     * next getView fetch again instead of reading the cache.
     */
    private boolean isInit = false;
    private ProgressBar loadingProgress;

    public EpaySliderView1(Context context, PersonInfoEntity self) {
        super(context);
        this.context = context;
        this.self = self;
        isInit = false;
    }

    @Override
    public View getView() {
        // The view fields are reassigned on every call, so a fetch that finishes later writes into
        // the most recently inflated views.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_epay_slider1, null);
        target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        textViewAcc = (TextView) v.findViewById(R.id.textViewAcc);
        textViewHistory = (TextView) v.findViewById(R.id.textViewHistory);
        textViewStatus = (TextView) v.findViewById(R.id.textViewStatus);
        layoutContent2 = (LinearLayout) v.findViewById(R.id.layoutContent2);
        textViewRecord = (TextView) v.findViewById(R.id.textViewRecord);
        layoutContent3 = (LinearLayout) v.findViewById(R.id.layoutContent3);
        textViewExpiredTime = (TextView) v.findViewById(R.id.textViewExpiredTime);
        imageHideValue = (ImageView) v.findViewById(R.id.imageHideValue);
        imageViewRefresh = (ImageView) v.findViewById(R.id.imageViewRefresh);
        loadingProgress = (ProgressBar) v.findViewById(R.id.loadingProgress);
        imageHideValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping when masked shows the open eye and plain text; tapping again masks both
                // fields again.
                if (isHidden) {
                    imageHideValue.setImageResource(R.drawable.ico_main_eye);
                    textViewAcc.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    textViewHistory
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    isHidden = false;
                } else {
                    imageHideValue.setImageResource(R.drawable.ico_main_eye_m);
                    textViewAcc.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    textViewHistory.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    isHidden = true;
                }

            }
        });
        imageViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        // The cached branch relies on the save in onSuccess having run before isInit became true.
        if (!isInit) {
            refreshData();
        } else {
            MgwCoreReadCardInfoJs info = LoginModel.readEpaySliderData();
            putData(info);
        }
        bindEventAndShow(v, target);
        return v;
    }

    private void refreshData() {
        PersistentCookieStore store = new PersistentCookieStore(context);
        HomeActivity.HomeDataFetchUnify service = new NRestAdapter<HomeActivity.HomeDataFetchUnify>(context, HttpHelper.loadBaseHttpUrl(context), HomeActivity.HomeDataFetchUnify.class)
                .setCookie(store).create();
        // With no service the progress bar is never shown and the fields keep their layout
        // defaults.
        if (service == null) {
            return;
        }

        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
        // self must be non-null here because its id is read for the request.
        service.getEpaySliderData(self.getId(), CityUtils.getCityId(context), new NCallback<MgwCoreReadCardInfoJs>(context, new TypeReference<MgwCoreReadCardInfoJs>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, MgwCoreReadCardInfoJs response) {
                // A null body hides the progress bar, keeps isInit false and puts the reload text
                // in the fields.
                if (response != null) {
                    // Cached before rendering so that a later getView with isInit true can redraw
                    // from it.
                    LoginModel.Instance(context).saveEpaySliderData(response);
                    putData(response);
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.GONE);
                    }
                    isInit = true;
                } else {
                    putData(null);
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String errorMessage, Throwable exception) {
                // Logged under HomeActivity's simple name rather than this class's.
                LogUtil.e(HomeActivity.class.getSimpleName(), errorMessage);
                putData(null);
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    private void putData(MgwCoreReadCardInfoJs response) {
        if (response != null) {
            textViewAcc.setText(response.getBalc());
            textViewHistory.setText(response.getSiPayAccount());
            textViewStatus.setText(response.getSiState());
            // An empty extra record hides its whole row instead of showing a blank label.
            if (StrUtil.isNotEmpty(response.getPlaceOtherRecord())) {
                layoutContent2.setVisibility(View.VISIBLE);
                textViewRecord.setText(response.getPlaceOtherRecord());
            } else {
                layoutContent2.setVisibility(View.GONE);
            }
            if (StrUtil.isNotEmpty(response.getPlaceOtherDate())) {
                layoutContent3.setVisibility(View.VISIBLE);
                textViewExpiredTime.setText(response.getPlaceOtherDate());
            } else {
                layoutContent3.setVisibility(View.GONE);
            }
        } else {
            textViewAcc.setText(context.getString(R.string.main_epay_slider_reload));
            textViewHistory.setText(context.getString(R.string.main_epay_slider_reload));
            textViewStatus.setText(context.getString(R.string.main_epay_slider_reload));
            // In the reload state both optional rows are forced visible so each shows the reload
            // text.
            layoutContent2.setVisibility(View.VISIBLE);
            textViewRecord.setText(context.getString(R.string.main_epay_slider_reload));

            layoutContent3.setVisibility(View.VISIBLE);
            textViewExpiredTime.setText(context.getString(R.string.main_epay_slider_reload));
        }
        // 如果没发布，默认明文
        if (response != null && (response == null || (!context.getString(R.string.main_epay_slider_no_publish).equals(response.getBalc())
                && !context.getString(R.string.main_epay_slider_no_show).equals(response.getBalc())))) {
            // Masked only for a real response whose balance is neither the no-publish nor the
            // no-show string.
            imageHideValue.setImageResource(R.drawable.ico_main_eye_m);
            textViewAcc.setTransformationMethod(PasswordTransformationMethod.getInstance());
            textViewHistory.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isHidden = true;
        } else {
            // Reached for a null response or a placeholder balance. For example, a balance equal
            // to the no-show string shows the open eye with plain text and sets isHidden to false,
            // so the next tap masks it.
            imageHideValue.setImageResource(R.drawable.ico_main_eye);
            textViewAcc.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            textViewHistory.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isHidden = false;
        }
    }
}
