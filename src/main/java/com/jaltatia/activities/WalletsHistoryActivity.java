/*
 * Shows the signed-in user's wallet history, newest first. It makes one read of the Firebase
 * "WalletsHistory" node, filtered on userChildId equal to the session user's child_id. This is the
 * field WalletTransferActivity sets on both the debit and the credit row. Each row's millisecond
 * timestamp is turned into a dd-MM-yyyy string before the row is added to the list shared with
 * WalletsHistoryAdapter. The progress bar doubles as a flag: it is hidden only when at least one
 * row arrives, and checkHaveHistories reads it to decide whether to show the empty message.
 */
package com.jaltatia.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaltatia.R;
import com.jaltatia.adapters.WalletsHistoryAdapter;
import com.jaltatia.models.WalletsHistory;
import com.jaltatia.utils.SessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class WalletsHistoryActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.emptyImage)
    ImageView emptyImage;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.emptyViews)
    LinearLayout emptyViews;
    @BindView(R.id.recentWalletsHistory)
    RecyclerView recentWalletsHistory;
    @BindView(R.id.main)
    RelativeLayout main;


    /**
     * Built over allWalletsHistories. Rows are added to that same list and then reported through
     * notifyDataSetChanged, so the list must not be replaced by a new one.
     */
    WalletsHistoryAdapter walletsHistoryAdapter;
    ArrayList<WalletsHistory> allWalletsHistories;

    SessionManager SM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallets_history);
        ButterKnife.bind(this);
        SM = new SessionManager(this);
        //Toolbar systems
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Wallets History");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back_arrow_white_24dp);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        //Toolbar systems end

        // recycler view initialize
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recentWalletsHistory.setLayoutManager(mLayoutManager);
        recentWalletsHistory.setItemAnimator(new DefaultItemAnimator());
        allWalletsHistories = new ArrayList<>();
        walletsHistoryAdapter = new WalletsHistoryAdapter(this, allWalletsHistories);
        recentWalletsHistory.setAdapter(walletsHistoryAdapter);

        // A single-value listener reads the matching rows once. Changes made later do not update
        // the screen.
        FirebaseDatabase.getInstance().getReference("WalletsHistory")
                .orderByChild("userChildId").equalTo(SM.getUser().getChild_id())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        for(DataSnapshot data : snapshot.getChildren()) {
                            WalletsHistory walletsHistory = data.getValue(WalletsHistory.class);
                            // The node key is copied into the model so each row carries its own
                            // key.
                            walletsHistory.setKey(data.getKey());

                            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                            // create_wallets_date is stored as a millisecond string. It is parsed
                            // here and overwritten with the formatted date, so the model no longer
                            // holds the raw timestamp after this point.
                            calendar.setTimeInMillis(Long.valueOf(walletsHistory.getCreate_wallets_date()));
                            String date = DateFormat.format("dd-MM-yyyy", calendar).toString();
                            walletsHistory.setCreate_wallets_date(date);

                            allWalletsHistories.add(walletsHistory);
                            // Hiding the bar inside the loop means it stays visible when no rows
                            // arrive, and checkHaveHistories uses exactly that state.
                            progressBar.setVisibility(View.GONE);
                        }
                        // The query returns rows in ascending order, with equal userChildId values
                        // ordered by key. For keys written as millisecond timestamps by
                        // WalletTransferActivity, reversing the list puts the newest row first.
                        Collections.reverse(allWalletsHistories);
                        walletsHistoryAdapter.notifyDataSetChanged();
                        checkHaveHistories();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(WalletsHistoryActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                        // After an error no row was added, so the bar is still visible and the
                        // empty message is shown.
                        checkHaveHistories();
                    }
                });
    }

    /**
     * Shows the no-transactions text only while the progress bar is still visible, which happens
     * only when no rows were loaded.
     */
    void checkHaveHistories() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            empty.setText(getString(R.string.no_transactions));
            empty.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
