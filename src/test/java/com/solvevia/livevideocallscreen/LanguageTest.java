package com.solvevia.livevideocallscreen;

import static com.solvevia.livevideocallscreen.MainScreenTest.ready;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;

import com.solvevia.livevideocallscreen.activity.MainActivity;
import com.solvevia.livevideocallscreen.activity.SelectLanguageActivity;
import com.solvevia.livevideocallscreen.activity.SplashActivity;

import org.junit.Test;

/** Job 9: language. */
public class LanguageTest extends AppTestBase {

    @Test
    public void pickedLanguageIsSavedAndTheRestartOpensMainInThatLanguage() {
        SelectLanguageActivity list = open(SelectLanguageActivity.class, new Intent(ready(), SelectLanguageActivity.class));
        assertEquals(7, list.languageAdapter.getItemCount());
        list.languageListView.scrollToPosition(1);
        step();
        list.languageListView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Hindi", list.getSharedPreferences("my_pref_av", 0).getString("LANGUAGE", ""));
        AlertDialog restart = (AlertDialog) dialog();
        assertEquals("रीस्टार्ट करें", restart.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        list.setLocale("en");
        restart.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(list.isFinishing());
        open(SplashActivity.class, nextStarted());
        MainActivity main = next(MainActivity.class);
        assertEquals("hi", main.getResources().getConfiguration().locale.getLanguage());
        assertTrue(texts(main.getWindow().getDecorView()).contains("वीडियो कॉल शुरू करें"));
    }
}
