package com.belvalin.ybtproduct.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.home.adapter.EditStickyHeaderGridAdapter;
import com.belvalin.ybtproduct.home.data.ButtonRequest;
import com.belvalin.ybtproduct.home.data.MainEntryModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Header;

/**
 * Edits the entries of the home menu: the extras "diyEntryList" (the menu now) and
 * "totalEntryList" (all services, the menu's ones checked), in a grid by EditStickyHeaderGridAdapter,
 * whose taps add or remove a service here (at most 16); Save stores the menu on the server (/homebutton/v1.0/put) and returns it to
 * HomeActivity as "diyEntryList" (request 12).
 */
public class DiyMainEntryActivity extends SiActivity {

    private GridView gridView;
    private Button buttonSave;
    private List<MainEntryModel> editEntryList = new ArrayList<>();
    private List<MainEntryModel> totalEntryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_diy_entry);
        initView();
        initData();
        initEvent();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        Intent intent = getIntent();
        List<MainEntryModel> diy = (List<MainEntryModel>) intent.getSerializableExtra("diyEntryList");
        List<MainEntryModel> total = (List<MainEntryModel>) intent.getSerializableExtra("totalEntryList");
        if (diy != null) {
            editEntryList = new ArrayList<>(diy);
        }
        if (total != null) {
            totalEntryList = total;
        }
        gridView.setAdapter(new EditStickyHeaderGridAdapter(this, totalEntryList));
    }

    @Override
    protected void initView() {
        gridView = findViewById(R.id.gridView);
        buttonSave = findViewById(R.id.buttonSave);
    }

    @Override
    protected void initEvent() {
        buttonSave.setOnClickListener(v -> save());
    }

    public List<MainEntryModel> getEditEntryList() {
        return editEntryList;
    }

    public void addEntry(MainEntryModel entry) {
        for (MainEntryModel e : editEntryList) {
            if (e.compare(entry)) {
                return;
            }
        }
        editEntryList.add(entry);
    }

    public void removeEntry(MainEntryModel entry) {
        for (int i = 0; i < editEntryList.size(); i++) {
            if (editEntryList.get(i).compare(entry)) {
                editEntryList.remove(i);
                return;
            }
        }
    }

    private void save() {
        HomeActivity.HomeDataFetchUnify api = new NRestAdapter<>(this, HttpHelper.loadBaseHttpUrl(this), HomeActivity.HomeDataFetchUnify.class)
                .setCookie(new PersistentCookieStore(this)).create();
        if (api == null) {
            return;
        }
        ButtonRequest request = new ButtonRequest();
        request.setButtons(editEntryList);
        String cityId = CityUtils.getCityId(this) != null ? CityUtils.getCityId(this) : "320100";
        api.setDiyEntryList(cityId, request, new NCallback<String>(this, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String data) {
                Intent result = new Intent();
                result.putExtra("diyEntryList", (Serializable) editEntryList);
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String message, Throwable e) {
                LogUtil.e(DiyMainEntryActivity.class.getSimpleName(), message);
                Toast.makeText(DiyMainEntryActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
