/*
 * Screen that lists every boosting tier with the user's direct count (level_1) and team count (the
 * sum of level_2 to level_6). It passes the tier the user has reached to the list adapter so that
 * tier can be told apart. After the base setup it inflates the layout, binds the views, sets up
 * the toolbar and then fills the list.
 */
package com.jaltatia.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltatia.R;
import com.jaltatia.adapters.BoostingListAdapter;
import com.jaltatia.models.BoostingSetup;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.widget.LineItemDecoration;

import java.text.MessageFormat;
import java.util.List;

public class BoostingActivity extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.level_1)
    TextView level1;
    @BindView(R.id.level_2)
    TextView level2;

    /**
     * Hides ActivityBase's SM. checkBoostingAchiever still reads the base field, which
     * ActivityBase.onCreate has already set, while the counts shown here come from this one.
     */
    SessionManager SM;
    private BoostingListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boosting);
        // Binding has to follow setContentView, because the bound views come from that layout. It
        // also has to come before initToolbar and initComponent, which use those views.
        ButterKnife.bind(this);
        SM = new SessionManager(this);

        initToolbar();
        initComponent();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Boosting Plan");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back_arrow_white_24dp);
            // Tints the back arrow white so it shows on the toolbar.
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    private void initComponent() {
        level1.setText(MessageFormat.format("Direct  = {0}", SM.getUser().getLevel_1()));
        // The team figure is the same level_2 to level_6 sum the base class tests tier conditions
        // against, so the numbers shown match what decides the reached tier.
        level2.setText(MessageFormat.format("Team  = {0}", (SM.getUser().getLevel_2() + SM.getUser().getLevel_3() + SM.getUser().getLevel_4()+ SM.getUser().getLevel_5() + SM.getUser().getLevel_6())));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);

        //set data and list adapter
        List<BoostingSetup> boostingSetup = boostiongSetupData();
        // The adapter gets the full tier list plus the single highest tier met, or the empty
        // fallback when none is met.
        mAdapter = new BoostingListAdapter(this, boostingSetup, checkBoostingAchiever());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The up arrow goes back, and any other menu item just shows its title as a toast. Both paths
     * still pass the item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); // close this activity and return to previous activity (if there is any)
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }
}
