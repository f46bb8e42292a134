package com.android.registrodegastos.ui.fragments;

import androidx.fragment.app.Fragment;

/**
 * Common parent of the app's list and chart fragments.
 */
public class BaseEventFragment extends Fragment {
}
