/*
 * Upgrades another member's account to premium by charging the current user's joining wallet and
 * then crediting up to six ancestors of the upgraded member. The flow runs as a chain of one-shot
 * database reads and writes: the confirm dialog leads to check_wallet, then
 * checkParentIdAvailable, then premiumAccountPurchase (straight away or from onRewarded after a
 * rewarded video), and finally levelJoiningWalletDistribute and levelWalletsHistoryDistribute,
 * which call each other once per level. The fields parent_id and levels carry state between these
 * callbacks, so they must be set by checkParentIdAvailable before the purchase runs. Every path
 * ends by hiding the progress dialog, either with an error toast or a success dialog.
 */
package com.jaltatia.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaltatia.R;
import com.jaltatia.models.UserObject;
import com.jaltatia.models.WalletsHistory;
import com.jaltatia.utils.Dialogs;
import com.jaltatia.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IdUpgradeActivity extends ActivityBase implements RewardedVideoAdListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Session store holding the cached current user and the admin setup (ad visibility and premium
     * fee), read throughout the upgrade flow.
     */
    SessionManager SM;
    @BindView(R.id.user_refer_id)
    AutoCompleteTextView userReferId;
    @BindView(R.id.btn_send_wallet)
    Button btnSendWallet;
    /**
     * Set to true only by checkParentIdAvailable when the entered id belongs to an inactive
     * account; check_user_refer_id rejects the id while it is false.
     */
    private boolean refer_id_correct = false;
    /**
     * Credit per ancestor level, indexed from 0 (direct parent) to 5; filled by
     * addLevelPercentage.
     */
    ArrayList<Integer> level_percentage = new ArrayList<>();
    /**
     * Current ancestor level during distribution; the distribution methods advance it, and it
     * doubles as the stop counter (stops at 6).
     */
    Integer levels = 0;
    /**
     * Parent id of the member being upgraded, stored by checkParentIdAvailable; distribution
     * starts from this account.
     */
    private String parent_id = "";
    @BindView(R.id.adView)
    AdView bottomAdView;
    private RewardedVideoAd mRewardedVideoAd;
    @BindView(R.id.profilepic)
    CircularImageView profilepic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_upgrade);
        ButterKnife.bind(this);

        // The rewarded video gates the purchase: when one is loaded, premiumAccountPurchase runs
        // from onRewarded instead of directly.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        AdRequest adRequest = new AdRequest.Builder().build();
        bottomAdView.loadAd(adRequest);
        bottomAdView.setVisibility(View.VISIBLE);
        bottomAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // Must be created before loadRewardedVideoAd and the click handlers, which all read the
        // session.
        SM = new SessionManager(this);

        /*************  Toolbar  ******************/
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Id Upgrade");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back_arrow_white_24dp);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        userReferId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Warns, but does not block, when the typed id (upper-cased and trimmed) equals
                // the current user's own child_id; it is checked only once the text is longer than
                // 5 characters.
                if (editable.toString().length() > 5) {
                    if (userReferId.getText().toString().toUpperCase().trim().equals(SM.getUser().getChild_id()))
                        Toast.makeText(IdUpgradeActivity.this, "This is your id", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnSendWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(IdUpgradeActivity.this);
                builder.setTitle("Conformation!!!");
                builder.setMessage("It would be deducting 15% GST !!!");
                builder.setCancelable(false);
                // Only "Yes" continues; the progress dialog is shown first so that every later
                // branch is responsible for hiding it.
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                showpDialog();
                                // check_wallet only tests the cached session balance;
                                // premiumAccountPurchase checks the balance again against the
                                // freshly read record.
                                if (check_wallet())
                                    checkParentIdAvailable();
                                else
                                    hidepDialog();
                            }
                        });

                builder.setNeutralButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        });

        // Fills level_percentage before any distribution can index into it.
        addLevelPercentage();

        loadRewardedVideoAd();
    }

    /**************************  Google Ads  **************************/
    private void loadRewardedVideoAd() {
        // Requests a rewarded video only when the admin setup enables ads; otherwise isLoaded
        // stays false and checkParentIdAvailable charges directly.
        if (SM.getAdminSetup().isAds_visible())
            mRewardedVideoAd.loadAd(getResources().getString(R.string.reward),
                    new AdRequest.Builder().build());
    }

    /**
     * Reads the current user's record by child_id, deducts the fee plus 15%, logs a debit row,
     * then activates the entered account and starts ancestor distribution; if activation cannot
     * happen, premiumFeeRefund undoes the charge.
     */
    private void premiumAccountPurchase() {
        FirebaseDatabase.getInstance().getReference("UserObject")
                .orderByChild("child_id").equalTo(SM.getUser().getChild_id())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot matches) {
                        for (DataSnapshot snapshot : matches.getChildren()) {
                            UserObject userObject = snapshot.getValue(UserObject.class);
                            // Fee plus 15%, truncated to int: a fee of 10 gives (int) 11.5 = 11.
                            final int premium_fee = (int) (SM.getAdminSetup().getPremium_wallet_fee() * 1.15);
                            // Returning here leaves the wallet untouched, because nothing has been
                            // written yet.
                            if (userObject.getJoining_wallet() < premium_fee) {
                                hidepDialog();
                                Toast.makeText(IdUpgradeActivity.this, "Don't enough your wallet", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only the local copy is changed here; the server balance is lowered
                            // by the atomic increment below, so concurrent changes to the wallet
                            // are not overwritten.
                            userObject.setJoining_wallet(userObject.getJoining_wallet() - premium_fee);

                            // The session cache is updated before the server write is confirmed;
                            // premiumFeeRefund adds the fee back to this same cache.
                            SM.setUser(userObject);

                            snapshot.getRef().child("joining_wallet").setValue(ServerValue.increment(-premium_fee)).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    WalletsHistory walletsHistory = new WalletsHistory();
                                    // Millisecond timestamp used as the history row key;
                                    // premiumFeeRefund receives it so it can delete this row.
                                    String key = String.valueOf(System.currentTimeMillis());
                                    walletsHistory.setKey(key);
                                    walletsHistory.setCreate_wallets_date(String.valueOf(System.currentTimeMillis()));
                                    walletsHistory.setWallets(premium_fee);
                                    walletsHistory.setStatus("1");
                                    walletsHistory.setTnType("db");
                                    walletsHistory.setTitle("Premium Account Charge " + userReferId.getText().toString().toUpperCase().trim());
                                    walletsHistory.setUserChildId(userObject.getChild_id());

                                    FirebaseDatabase.getInstance().getReference("WalletsHistory")
                                            .child(key).setValue(walletsHistory)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    // The entered id is read again from the text field,
                                                    // so the field must not change between
                                                    // checkParentIdAvailable and this point.
                                                    FirebaseDatabase.getInstance().getReference("UserObject")
                                                            .orderByChild("child_id").equalTo(userReferId.getText().toString().toUpperCase().trim())
                                                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(@NonNull DataSnapshot matches) {
                                                                    // An empty result means the entered account is no
                                                                    // longer found, so the fee is refunded with the
                                                                    // message "Sorry".
                                                                    if (matches.hasChildren()) {
                                                                        for (DataSnapshot snapshot : matches.getChildren()) {
                                                                            UserObject userObject = snapshot.getValue(UserObject.class);

                                                                            userObject.setActive_account(true);
                                                                            // active_block joins the active flag and the block
                                                                            // flag, e.g. an active, blocked account gets
                                                                            // "true_true".
                                                                            if (userObject.isBlock_account())
                                                                                userObject.setActive_block("true_true");
                                                                            else
                                                                                userObject.setActive_block("true_false");

                                                                            // Only the two changed keys are written, so other
                                                                            // fields of the upgraded member are left as they
                                                                            // are.
                                                                            Map<String, Object> activate = new HashMap<>();
                                                                            activate.put("active_account", true);
                                                                            activate.put("active_block", userObject.getActive_block());
                                                                            snapshot.getRef().updateChildren(activate).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                @Override
                                                                                public void onSuccess(Void aVoid) {
                                                                                    // Uses the fields, not locals: parent_id is the
                                                                                    // upgraded member's parent and levels is normally 0
                                                                                    // here, so the chain starts at the direct parent
                                                                                    // with level_percentage[0].
                                                                                    levelJoiningWalletDistribute(parent_id, levels);
                                                                                }
                                                                            });
                                                                        }
                                                                    } else {
                                                                        premiumFeeRefund(key, premium_fee, "Sorry");
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                    // A failed read also refunds, with the database
                                                                    // error text as the toast message.
                                                                    premiumFeeRefund(key, premium_fee, databaseError.toString());
                                                                }
                                                            });
                                                }
                                            });
                                }
                            });

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A failed first read has charged nothing, so hiding the progress dialog
                        // is enough.
                        hidepDialog();
                    }
                });
    }

    /** Gives back the fee premiumAccountPurchase took, and drops its history row, when the member was not upgraded. */
    private void premiumFeeRefund(String key, int premium_fee, String error) {
        // The server balance is restored with an atomic increment, mirroring the decrement in
        // premiumAccountPurchase.
        FirebaseDatabase.getInstance().getReference("UserObject").child(SM.getUser().getKey()).child("joining_wallet")
                .setValue(ServerValue.increment(premium_fee));
        FirebaseDatabase.getInstance().getReference("WalletsHistory").child(key).removeValue();
        UserObject userObject = SM.getUser();
        userObject.setJoining_wallet(userObject.getJoining_wallet() + premium_fee);
        SM.setUser(userObject);
        hidepDialog();
        Toast.makeText(IdUpgradeActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles one ancestor level: finds the account whose child_id equals parent_id, credits it
     * when checkUserAccountPremiumOrActiveLevelWalletUpdate accepts it, and moves on to that
     * account's parent. The recursion ends after six levels or when no account matches, and both
     * endings show the success dialog.
     */
    private void levelJoiningWalletDistribute(String parent_id, Integer level) {
        FirebaseDatabase.getInstance().getReference("UserObject")
                .orderByChild("child_id").equalTo(parent_id)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot matches) {
                        // No match means the chain has run out of ancestors (e.g. the top of the
                        // tree), so the upgrade is reported as complete.
                        if (matches.getValue() != null) {
                            for (DataSnapshot snapshot : matches.getChildren()) {
                                UserObject userObject = snapshot.getValue(UserObject.class);
                                if (checkUserAccountPremiumOrActiveLevelWalletUpdate(userObject)) {
                                    // With the table from addLevelPercentage, level 0 adds 100 and
                                    // levels 1 to 5 add 0, but the level counter below is still
                                    // incremented.
                                    userObject.setJoining_wallet(userObject.getJoining_wallet() + level_percentage.get(level));

                                    // Keeps the cached object in line with the server write below;
                                    // level is 0-based, so level 0 counts towards level_1.
                                    if (level == 0)
                                        userObject.setLevel_1(userObject.getLevel_1() + 1);
                                    else if (level == 1)
                                        userObject.setLevel_2(userObject.getLevel_2() + 1);
                                    else if (level == 2)
                                        userObject.setLevel_3(userObject.getLevel_3() + 1);
                                    else if (level == 3)
                                        userObject.setLevel_4(userObject.getLevel_4() + 1);
                                    else if (level == 4)
                                        userObject.setLevel_5(userObject.getLevel_5() + 1);
                                    else if (level == 5)
                                        userObject.setLevel_6(userObject.getLevel_6() + 1);

                                    Map<String, Object> credit = new HashMap<>();
                                    credit.put("joining_wallet", ServerValue.increment(level_percentage.get(level)));
                                    // Builds the counter key from the level, e.g. level 2 becomes
                                    // "level_3", matching setLevel_3 above.
                                    credit.put("level_" + (level + 1), ServerValue.increment(1));
                                    snapshot.getRef().updateChildren(credit).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // The next ancestor to visit is this account's parent,
                                            // while this account's child_id (the parent_id
                                            // argument) goes onto the credit row; levels is
                                            // advanced only after that row is written.
                                            levelWalletsHistoryDistribute(userObject.getParent_id(), parent_id, SM.getAdminSetup().getPremium_wallet_fee(), level);
                                        }
                                    });
                                } else {
                                    // A skipped ancestor still uses up a level: if the direct
                                    // parent is rejected at level 0, the grandparent is visited at
                                    // level 1 and receives level_percentage[1].
                                    levels++;
                                    // Six levels (0 to 5) match the six entries of
                                    // level_percentage; reaching 6 ends the chain with the success
                                    // dialog.
                                    if (levels < 6) {
                                        levelJoiningWalletDistribute(userObject.getParent_id(), levels);
                                    } else {
                                        hidepDialog();
                                        Dialogs.succesDialog(IdUpgradeActivity.this,
                                                getResources().getString(R.string.congratulations),
                                                "Now " + userReferId.getText().toString().toUpperCase().trim() + "account is Premium!!! \n Enjoy With New World",
                                                false, false,
                                                getResources().getString(R.string.no),
                                                getResources().getString(R.string.continueA),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        finish();
                                                    }
                                                });
                                    }
                                }
                            }
                        } else {
                            // Same success dialog as the six-level ending; finish closes this
                            // screen after the user confirms.
                            hidepDialog();
                            Dialogs.succesDialog(IdUpgradeActivity.this,
                                    getResources().getString(R.string.congratulations),
                                    "Now " + userReferId.getText().toString().toUpperCase().trim() + "account is Premium!!! \n Enjoy With New World",
                                    false, false,
                                    getResources().getString(R.string.no),
                                    getResources().getString(R.string.continueA),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A failed read stops distribution at this level, without a success
                        // dialog.
                        hidepDialog();
                    }
                });
    }

    /**
     * Writes a "cr" history row for the account just credited, then advances levels and continues
     * with parent_id, the next ancestor. The recursion only moves on after this row has been
     * written successfully.
     */
    private void levelWalletsHistoryDistribute(String parent_id, String child_id, int joining_wallets, Integer level) {
        WalletsHistory walletsHistory = new WalletsHistory();
        // The timestamp serves as the row key; because keys are milliseconds, two rows written
        // within the same millisecond would share a key.
        String currentTimeToMillis = String.valueOf(System.currentTimeMillis());
        walletsHistory.setKey(currentTimeToMillis);

        walletsHistory.setCreate_wallets_date(String.valueOf(System.currentTimeMillis()));
        // The amount logged is read from the table by level, e.g. 100 at level 0.
        walletsHistory.setWallets(level_percentage.get(level));
        walletsHistory.setStatus("1");
        walletsHistory.setTnType("cr");
        // The title is 1-based, e.g. level 0 gives "1 Level wallet".
        walletsHistory.setTitle((level + 1) + " Level wallet");
        walletsHistory.setUserChildId(child_id);


        FirebaseDatabase.getInstance().getReference("WalletsHistory")
                .child(currentTimeToMillis).setValue(walletsHistory)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // This is the only place where the credited path advances the shared
                        // counter; the skip path in levelJoiningWalletDistribute advances it
                        // separately.
                        levels++;
                        if (levels < 6) {
                            levelJoiningWalletDistribute(parent_id, levels);
                        } else {
                            hidepDialog();
                            Dialogs.succesDialog(IdUpgradeActivity.this,
                                    getResources().getString(R.string.congratulations),
                                    "Now " + userReferId.getText().toString().toUpperCase().trim() + "account is Premium!!! \n Enjoy With New World",
                                    false, false,
                                    getResources().getString(R.string.no),
                                    getResources().getString(R.string.continueA),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Index is the 0-based ancestor level: only the direct parent is paid 100, and the five higher
     * levels get 0.
     */
    private void addLevelPercentage() {
        level_percentage.add(100);
        level_percentage.add(0);
        level_percentage.add(0);
        level_percentage.add(0);
        level_percentage.add(0);
        level_percentage.add(0);
    }

    private boolean check_wallet() {
        // Applies the same truncated fee-plus-15% formula as premiumAccountPurchase, so both
        // checks agree on the amount.
        if (SM.getUser().getJoining_wallet() >= ((int) (SM.getAdminSetup().getPremium_wallet_fee() * 1.15))) {
            return true;
        } else {
            Toast.makeText(this, "Don't enough your wallet", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Checks that the entered id exists and is not yet active, records its parent in parent_id,
     * and then starts the purchase, either through a rewarded video or directly. Every failing
     * branch hides the progress dialog and marks the field with a red warning icon.
     */
    private void checkParentIdAvailable() {
        FirebaseDatabase.getInstance().getReference("UserObject")
                .orderByChild("child_id").equalTo(userReferId.getText().toString().toUpperCase().trim())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot matches) {
                        if (matches.hasChildren()) {
                            for (DataSnapshot snapshot : matches.getChildren()) {
                                UserObject userObject = snapshot.getValue(UserObject.class);
                                // Only inactive accounts can be upgraded; an active one gets a
                                // toast, and parent_id is cleared.
                                if (!userObject.isActive_account()) {
                                    refer_id_correct = true;
                                    userReferId.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_offline_pin_green_24dp, 0);
                                    // Stored for levelJoiningWalletDistribute; this must happen
                                    // before the purchase starts, because the purchase reads the
                                    // field when activation succeeds.
                                    parent_id = snapshot.getValue(UserObject.class).getParent_id();
                                    if (check_user_refer_id()) {
                                        // When a video is ready, the charge waits for onRewarded,
                                        // so closing the video without earning the reward charges
                                        // nothing.
                                        if (mRewardedVideoAd.isLoaded()) {
                                            mRewardedVideoAd.show();
                                            hidepDialog();
                                        } else {
                                            showpDialog();
                                            premiumAccountPurchase();
                                        }
                                    }
                                } else {
                                    refer_id_correct = false;
                                    userReferId.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_warning_red_24dp, 0);
                                    parent_id = "";
                                    Toast.makeText(IdUpgradeActivity.this, "Already Active Account", Toast.LENGTH_SHORT).show();
                                    hidepDialog();
                                }
                            }
                        } else {
                            // Unknown id: red icon and refer_id_correct reset, so
                            // check_user_refer_id would reject it.
                            hidepDialog();
                            refer_id_correct = false;
                            userReferId.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_warning_red_24dp, 0);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        hidepDialog();
                        Toast.makeText(IdUpgradeActivity.this, databaseError.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Passes only when the field is non-empty and checkParentIdAvailable has accepted the id; on
     * failure it sets an error on the field.
     */
    public boolean check_user_refer_id() {
        if (TextUtils.isEmpty(userReferId.getText().toString())) {
            userReferId.setError("?");
            return false;
        } else if (!refer_id_correct) {
            userReferId.setError("?");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /*************  RewardedVideoAd & Google BottomAd  *****************/
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Earning the reward is what starts the charge when a video was shown; the progress dialog was
     * hidden before the video, so it is shown again here.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        showpDialog();
        premiumAccountPurchase();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onPause() {
        // Forwards the activity lifecycle to the rewarded video instance, as the ads SDK expects.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
