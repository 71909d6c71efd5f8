/*
 * Builds a row model from a UserDietRecords by parsing its used-foods JSON array and taking the
 * first entry's id and value. The name and energy then come from the food list in AppCache. The
 * fields are public and the adapters read them directly.
 */
package com.example.homemodel.model;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmDiet;
import com.miviza.basiclib.bean.ReponesBean.UserDietRecords;
import com.miviza.basiclib.tool.datepicker.DateUtils;

/**
 * One diet record as a row: its first food (name and energy from the food list), amount, meal
 * type, time and remarks; toBundle gives the "Message" bundle AddDietInfoLayout edits it from.
 */
public class DietItem {
    public long recordId;
    public int foodId;
    public String foodName = "";
    public float energy;
    public float amount;
    public int type;
    public long time;
    public String remarks;

    public DietItem(UserDietRecords record) {
        recordId = record.getId();
        // A missing meal type becomes 1.
        type = record.getType() == null ? 1 : record.getType();
        time = record.getTime();
        remarks = record.getRemarks();
        JsonArray foods = new JsonParser().parse(record.getUsedFoods()).getAsJsonArray();
        // With no foods, foodId and amount stay 0, and the name stays "" unless a cached food has
        // id 0.
        if (foods.size() > 0) {
            JsonObject food = foods.get(0).getAsJsonObject();
            foodId = food.get("id").getAsInt();
            amount = food.get("value").getAsFloat();
        }
        for (BgmDiet diet : AppCache.getDiets()) {
            // When several cached foods share the id, the last one's name and energy win.
            if (diet.getId() == foodId) {
                foodName = diet.getFoodName();
                energy = diet.getFoodEnergy().floatValue();
            }
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The record id goes as a long under dietdataid, and the food id as an int under dietid.
        bundle.putInt("operationType", 2);
        bundle.putInt("dietid", foodId);
        bundle.putLong("dietdataid", recordId);
        bundle.putString("timetext", DateUtils.formatDateTime(time, true));
        bundle.putFloat("diethot", energy);
        bundle.putFloat("dietnum", amount);
        bundle.putInt("dietType", type);
        bundle.putString("dietname", foodName);
        bundle.putString("beizhu", remarks);
        return bundle;
    }
}
