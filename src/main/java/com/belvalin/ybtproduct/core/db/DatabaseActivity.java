package com.belvalin.ybtproduct.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvalin.ybtproduct.core.ui.activity.SiActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen over a database: getHelper gives the open helper named by the subclass's type
 * argument (made with its (Context) constructor on first use, closed with the screen).
 */
public abstract class DatabaseActivity<H extends SQLiteOpenHelper> extends SiActivity {

    private H helper;

    @SuppressWarnings("unchecked")
    public H getHelper() {
        if (helper == null) {
            try {
                Type type = getClass().getGenericSuperclass();
                while (!(type instanceof ParameterizedType)) {
                    type = ((Class<?>) type).getGenericSuperclass();
                }
                Class<H> cls = (Class<H>) ((ParameterizedType) type).getActualTypeArguments()[0];
                helper = cls.getConstructor(Context.class).newInstance(getApplicationContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot open the database helper", e);
            }
        }
        return helper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
