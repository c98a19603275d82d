package com.syvitro.cal.base;

import androidx.fragment.app.Fragment;

/**
 * The Fragment the tab fragments extend.
 */
public class BaseFragment extends Fragment {
}
