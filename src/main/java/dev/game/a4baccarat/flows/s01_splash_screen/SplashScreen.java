/*
 * Entry screen that sets up push notifications and the mobile ads SDK, shows its layout, and then
 * moves straight on to the lobby. onCreate runs these steps in order and ends by calling
 * goToLobby, so the splash never waits for any other event.
 */
package dev.game.a4baccarat.flows.s01_splash_screen;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import dev.game.a4baccarat.Lobby_Activity;
import dev.game.a4baccarat.R;
import dev.game.a4baccarat.databinding.ActivitySplashScreenBinding;

public class SplashScreen extends AppCompatActivity {
    ActivitySplashScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OneSignal shows messages that arrive while the app is in the foreground as regular
        // notifications, and unsubscribes the device when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);

        MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        goToLobby();
    }

    private void goToLobby() {
        // Calling finish right after starting the lobby takes the splash off the back stack, so
        // pressing Back from the lobby does not return here.
        startActivity(new Intent(getApplicationContext(), Lobby_Activity.class));
        finish();
    }

}
