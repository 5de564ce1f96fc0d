package com.solvevia.livevideocallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.BaseActivity;
import com.solvevia.livevideocallscreen.activity.EnterBirthdateActivity;
import com.solvevia.livevideocallscreen.activity.EnterNameActivity;
import com.solvevia.livevideocallscreen.activity.GenderActivity;
import com.solvevia.livevideocallscreen.activity.MainActivity;
import com.solvevia.livevideocallscreen.activity.PermissionActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;

import gallery.app.silicon.photosvideo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** Job 3: profile setup. */
public class ProfileSetupTest extends AppTestBase {

    static EnterNameActivity enterName() {
        click(TermsOfUseTest.terms().agreeButton.getRootView(), R.id.txt_btn_agree);
        return next(EnterNameActivity.class);
    }

    @Test
    public void emptyNameIsRefusedWithAToast() {
        EnterNameActivity name = enterName();
        click(name.getWindow().getDecorView(), R.id.tv_next);
        assertEquals(name.getString(R.string.Enter_Your_Name), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void nameAgeAndGenderAreSavedAndPermissionsLeadToMain() {
        StubBackend.flag("ads_priority", 0);
        StubBackend.flag("app_open_onstart", 0);
        StubBackend.flag("show_native", "f");
        launch();
        click(next(TermsOfUseActivity.class).agreeButton.getRootView(), R.id.txt_btn_agree);
        EnterNameActivity name = next(EnterNameActivity.class);
        name.nameField.setText("Alice");
        EnterBirthdateActivity birthdate = tapNext(name, EnterBirthdateActivity.class);
        // a Facebook native ad, with its AdChoices view, in the slot below the picker
        waitFor("the Facebook native ad", () -> birthdate.findViewById(R.id.ad_choices_container) != null);
        run(100);
        drag(birthdate.agePicker, -3 * birthdate.agePicker.getHeight() / 5);
        int age = birthdate.agePicker.getValue();
        assertTrue(age > 18);
        GenderActivity gender = tapNext(birthdate, GenderActivity.class);
        click(gender.nextButton.getRootView(), R.id.LLFemale);
        PermissionActivity permission = tapNext(gender, PermissionActivity.class);
        click(permission.allowButton.getRootView(), R.id.LL_Allow);
        assertEquals(BaseActivity.PERMISSIONS[3], shadowOf(permission).getLastRequestedPermission().requestedPermissions[3]);
        shadowOf(permission.getApplication()).grantPermissions(BaseActivity.PERMISSIONS);
        permission.onRequestPermissionsResult(22, BaseActivity.PERMISSIONS, new int[4]);
        next(MainActivity.class);
        assertTrue(name.isFinishing() && birthdate.isFinishing() && gender.isFinishing() && permission.isFinishing());
        SharedPreferences prefs = name.getSharedPreferences("my_pref_av", 0);
        assertEquals("Alice", prefs.getString("userName", ""));
        assertEquals(String.valueOf(age), prefs.getString("age", ""));
        assertEquals("Female", prefs.getString("Gender", ""));
    }

    @Test
    public void withPermissionsAlreadyGrantedGenderOpensMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.PERMISSIONS);
        EnterNameActivity name = enterName();
        name.nameField.setText("Bob");
        EnterBirthdateActivity birthdate = tapNext(name, EnterBirthdateActivity.class);
        GenderActivity gender = tapNext(birthdate, GenderActivity.class);
        tapNext(gender, MainActivity.class);
        assertTrue(name.isFinishing() && birthdate.isFinishing() && gender.isFinishing());
    }

    static <T extends Activity> T tapNext(Activity from, Class<T> to) {
        click(from.getWindow().getDecorView(), R.id.tv_next);
        return next(to);
    }

    static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        run(1000);
    }
}
