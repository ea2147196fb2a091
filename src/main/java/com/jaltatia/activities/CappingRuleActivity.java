/*
 * Read-only screen showing the capping values stored in the session: one label per ten-step band
 * up to 100, plus the joining wallet value. onCreate binds the views, loads the Capping object
 * from the session and sets up the toolbar. It then writes each value into its label as a plain
 * integer.
 */
package com.jaltatia.activities;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltatia.R;
import com.jaltatia.models.Capping;
import com.jaltatia.utils.SessionManager;

public class CappingRuleActivity extends ActivityBase {

    @BindView(R.id.edt_10)
    TextView edt10;
    @BindView(R.id.edt_20)
    TextView edt20;
    @BindView(R.id.edt_30)
    TextView edt30;
    @BindView(R.id.edt_40)
    TextView edt40;
    @BindView(R.id.edt_50)
    TextView edt50;
    @BindView(R.id.edt_60)
    TextView edt60;
    @BindView(R.id.edt_70)
    TextView edt70;
    @BindView(R.id.edt_80)
    TextView edt80;
    @BindView(R.id.edt_90)
    TextView edt90;
    @BindView(R.id.edt_100)
    TextView edt100;
    @BindView(R.id.edt_joining_wallet)
    TextView edtJoiningWallet;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Loaded once in onCreate, so later changes to the stored capping do not show until the screen
     * is recreated.
     */
    private Capping capping;
    private SessionManager SM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capping_rule);
        ButterKnife.bind(this);
        SM = new SessionManager(this);

        // Must come before setDataInEdtText, which reads every getter from it.
        capping = SM.getCapping();

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Capping Level");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(CappingRuleActivity.this, R.drawable.ic_back_arrow_white_24dp);
            upArrow.setColorFilter(ContextCompat.getColor(CappingRuleActivity.this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        // setDataInEdtText runs synchronously and hides the dialog at its end, so the dialog is
        // shown and closed within this same call.
        showpDialog();
        setDataInEdtText();
    }

    /**
     * %d accepts only integral values, so each capping getter used here must return an integer
     * type or String.format throws. The lint warning is suppressed because the digits are
     * formatted in the default locale.
     */
    @SuppressLint("DefaultLocale")
    private void setDataInEdtText() {
        String text = "%d";
        // edt10 holds the lowest band, and each label after it holds the next ten-step band, up to
        // edt100.
        edt10.setText(String.format(text, capping.getLessThanTen()));
        edt20.setText(String.format(text, capping.getGreaterThanEleven_LessThanEqualTwenty()));
        edt30.setText(String.format(text, capping.getGreaterThanTwentyone_LessThanEqualThirty()));
        edt40.setText(String.format(text, capping.getGreaterThanThirtyone_LessThanEqualFourty()));
        edt50.setText(String.format(text, capping.getGreaterThanFourtyone_LessThanEqualFifty()));
        edt60.setText(String.format(text, capping.getGreaterThanFiftyone_LessThanEqualSixty()));
        edt70.setText(String.format(text, capping.getGreaterThanSixtyone_LessThanEqualSeventy()));
        edt80.setText(String.format(text, capping.getGreaterThanSeventyone_LessThanEqualEighty()));
        edt90.setText(String.format(text, capping.getGreaterThanEightyone_LessThanEqualNinety()));
        edt100.setText(String.format(text, capping.getGreaterThanNinetyone_LessThanEqualHoundrad()));
        edtJoiningWallet.setText(String.format(text, capping.getJoiningWallet()));
        // Closes the dialog opened in onCreate.
        hidepDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); // close this activity and return to previous activity (if there is any)
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Only delegates, so back behaves the same as in the base class.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
