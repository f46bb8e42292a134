package com.android.registrodegastos.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's activities.
 */
public class BaseEventActivity extends AppCompatActivity {
}
