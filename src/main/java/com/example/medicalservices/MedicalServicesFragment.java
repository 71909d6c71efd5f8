package com.example.medicalservices;

import android.support.v4.app.Fragment;

/**
 * The medical services tab that MyHome adds and hides; no tab ever shows it, so it holds nothing.
 */
public class MedicalServicesFragment extends Fragment {
}
