// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.base;

import androidx.appcompat.app.AppCompatActivity;

/** The fork's plain activity base (no presenter, no injection). */
public abstract class BaseAppActivity extends AppCompatActivity {
}
