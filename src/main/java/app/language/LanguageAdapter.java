/*
 * Shows a list of language names in a RecyclerView. The one equal to selectedLanguage gets the
 * selected icon and black text, and all others get the unselected icon and colour. Each bound row
 * gets a LanguageClickListener built from this adapter and the row position, and none of the
 * adapter's own methods change selectedLanguage.
 */
package app.language;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.main.callback.Callback;

import gallery.app.silicon.photosvideo.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<String> languages;
    /**
     * This must be non-null, because onBindViewHolder calls equals on it for every row. Duplicate
     * names in the list would all be marked as selected.
     */
    public String selectedLanguage;
    public Callback<String, Integer> languageCallback;


    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView selectionIcon;
        public RelativeLayout rowLayout;

        public LanguageViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.txtName);
            selectionIcon = view.findViewById(R.id.imgSelection);
            rowLayout = view.findViewById(R.id.RL_LanguageRow);
        }
    }


    public LanguageAdapter(List<String> languages, String lan, Activity activity) {
        this.activity = activity;
        // The caller's list is stored itself, not copied, so its current size and order are what
        // getItemCount and onBindViewHolder read.
        this.languages = languages;
        this.selectedLanguage = lan;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int type) {

        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.language_list_row, null);

        LanguageViewHolder holder = new LanguageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        LanguageViewHolder holder1 = (LanguageViewHolder) holder;

        holder1.nameText.setText(languages.get(pos));
        if (selectedLanguage.equals(languages.get(pos))) {
            holder1.selectionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_lan_select));
            holder1.nameText.setTextColor(activity.getResources().getColor(R.color.Black));
        } else {
            holder1.selectionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_lan_unselect));
            holder1.nameText.setTextColor(activity.getResources().getColor(R.color.unSelectLanColor));
        }

        // A new listener is created on every bind and carries the position at bind time, so a
        // later rebind replaces it with the row's new position.
        holder1.rowLayout.setOnClickListener(new LanguageClickListener(this, pos));
    }


    @Override
    public int getItemCount() {
        return languages.size();
    }

}
