/*
 * Sets up a toolbar with an up arrow and a two-page ViewPager whose tabs take their titles from
 * the adapter. Page 0 holds the sent-requests fragment and page 1 the received-requests one. The
 * create-request screen restarts this activity with CLEAR_TOP after a successful request.
 */
package com.jaltatia.wallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.jaltatia.R;
import com.jaltatia.activities.ActivityBase;
import com.jaltatia.fragments.WalletRequestReceiveFragment;
import com.jaltatia.fragments.WalletRequestSendFragment;

/** Two tabs: the requests I sent to my parent and the requests my children sent to me. */
public class WalletRequestActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_request);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.wallet_request));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when a page's fragment is not already
                // held by the fragment manager, so a new instance is made once per page, not on
                // every swipe.
                return position == 0 ? WalletRequestSendFragment.newInstance() : WalletRequestReceiveFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.wallet_request_send : R.string.wallet_request_receive);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager builds one tab per page from getPageTitle and keeps the selected tab
        // and page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like Back; super still runs afterwards, and its result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
