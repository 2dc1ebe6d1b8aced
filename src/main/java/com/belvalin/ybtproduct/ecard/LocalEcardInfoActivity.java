package com.belvalin.ybtproduct.ecard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

/**
 * The local e-card of a person (extra "PersonInfoEntity"). The first commit knows this screen
 * only by its name and its starter: it opens and shows the person's name.
 */
public class LocalEcardInfoActivity extends Activity {

    public static void startLocalEcard(Context context, PersonInfoEntity person) {
        Intent intent = new Intent(context, LocalEcardInfoActivity.class);
        intent.putExtra("PersonInfoEntity", person);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        PersonInfoEntity person = (PersonInfoEntity) getIntent().getSerializableExtra("PersonInfoEntity");
        textView.setText(person != null ? person.getName() : getClass().getSimpleName());
        setContentView(textView);
    }
}
