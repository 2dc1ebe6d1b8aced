package com.belvalin.ybtproduct.ecard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

/**
 * The local e-social-security card of a person (extra "personInfo"). The first commit knows this
 * screen only by its name and startLocalEcard: it opens and shows the person's name.
 */
public class LocalEcardInfoActivity extends Activity {

    public static void startLocalEcard(Context context, PersonInfoEntity personInfo) {
        Intent intent = new Intent(context, LocalEcardInfoActivity.class);
        intent.putExtra("personInfo", personInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        PersonInfoEntity personInfo = (PersonInfoEntity) getIntent().getSerializableExtra("personInfo");
        textView.setText(personInfo != null ? personInfo.getName() : getClass().getSimpleName());
        setContentView(textView);
    }
}
