/*
 * Backs the add-drug screen. It builds an option picker of drug types whose choice goes to the
 * view. saveDrugRecord turns the form values into a new drug record and sends it through the
 * cached HttpDrug helper. On the helper's callback, the returned record id is stored in a static
 * field on HttpDrug and the view is told the record is saved.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.AddDrugInfoLayout;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.RequestBean.UsedDrugsParam;
import com.miviza.basiclib.bean.RequestBean.UserDrugRecordsParam;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;
import com.miviza.basiclib.tool.StringUtil;
import com.miviza.basiclib.tool.datepicker.OptionPickerDialog;
import com.miviza.basiclib.tool.ObjectCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddDrugInfoLayoutPreneter extends BasePreseneter {
    private AddDrugInfoLayout view;
    private Activity activity;
    private Context context;
    private OptionPickerDialog typePicker;
    String selectedType;
    /**
     * Replaced on every save by the drug looked up from the id argument.
     */
    BgmDrugs selectedDrug = new BgmDrugs();

    public AddDrugInfoLayoutPreneter(AddDrugInfoLayout view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }

    public void openTypePicker() {
        buildTypePicker();
    }

    /**
     * Only valid after openTypePicker has built the picker.
     */
    public void showTypeDialog() {
        typePicker.showPicker();
    }

    private void buildTypePicker() {
        typePicker = new OptionPickerDialog(context, AppCache.getDrugTypes(), new OptionPickerDialog.OnSelectedListener(){
            @Override
            public void onSelected(String type) {
                selectedType = type;
                view.setDrugType(selectedType);
            }
        }, "请选择用药类型");
        typePicker.setLoopEnabled(true);
        typePicker.setShowSelection(false);
        typePicker.setOutsideCancel(true);
    }

    public void saveDrugRecord(String dose, long time, String remarks, String typeName, int id) {
        // An empty dose becomes 0.0, so a blank dose field saves a zero amount; other non-numeric
        // text still fails in Double.valueOf below.
        if(StringUtil.isEmpty(dose)) dose = "0.0";
        BgmAccountInfo accountInfo = null;
        try {
            // Loaded again on each save. If the class lookup fails, the trace is printed and
            // accountInfo stays null.
            accountInfo = (BgmAccountInfo) ObjectCache.load(Class.forName(AppCache.beanPackage + "BgmAccountInfo"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        UserDrugRecordsParam param = new UserDrugRecordsParam();
        param.setUserId(accountInfo.getId());
        // A null id marks this as a new record.
        param.setId(null);
        param.setTime(time);
        // The type name chosen in the picker is mapped back to its numeric code.
        param.setType(AppCache.getDrugType(typeName));
        param.setRemarks(remarks);

       selectedDrug = AppCache.getDrug(id);

        List<UsedDrugsParam> listSubmitPam = new ArrayList<>();
        UsedDrugsParam usedParam = new UsedDrugsParam();
        usedParam.setId(selectedDrug.getId());
        usedParam.setValue(Double.valueOf(dose));
        listSubmitPam.add(usedParam);
        String json = new Gson().toJson(listSubmitPam);

        param.setUsedDrugs(json);

        HttpDrug httpDrug = AppCache.getHttpDrug();
        httpDrug.updateDrugs(param, new HttpDrug.DrugCallback() {
            @Override
            public void getRecordID(double recordId) {
                // Stored before the view is notified, so the id is already set when onRecordSaved
                // runs.
                HttpDrug.drugRecordID = recordId;
                view.onRecordSaved();
            }
        });
    }

    public void clearState() {

    }
}
