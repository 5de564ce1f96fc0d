/*
 * Opens the link stored in ApiResponse in whatever app handles ACTION_VIEW for it, or closes the
 * dialog when no link is set.
 */
package app.call.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.BaseActivity;

import app.video.chat.api.ApiResponse;

public class OpenLinkClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final Dialog dialog;

    public OpenLinkClickListener(BaseActivity baseActivity, Dialog dialog) {
        this.activity = baseActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String urlLink = ApiResponse.externalUrl;
        // Null and empty both count as no link. When a link is opened, the dialog stays showing.
        if (null != urlLink && !urlLink.equals("")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ApiResponse.externalUrl));
            activity.startActivity(intent);
        }
        else
            dialog.dismiss();
    }
}
