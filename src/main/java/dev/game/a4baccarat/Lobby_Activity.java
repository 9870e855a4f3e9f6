/*
 * Lobby screen that listens to the "SAVIP" node of a Firebase database. When the record's City
 * matches the device country, it shows an ad dialog and enables the how-to-play video link;
 * otherwise it hides the how-to-play area. onCreate registers the listener through UtilFirebase,
 * each data change arrives in loadFinished, and onDestroy removes the listener using the same URL
 * and child. Ad taps come back through onClickAds.
 */
package dev.game.a4baccarat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;

import dev.game.a4baccarat.Cache.singleTon;
import dev.game.a4baccarat.Firebase.UtilFirebase;
import dev.game.a4baccarat.Model.AdsAlpha88;
import dev.game.a4baccarat.Uitlity.PrefUtils;
import dev.game.a4baccarat.Uitlity.UtilAds;
import dev.game.a4baccarat.databinding.ActivityLobbyBinding;
import dev.game.a4baccarat.flows.s01_splash_screen.NavigatorSplashScreen;

import java.util.Locale;

public class Lobby_Activity extends AppCompatActivity implements NavigatorSplashScreen, NavigatorLobby {
    ActivityLobbyBinding binding;
    private Dialog dialog;

    private AdsAlpha88 cahce;
    /**
     * Starts empty, so clickHow2Play does nothing until a matching record has supplied LinkVideo.
     */
    private String mLinkVideo = "";
    private String savipUrl;
    private ValueEventListener savipListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lobby_);

        // Must run before any Firebase reference is built below.
        Firebase.setAndroidContext(this);
        // The listener stays registered until onDestroy, so loadFinished runs again on every change
        // to the "SAVIP" node.
        // The setting "firebase_url", when set, points the lobby at another database server.
        String firebaseUrl = PrefUtils.getStringPreference(this, "firebase_url");
        // Only null triggers the built-in address; an empty stored string is passed through as the
        // URL.
        savipUrl = firebaseUrl != null ? firebaseUrl : "https://YOUR_FIREBASE_PROJECT.firebaseio.com/";
        // The returned listener is kept so that onDestroy can detach exactly this one.
        savipListener = UtilFirebase.callFirebaseAll(savipUrl, "SAVIP", this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference must use the same URL and child as onCreate. If savipUrl or "SAVIP"
        // changed in one place only, the listener would stay attached after the activity is gone.
        new Firebase(savipUrl).child("SAVIP").removeEventListener(savipListener);
    }

    public void clickPlay(View view) {
        // Opens the room selection screen, the View activity in the s02_select_room package.
        startActivity(new Intent(Lobby_Activity.this, dev.game.a4baccarat.s02_select_room.View.class));

    }

    private void setAds(String url, String urlLink) {
        UtilAds.ShowAds(url, dialog, Lobby_Activity.this, this, urlLink);
    }

    public void clickHow2Play(View view) {
        // Both checks test for a non-empty string, so the link opens only when one was set.
        if (!mLinkVideo.equalsIgnoreCase("") || !mLinkVideo.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mLinkVideo)));

        }


    }

    @Override
    public void loadFinished(AdsAlpha88 adsAlpha88) {
        // A node with no data gives null: with no config, the how-to-play area is hidden as when
        // the country does not match.
        if (adsAlpha88 == null) {
            binding.rootHow2.setVisibility(View.GONE);
            return;
        }
        // The record is cached in the singleton first, and cahce below reads back that same
        // object.
        singleTon.getInstance().setCahce(adsAlpha88);
        // Compares the device country code with City, ignoring case: a device in en_US gives "US",
        // which matches "us". UtilAds.Locale is only set to true here, so a later record with a
        // different City still takes the ad branch.
        if (Locale.getDefault().getCountry().equalsIgnoreCase(adsAlpha88.city)) {
            UtilAds.Locale = true;

        }
        cahce = singleTon.getInstance().getCahce();

        // Each matching data change builds and shows another ad dialog.
        if (UtilAds.Locale) {
            setAds(cahce.urlImage, cahce.urlLink);
            mLinkVideo = cahce.LinkVideo;
        } else {
            binding.rootHow2.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClickAds(String url) {
        // Opens the tapped ad's link in whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
