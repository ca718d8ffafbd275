/*
 * Base for activities that shows short toasts and applies the language saved in SharedPrefManager
 * to the app. SetLanguage reads the stored code, then passes the chosen code both to
 * Localization.setLocale and to setAppLocale, which rewrites this activity's Resources
 * configuration. Nothing in this class calls SetLanguage, so each subclass decides when the saved
 * language takes effect, and only strings loaded after that point use it.
 */
package com.obroro.whistle.find.phone.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obroro.whistle.find.phone.Localization;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Uses this activity as the toast's context and the short duration, so the toast is tied to
     * this activity rather than to the application.
     */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    public String getLanguage() {
        // Goes through the process-wide SharedPrefManager singleton, so the value matches what any
        // other screen stored via setLanguage.
        return SharedPrefManager.getInstance(this).getLanguage();
    }

    /**
     * Each listed code is applied unchanged. Any other value takes the default branch and applies
     * "en-us", including the stored default "es_us" that SharedPrefManager.getLanguage returns
     * before a language has been saved. So a fresh install ends in "en-us".
     */
    public void SetLanguage() {
        String lang = getLanguage();
        switch (lang) {
            case "ar":
                Localization.setLocale(this, "ar");
                setAppLocale("ar");
                break;
            case "zh":
                Localization.setLocale(this, "zh");
                setAppLocale("zh");
                break;
            case "da":
                Localization.setLocale(this, "da");
                setAppLocale("da");
                break;
            case "fy":
                Localization.setLocale(this, "fy");
                setAppLocale("fy");
                break;
            case "ja":
                Localization.setLocale(this, "ja");
                setAppLocale("ja");
                break;
            case "en-us":
                Localization.setLocale(this, "en-us");
                setAppLocale("en-us");
                break;
            case "in":
                Localization.setLocale(this, "in");
                setAppLocale("in");
                break;
            case "de":
                Localization.setLocale(this, "de");
                setAppLocale("de");
                break;
            case "hi":
                Localization.setLocale(this, "hi");
                setAppLocale("hi");
                break;
            case "nl":
                Localization.setLocale(this, "nl");
                setAppLocale("nl");
                break;
            case "fr":
                Localization.setLocale(this, "fr");
                setAppLocale("fr");
                break;
            case "it":
                Localization.setLocale(this, "it");
                setAppLocale("it");
                break;
            case "ko":
                Localization.setLocale(this, "ko");
                setAppLocale("ko");
                break;
            case "ms":
                Localization.setLocale(this, "ms");
                setAppLocale("ms");
                break;
            case "no":
                Localization.setLocale(this, "no");
                setAppLocale("no");
                break;
            case "fa":
                Localization.setLocale(this, "fa");
                setAppLocale("fa");
                break;
            case "pt":
                Localization.setLocale(this, "pt");
                setAppLocale("pt");
                break;
            case "ru":
                Localization.setLocale(this, "ru");
                setAppLocale("ru");
                break;
            case "es":
                Localization.setLocale(this, "es");
                setAppLocale("es");
                break;
            case "th":
                Localization.setLocale(this, "th");
                setAppLocale("th");
                break;
            case "tr":
                Localization.setLocale(this, "tr");
                setAppLocale("tr");
                break;
            default:
                Localization.setLocale(this, "en-us");
                setAppLocale("en-us");

        }
    }

    /**
     * Takes the Configuration held by getResources, sets a Locale built from the lowercased code,
     * and writes it back with the current display metrics. Resource lookups made after this call
     * resolve against the new locale.
     */
    private void setAppLocale(String localeCode) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(new Locale(localeCode.toLowerCase()));
        resources.updateConfiguration(config, dm);
    }
}
