/*
 * Shows a help screen whose OK button stores firsttime as false in MyPrefsFile and closes the
 * screen, so the stored flag records that the screen was acknowledged.
 */
package com.my.phone.finder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obroro.whistle.find.phone.R;

public class Hows_its_Works extends AppCompatActivity {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hows_its_works);
        sharedPreferences = this.getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = sharedPreferences.edit();
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the new value, so finish can follow at once.
                editor.putBoolean("firsttime", false);
                editor.apply();
                finish();
            }
        });
    }
}
