/*
 * Sets the activity_main layout and, on a first launch only, places a new KnowledgeHomeFragment
 * into fragment_container.
 */
package com.quateno.primarymath;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.KnowledgeHomeFragment;

/**
 * The start: hosts the home screen. Every dialog and exercise page is shown on this activity's
 * support FragmentManager and shares its WordProblems view model.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a rotation or a restore, the FragmentManager re-creates the fragment from saved
        // state. Replacing it again here would discard that restored fragment and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, KnowledgeHomeFragment.newInstance())
                    .commit();
        }
    }
}
