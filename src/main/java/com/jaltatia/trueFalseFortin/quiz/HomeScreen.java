/*
 * Shows the start screen: it loads a banner ad and asks the consent SDK for the user's ad consent
 * status. It also loads a consent form that shows itself once it has loaded. The single-player
 * button records the mode in DataManager and replaces this screen with Difficulty. The consent
 * results, sign-in callbacks and lifecycle overrides take no action of their own.
 */
package com.jaltatia.trueFalseFortin.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jaltatia.R;
import com.jaltatia.trueFalseFortin.basegame.BaseGameActivity;
import com.jaltatia.utils.SessionManager;

import java.net.MalformedURLException;
import java.net.URL;

public class HomeScreen extends BaseGameActivity implements View.OnClickListener {
    Button btnsingleplayer;
    ImageView imglogo;
    /**
     * onCreate appends the package name to this prefix; nothing else in this class reads it.
     */
    String url = "http://market.android.com/details?id=";
    /**
     * Kept as a field so the load listener can call show on it. load runs only after build has
     * assigned it.
     */
    private ConsentForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        // The new SessionManager is not stored anywhere.
        new SessionManager(HomeScreen.this);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        String packageName = this.getApplicationContext().getPackageName();
        // Runs once per onCreate, so each instance appends the package name a single time.
        url += packageName;
        widget();

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });

        // If the URL cannot be parsed, privacyUrl stays null and is still passed to the builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/home");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        // The form is shown in onConsentFormLoaded once loading completes, not on this line.
        form.load();
    }

    public void widget() {
        btnsingleplayer = findViewById(R.id.btnsingleplayer);
        imglogo = findViewById(R.id.imglogo);
        btnsingleplayer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An identity check is enough because this listener is set only on btnsingleplayer.
        if (v == btnsingleplayer) {
            DataManager.player = "single";
            Intent intent = new Intent(HomeScreen.this, Difficulty.class);
            // Finishing before startActivity means back from Difficulty does not return here.
            // overridePendingTransition(0, 0) turns off the switch animation.
            finish();
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
