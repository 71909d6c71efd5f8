package com.example.shopmodel;

import android.support.v4.app.Fragment;

/**
 * The shop tab that MyHome adds and hides; no tab ever shows it, so it holds nothing.
 */
public class ShopFragment extends Fragment {
}
