/*
 * A settings screen that shows profile values kept in the my_pref_av preferences (photo path,
 * name, gender, age) and sends taps on its rows to other screens, sharing, rating or an external
 * link. onCreate shows the rate dialog, loads a small native ad, binds the views and makes this
 * activity the click listener for every row. onResume redraws the stored values each time the
 * screen comes back, so edits made on the name, gender and age screens appear on return. The photo
 * row opens a chooser that mixes camera and gallery apps. The result callback turns the pick into
 * a file path and saves it under Profile, which onResume decodes on later visits. The static
 * instance points at the live screen from onCreate until onDestroy.
 */
package com.solvevia.livevideocallscreen.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import ads.manager.AdManager;
import ads.manager.AdPosition;
import ads.manager.BackButtonAdManager;

import gallery.app.silicon.photosvideo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView userImage;
    public LinearLayout nameLayout;
    /**
     * Set in onCreate and cleared in onDestroy; it is null whenever no settings screen exists.
     */
    public static SettingActivity instance;
    public LinearLayout genderLayout;
    public LinearLayout ageLayout;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;
    public LinearLayout aboutLayout, languageLayout, privacyLayout,trendingLayout;
    public TextView ageText;
    public TextView genderText;
    public TextView nameText;
    public TextView userNameText;

    @Override
    public void onBackPressed() {
        BackButtonAdManager.showBackButtonAd(this);
    }

    @Override
    public void onClick(View view) {
        // Every case matches one of the eleven views registered in onCreate; most destinations are
        // handed to showPriorityFullscreenAd as an Intent, while the privacy screen starts
        // directly.
        switch (view.getId()) {
            case R.id.IV_Back:
                onBackPressed();
                break;
            case R.id.IV_UserImage:
                // The chooser is rebuilt on each tap, so the old camera output file is deleted
                // before every launch.
                imagePickerLauncher.launch(getImagePickerIntent(), null);
                break;
            case R.id.LL_Age:
                AdManager.showPriorityFullscreenAd(this, new Intent(this, EnterBirthdateActivity.class));
                break;
            case R.id.LL_About:
                AdManager.showPriorityFullscreenAd(this, new Intent(this, AboutActivity.class));
                break;
            case R.id.LL_Gender:
                AdManager.showPriorityFullscreenAd(this, new Intent(this, GenderActivity.class));
                break;
            case R.id.LL_Name:
                AdManager.showPriorityFullscreenAd(this, new Intent(this, EnterNameActivity.class));
                break;
            case R.id.LL_Privacy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.LL_Trending:
                // An empty more_app_url resource shows the toast instead of launching, and a URL
                // that no installed app can view raises ActivityNotFoundException, which shows the
                // same toast.
                String moreUrl = getResources().getString(R.string.more_app_url);
                if(moreUrl==null || moreUrl.equals("")){
                    Toast.makeText(this, "Oops! No More App Found", Toast.LENGTH_LONG).show();
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreUrl));
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Oops! No More App Found", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.LL_Language:
                AdManager.showPriorityFullscreenAd(this, new Intent(this, SelectLanguageActivity.class));
                break;
            case R.id.LL_Rate:
                AdManager.openPlayStore(this, getPackageName());
                break;
            case R.id.LL_Share:
                try {
                    // The shared text is the share_text resource, a blank line, then the store
                    // listing URL built from this package name; any failure is only logged.
                    String shareText = getResources().getString(R.string.share_text) + "\n\n";
                   Intent shareIntent = new Intent();
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, "Share this via"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        instance = SettingActivity.this;

        // This runs on every onCreate, including re-creation after a configuration change.
        AdManager.showRateDialog(this);

        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // The flag test works the same way as on the language screen: only a trimmed "1" uses the
        // preloaded ad.
        if (AdManager.config!=null && AdManager.config.isPreloadNativeAds != null && AdManager.config.isPreloadNativeAds.trim().length()>0 &&
                AdManager.config.isPreloadNativeAds.trim().equals("1")) {
            AdManager.loadNativeAd(this, adsLayout, AdPosition.SMALL.name(), false);
        } else {
            AdManager.loadNativeAdNow(this, adsLayout, AdPosition.SMALL.name(), false);
        }

        backButton = findViewById(R.id.IV_Back);
        userNameText = findViewById(R.id.TV_User_Name);
        TextView userAgeText = findViewById(R.id.TV_UserAge);
        userImage = findViewById(R.id.IV_UserImage);
        nameLayout = findViewById(R.id.LL_Name);
        genderLayout = findViewById(R.id.LL_Gender);
        ageLayout = findViewById(R.id.LL_Age);
        shareLayout = findViewById(R.id.LL_Share);
        rateLayout = findViewById(R.id.LL_Rate);
        aboutLayout = findViewById(R.id.LL_About);
        ageText = findViewById(R.id.TV_Age);
        genderText = findViewById(R.id.TV_Gender);
        nameText = findViewById(R.id.TV_Name);
        languageLayout = findViewById(R.id.LL_Language);
        privacyLayout = findViewById(R.id.LL_Privacy);
        trendingLayout = findViewById(R.id.LL_Trending);
        // All eleven views route to onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        userImage.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        trendingLayout.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onResume() {
        // If the saved path no longer decodes, decodeFile returns null and setImageBitmap(null)
        // clears the picture.
        if (!getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Profile", "").equals("")) {
            Bitmap bitmap = BitmapFactory.decodeFile(getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Profile", ""));
            userImage.setImageBitmap(bitmap);
        }
        if (!getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("userName", "").equals("")) {
            nameText.setText(getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("userName", ""));
            userNameText.setText(getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("userName", ""));
        }
        // Only the exact stored values "Female" and "Male" change the text, which is shown through
        // localized resources; any other value leaves the layout's default text.
        if (!getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Gender", "").equals("") && getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Gender", "").equals("Female")) {
            genderText.setText(getResources().getString(R.string.Female));
        }
        if (!getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Gender", "").equals("") && getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("Gender", "").equals("Male")) {
            genderText.setText(getResources().getString(R.string.Male));
        }
        String age = getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("age", "");
        if (age == null || age.equals("")) {
            age = "null";
        }
        ageText.setText(age);

        // This is re-checked on every resume: a skipLogin of 1 hides the name row and shows the
        // placeholder, and any other value reverses both.
        if (AdManager.config.skipLogin == 1) {
            nameLayout.setVisibility(View.GONE);
            findViewById(R.id.txt_placeholder).setVisibility(View.VISIBLE);
        } else {
            nameLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.txt_placeholder).setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * There are three outcomes: a returned content URI, no URI but a camera file in the external
     * cache, or neither, which shows the default icon.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent intent = result.getData();
            if (intent != null && intent.getData() != null) {
                Uri data = result.getData().getData();
                // Resolve the picked content URI to a file path on disk
                Cursor cursor = SettingActivity.this.managedQuery(data, new String[]{"_data"}, null, null, null);
                String picturePath = null;
                if (cursor != null && cursor.getColumnIndex("_data") >= 0 && cursor.moveToFirst()) {
                    picturePath = cursor.getString(cursor.getColumnIndex("_data"));
                }
                if (picturePath == null) {
                    // Document and cloud providers give no path: keep a copy of the picked image
                    File copy = new File(getFilesDir(), "profile.png");
                    // The picked stream is copied in 8192-byte chunks into app-private
                    // profile.png, overwriting any earlier copy; on IOException nothing is saved
                    // and the shown image stays as it was.
                    try (InputStream in = getContentResolver().openInputStream(data); OutputStream out = new FileOutputStream(copy)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        picturePath = copy.getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                userImage.setImageBitmap(bitmap);
                // onResume reads this key; it holds the provider's own file path or the path of
                // the private copy.
                AdManager.saveString(SettingActivity.this, "Profile", picturePath);
                return;
            }
            // With no data URI, the camera output file is checked; it was deleted before launch,
            // so it exists only if a capture wrote it this time.
            File file = new File(getExternalCacheDir().getPath(), "profile1.png");
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                userImage.setImageBitmap(bitmap);
                AdManager.saveString(SettingActivity.this, "Profile", file.getPath());
                return;
            }
            // The Profile preference is left untouched here, so the old photo comes back on the
            // next resume if its file still decodes.
            userImage.setImageResource(R.drawable.ic_user_default);
        }
    });

    /**
     * Builds a chooser with one explicit Intent for each activity that resolves the capture or
     * pick action. Camera entries get an output URI for profile1.png through FileProvider, using
     * the package name plus ".provider" as the authority, which must match the declared provider.
     */
    private Intent getImagePickerIntent() {
        Intent documentsIntent = null;
        File externalCacheDir = getExternalCacheDir();
        Uri outputUri = null;
        // Without an external cache directory, no output URI is attached and the camera result
        // cannot be found later.
        if (externalCacheDir != null) {
            File file = new File(externalCacheDir.getPath(), "profile1.png");
            if (file.exists()) {
                file.delete();
            }
            outputUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        }
        ArrayList<Parcelable> intents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        // These strings are MediaStore's ACTION_IMAGE_CAPTURE and EXTRA_OUTPUT; the output extra
        // makes the camera write to the cache file.
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        for (ResolveInfo info : packageManager.queryIntentActivities(captureIntent, 0)) {
            Intent cameraIntent = new Intent(captureIntent);
            cameraIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            cameraIntent.setPackage(info.activityInfo.packageName);
            if (outputUri != null) {
                cameraIntent.putExtra("output", outputUri);
            }
            intents.add(cameraIntent);
        }
        Intent pickIntent = new Intent("android.intent.action.PICK");
        pickIntent.setType("image/*");
        for (ResolveInfo info : packageManager.queryIntentActivities(pickIntent, 0)) {
            Intent galleryIntent = new Intent(pickIntent);
            galleryIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            galleryIntent.setPackage(info.activityInfo.packageName);
            intents.add(galleryIntent);
        }
        // Leave the first document picker entry out of the offered sources
        int i = 0;
        // The scan stops at the first entry whose class name matches either document picker name,
        // so at most one entry is removed; for [camera, gallery, DocumentsActivity] index 2 is
        // dropped.
        while (true) {
            if (i >= intents.size()) {
                break;
            } else if (((Intent) intents.get(i)).getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                documentsIntent = (Intent) intents.get(i);
                break;
            } else if (((Intent) intents.get(i)).getComponent().getClassName().equals("com.google.android.apps.docs.app.GetContentActivity")) {
                documentsIntent = (Intent) intents.get(i);
                break;
            } else {
                i++;
            }

        }
        if (documentsIntent != null) {
            intents.remove(documentsIntent);
        }
        // The chooser wraps an empty Intent, so the offered choices come from the INITIAL_INTENTS
        // extra, the collected camera and gallery entries, with read permission granted on URIs.
        Intent chooserTarget = new Intent();
        Intent createChooser = Intent.createChooser(chooserTarget, "Select source");
        createChooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", intents.toArray(new Parcelable[intents.size()]));
        return createChooser;
    }
}
