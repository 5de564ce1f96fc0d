/*
 * Asks for the permissions in PERMISSIONS, an array not declared in this class, and ends the setup
 * flow once they are granted. The allow button proceeds at once when the first three are already
 * granted; otherwise it requests the whole array with code 22, which onRequestPermissionsResult
 * answers. Both success paths finish EnterNameActivity, EnterBirthdateActivity and GenderActivity
 * through their static instances. They then open MainActivity with FINISH_SCREEN through a
 * fullscreen ad.
 */
package com.solvevia.livevideocallscreen.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.manager.AdManager;
import ads.manager.BackButtonAdManager;

import gallery.app.silicon.photosvideo.R;

public class PermissionActivity extends BaseActivity {

    public static final int PERMISSION_GRANTED;
    public LinearLayout allowButton;
    public ImageView backButton;

    static {
        PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when the permission is currently granted to this app.
     */
    public final boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the back-button ad helper.
        BackButtonAdManager.showBackButtonAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        allowButton = findViewById(R.id.LL_Allow);
        backButton = findViewById(R.id.IV_Back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first three entries are checked before skipping the request.
                if (isPermissionGranted(PERMISSIONS[0]) && isPermissionGranted(PERMISSIONS[1]) && isPermissionGranted(PERMISSIONS[2])) {
                    if (EnterNameActivity.instance != null) {
                        EnterNameActivity.instance.finish();
                    }
                    if (EnterBirthdateActivity.instance != null) {
                        EnterBirthdateActivity.instance.finish();
                    }
                    if (GenderActivity.instance != null) {
                        GenderActivity.instance.finish();
                    }
                    Intent intent = new Intent(PermissionActivity.this, MainActivity.class);
                    intent.putExtra("FINISH_SCREEN", true);
                    AdManager.showPriorityFullscreenAd(PermissionActivity.this, intent);
                } else {
                    // Request code 22 must match the check in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(PermissionActivity.this, PERMISSIONS, 22);
                }

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the answer to this screen's own request is handled; the superclass call above
        // covers any other code.
        if (requestCode == 22) {

            // grantResults follows the order of the requested array. Every checked result must be
            // granted; on any denial nothing happens and the user stays here to tap allow again.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                // Same cleanup and navigation as the allow button's already-granted path.
                if (EnterNameActivity.instance != null) {
                    EnterNameActivity.instance.finish();
                }
                if (EnterBirthdateActivity.instance != null) {
                    EnterBirthdateActivity.instance.finish();
                }
                if (GenderActivity.instance != null) {
                    GenderActivity.instance.finish();
                }
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("FINISH_SCREEN", true);
                AdManager.showPriorityFullscreenAd(this, intent);
            }
        }
    }

}
