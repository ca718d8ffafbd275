package com.obroro.whistle.find.phone;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.phone.finder.fragment.SettingsFragment;
import com.obroro.whistle.find.phone.utils.BaseActivity;

import java.util.ArrayList;

/**
 * The language list and the settings controls. Leaving it stores the picked language and reopens
 * the home screen, which applies it.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * English comes first: the stored position defaults to 0, and the stored code defaults to the
     * en-us fallback.
     */
    private static final int[] LANGUAGES = {R.string.english, R.string.arabic, R.string.french, R.string.german,
            R.string.italian, R.string.persian, R.string.portuguese, R.string.russian, R.string.spanish,
            R.string.hindi, R.string.indonesian};

    private LocalizeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetLanguage();
        setContentView(R.layout.activity_settings);

        ArrayList<Localize> languages = new ArrayList<>();
        for (int name : LANGUAGES) {
            languages.add(new Localize(getString(name)));
        }
        adapter = new LocalizeAdapter(languages);
        RecyclerView languageList = findViewById(R.id.language_list);
        languageList.setLayoutManager(new LinearLayoutManager(this));
        languageList.setAdapter(adapter);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        adapter.setLanguage();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
