/*
 * Hosts one fragment at a time in R.id.container, starting on the memes grid and putting a new
 * memes or quotes fragment there on each button tap.
 */
package com.telleto.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telleto.R;
import com.telleto.ui.fragment.MemeFregment;
import com.telleto.ui.fragment.QuotesFregment;

/**
 * The launcher: opens on the memes grid; the two buttons switch between memes and picture quotes.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.memes).setOnClickListener(view -> show(new MemeFregment()));
        findViewById(R.id.quotes).setOnClickListener(view -> show(new QuotesFregment()));
        // On recreation the fragment manager restores whichever fragment was showing, so the memes
        // grid is added only on a fresh start and a restored quotes screen is not replaced.
        if (savedInstanceState == null) {
            show(new MemeFregment());
        }
    }

    private void show(final Fragment fragment) {
        // Uses replace without addToBackStack, so switching tabs builds no back history; the
        // commit runs later on the main thread, not before show returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
