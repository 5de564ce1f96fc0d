/*
 * Handles a tap on one row of the language list. It makes that row's language the adapter's
 * selection, refreshes the list, saves the language under LANGUAGE and passes the position to the
 * activity's LanguageCallback.
 */
package app.language;

import android.view.View;

import ads.manager.AdManager;

import com.solvevia.livevideocallscreen.activity.SelectLanguageActivity;

public class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    /**
     * Index into adapter.languages, fixed when the listener is bound to a row.
     */
    public final int position;


    public LanguageClickListener(LanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedLanguage = adapter.languages.get(position);
        // notifyDataSetChanged rebinds every row, including rows that were drawn for the previous
        // selection.
        adapter.notifyDataSetChanged();
        AdManager.saveString(adapter.activity, "LANGUAGE", adapter.selectedLanguage);
        // The activity switches the app language for this position and asks for a restart
        ((SelectLanguageActivity.LanguageCallback) adapter.languageCallback).onLanguageSelected(position);
    }

}
