package com.belvalin.ybtproduct.ecard;

import com.belvalin.ybtproduct.core.ui.activity.NamedScreenActivity;
import android.content.Context;
import android.content.Intent;

import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

/**
 * The local e-card of a person (extra "PersonInfoEntity"): it opens and shows the person's name.
 */
public class LocalEcardInfoActivity extends NamedScreenActivity {

    public static void startLocalEcard(Context context, PersonInfoEntity person) {
        Intent intent = new Intent(context, LocalEcardInfoActivity.class);
        intent.putExtra("PersonInfoEntity", person);
        context.startActivity(intent);
    }

    @Override
    protected String title() {
        PersonInfoEntity person = (PersonInfoEntity) getIntent().getSerializableExtra("PersonInfoEntity");
        return person != null ? person.getName() : getClass().getSimpleName();
    }
}
