package com.syvitro.cal.base;

import android.app.Fragment;

/**
 * A platform Fragment, not the support Fragment the tab fragments extend.
 */
public class BaseFragment extends Fragment {
}
