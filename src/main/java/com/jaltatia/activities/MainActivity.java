/*
 * Hosts the home fragment and maps each options-menu item to the activity it opens. Items it does
 * not map fall through to the superclass so fragments can handle them. Logout clears the session
 * and restarts from SplashActivity.
 */
package com.jaltatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.jaltatia.R;
import com.jaltatia.fragments.HomeFragment;
import com.jaltatia.utils.commons;
import com.jaltatia.wallet.WalletRequestActivity;

/**
 * Hosts HomeFragment; its options menu opens every other screen. action_refresh is left to
 * HomeFragment.
 */
public class MainActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // After recreation the fragment manager restores HomeFragment itself, so adding it only on
        // first creation avoids stacking a second copy over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;
        // Each branch only builds the intent, and one startActivity at the end launches it. Both
        // withdraw items open WithdrawActivity, told apart by the WITHDRAW extra: "JOIN" or
        // commons.ADS.
        if (id == R.id.action_boosting) intent = new Intent(this, BoostingActivity.class);
        else if (id == R.id.action_capping_rule) intent = new Intent(this, CappingRuleActivity.class);
        else if (id == R.id.action_change_password) intent = new Intent(this, ChangePasswordActivity.class);
        else if (id == R.id.action_id_upgrade) intent = new Intent(this, IdUpgradeActivity.class);
        else if (id == R.id.action_wallet_transfer) intent = new Intent(this, WalletTransferActivity.class);
        else if (id == R.id.action_wallets_history) intent = new Intent(this, WalletsHistoryActivity.class);
        else if (id == R.id.action_withdraw_joining) intent = new Intent(this, WithdrawActivity.class).putExtra("WITHDRAW", "JOIN");
        else if (id == R.id.action_withdraw_ads) intent = new Intent(this, WithdrawActivity.class).putExtra("WITHDRAW", commons.ADS);
        else if (id == R.id.action_wallet_request) intent = new Intent(this, WalletRequestActivity.class);
        else if (id == R.id.action_direct_joining) intent = new Intent(this, DirectJoiningActivity.class);
        else if (id == R.id.action_logout) {
            // Logout runs before SplashActivity starts, because Splash's login check decides where
            // the member goes next.
            SM.logout();
            intent = new Intent(this, SplashActivity.class);
            // Finishing keeps Back from reopening this screen after logout.
            finish();
        }
        // A null intent means the id is not mapped here, as with action_refresh, so the superclass
        // passes it on to the fragments.
        if (intent == null) return super.onOptionsItemSelected(item);
        startActivity(intent);
        return true;
    }
}
