/*
 * Builds a slider page that shows the person's name and ID number in masked form, or hides that
 * block when no person is given.
 */
package com.belvalin.ybtproduct.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.utils.StringUtil;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

public class EpaySliderView2 extends BaseSliderView {

    private Context context;

    private PersonInfoEntity self;

    public EpaySliderView2(Context context, PersonInfoEntity self) {
        super(context);
        this.context = context;
        this.self = self;
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_epay_slider2, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);

        // The block holding the name and ID fields, which is shown or hidden as a whole.
        RelativeLayout epayContent = (RelativeLayout) v.findViewById(R.id.layoutEpayContent);
        TextView textViewEpayName = (TextView) v.findViewById(R.id.textViewEpayName);
        TextView textViewEpayIdNo = (TextView) v.findViewById(R.id.textViewEpayIdNo);

        // A null person hides the block, so only the slider image remains.
        if (self != null) {
            epayContent.setVisibility(View.VISIBLE);
            // The masking is done by StringUtil, and raw values are never set on the view.
            textViewEpayName.setText(StringUtil.getMaskedName(self.getName()));
            textViewEpayIdNo.setText(StringUtil.getMaskedIdNo(self.getIdCardNo()));
        } else {
            epayContent.setVisibility(View.GONE);
        }

        // Called after the fields are filled, passing the root view and the image view to the base
        // slider class.
        bindEventAndShow(v, target);
        return v;
    }
}
