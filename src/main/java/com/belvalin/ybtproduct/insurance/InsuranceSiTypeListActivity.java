package com.belvalin.ybtproduct.insurance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.function.account.data.SITypeEntity;

import java.util.List;

import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The social insurance types of a city to pick from. The first commit knows this screen only by
 * its name and by the list call below: it opens and shows its title.
 */
public class InsuranceSiTypeListActivity extends Activity {

    public interface SitypeOperation {
        /** The insurance types of a city; type "0" all of them. */
        @POST("/sitype/v1.0/list/{cityid}/{type}.action")
        void getList(@Path("cityid") String cityId, @Path("type") String type, NCallback<List<SITypeEntity>> callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getClass().getSimpleName());
        setContentView(textView);
    }
}
