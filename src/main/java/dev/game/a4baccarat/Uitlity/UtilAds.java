/*
 * Ad helpers. ShowAds builds a full-screen dialog, loads the ad image into it with Glide, sends
 * taps on the image to a NavigatorLobby with urlLink, and dismisses on the close button.
 * ShowBanner loads an image into a given ImageView. clickAdsBanner opens a link with ACTION_VIEW.
 * The static Locale flag is set by Lobby_Activity and decides whether ads are shown there.
 */
package dev.game.a4baccarat.Uitlity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dev.game.a4baccarat.NavigatorLobby;
import dev.game.a4baccarat.R;

public class UtilAds {


    /**
     * Shared by the whole process; Lobby_Activity sets it to true when the device country matches
     * the record's City and never resets it.
     */
    public static boolean Locale = false;

    public static void ShowAds(final String urlImage, Dialog dialog, Context context, NavigatorLobby navigatorLobby, String urlLink) {
        // A fresh dialog is built on every call, whatever was passed in as dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_news_show);
        // The transparent background plus MATCH_PARENT size lets the layout fill the screen
        // without a default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        dialog.setCancelable(true);
        // Needed because dialog is reassigned above, so it is not effectively final and cannot be
        // captured by the anonymous listener itself.
        final Dialog finalDialog = dialog;
        final ImageView btn_close = dialog.findViewById(R.id.btn_close);
        final ImageView ln_root = dialog.findViewById(R.id.ln_root);

        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
        // showing the same ad again can skip the download.
        Glide.with(context)
                .load(urlImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ln_root);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });
        dialog.show();
        // Tapping the image passes urlLink to the navigator and leaves the dialog open; only
        // btn_close or back dismisses it, since it is cancelable.
        ln_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigatorLobby.onClickAds(urlLink);
            }
        });
    }

    public static void ShowBanner(final String urlImage, ImageView ivBanner, Context context) {

        Glide.with(context)
                .load(urlImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivBanner);


    }

    public static void clickAdsBanner(String urlLink, Activity context) {
        // Throws ActivityNotFoundException when no installed app can view the parsed URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlLink)));


    }


}
