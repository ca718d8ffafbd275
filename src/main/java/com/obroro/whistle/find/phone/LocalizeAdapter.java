/*
 * Shows language names as radio-button rows and tracks which row the user picked. The stored
 * position, code and name are read from SharedPrefManager when the adapter is built. A click
 * compares the row's text with localized language names to set a code and name, moves the checked
 * position and rebinds every row. setLanguage then writes the three values back together, so the
 * caller decides when a choice is saved.
 */
package com.obroro.whistle.find.phone;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obroro.whistle.find.phone.utils.SharedPrefManager;

import java.util.ArrayList;

public class LocalizeAdapter extends RecyclerView.Adapter<LocalizeAdapter.ViewHolder> {

    /**
     * Assigned only in onCreateViewHolder. The click handler and setLanguage read it, and until
     * the first row is created it is null.
     */
    private Context context;
    private ArrayList<Localize> itemList;
    /**
     * Field initializers run before the constructor body and before onCreateViewHolder, so context
     * is still null when this stored position is read.
     */
    private int selectedPosition = SharedPrefManager.getInstance(context).getSelectedPosition();
    /**
     * selectedLanguage and languageName keep the stored code and name until a row whose text
     * matches one of the known names is clicked.
     */
    private String selectedLanguage = SharedPrefManager.getInstance(context).getLanguage();
    private String languageName = SharedPrefManager.getInstance(context).getLanguageName();

    /**
     * Keeps the given list itself, not a copy, so changes made to it later show after a notify
     * call.
     */
    public LocalizeAdapter(ArrayList<Localize> itemList) {
        this.itemList = itemList;

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Taken from the parent RecyclerView so the click handler can look up localized language
        // names.
        context = viewGroup.getContext();

        // attachToRoot is false because RecyclerView attaches each row view itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_language, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.radioButton.setText(itemList.get(position).getLanguageName());

        // The state is set in both directions because holders are recycled, and a reused row would
        // otherwise keep the check from its previous position.
        if (position == selectedPosition)
            viewHolder.radioButton.setChecked(true);
        else
            viewHolder.radioButton.setChecked(false);

        // A new listener is attached on every bind, so each one captures the position this holder
        // was bound to.
        viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String language = viewHolder.radioButton.getText().toString();
                // Checks the row at once. The rebind at the end then unchecks every other row.
                viewHolder.radioButton.setChecked(true);

                // The row text is compared with each localized string resource in turn. For
                // example, text equal to R.string.french sets "fr". Text that matches none leaves
                // selectedLanguage and languageName as they were.
                if (language.equals(context.getResources().getString(R.string.arabic))) {
                    selectedLanguage = "ar";
                    languageName = context.getResources().getString(R.string.arabic);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.english))) {
                    // English maps to "en-us" rather than a bare two-letter code.
                    selectedLanguage = "en-us";
                    languageName = context.getResources().getString(R.string.english);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.french))) {
                    selectedLanguage = "fr";
                    languageName = context.getResources().getString(R.string.french);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.german))) {
                    selectedLanguage = "de";
                    languageName = context.getResources().getString(R.string.german);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.italian))) {
                    selectedLanguage = "it";
                    languageName = context.getResources().getString(R.string.italian);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.persian))) {
                    selectedLanguage = "fa";
                    languageName = context.getResources().getString(R.string.persian);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.portuguese))) {
                    selectedLanguage = "pt";
                    languageName = context.getResources().getString(R.string.portuguese);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.russian))) {
                    selectedLanguage = "ru";
                    languageName = context.getResources().getString(R.string.russian);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.spanish))) {
                    selectedLanguage = "es";
                    languageName = context.getResources().getString(R.string.spanish);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.hindi))) {
                    selectedLanguage = "hi";
                    languageName = context.getResources().getString(R.string.hindi);
                    Log.e("clicked", language);
                } else if (language.equals(context.getResources().getString(R.string.indonesian))) {
                    selectedLanguage = "in";
                    languageName = context.getResources().getString(R.string.indonesian);
                    Log.e("clicked", language);
                }

                // Moves even when no name matched, so the checked row and the stored code can
                // differ. notifyDataSetChanged rebinds all rows so that only this one stays
                // checked.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Stores the code, name and position together. If no known row was clicked, the stored code
     * and name are stored again.
     */
    public void setLanguage() {
        // selectedPosition is saved as the last clicked row, even if that row's text matched no
        // known name.
        SharedPrefManager.getInstance(context).setLanguage(selectedLanguage, languageName, selectedPosition);
        Log.e("TAG", "setLanguage: " + selectedLanguage);
    }

    /**
     * Looks up the row's RadioButton once per inflated view so binds reuse it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        ViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
        }
    }
}
