/*
 * Runs the screen where a user withdraws money from either the joining wallet or the ads wallet to
 * a bank account or a UPI id. The wallet is chosen once from the launching intent, and the weekly
 * cap is worked out from the stored capping row or the configured capping tiers into
 * finalRemainingWithdrawAmount. That cap then bounds what the amount fields accept and what the
 * next capping row records. Submitting passes through a rate-us prompt, a GST confirmation, field
 * checks and an optional rewarded video. It then chains four Firebase writes (request, wallet
 * debit, history entry, capping row), each starting only after the previous one succeeds, and any
 * failure ends in writeFailed.
 */
package com.jaltatia.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaltatia.R;
import com.jaltatia.models.CappingHistory;
import com.jaltatia.models.UserObject;
import com.jaltatia.models.WalletsHistory;
import com.jaltatia.models.WithdrawObject;
import com.jaltatia.utils.ImageUtil;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.utils.commons;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Listens for rewarded-video callbacks itself, so a granted reward can trigger the same submission
 * that runs when no ad is loaded.
 */
public class WithdrawActivity extends ActivityBase implements RewardedVideoAdListener {


    @BindView(R.id.profile_image_rl)
    RelativeLayout profileImageRl;
    @BindView(R.id.profilepic)
    CircularImageView profilepic;
    @BindView(R.id.edit_icon)
    TextView editIcon;
    @BindView(R.id.profilename)
    TextView profilename;
    @BindView(R.id.edit_profile)
    TextView editProfile;
    @BindView(R.id.edit_profile_icon)
    TextView editProfileIcon;
    @BindView(R.id.profilecontent)
    RelativeLayout profilecontent;
    @BindView(R.id.txt_wallet_show)
    TextView txtWalletShow;
    @BindView(R.id.ad_view_wallet)
    TextView adViewWallet;
    @BindView(R.id.joining_wallet)
    TextView joiningWallet;
    @BindView(R.id.capping_info)
    TextView cappingInfo;
    @BindView(R.id.capping_rule)
    TextView cappingRule;
    @BindView(R.id.select_payment_wallet)
    RadioGroup selectPaymentWallet;
    @BindView(R.id.radio_bank)
    AppCompatRadioButton radioBank;
    @BindView(R.id.radio_upi_id)
    AppCompatRadioButton radioUpiId;
    @BindView(R.id.holder_bank_name)
    AutoCompleteTextView holderBankName;
    @BindView(R.id.account_number)
    AutoCompleteTextView accountNumber;
    @BindView(R.id.ifsc_code)
    AutoCompleteTextView ifscCode;
    @BindView(R.id.linear_bank)
    LinearLayout linearBank;
    @BindView(R.id.holder_upi_id_name)
    AutoCompleteTextView holderUpiIdName;
    @BindView(R.id.upi_id)
    AutoCompleteTextView upiId;
    @BindView(R.id.upi_id_wallet)
    AutoCompleteTextView upiIdWallet;
    @BindView(R.id.linear_upi_id)
    LinearLayout linearUpiId;
    @BindView(R.id.wallet)
    AutoCompleteTextView wallet;
    @BindView(R.id.bottom_rr)
    LinearLayout bottomRr;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nested_content)
    NestedScrollView nestedContent;

    /**
     * Amount still withdrawable from the selected wallet in the current capping period. It is set
     * by setDataCappingInfo, checked by both amount watchers, and reduced in
     * cappingHistoryUpdateToServer.
     */
    int finalRemainingWithdrawAmount =0;
    /**
     * True only when the intent extra WITHDRAW equals JOIN. It picks the wallet, cap, minimum
     * amount and paymethod for the whole screen.
     */
    private boolean selected_joining_wallet = false;
    /**
     * Records whether setDataCappingInfo reused a stored capping row for the current week.
     * cappingHistoryUpdateToServer reads it to decide whether the untouched wallet keeps its
     * stored remainder or resets to the full cap.
     */
    private boolean cappingHistoryAvaiable = false;

    /**
     * Starts as an empty row whose null key_childId means no history, and is replaced by the
     * stored row when the session has one.
     */
    CappingHistory cappingHistory;
    SessionManager SM;
    /**
     * Created in onCreate and released in onDestroy; a load is only requested when the admin setup
     * enables ads.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // A missing extra leaves the flag false and the heading text untouched, so the screen
        // behaves as an ads-wallet withdrawal.
        if(getIntent().getStringExtra("WITHDRAW")!=null)
        {
            if(getIntent().getStringExtra("WITHDRAW").equals("JOIN"))
            {
                selected_joining_wallet = true;
                txtWalletShow.setText("Joining Wallet Withdraw");
            }else{
                selected_joining_wallet = false;
                txtWalletShow.setText("Ads Wallet Withdraw");
            }
        }
        cappingHistory = new CappingHistory();

        // The bottom bar and the edit icon stay hidden on this screen.
        bottomRr.setVisibility(View.GONE);
        editIcon.setVisibility(View.GONE);

        // SM has to be assigned before setData and the capping calls below, since all of them read
        // the user and capping settings through it.
        SM = new SessionManager(WithdrawActivity.this);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setTitle("Withdraw");
            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            final Drawable upArrow = ContextCompat.getDrawable(WithdrawActivity.this, R.drawable.ic_back_arrow_white_24dp);
            upArrow.setColorFilter(ContextCompat.getColor(WithdrawActivity.this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(upArrow);

        }

        // Fills the profile header and balances and shows the section that matches the radio
        // button checked at start-up; the listener below takes over after that.
        setData();

        // Switches between the UPI and bank sections. Only the visible section's fields are
        // validated later, but submitToServer reads every field of both sections.
        selectPaymentWallet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group,final int checkedId)
            {
                if (checkedId == R.id.radio_upi_id)
                {
                    linearUpiId.setVisibility(View.VISIBLE);
                    linearBank.setVisibility(View.GONE);
                } else if (checkedId == R.id.radio_bank)
                {
                    linearUpiId.setVisibility(View.GONE);
                    linearBank.setVisibility(View.VISIBLE);
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view) {
                // Until the user has chosen RATE once, every submit first shows the rate-us
                // dialog. LATER continues to the GST confirmation, while RATE only opens the store
                // and does not continue the withdrawal.
                if(!SM.getRateUs())
                {
                    MaterialDialog.Builder builder =new MaterialDialog.Builder(WithdrawActivity.this)
                            .customView(R.layout.dialog_rateus, true)
                            .autoDismiss(false)
                            .positiveText("RATE")
                            .negativeText("LATER");

                    MaterialDialog dialog = builder.build();
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }

                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            SM.setRateUs(true);
                            dialog.cancel();
                            // Tries the store app through the market scheme first. If no activity
                            // handles it, ActivityNotFoundException switches to the web page for
                            // the same package.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                        }
                    });

                    builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.cancel();
                            // Cancelling the rate-us dialog with LATER still lets the withdrawal
                            // go ahead through the GST confirmation.
                            showDialogBoxGSTConformation();
                        }
                    });
                }else {
                    showDialogBoxGSTConformation();
                }
            }
        });

        // Clears the bank amount as soon as it is larger than the selected wallet's balance or the
        // remaining cap. For example, with a cap of 300, typing 3 then 35 is kept, and the third
        // digit making 350 clears the field.
        wallet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Single characters are not checked, so the first digit can always be typed; the
                // check starts from two characters.
                if(s.toString().length()>1){
                    if(selected_joining_wallet)
                    {
                        if(SM.getUser().getJoining_wallet()<Integer.valueOf(wallet.getText().toString()) ||
                                finalRemainingWithdrawAmount < Integer.valueOf(wallet.getText().toString())){
                            // Clearing the text fires this watcher again with empty text, and the
                            // length test stops it there, so there is no loop.
                            wallet.setText("");
                        }
                    }else{
                        if(SM.getUser().getAds_view_wallet() <Integer.valueOf(wallet.getText().toString()) ||
                                finalRemainingWithdrawAmount < Integer.valueOf(wallet.getText().toString())){
                            wallet.setText("");
                        }
                    }
                }

            }
        });        upiIdWallet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            // Applies the same balance and cap bound as the bank amount watcher, to the UPI amount
            // field.
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>1){
                    if(selected_joining_wallet)
                    {
                        if(SM.getUser().getJoining_wallet() <Integer.valueOf(upiIdWallet.getText().toString()) ||
                                finalRemainingWithdrawAmount < Integer.valueOf(upiIdWallet.getText().toString())){
                            upiIdWallet.setText("");
                        }
                    }else{
                        if(SM.getUser().getAds_view_wallet() <Integer.valueOf(upiIdWallet.getText().toString()) ||
                                finalRemainingWithdrawAmount < Integer.valueOf(upiIdWallet.getText().toString())){
                            upiIdWallet.setText("");
                        }
                    }
                }

            }
        });

        // Loads the capping row saved in the session, if any. setDataCappingInfo still decides
        // whether it belongs to the current week.
        if(SM.getCappingHistory()!=null)
        {
            Log.e(TAG, "CappingHistory null");
            cappingHistory = SM.getCappingHistory();
        }
        // Must run after selected_joining_wallet is set from the intent, because the wallet choice
        // picks which cap goes into finalRemainingWithdrawAmount.
        setDataCappingInfo(cappingHistory);

        cappingRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(new Intent(WithdrawActivity.this, CappingRuleActivity.class));
            }
        });

        // Requests the rewarded video early, so it may be ready by the time the user confirms the
        // GST dialog.
        loadRewardedVideoAd();
    }

    /**
     * Final confirmation before submission. The dialog cannot be cancelled by touching outside, so
     * the user must pick Yes or No. Yes validates the visible payment section and then either
     * shows the ad or submits directly.
     */
    private void showDialogBoxGSTConformation() {
        AlertDialog.Builder alert = new AlertDialog.Builder(WithdrawActivity.this );
        alert.setTitle("Conformation!!!");
        alert.setMessage("It would be deducting 15% GST !!!");
        alert.setCancelable(false);

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if(radioBank.isChecked())
                {
                    // The single & evaluates every check even after one fails, so each empty or
                    // too-small field gets its own error mark in one pass.
                    if(check_holderBankName() & check_accountNumber() & check_ifscCode() & check_wallet())
                    {
                        // With an ad loaded, submission waits for onRewarded. Otherwise the
                        // progress dialog is shown and the request is sent at once.
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }else{
                            showpDialog();
                            submitToServer();
                        }
                    }
                }else{
                    // The UPI path validates the name, the UPI id and the UPI amount field; the
                    // bank amount field plays no part here.
                    if(check_holderUpiIdName() & check_upiId() & check_upiIdWallet())
                    {
                        if (mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }else{
                            showpDialog();
                            submitToServer();
                        }
                    }
                }
            }
        });

        alert.setNeutralButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * When the admin setup hides ads, no load is requested, isLoaded stays false, and every
     * confirmed withdrawal is submitted directly.
     */
    private void loadRewardedVideoAd() {
        if(SM.getAdminSetup().isAds_visible()) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.reward),
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Chooses the current capping row and shows the cap for the selected wallet, storing it in
     * finalRemainingWithdrawAmount. A stored row is reused only when it has a child id, its
     * week-of-month matches the session timestamp's week, and its column1 is empty or equals the
     * current year-month. Anything else starts a fresh row with full caps.
     */
    @SuppressLint("DefaultLocale")
    private void setDataCappingInfo(CappingHistory storedCappingHistory)
    {
        Calendar cal = Calendar.getInstance();
        // The session timestamp is in seconds, so it is multiplied by 1000 to get milliseconds.
        // The 1000L keeps the product in long arithmetic.
        cal.setTimeInMillis((SM.getTimeStamp()) * 1000L);

        CappingHistory cappingHistory;
        if (storedCappingHistory.getKey_childId() == null) {
            cappingHistory = new CappingHistory();
            cappingHistoryAvaiable = false;
        }else{
            // column1 holds the year and month of the week (empty on rows written before it did)
            if(cal.get(Calendar.WEEK_OF_MONTH)!= storedCappingHistory.getWeekOfMonth() || !(storedCappingHistory.getColumn1().isEmpty()
                    || storedCappingHistory.getColumn1().equals(cappingMonth(cal))))
            {
                // A row from another week or month is dropped, so the cap resets to the full
                // configured amount.
                cappingHistory = new CappingHistory();
                cappingHistoryAvaiable = false;
            }else{
                cappingHistory = storedCappingHistory;

            }
        }
        int level1 = SM.getUser().getLevel_1();
        // A null child id means no usable history for this period, so the cap comes from the
        // configured capping values rather than a remaining amount.
        if(cappingHistory.getKey_childId()== null)
        {
            cappingHistoryAvaiable = false;
            if (selected_joining_wallet)
            {
                cappingInfo.setText(String.format("Joining Withdraw max %d", SM.getCapping().getJoiningWallet()));
                finalRemainingWithdrawAmount = SM.getCapping().getJoiningWallet();
            } else
            {
                // The ads cap follows the level_1 tiers in steps of ten, and the first bound that
                // is at least level1 wins. For example, level1 = 25 fails 10 and 20 and matches
                // 30, which gives the getGreaterThanTwentyone_LessThanEqualThirty value.
                if (10 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", SM.getCapping().getLessThanTen()));
                    finalRemainingWithdrawAmount = SM.getCapping().getLessThanTen();
                } else if (20 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanEleven_LessThanEqualTwenty()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanEleven_LessThanEqualTwenty();
                } else if (30 >= level1)
                {
                    cappingInfo.setText( String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanTwentyone_LessThanEqualThirty()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanTwentyone_LessThanEqualThirty();
                } else if (40 >= level1)
                {
                    cappingInfo.setText( String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanThirtyone_LessThanEqualFourty()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanThirtyone_LessThanEqualFourty();
                } else if (50 >= level1)
                {
                    cappingInfo.setText( String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanFourtyone_LessThanEqualFifty()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanFourtyone_LessThanEqualFifty();
                } else if (60 >= level1)
                {
                    cappingInfo.setText( String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanFiftyone_LessThanEqualSixty()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanFiftyone_LessThanEqualSixty();
                } else if (70 >= level1)
                {
                    cappingInfo.setText( String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanSixtyone_LessThanEqualSeventy()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanSixtyone_LessThanEqualSeventy();
                } else if (80 >= level1)
                {
                    cappingInfo.setText( String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanSeventyone_LessThanEqualEighty()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanSeventyone_LessThanEqualEighty();
                } else if (90 >= level1)
                {
                    cappingInfo.setText( String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanEightyone_LessThanEqualNinety()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanEightyone_LessThanEqualNinety();
                } else if (100 >= level1)
                {
                    cappingInfo.setText( String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanNinetyone_LessThanEqualHoundrad()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanNinetyone_LessThanEqualHoundrad();
                } else
                {
                    // Levels above 100 fall through to the same value as the 91 to 100 tier.
                    cappingInfo.setText( String.format("ADS Withdraw max %d", SM.getCapping().getGreaterThanNinetyone_LessThanEqualHoundrad()));
                    finalRemainingWithdrawAmount = SM.getCapping().getGreaterThanNinetyone_LessThanEqualHoundrad();
                }
            }
        }else {
            // With a current row, the cap is what that row says is left, not the configured total.
            cappingHistoryAvaiable = true;
            if (selected_joining_wallet)
            {
                cappingInfo.setText(String.format("Joining Withdraw max %d", cappingHistory.getJoin_amount()));
                finalRemainingWithdrawAmount = cappingHistory.getJoin_amount();
            } else {
                // Every tier in this branch yields the row's ads_amount, so the level makes no
                // difference once history exists.
                if (10 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else if (20 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else if (30 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else if (40 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else if (50 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else if (60 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else if (70 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else if (80 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else if (90 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else if (100 >= level1)
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                } else
                {
                    cappingInfo.setText(String.format("ADS Withdraw max %d", cappingHistory.getAds_amount()));
                    finalRemainingWithdrawAmount = cappingHistory.getAds_amount();
                }
            }
        }

    }

    /**
     * Builds the withdrawal request and starts the write chain: request, then wallet debit, then
     * history entry, then capping row. The button is disabled at the start and is re-enabled only
     * through writeFailed, so a double tap cannot send two requests while a chain is running.
     */
    private void submitToServer()
    {
        submitBtn.setEnabled(false);
        showpDialog();
        final WithdrawObject withdrawObject = new WithdrawObject();
        // The current time in milliseconds is the shared key for both the Withdraw_Request node
        // and the WalletsHistory node of this withdrawal.
        final String order = String.valueOf(System.currentTimeMillis());
        withdrawObject.setUserPhoneNumber(SM.getUser().getPhone_number());
        withdrawObject.setKey(order);
        withdrawObject.setUsername(SM.getUser().getUsername());
        withdrawObject.setUserUUID(SM.getUser().getKey());
        // the requested amount is stored after deducting 15% GST
        if(wallet.getText().length() == 0)
        {
            withdrawObject.setBankWallet(0);
        }else{
            // The amount is multiplied by 0.85 and truncated to an int; for example, 500 is stored
            // as 425. An empty field is stored as 0, so the section not in use carries 0.
            withdrawObject.setBankWallet((int) (Integer.parseInt(wallet.getText().toString().trim()) * 0.85));
        }
        if(upiIdWallet.getText().length()==0)
        {
            withdrawObject.setUpiWallet(0);
        }else{
            withdrawObject.setUpiWallet((int) (Integer.parseInt(upiIdWallet.getText().toString().trim()) * 0.85));
        }
        withdrawObject.setBankAccountNumber(accountNumber.getText().toString().trim());
        withdrawObject.setBankHolderName(holderBankName.getText().toString().trim());
        withdrawObject.setBankIFSCCode(ifscCode.getText().toString().trim());
        withdrawObject.setUpiHolderName(holderUpiIdName.getText().toString().trim());
        withdrawObject.setUpiId(upiId.getText().toString().trim());
        withdrawObject.setCreate_wallets_date(commons.curr_date());
        // Status 0 and type db mark a pending debit; the same values are written to the history
        // entry.
        withdrawObject.setStatus("0");
        withdrawObject.setTnType("db");
        withdrawObject.setTitle(SM.getUser().getUsername() + " Withdraw Request + 15% GST");
        if (selected_joining_wallet)
        {
            withdrawObject.setPaymethod("JOINING");
        } else
        {
            withdrawObject.setPaymethod("ADS");
        }
        if(radioBank.isChecked())
        {
            withdrawObject.setWalletType("BANK");
        }else{
            withdrawObject.setWalletType("UPI");
        }
        // The wallets are debited only after the request node has been written. If the request
        // write fails, writeFailed restores the button and nothing else changes.
        FirebaseDatabase.getInstance().getReference("Withdraw_Request").child(order).setValue(withdrawObject).addOnSuccessListener(new OnSuccessListener<Void>()
        {
            @Override
            public void onSuccess(final Void aVoid) {
                final UserObject userObject = SM.getUser();
                if (selected_joining_wallet) {
                    if (withdrawObject.getWalletType().equals("BANK"))
                    {
                        // Multiplying the net amount by 100 and dividing by 85 recovers the gross
                        // amount to debit; for example, 425 * 100 / 85 = 500. Only the selected
                        // wallet is reduced.
                        userObject.setJoining_wallet(userObject.getJoining_wallet() -
                                ((withdrawObject.getBankWallet() * 100) / 85));
                    } else {
                        userObject.setJoining_wallet(userObject.getJoining_wallet() -
                                ((withdrawObject.getUpiWallet() * 100) / 85));
                    }
                } else{
                    if (withdrawObject.getWalletType().equals("BANK")) {
                        userObject.setAds_view_wallet(userObject.getAds_view_wallet() -
                                ((withdrawObject.getBankWallet() * 100) / 85));
                    } else {
                        userObject.setAds_view_wallet(userObject.getAds_view_wallet() -
                                ((withdrawObject.getUpiWallet() * 100) / 85));
                    }
                }

                Map<String, Object> debit = new HashMap<>();
                // Each field gets an increment equal to the change computed above, so the server
                // applies the debit to whatever balance it holds when the update lands. The wallet
                // that was not touched gets an increment of zero.
                debit.put("joining_wallet", ServerValue.increment(userObject.getJoining_wallet() - SM.getUser().getJoining_wallet()));
                debit.put("ads_view_wallet", ServerValue.increment(userObject.getAds_view_wallet() - SM.getUser().getAds_view_wallet()));
                FirebaseDatabase.getInstance().getReference("UserObject").child(Objects.requireNonNull(SM.getUser().getKey())).updateChildren(debit).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The local user is replaced only after the server debit succeeds, so the
                        // session never shows a debit that the server refused.
                        SM.setUser(userObject);
                        int walletamount;
                        if(withdrawObject.getWalletType().equals("UPI"))
                        {
                            walletamount = withdrawObject.getUpiWallet();
                        }else{
                            walletamount = withdrawObject.getBankWallet();
                        }

                        // The history entry records the net amount (after GST) of the section that
                        // was used.
                        historyUpdate(order, walletamount, withdrawObject.getPaymethod());
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // no wallet was debited, so the request goes too
                        FirebaseDatabase.getInstance().getReference("Withdraw_Request").child(order).removeValue();
                        writeFailed.onFailure(e);
                    }
                });

            }
        }).addOnFailureListener(writeFailed);
    }

    /**
     * Shared failure handler for every write in the chain. It shows the error message, hides the
     * progress dialog and re-enables submit so the user can try again.
     */
    private final OnFailureListener writeFailed = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            Toast.makeText(WithdrawActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            hidepDialog();
            submitBtn.setEnabled(true);
        }
    };

    /**
     * Writes the WalletsHistory entry under the same key as the request, and only then moves on to
     * the capping update. A failure here stops the chain through writeFailed.
     */
    private void historyUpdate(String order, final int walletamount, String paymethod) {
        final WalletsHistory walletsHistory = new WalletsHistory();
        walletsHistory.setKey(order);
        // The history date is the epoch milliseconds as a string, not the commons.curr_date()
        // format used on the request.
        walletsHistory.setCreate_wallets_date(String.valueOf(System.currentTimeMillis()));
        walletsHistory.setWallets(walletamount);
        walletsHistory.setStatus("0");
        walletsHistory.setTnType("db");
        walletsHistory.setTitle(paymethod + " Withdraw Request");
        walletsHistory.setUserChildId(SM.getUser().getChild_id());
        FirebaseDatabase.getInstance().getReference("WalletsHistory").child(order).setValue(walletsHistory).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(final Void aVoid) {
                cappingHistoryUpdateToServer(walletamount);
            }
        }).addOnFailureListener(writeFailed);
    }

    /**
     * Writes this user's capping row, keyed by child id, with the remaining caps after this
     * withdrawal. Then it saves the row to the session and closes the screen.
     */
    private void cappingHistoryUpdateToServer(final int walletamount)
    {
        // Turns the net amount back into the gross amount charged against the cap; for example, a
        // net of 425 gives 500, so a cap of 1000 leaves 500.
        int wallets = ((walletamount * 100) / 85);

        Calendar cal = Calendar.getInstance();
        // Uses the same seconds-based session timestamp as setDataCappingInfo, so the week and
        // month written here match the ones compared there.
        cal.setTimeInMillis((SM.getTimeStamp()) * 1000L);

        final CappingHistory newCappingHistory = new CappingHistory();
        newCappingHistory.setKey_childId(SM.getUser().getChild_id());
        newCappingHistory.setWeekOfMonth(cal.get(Calendar.WEEK_OF_MONTH));
        // Stamping the year-month lets setDataCappingInfo drop the row once the month changes,
        // even if the week-of-month number is the same.
        newCappingHistory.setColumn1(cappingMonth(cal));
        // With a current row, the wallet that was not used keeps its stored remainder. Without
        // one, that wallet starts at its full configured cap.
        if(cappingHistoryAvaiable)
        {
            if(selected_joining_wallet)
            {
                newCappingHistory.setJoin_amount(finalRemainingWithdrawAmount- wallets);
                newCappingHistory.setAds_amount(SM.getCappingHistory().getAds_amount());
            }else{
                newCappingHistory.setAds_amount(finalRemainingWithdrawAmount - wallets);
                newCappingHistory.setJoin_amount(SM.getCappingHistory().getJoin_amount());
            }
        }else{
            if(selected_joining_wallet)
            {
                newCappingHistory.setJoin_amount(finalRemainingWithdrawAmount - wallets);
                newCappingHistory.setAds_amount(getAdsAmountCapping());
            }else{
                newCappingHistory.setAds_amount(finalRemainingWithdrawAmount - wallets);
                // With no current row, the joining cap starts at the full configured joiningWallet
                // value.
                newCappingHistory.setJoin_amount(SM.getCapping().getJoiningWallet());
            }
        }
        FirebaseDatabase.getInstance().getReference("CappingHistory").child(SM.getUser().getChild_id()).setValue(newCappingHistory)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(final Void aVoid) {
                        // The session copy is updated only after the server accepts the row, so
                        // the next visit reads the reduced cap.
                        SM.setCappingHistory(newCappingHistory);
                        Toast.makeText(WithdrawActivity.this, "request submit", Toast.LENGTH_SHORT).show();
                        hidepDialog();
                        // Closing the screen ends the flow. The progress dialog is hidden first,
                        // and the button stays disabled because the activity is finishing.
                        finish();
                    }
                }).addOnFailureListener(writeFailed);
    }

    /** The year and month that a capping row's column1 holds, so that a week counts only within its month. */
    @SuppressLint("DefaultLocale")
    private static String cappingMonth(Calendar cal)
    {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. The %02d pads single digits, so
        // the stored value and the value compared in setDataCappingInfo always have the same
        // two-digit form.
        return String.format("%d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
    }

    /**
     * Gives the full ads cap for the user's level_1 tier, using the same bounds as
     * setDataCappingInfo. It is used when a new capping row has to start the ads remainder fresh.
     */
    private int getAdsAmountCapping()
    {
        int level1 = SM.getUser().getLevel_1();

        if (10 >= level1)
        {
            return SM.getCapping().getLessThanTen();
        } else if (20 >= level1)
        {
            return SM.getCapping().getGreaterThanEleven_LessThanEqualTwenty();
        } else if (30 >= level1)
        {
            return SM.getCapping().getGreaterThanTwentyone_LessThanEqualThirty();
        } else if (40 >= level1)
        {
            return SM.getCapping().getGreaterThanThirtyone_LessThanEqualFourty();
        } else if (50 >= level1)
        {
            return SM.getCapping().getGreaterThanFourtyone_LessThanEqualFifty();
        } else if (60 >= level1)
        {
            return SM.getCapping().getGreaterThanFiftyone_LessThanEqualSixty();
        } else if (70 >= level1)
        {
            return SM.getCapping().getGreaterThanSixtyone_LessThanEqualSeventy();
        } else if (80 >= level1)
        {
            return SM.getCapping().getGreaterThanSeventyone_LessThanEqualEighty();
        } else if (90 >= level1)
        {
            return SM.getCapping().getGreaterThanEightyone_LessThanEqualNinety();
        } else if (100 >= level1)
        {
            return SM.getCapping().getGreaterThanNinetyone_LessThanEqualHoundrad();
        } else
        {
            // Levels above 100 share the 91 to 100 value.
            return SM.getCapping().getGreaterThanNinetyone_LessThanEqualHoundrad();
        }
    }

    @SuppressLint("DefaultLocale")
    private void setData()
    {
        // An empty profile picture string shows the app logo; any other value is handed to
        // ImageUtil to load.
        if (SM.getUser().getProfile_pic().equals(""))
        {
            profilepic.setImageDrawable(getResources().getDrawable(R.drawable.logo));
        } else {
            ImageUtil.displayImage(profilepic, SM.getUser().getProfile_pic(), null);
        }

        profilename.setText(SM.getUser().getUsername());
        adViewWallet.setText(String.format("%d", SM.getUser().getAds_view_wallet()));
        joiningWallet.setText(String.format("%d", SM.getUser().getJoining_wallet()));
        // Shows the section that matches the radio button checked when the screen opens; later
        // changes are handled by the group listener.
        if(radioUpiId.isChecked()) {
            linearUpiId.setVisibility(View.VISIBLE);
            linearBank.setVisibility(View.GONE);

        } else {
            linearUpiId.setVisibility(View.GONE);
            linearBank.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The toolbar's up arrow acts like the back button and closes this screen.
            case android.R.id.home:onBackPressed();break;
            default:break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Marks the UPI holder name with an error and returns false when it is empty. The other text
     * checks work the same way.
     */
    public boolean check_holderUpiIdName() {
        if (!TextUtils.isEmpty(holderUpiIdName.getText()))
        {
            return true;
        } else
        {
            holderUpiIdName.setError("?");
        }
        return false;
    }

    public boolean check_upiId() {
        if (!TextUtils.isEmpty(upiId.getText()))
        {
            return true;
        } else
        {
            upiId.setError("?");
        }
        return false;
    }

    /**
     * The amount must be non-empty and at least a minimum: 120 for the joining wallet. For the ads
     * wallet it is 300 when checkBoostingAchiever() returns key 1, and 500 otherwise. On failure
     * the field gets an error naming that minimum.
     */
    public boolean check_upiIdWallet() {
        if (!TextUtils.isEmpty(upiIdWallet.getText()))
        {
            if(selected_joining_wallet)
            {
                if(120 <= Integer.parseInt(upiIdWallet.getText().toString().trim()))
                {
                    return true;
                }else{
                    upiIdWallet.setError("enter wallet atleast 120");
                }
            }else{
                // The key of checkBoostingAchiever()'s result chooses between the two ads
                // minimums; only the value 1 gets the lower one.
                if (checkBoostingAchiever().getKey()==1)
                {
                    if(300 <= Integer.parseInt(upiIdWallet.getText().toString().trim()))
                    {
                        return true;
                    }else{
                        upiIdWallet.setError("enter wallet atleast 300");
                    }
                }else{
                    if(500 <= Integer.parseInt(upiIdWallet.getText().toString().trim()))
                    {
                        return true;
                    }else{
                        upiIdWallet.setError("enter wallet atleast 500");
                    }
                }
            }
        } else{
            upiIdWallet.setError("?");
        }
        return false;
    }

    public boolean check_holderBankName() {
        if (!TextUtils.isEmpty(holderBankName.getText())) {
            return true;
        } else {
            holderBankName.setError("?");
        }
        return false;
    }

    public boolean check_accountNumber() {
        if (!TextUtils.isEmpty(accountNumber.getText())) {
            return true;
        } else {
            accountNumber.setError("?");
        }
        return false;
    }

    public boolean check_ifscCode() {
        if (!TextUtils.isEmpty(ifscCode.getText())) {
            return true;
        } else {
            ifscCode.setError("?");
        }
        return false;
    }

    /**
     * Bank-section counterpart of check_upiIdWallet, with the same minimums of 120, 300 or 500
     * applied to the bank amount field.
     */
    public boolean check_wallet()
    {
        if (!TextUtils.isEmpty(wallet.getText()))
        {
            if(selected_joining_wallet)
            {
                if(120 <= Integer.parseInt(wallet.getText().toString().trim()))
                {
                    return true;
                }else{
                    wallet.setError("enter wallet atleast 120");
                }
            }else{
                if (checkBoostingAchiever().getKey()==1)
                {
                    if(300 <= Integer.parseInt(wallet.getText().toString().trim()))
                    {
                        return true;
                    }else{
                        wallet.setError("enter wallet atleast 300");
                    }
                }else{
                    if(500 <= Integer.parseInt(wallet.getText().toString().trim()))
                    {
                        return true;
                    }else{
                        wallet.setError("enter wallet atleast 500");
                    }
                }
            }
        } else {
            wallet.setError("?");
        }
        return false;
    }



    /**
     * Log tag; the only use here is the capping-history log line in onCreate.
     */
    private String TAG = "WithdrawActivity";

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
     * Submission after an ad happens only here, when a reward is granted. Closing the ad without a
     * reward starts no request, because onRewardedVideoAdClosed does nothing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        submitToServer();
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
        // Pauses the rewarded ad along with the activity, before super.onPause.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded ad's resources for this activity before the activity is destroyed.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
