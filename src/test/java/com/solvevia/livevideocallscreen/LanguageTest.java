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
        pickAndRestart(1, "Hindi", "रीस्टार्ट करें", "hi", "वीडियो कॉल शुरू करें");
    }

    @Test
    public void marathiRestartsTheAppUnderMarathisLocaleCode() {
        pickAndRestart(3, "Marathi", "रीस्टार्ट करा", "mr", "व्हिडिओ कॉल सुरू करा");
    }

    void pickAndRestart(int position, String language, String restartText, String code, String startCall) {
        SelectLanguageActivity list = open(SelectLanguageActivity.class, new Intent(ready(), SelectLanguageActivity.class));
        assertEquals(7, list.languageAdapter.getItemCount());
        list.languageListView.scrollToPosition(position);
        step();
        list.languageListView.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertEquals(language, list.getSharedPreferences("my_pref_av", 0).getString("LANGUAGE", ""));
        assertEquals(code, list.getResources().getConfiguration().locale.getLanguage());
        AlertDialog restart = (AlertDialog) dialog();
        assertEquals(restartText, restart.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        list.setLocale("en");
        restart.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(list.isFinishing());
        open(SplashActivity.class, nextStarted());
        MainActivity main = next(MainActivity.class);
        assertEquals(code, main.getResources().getConfiguration().locale.getLanguage());
        assertTrue(texts(main.getWindow().getDecorView()).contains(startCall));
    }
}
