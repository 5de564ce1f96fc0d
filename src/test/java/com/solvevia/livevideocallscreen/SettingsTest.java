package com.solvevia.livevideocallscreen;

import static com.solvevia.livevideocallscreen.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.solvevia.livevideocallscreen.activity.*;

import gallery.app.silicon.photosvideo.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** Job 8: settings. */
public class SettingsTest extends AppTestBase {
    ActivityController<SettingActivity> sc;

    View settings() {
        sc = Robolectric.buildActivity(SettingActivity.class, new Intent(ready(), SettingActivity.class)).setup();
        return root(sc.get());
    }

    static void save(Activity a) {
        assertEquals("Save", ((TextView) a.findViewById(R.id.tv_next)).getText().toString());
        click(root(a), R.id.tv_next);
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsShowsTheProfileAndSavesEditedNameAgeAndGender() {
        ready().getSharedPreferences("my_pref_av", 0).edit().putString("userName", "Asha").putString("age", "24").putString("Gender", "Female").commit();
        View r = settings();
        assertTrue(texts(r).containsAll(Arrays.asList("Asha", "24", "Female")));
        click(r, R.id.LL_Name);
        EnterNameActivity name = next(EnterNameActivity.class);
        name.nameField.setText("Ravi");
        save(name);
        click(r, R.id.LL_Age);
        EnterBirthdateActivity age = next(EnterBirthdateActivity.class);
        // as a scroll of the picker ends
        ReflectionHelpers.callInstanceMethod(age.agePicker, "setValueInternal", from(int.class, 30), from(boolean.class, true));
        save(age);
        click(r, R.id.LL_Gender);
        GenderActivity gender = next(GenderActivity.class);
        click(root(gender), R.id.LLMale);
        save(gender);
        sc.pause().resume();
        assertTrue(texts(r).containsAll(Arrays.asList("Ravi", "30", "Male")));
    }

    @Test
    public void settingsSharesRatesAndOpensAboutPrivacyMoreAppsAndLanguage() {
        View r = settings();
        String store = STORE + r.getContext().getPackageName();
        click(r, R.id.LL_Share);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(r.getContext().getString(R.string.share_text) + "\n\n" + store, share.getStringExtra(Intent.EXTRA_TEXT));
        int[] ids = {R.id.LL_Rate, R.id.LL_About, R.id.LL_Privacy, R.id.LL_Trending, R.id.LL_Language};
        String[] next = {store, AboutActivity.class.getName(), PrivacyPolicyActivity.class.getName(),
                r.getContext().getString(R.string.more_app_url), SelectLanguageActivity.class.getName()};
        for (int i = 0; i < ids.length; i++) {
            click(r, ids[i]);
            assertEquals(next[i], started());
        }
    }

    @Test
    public void profilePictureComesFromThePickersResult() throws IOException {
        View r = settings();
        click(r, R.id.IV_UserImage);
        File photo = new File(sc.get().getExternalCacheDir(), "profile1.png");
        assertTrue(photo.createNewFile());
        shadowOf(sc.get()).receiveResult(shadowOf(sc.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), sc.get().getSharedPreferences("my_pref_av", 0).getString("Profile", ""));
    }

    @Test
    public void profilePictureFromADocumentProviderIsKeptAsACopy() throws IOException {
        settings();
        sc.get().imagePickerLauncher.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        shadowOf(sc.get().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("png".getBytes()));
        shadowOf(sc.get()).receiveResult(shadowOf(sc.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        String path = sc.get().getSharedPreferences("my_pref_av", 0).getString("Profile", "");
        assertEquals("png", new String(Files.readAllBytes(new File(path).toPath())));
    }

    @Test
    @Config(shadows = NoMoreApps.class)
    public void emptyMoreAppsLinkSaysThereIsNone() {
        click(settings(), R.id.LL_Trending);
        assertNull(nextStarted());
        assertEquals("Oops! No More App Found", ShadowToast.getTextOfLatestToast());
    }

    @Implements(Resources.class)
    public static class NoMoreApps extends ShadowResources {
        @RealObject Resources real;

        @Implementation
        protected String getString(int id) {
            return id == R.string.more_app_url ? "" : real.getText(id).toString();
        }
    }
}
