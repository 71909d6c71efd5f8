package com.example.homemodel.model;

/**
 * Told which drug record row was tapped.
 */
public interface DrugRecordListener {
    /**
     * The position is the adapter position at the time of the tap.
     */
    void onItemClick(int position);
}
