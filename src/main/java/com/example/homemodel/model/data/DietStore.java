package com.example.homemodel.model.data;

import com.example.homemodel.model.DietItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The diet records the diet history shows.
 */
public class DietStore {
    /**
     * Static, so one list is shared by every screen in the process.
     */
    public static List<DietItem> dietList = new ArrayList<>();
}
