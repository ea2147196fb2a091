/*
 * Drives the home screen: it shows the signed-in user's profile, wallets, banner and five task
 * badges, and runs three money flows against the Firebase "UserObject" and "WalletsHistory" nodes.
 * Task buttons start HomeScreen after setting DataManager's static task fields. When an
 * interstitial is loaded, the launch waits until that ad closes. The daily reward is claimed
 * through a rewarded video, or directly when ads are off or none is loaded, and credits
 * ads_view_wallet once the stored claim time is 86,400 units old. The premium purchase debits
 * joining_wallet, then walks up to six parents through levelJoiningWalletDistribute and
 * levelWalletsHistoryDistribute, which share the levels counter across their asynchronous
 * callbacks. setDataUserPremiumOrFree repaints everything from SM and db after each change.
 */
package com.jaltatia.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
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
import com.jaltatia.activities.MainActivity;
import com.jaltatia.models.UserObject;
import com.jaltatia.models.WalletsHistory;
import com.jaltatia.trueFalseFortin.quiz.DataBaseHelper;
import com.jaltatia.trueFalseFortin.quiz.DataManager;
import com.jaltatia.trueFalseFortin.quiz.HomeScreen;
import com.jaltatia.utils.Dialogs;
import com.jaltatia.utils.ImageUtil;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.views.CountDownTimerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements RewardedVideoAdListener so the single rewarded video instance reports its reward,
 * close and load-failure events here; onRewarded is where a watched daily-reward video becomes a
 * wallet credit.
 */
public class HomeFragment extends Fragment implements RewardedVideoAdListener {

    public static final String ARG_ITEM_ID = "Game_list";
    @BindView(R.id.nested_content)
    NestedScrollView nestedContent;

    /**
     * Filled with the image returned by MainActivity's checkBoostingAchiever() on every repaint.
     */
    @BindView(R.id.boosting_image)
    ImageView boostingImage;
    @BindView(R.id.boosting_layout)
    RelativeLayout boostingLayout;

    @BindView(R.id.profilecontent)
    RelativeLayout profilecontent;
    @BindView(R.id.profilepic)
    CircularImageView profilepic;
    @BindView(R.id.edit_icon)
    TextView editIcon;
    @BindView(R.id.profilename)
    TextView profilename;
    /**
     * Shows ads_view_wallet, the balance that the daily reward increases.
     */
    @BindView(R.id.ad_view_wallet)
    TextView adViewWallet;
    /**
     * Shows joining_wallet, the balance that the premium purchase debits and that parents are
     * credited into.
     */
    @BindView(R.id.joining_wallet)
    TextView joiningWallet;
    @BindView(R.id.bottom_rr)
    LinearLayout bottomRr;

    @BindView(R.id.daily_rewards)
    ImageButton dailyRewards;
    /**
     * Each of the five task buttons pairs with a taskNCount badge showing the user's matching
     * columnN value as stored in db.
     */
    @BindView(R.id.task1)
    ImageButton task1;
    @BindView(R.id.task1_count)
    TextView task1Count;
    @BindView(R.id.task2)
    ImageButton task2;
    @BindView(R.id.task2_count)
    TextView task2Count;
    @BindView(R.id.task3)
    ImageButton task3;
    @BindView(R.id.task3_count)
    TextView task3Count;
    @BindView(R.id.task4)
    ImageButton task4;
    @BindView(R.id.task4_count)
    TextView task4Count;
    @BindView(R.id.task5)
    ImageButton task5;
    @BindView(R.id.task5_count)
    TextView task5Count;

    @BindView(R.id.edit_profile)
    TextView editProfile;

    @BindView(R.id.edit_profile_icon)
    TextView editProfileIcon;
    @BindView(R.id.profile_image_rl)
    RelativeLayout profileImageRl;
    @BindView(R.id.banner_information)
    TextView bannerInformation;
    /**
     * Visible only while the session user's account is not active; tapping it starts the premium
     * purchase confirmation.
     */
    @BindView(R.id.account_status)
    TextView accountStatus;
    /**
     * Every read of the current user and admin settings goes through SM.getUser() and
     * SM.getAdminSetup(), and every change to the user is written back with SM.setUser.
     */
    SessionManager SM;

    /**
     * The db row whose key matches the session user, rebuilt on each setDataUserPremiumOrFree; its
     * column_1 to column_5 hold the per-task counts that decide both the badges and what the task
     * buttons pass to DataManager.
     */
    UserObject newUserObject;
    /**
     * Amount credited to joining_wallet at each parent level, indexed 0 to 5; addLevelPercentage
     * fills it with 100 for the direct parent and 0 for the five levels above.
     */
    ArrayList<Integer> level_percentage = new ArrayList<>();

    /**
     * Cursor shared by every step of the parent walk: each step raises it by one, whether that
     * parent was credited or skipped, and the walk stops once it reaches 6.
     */
    Integer levels = 0;
    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * The user object that the daily-reward flow edits; update_reward_send_wallet hands it to SM
     * and db only after the server write succeeds.
     */
    private UserObject userObjectReward;
    DataBaseHelper db;
    /**
     * Tag of the task button that opened the current interstitial, read by callMethod when the ad
     * closes; while it is still empty, a close launches nothing.
     */
    private String interstitialRunCode = "";
    /**
     * Tags compared with equals in callMethod; each task button stores its own before showing the
     * ad.
     */
    private String mINTER_TASK1 = "TASK1";
    private String mINTER_TASK2 = "TASK2";
    private String mINTER_TASK3 = "TASK3";
    private String mINTER_TASK4 = "TASK4";
    private String mINTER_TASK5 = "TASK5";
    /**
     * Released in onDestroyView so the bound views are not held beyond the view's lifetime.
     */
    Unbinder unbinder;

    @SuppressLint("DefaultLocale")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated unattached. ButterKnife then fills every @BindView field from it,
        // so no bound field may be used before the bind call below.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Initialises the ads SDK with the app id from resources before any ad object is created.
        MobileAds.initialize(getActivity(), getResources().getString(R.string.mobileads_id));
        unbinder = ButterKnife.bind(this, rootView);
        SM = new SessionManager(getContext());
        db = new DataBaseHelper(getActivity());
        // The bottom row and the edit icon start hidden, and nothing in this class shows them
        // again.
        bottomRr.setVisibility(View.GONE);

        editIcon.setVisibility(View.GONE);

        //Ads
        mInterstitialAd = new InterstitialAd(getActivity());
        // The interstitial is created and preloaded here. When the admin setup turns ads off,
        // loadInterstitialAd does nothing, isLoaded stays false, and task buttons start HomeScreen
        // at once.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitital));
        loadInterstitialAd();

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        // The listener is set before the first load, so even a first load failure reaches
        // onRewardedVideoAdFailedToLoad and triggers a retry.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The first paint needs SM and db, which is why it runs only after both are created above.
        setDataUserPremiumOrFree();

        dailyRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked accounts are stopped first, then accounts that are not active; only an
                // unblocked active account reaches update_reward_daily.
                if (!SM.getUser().isBlock_account()) {
                    if (SM.getUser().isActive_account()) {
                        update_reward_daily();
                    } else {
                        Toast.makeText(getActivity(), "Your Account is Free ,Update it As Soon As", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Contact Admin Your account is block!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        task1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an interstitial ready, the launch is deferred: the tag is stored and
                // onAdClosed later calls callMethod, which repeats the else branch for task1.
                // Without a loaded ad, HomeScreen starts straight away.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    interstitialRunCode = mINTER_TASK1;
                } else {
                    // DataManager is set only when the MainActivity check on the session user
                    // passes. The task is passed only for a count that is non-empty, not "0" and
                    // parses to an integer of 0 or more. For example, "4" passes as task1 with
                    // value "4", while "0" clears both fields. Non-numeric text makes parseInt
                    // throw. When the check fails, both fields keep their previous values, and
                    // HomeScreen starts either way.
                    if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                        if (!newUserObject.getColumn_1().equals("") && !newUserObject.getColumn_1().equals("0") && Integer.parseInt(newUserObject.getColumn_1()) >= 0) {
                            DataManager.taskCategory = "task1";
                            DataManager.taskValue = newUserObject.getColumn_1();
                        } else {
                            DataManager.taskCategory = "";
                            DataManager.taskValue = "";
                        }
                    }
                    Intent intent = new Intent(getActivity(), HomeScreen.class);
                    startActivity(intent);
                }
            }
        });

        task2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as task1, reading column_2 and tagging the launch as "task2".
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    interstitialRunCode = mINTER_TASK2;
                } else {
                    if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                        if (!newUserObject.getColumn_2().equals("") && !newUserObject.getColumn_2().equals("0") && Integer.parseInt(newUserObject.getColumn_2()) >= 0) {
                            DataManager.taskCategory = "task2";
                            DataManager.taskValue = newUserObject.getColumn_2();
                        } else {
                            DataManager.taskCategory = "";
                            DataManager.taskValue = "";
                        }
                    }
                    Intent intent = new Intent(getActivity(), HomeScreen.class);
                    startActivity(intent);
                }
            }
        });

        task3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as task1, reading column_3 and tagging the launch as "task3".
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    interstitialRunCode = mINTER_TASK3;
                } else {

                    if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                        if (!newUserObject.getColumn_3().equals("") && !newUserObject.getColumn_3().equals("0") && Integer.parseInt(newUserObject.getColumn_3()) >= 0) {
                            DataManager.taskCategory = "task3";
                            DataManager.taskValue = newUserObject.getColumn_3();
                        } else {
                            DataManager.taskCategory = "";
                            DataManager.taskValue = "";
                        }
                    }
                    Intent intent = new Intent(getActivity(), HomeScreen.class);
                    startActivity(intent);
                }
            }
        });

        task4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as task1, reading column_4 and tagging the launch as "task4".
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    interstitialRunCode = mINTER_TASK4;
                } else {

                    if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                        if (!newUserObject.getColumn_4().equals("") && !newUserObject.getColumn_4().equals("0") && Integer.parseInt(newUserObject.getColumn_4()) >= 0) {
                            DataManager.taskCategory = "task4";
                            DataManager.taskValue = newUserObject.getColumn_4();
                        } else {
                            DataManager.taskCategory = "";
                            DataManager.taskValue = "";
                        }
                    }
                    Intent intent = new Intent(getActivity(), HomeScreen.class);
                    startActivity(intent);
                }
            }
        });

        task5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as task1, reading column_5 and tagging the launch as "task5".
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    interstitialRunCode = mINTER_TASK5;
                } else {

                    if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                        if (!newUserObject.getColumn_5().equals("") && !newUserObject.getColumn_5().equals("0") && Integer.parseInt(newUserObject.getColumn_5()) >= 0) {
                            DataManager.taskCategory = "task5";
                            DataManager.taskValue = newUserObject.getColumn_5();
                        } else {
                            DataManager.taskCategory = "";
                            DataManager.taskValue = "";
                        }
                    }
                    Intent intent = new Intent(getActivity(), HomeScreen.class);
                    startActivity(intent);
                }
            }
        });

        accountStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation comes first. Only the Yes handler compares the wallet with the fee
                // plus 15%, and that dialog then leads to premiumAccountPurchase.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Conformation!!!");
                builder.setMessage("It would be deducting 15% GST !!!");
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // This check runs on the session copy of joining_wallet;
                                // premiumAccountPurchase repeats it on the record read fresh from
                                // the server before anything is written. For example, a
                                // premium_wallet_fee of 550 gives (int)(550 * 1.15) = 632, so a
                                // wallet of 632 passes and 631 gets the error dialog.
                                int userObjectWallet = SM.getUser().getJoining_wallet();
                                int adminSetupWallet = SM.getAdminSetup().getPremium_wallet_fee();
                                int premium_fee = (int) (adminSetupWallet * 1.15);
                                if (userObjectWallet >= premium_fee) {
                                    Dialogs.succesDialog(getActivity(), getResources().getString(R.string.congratulations),
                                            "Premium Account Purchase!", false,
                                            false, getResources().getString(R.string.no), getResources().getString(R.string.continueA),
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // The progress dialog shown here is hidden by
                                                    // whichever branch ends the purchase chain: the
                                                    // shortfall return, a cancelled query, an empty
                                                    // parent lookup, or the sixth level.
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    ((MainActivity) getActivity()).showpDialog();
                                                    premiumAccountPurchase();
                                                }
                                            });
                                } else {
                                    Dialogs.errorDialog(getActivity(), getResources().getString(R.string.we_are_sorry),
                                            "Don't Enough wallet !!! \n Required( 550+15% GST)!", false, false,
                                            getResources().getString(R.string.no), getResources().getString(R.string.ok),
                                            new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                }
                                            });
                                }
                            }
                        });

                // The dialog is not cancelable, so this neutral button is the only way to leave it
                // without buying.
                builder.setNeutralButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });


                builder.show();
            }
        });

        // Fills the per-level credit amounts before any purchase can read level_percentage.
        addLevelPercentage();

        // Reloads after every failure and after every close, so one interstitial is ready for the
        // next task tap.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries at once after a failure, for as long as the admin setup keeps ads
                // visible.
                loadInterstitialAd();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Launches the task whose button opened this ad, then preloads the next ad;
                // callMethod reads only interstitialRunCode, so the order of these two calls does
                // not matter to it.
                callMethod();
                loadInterstitialAd();
            }
        });
        return rootView;
    }

    /**
     * Launches the deferred task named by interstitialRunCode, with the same account check and
     * column test as the button handlers. A tag that matches none of the five launches nothing.
     */
    private void callMethod() {
        if (interstitialRunCode.equals(mINTER_TASK1)) {
            if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                if (!newUserObject.getColumn_1().equals("") && !newUserObject.getColumn_1().equals("0") && Integer.parseInt(newUserObject.getColumn_1()) >= 0) {
                    DataManager.taskCategory = "task1";
                    DataManager.taskValue = newUserObject.getColumn_1();
                } else {
                    DataManager.taskCategory = "";
                    DataManager.taskValue = "";
                }
            }
            Intent intent = new Intent(getActivity(), HomeScreen.class);
            startActivity(intent);
        } else if (interstitialRunCode.equals(mINTER_TASK2)) {
            if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                if (!newUserObject.getColumn_2().equals("") && !newUserObject.getColumn_2().equals("0") && Integer.parseInt(newUserObject.getColumn_2()) >= 0) {
                    DataManager.taskCategory = "task2";
                    DataManager.taskValue = newUserObject.getColumn_2();
                } else {
                    DataManager.taskCategory = "";
                    DataManager.taskValue = "";
                }
            }
            Intent intent = new Intent(getActivity(), HomeScreen.class);
            startActivity(intent);
        } else if (interstitialRunCode.equals(mINTER_TASK3)) {
            if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                if (!newUserObject.getColumn_3().equals("") && !newUserObject.getColumn_3().equals("0") && Integer.parseInt(newUserObject.getColumn_3()) >= 0) {
                    DataManager.taskCategory = "task3";
                    DataManager.taskValue = newUserObject.getColumn_3();
                } else {
                    DataManager.taskCategory = "";
                    DataManager.taskValue = "";
                }
            }
            Intent intent = new Intent(getActivity(), HomeScreen.class);
            startActivity(intent);
        } else if (interstitialRunCode.equals(mINTER_TASK4)) {
            if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                if (!newUserObject.getColumn_4().equals("") && !newUserObject.getColumn_4().equals("0") && Integer.parseInt(newUserObject.getColumn_4()) >= 0) {
                    DataManager.taskCategory = "task4";
                    DataManager.taskValue = newUserObject.getColumn_4();
                } else {
                    DataManager.taskCategory = "";
                    DataManager.taskValue = "";
                }
            }
            Intent intent = new Intent(getActivity(), HomeScreen.class);
            startActivity(intent);
        } else if (interstitialRunCode.equals(mINTER_TASK5)) {
            if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(SM.getUser())) {
                if (!newUserObject.getColumn_5().equals("") && !newUserObject.getColumn_5().equals("0") && Integer.parseInt(newUserObject.getColumn_5()) >= 0) {
                    DataManager.taskCategory = "task5";
                    DataManager.taskValue = newUserObject.getColumn_5();
                } else {
                    DataManager.taskCategory = "";
                    DataManager.taskValue = "";
                }
            }
            Intent intent = new Intent(getActivity(), HomeScreen.class);
            startActivity(intent);
        }
    }

    /**
     * Requests an interstitial only while getAdminSetup().isAds_visible() is true; otherwise no ad
     * ever loads and every task tap goes straight to HomeScreen.
     */
    void loadInterstitialAd() {
        if (SM.getAdminSetup().isAds_visible()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Picks the db row whose key equals the session user's key. With several matches, the last one
     * wins. With none, newUserObject keeps what the caller set, which in setDataUserPremiumOrFree
     * is a fresh UserObject.
     */
    private void currentUserObjectSQLLite() {
        ArrayList<UserObject> userObject_List = db.viewUserObject();
        if (userObject_List.size() != 0) {
            for (UserObject obj : userObject_List) {
                if (obj.getKey().equals(SM.getUser().getKey())) {
                    newUserObject = obj;
                }
            }
        }
    }

    /**
     * Loads the rewarded video under the unit id from R.string.reward, gated by the same
     * ads-visible flag; with ads off isLoaded stays false, so every show() call in this class is
     * skipped.
     */
    private void loadRewardedVideoAd() {
        if (SM.getAdminSetup().isAds_visible()) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.reward),
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Index i is the joining_wallet credit for parent level i+1: 100 for the direct parent and 0
     * for levels 2 to 6. Those higher levels still get their level counter incremented.
     */
    private void addLevelPercentage() {
        level_percentage.add(100);
        level_percentage.add(0);
        level_percentage.add(0);
        level_percentage.add(0);
        level_percentage.add(0);
        level_percentage.add(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the action_refresh item.
        setHasOptionsMenu(true);
    }

    /**
     * Reads the buyer's record by child_id, debits the premium fee, marks the account active, then
     * chains a debit history row and the parent credit walk. Each step starts only in the success
     * listener of the one before, so a failed write stops the chain without running the later
     * steps.
     */
    private void premiumAccountPurchase() {
        FirebaseDatabase.getInstance().getReference("UserObject")
                .orderByChild("child_id")
                .equalTo(SM.getUser().getChild_id())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            UserObject userObject = ds.getValue(UserObject.class);
                            // active_block combines both flags as "true_" plus the block state: a
                            // blocked buyer gets "true_true", any other buyer "true_false".
                            userObject.setActive_account(true);

                            if (userObject.isBlock_account()) {
                                userObject.setActive_block("true_true");
                            } else {
                                userObject.setActive_block("true_false");
                            }
                            // The fee check repeats against the freshly read record: a configured
                            // 550 requires 632. On a shortfall, the return leaves onDataChange
                            // entirely, so nothing is written and no later match in the loop is
                            // handled.
                            int userObjectWallet = userObject.getJoining_wallet();
                            int adminSetupWallet = SM.getAdminSetup().getPremium_wallet_fee();
                            int premium_fee = (int) (adminSetupWallet * 1.15);
                            if (userObjectWallet < premium_fee) {
                                ((MainActivity) getActivity()).hidepDialog();
                                Toast.makeText(getActivity(), "Don't Enough wallet !!!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The local copy is debited by plain subtraction for SM and db, while
                            // the server receives an increment below.
                            userObject.setJoining_wallet(userObjectWallet - premium_fee);

                            SM.setUser(userObject);

                            ArrayList<UserObject> userObject_List = db.viewUserObject();

                            if (userObject_List.size() != 0) {
                                for (UserObject obj : userObject_List) {
                                    if (obj.getKey().equals(SM.getUser().getKey())) {
                                        db.updateUserObject(SM.getUser());
                                    } else {
                                        db.addUserObject(SM.getUser());
                                    }
                                }
                            } else {
                                // With no stored rows, the buyer is added as the first row.
                                db.addUserObject(SM.getUser());
                            }

                            // Only the three changed fields are sent. joining_wallet uses
                            // ServerValue.increment(-premium_fee), so credits the server applied
                            // after this read are kept. For example, a wallet of 1000 read here, a
                            // 100 credit arriving meanwhile and a 632 debit leave 468.
                            Map<String, Object> purchase = new HashMap<>();
                            purchase.put("active_account", true);
                            purchase.put("active_block", userObject.getActive_block());
                            purchase.put("joining_wallet", ServerValue.increment(-premium_fee));
                            ds.getRef().updateChildren(purchase).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    // Debit row of the purchase with tnType "db" and status "1";
                                    // its key and its date are both the current time in
                                    // milliseconds as strings. The amount stored is
                                    // getPremium_wallet_fee() as configured, without the 1.15
                                    // factor applied to the debit.
                                    WalletsHistory walletsHistory = new WalletsHistory();
                                    String key = String.valueOf(System.currentTimeMillis());
                                    walletsHistory.setKey(key);
                                    walletsHistory.setCreate_wallets_date(String.valueOf(System.currentTimeMillis()));
                                    walletsHistory.setWallets(SM.getAdminSetup().getPremium_wallet_fee());
                                    walletsHistory.setStatus("1");
                                    walletsHistory.setTnType("db");
                                    walletsHistory.setTitle("Premium Account Charge");
                                    walletsHistory.setUserChildId(userObject.getChild_id());

                                    FirebaseDatabase.getInstance().getReference("WalletsHistory")
                                            .child(key)
                                            .setValue(walletsHistory)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    // Starts the parent walk at the buyer's parent with
                                                    // the shared levels counter; the walk itself hides
                                                    // the progress dialog and shows the final message.
                                                    levelJoiningWalletDistribute(userObject.getParent_id(), levels);
                                                }
                                            });
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        ((MainActivity) getActivity()).hidepDialog();
                    }
                });
    }

    /**
     * One step of the walk up the referral chain. It finds the user whose child_id equals
     * parent_id. If MainActivity's check passes for that user, it credits
     * level_percentage.get(level), bumps the matching level counter, and continues through
     * levelWalletsHistoryDistribute. If the check fails, that parent is skipped but still uses up
     * a level. The walk ends after six levels or when no user has that child_id, and each ending
     * shows the premium success dialog.
     */
    private void levelJoiningWalletDistribute(String parent_id, Integer level) {
        FirebaseDatabase.getInstance().getReference("UserObject")
                .orderByChild("child_id")
                .equalTo(parent_id)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // No user with this child_id means the top of the chain has been reached,
                        // so the screen is repainted and the purchase finishes here even if fewer
                        // than six levels were visited.
                        if (snapshot.getValue() != null) {

                            for (DataSnapshot ds : snapshot.getChildren()) { // for each parent id check.........

                                UserObject userObject = ds.getValue(UserObject.class);

                                if (((MainActivity) getActivity()).checkUserAccountPremiumOrActiveLevelWalletUpdate(userObject)) {
                                    // These local edits mirror the server increments below;
                                    // afterwards this object is only read for getParent_id.
                                    userObject.setJoining_wallet(userObject.getJoining_wallet() + level_percentage.get(level));

                                    // Level 0 is the direct parent and is stored as level_1; level
                                    // 5 maps to level_6.
                                    if (level == 0) {
                                        userObject.setLevel_1(userObject.getLevel_1() + 1);
                                    } else if (level == 1) {
                                        userObject.setLevel_2(userObject.getLevel_2() + 1);
                                    } else if (level == 2) {
                                        userObject.setLevel_3(userObject.getLevel_3() + 1);
                                    } else if (level == 3) {
                                        userObject.setLevel_4(userObject.getLevel_4() + 1);
                                    } else if (level == 4) {
                                        userObject.setLevel_5(userObject.getLevel_5() + 1);
                                    } else if (level == 5) {
                                        userObject.setLevel_6(userObject.getLevel_6() + 1);
                                    }

                                    Map<String, Object> credit = new HashMap<>();
                                    credit.put("joining_wallet", ServerValue.increment(level_percentage.get(level)));
                                    // The key is built from the level, so level 2 increments
                                    // "level_3" and adds level_percentage.get(2), which is 0. Both
                                    // values are increments, so concurrent changes to this
                                    // parent's record are kept.
                                    credit.put("level_" + (level + 1), ServerValue.increment(1));
                                    ds.getRef().updateChildren(credit).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // the history row of this level's income, then up to this user's own parent
                                            levelWalletsHistoryDistribute(userObject.getParent_id(), parent_id, SM.getAdminSetup().getPremium_wallet_fee(), level);
                                        }
                                    });

                                } else {
                                    // A parent that fails the check gets no credit and no history
                                    // row but still consumes a level. For example, a skip at level
                                    // 1 moves the walk to that parent's own parent as level 2.
                                    levels++;
                                    if (levels < 6) {
                                        levelJoiningWalletDistribute(userObject.getParent_id(), levels);
                                    } else {
                                        ((MainActivity) getActivity()).hidepDialog();
                                        // The sixth level has been passed: progress is hidden and
                                        // the premium dialog is shown, whose confirm button plays
                                        // a rewarded video when one is loaded.
                                        Dialogs.succesDialog(getActivity(), getResources().getString(R.string.congratulations),
                                                "Now your account is Premium!!! \n Enjoy With New World",
                                                false, false, getResources().getString(R.string.no), getResources().getString(R.string.continueA),
                                                new SweetAlertDialog.OnSweetClickListener() {
                                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();

                                                        // onRewarded pays only when the custom data is
                                                        // "DAILY_REWARD", which is set just for a daily
                                                        // claim and cleared on every close, so this video
                                                        // credits nothing.
                                                        if (mRewardedVideoAd.isLoaded()) {
                                                            mRewardedVideoAd.show();
                                                        }
                                                    }
                                                });
                                    }
                                }
                            }
                        } else {
                            // The repaint picks up the active flag and the debited joining_wallet
                            // that were stored in SM before the walk began.
                            setDataUserPremiumOrFree();
                            ((MainActivity) getActivity()).hidepDialog();
                            Dialogs.succesDialog(getActivity(), getResources().getString(R.string.congratulations),
                                    "Now your account is Premium!!! \n Enjoy With New World",
                                    false, false, getResources().getString(R.string.no), getResources().getString(R.string.continueA),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();

                                            if (mRewardedVideoAd.isLoaded()) {
                                                mRewardedVideoAd.show();
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        ((MainActivity) getActivity()).hidepDialog();
                    }
                });
    }

    /**
     * Writes the credit row for one level, then advances the shared counter and continues the walk
     * at parent_id, which is the credited user's own parent. userChild_id is the credited user's
     * child_id, so the row belongs to the receiver, not the buyer.
     */
    private void levelWalletsHistoryDistribute(String parent_id, String userChild_id, int joining_wallet, Integer level) {

        WalletsHistory walletsHistory = new WalletsHistory();
        String key = String.valueOf(System.currentTimeMillis());
        walletsHistory.setKey(key);
        walletsHistory.setCreate_wallets_date(String.valueOf(System.currentTimeMillis()));
        // Amount and title follow from the level: level 0 gives 100 and "1 Level wallet", level 3
        // gives 0 and "4 Level wallet".
        walletsHistory.setWallets(level_percentage.get(level));
        walletsHistory.setStatus("1");
        walletsHistory.setTnType("cr");
        walletsHistory.setTitle((level + 1) + " Level wallet");
        walletsHistory.setUserChildId(userChild_id);

        FirebaseDatabase.getInstance().getReference("WalletsHistory")
                .child(key)
                .setValue(walletsHistory)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The counter moves only after the history write succeeds; there is no
                        // failure listener, so a failed write ends the walk at this level.
                        levels++;
                        if (levels < 6) {
                            levelJoiningWalletDistribute(parent_id, levels);
                        } else {
                            // Six levels done: the screen is repainted with the new active state
                            // and wallet, then the success dialog appears, whose confirm button
                            // only dismisses it.
                            setDataUserPremiumOrFree();
                            ((MainActivity) getActivity()).hidepDialog();
                            Dialogs.succesDialog(getActivity(), getResources().getString(R.string.congratulations),
                                    "Now your account is Premium!!! \n Enjoy With New World",
                                    false, false, getResources().getString(R.string.no), getResources().getString(R.string.continueA),
                                    new SweetAlertDialog.OnSweetClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Refresh reloads the user by child_id from the server into SM and repaints. db is written
     * only when active_account differs from the session copy; otherwise fresh values reach SM but
     * not db.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            ((MainActivity) getActivity()).showpDialog();
            FirebaseDatabase.getInstance().getReference("UserObject")
                    .orderByChild("child_id")
                    .equalTo(SM.getUser().getChild_id())
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                                // The loop runs once per matching record, so with duplicate
                                // child_ids the last record ends up in SM.
                                boolean sessionActive = SM.getUser().isActive_account();
                                boolean storedActive = dsp.getValue(UserObject.class).isActive_account();
                                if (sessionActive == storedActive) {
                                    SM.setUser(dsp.getValue(UserObject.class));
                                } else {
                                    SM.setUser(dsp.getValue(UserObject.class));
                                    db.updateUserObject(dsp.getValue(UserObject.class));
                                }
                                setDataUserPremiumOrFree();
                            }
                            ((MainActivity) getActivity()).hidepDialog();
                            // A rewarded video, if loaded, plays after every refresh; it pays
                            // nothing unless the daily-reward custom data is set.
                            if (mRewardedVideoAd.isLoaded()) {
                                mRewardedVideoAd.show();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            ((MainActivity) getActivity()).hidepDialog();
                        }
                    });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("DefaultLocale")
    public void setDataUserPremiumOrFree() {
        boostingLayout.setVisibility(View.VISIBLE);
        boostingImage.setImageDrawable(((MainActivity) getActivity()).checkBoostingAchiever().getImage());

        // An empty profile_pic falls back to the app logo; any other value is handed to ImageUtil
        // for display.
        if (SM.getUser().getProfile_pic().equals("")) {
            profilepic.setImageDrawable(getResources().getDrawable(R.drawable.logo));
        } else {
            ImageUtil.displayImage(profilepic, SM.getUser().getProfile_pic(), null);
        }
        profilename.setText(SM.getUser().getUsername());

        // Both wallets are formatted with %d in the default locale, which is why the lint warning
        // is suppressed on this method.
        adViewWallet.setText(String.format("%d", SM.getUser().getAds_view_wallet()));
        joiningWallet.setText(String.format("%d", SM.getUser().getJoining_wallet()));

        // An empty banner text hides the banner view.
        if (!SM.getAdminSetup().getBanner_information().equals("")) {
            bannerInformation.setText(SM.getAdminSetup().getBanner_information());
        } else {
            bannerInformation.setVisibility(View.GONE);
        }

        //taskCount
        newUserObject = new UserObject();
        // newUserObject is reset just before the db lookup, so a user with no stored row is
        // painted from the values of a fresh UserObject.
        currentUserObjectSQLLite();

        // Active accounts see their per-task counts; accounts that are not active see a pin on
        // every task and the upgrade prompt.
        if (SM.getUser().isActive_account()) {

            // Badge rule, the same for all five columns: a non-empty value above 0 is shown as the
            // number on a circle, such as "3". A value of "0", a negative number or an empty value
            // shows the pin icon with no text. Non-numeric text makes parseInt throw.
            if (!newUserObject.getColumn_1().equals("")) {
                int data = Integer.parseInt(newUserObject.getColumn_1());
                if (data > 0) {
                    task1Count.setText(newUserObject.getColumn_1());
                    task1Count.setBackgroundResource(R.drawable.circle);
                } else {
                    task1Count.setText("");
                    task1Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
                }
            } else {
                task1Count.setText("");
                task1Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));

            }
            if (!newUserObject.getColumn_2().equals("")) {
                int data = Integer.parseInt(newUserObject.getColumn_2());
                if (data > 0) {
                    task2Count.setText(newUserObject.getColumn_2());
                    task2Count.setBackgroundResource(R.drawable.circle);
                } else {
                    task2Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
                    task2Count.setText("");
                }
            } else {
                task2Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
                task2Count.setText("");
            }
            if (!newUserObject.getColumn_3().equals("")) {
                int data = Integer.parseInt(newUserObject.getColumn_3());
                if (data > 0) {
                    task3Count.setText(newUserObject.getColumn_3());
                    task3Count.setBackgroundResource(R.drawable.circle);
                } else {
                    task3Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
                    task3Count.setText("");
                }
            } else {
                task3Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
                task3Count.setText("");
            }
            if (!newUserObject.getColumn_4().equals("")) {
                int data = Integer.parseInt(newUserObject.getColumn_4());
                if (data > 0) {
                    task4Count.setText(newUserObject.getColumn_4());
                    task4Count.setBackgroundResource(R.drawable.circle);
                } else {
                    task4Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
                    task4Count.setText("");
                }
            } else {
                task4Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
                task4Count.setText("");
            }
            if (!newUserObject.getColumn_5().equals("")) {
                int data = Integer.parseInt(newUserObject.getColumn_5());
                if (data > 0) {
                    task5Count.setText(newUserObject.getColumn_5());
                    task5Count.setBackgroundResource(R.drawable.circle);
                } else {
                    task5Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
                    task5Count.setText("");
                }
            } else {
                task5Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
                task5Count.setText("");
            }
            // The premium upgrade prompt is hidden once the account is active.
            accountStatus.setVisibility(View.GONE);

        } else {
            // Free accounts get the upgrade prompt, and all five badges are cleared to the pin.
            accountStatus.setVisibility(View.VISIBLE);

            task1Count.setText("");
            task2Count.setText("");
            task3Count.setText("");
            task4Count.setText("");
            task5Count.setText("");

            task1Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
            task2Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
            task3Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
            task4Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
            task5Count.setBackground(getResources().getDrawable(R.drawable.ic_offline_pin_green_24dp));
        }

    }

    /**
     * Decides whether a daily claim is due. daily_task holds the time of the last claim, with 0
     * meaning never. A due claim goes through a rewarded video when ads are on and one is loaded;
     * otherwise update_reward_send_wallet pays it at once. A claim that is not yet due shows the
     * countdown instead.
     */
    private void update_reward_daily() {
        ((MainActivity) getActivity()).showpDialog();
        userObjectReward = SM.getUser();
        if (userObjectReward.getDaily_task() == 0) {
            if (SM.getAdminSetup().isAds_visible()) {
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    // Tags this video as the daily-reward one, so onRewarded pays for it when the
                    // user earns the reward.
                    mRewardedVideoAd.setCustomData("DAILY_REWARD");
                } else {
                    update_reward_send_wallet();
                }
            } else {
                update_reward_send_wallet();
            }
        } else { // for daily reward every time 24 hours after reward
            // The next claim time is the last claim plus 24*60*60 = 86,400. For example, a last
            // claim of 1,000,000 with now at 1,050,000 gives a date of 1,086,400 and 36,400 left
            // for the timer. From 1,086,400 onward, the claim is due.
            long date = userObjectReward.getDaily_task() + (24 * 60 * 60);
            long date_currentTimestamp = date - currentTimestamp();
            if (date > currentTimestamp()) {
                ((MainActivity) getActivity()).hidepDialog();
                // The remaining time is narrowed to int for the countdown, and progress is hidden
                // first so only the timer dialog is on screen.
                showTimerDialog((int) date_currentTimestamp);
                Log.e("show_dialog", "true");
            } else {
                if (SM.getAdminSetup().isAds_visible()) {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                        mRewardedVideoAd.setCustomData("DAILY_REWARD");
                    } else {
                        update_reward_send_wallet();
                    }
                } else {
                    update_reward_send_wallet();
                    Log.e("update", "true");
                }
            }
        }
    }

    /**
     * Pays the daily reward. It stamps daily_task with the current time, adds MainActivity's
     * checkBoostingAchiever().getDaily_task() to ads_view_wallet, and resets column_1 to column_5
     * to the admin task_assign_value. For example, a value of 10 makes each task badge show "10"
     * again.
     */
    private void update_reward_send_wallet() {
        userObjectReward.setDaily_task(currentTimestamp()); //current date
        int daily_reward = ((MainActivity) getActivity()).checkBoostingAchiever().getDaily_task();
        userObjectReward.setAds_view_wallet(daily_reward + userObjectReward.getAds_view_wallet());

        // The same task_assign_value goes into every column, so all five tasks refill together on
        // each claim.
        userObjectReward.setColumn_1(String.valueOf(SM.getAdminSetup().getTask_assign_value()));
        userObjectReward.setColumn_2(String.valueOf(SM.getAdminSetup().getTask_assign_value()));
        userObjectReward.setColumn_3(String.valueOf(SM.getAdminSetup().getTask_assign_value()));
        userObjectReward.setColumn_4(String.valueOf(SM.getAdminSetup().getTask_assign_value()));
        userObjectReward.setColumn_5(String.valueOf(SM.getAdminSetup().getTask_assign_value()));
        // only what the reward changes: the session copy may miss credits made since sign-in
        Map<String, Object> reward = new HashMap<>();
        // daily_task and the five columns are written as absolute values; the wallet is written as
        // an increment of the daily amount.
        reward.put("daily_task", userObjectReward.getDaily_task());
        reward.put("ads_view_wallet", ServerValue.increment(daily_reward));
        for (String column : new String[]{"column_1", "column_2", "column_3", "column_4", "column_5"}) {
            reward.put(column, String.valueOf(SM.getAdminSetup().getTask_assign_value()));
        }
        FirebaseDatabase.getInstance().getReference("UserObject")
                .child(SM.getUser().getKey())
                .updateChildren(reward)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // SM and db receive the edited user only after the server accepts the
                        // update; there is no failure listener, so a rejected write changes
                        // neither.
                        SM.setUser(userObjectReward);
                        db.updateUserObject(userObjectReward);
                        setDataUserPremiumOrFree();
                        ((MainActivity) getActivity()).hidepDialog();

                        // Confirming plays a rewarded video if one is loaded; the custom data was
                        // cleared when the daily video closed, so this video brings no second
                        // payment.
                        Dialogs.succesDialog(getActivity(), getResources().getString(R.string.congratulations),
                                ((MainActivity) getActivity()).checkBoostingAchiever().getDaily_task() + " " + getResources().getString(R.string.app_currency) + " " + getResources().getString(R.string.successfull_received), false,
                                false, "", getResources().getString(R.string.ok),
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();

                                        if (mRewardedVideoAd.isLoaded()) {
                                            mRewardedVideoAd.show();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Shows the time left until the next daily claim as a running countdown inside a custom
     * dialog; confirming dismisses it and plays a rewarded video if one is loaded.
     */
    void showTimerDialog(int diff) {
        CountDownTimerView countDownView = new CountDownTimerView(getContext());
        countDownView.setTextSize(getResources().getInteger(R.integer.daily_checkin_timer_size));
        countDownView.setPadding(0, 0, 0, 25);
        countDownView.setGravity(Gravity.CENTER);
        // diff is in the same unit as the stored claim time and is multiplied by 1000 for the
        // timer, so 36,400 becomes 36,400,000 before the countdown starts.
        countDownView.setTime(diff * 1000);
        countDownView.startCountDown();
        Dialogs.customDialog(getActivity(), countDownView, getResources().getString(R.string.daily_reward_taken), false, false, "", getResources().getString(R.string.ok), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });
    }

    /**
     * One clock serves both the stored claim time and the due check, so the two are always
     * compared in the unit of SM.getTimeStamp().
     */
    private long currentTimestamp() {
        return SM.getTimeStamp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints on every return to the screen, so changes made to SM or db while the screen was
        // away are shown.
        setDataUserPremiumOrFree();
        // Forwards resume to the rewarded video instance, matching the pause in onPause.
        mRewardedVideoAd.resume(getActivity());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields no longer refer to this view's widgets.
        unbinder.unbind();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Reward the user.
        if ("DAILY_REWARD".equals(mRewardedVideoAd.getCustomData())) {
            update_reward_send_wallet();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        mRewardedVideoAd.setCustomData(""); // the next video, shown after a dialog, pays no daily reward
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Retries at once after a load failure, gated again by the ads-visible flag inside
        // loadRewardedVideoAd.
        loadRewardedVideoAd();
    }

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
    public void onRewardedVideoCompleted() {
    }


    @Override
    public void onPause() {
        // The ad is paused before the fragment's own pause, just as it is destroyed before
        // super.onDestroy below.
        mRewardedVideoAd.pause(getActivity());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the rewarded video instance together with the fragment; no ad call is made
        // after this point.
        mRewardedVideoAd.destroy(getActivity());
        super.onDestroy();
    }
}
