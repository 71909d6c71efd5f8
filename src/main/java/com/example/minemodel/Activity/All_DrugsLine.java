/*
 * Lets the user pick drugs from a list. initViews reads the "type" extra and asks
 * All_DrugsLinePreseneter to load drugs of that type, and the search box sends every trimmed edit
 * to the same presenter. showDrugList and showSearchResults each take a ready DrugAdapter, attach
 * it, and install a click handler. That handler rejects drugs HttpDrug.checkRepetDrug reports as
 * already present and passes the others to addDrug. The save button calls openUseDrugLine.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.minemodel.Preseneter.All_DrugsLinePreseneter;
import com.example.minemodel.R;
import com.example.minemodel.R2;
import com.example.minemodel.adapter.DrugAdapter;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;
import com.miviza.basiclib.tool.ToastUtil;

public class All_DrugsLine extends BaseActivity implements View.OnClickListener{

    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView title_tv;
    @BindView(R2.id.search_drugs)
    EditText search_drugs;
    @BindView(R2.id.classifyLine)
    ListView classifyLine;
    @BindView(R2.id.drug_save)
    TextView drug_save;

    private All_DrugsLinePreseneter presenter;

    private Context context;
    @Override
    public int getLayoutId() {
        return R.layout.all_drugs;
    }

    @Override
    public void initViews() {
        context = this;
        // When the intent carries no "type" extra the default 0 is used, so the presenter is asked
        // for type 0.
        int type = getIntent().getIntExtra("type",0);
        title_tv.setText("选择药物");
        imageback.setOnClickListener(this);
        drug_save.setOnClickListener(this);
        presenter = new All_DrugsLinePreseneter(this,this,this);
        presenter.loadDrugsByType(type);
        initSearch();
    }

    public void showDrugList(DrugAdapter adapter) {
        classifyLine.setAdapter(adapter);
        classifyLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from whichever adapter is attached now, so after a swap between
                // the full list and search results the position maps into the list on screen;
                // items must be BgmDrugs or the cast fails.
                BgmDrugs drugs = (BgmDrugs) parent.getAdapter().getItem(position);
                boolean repetDrug = HttpDrug.checkRepetDrug(drugs);
                // A duplicate shows a toast saying the common-drug list already holds this drug,
                // and it is not added.
                if(repetDrug){
                    ToastUtil.show("常用药列表已经有该药物，请选择其他药物");
                    return;
                }else {
                    presenter.addDrug(drugs);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.image_back){
            goBack();
        }else if(i == R.id.drug_save){
            presenter.openUseDrugLine();
        }
    }

    public void goBack() {
        this.finish();
    }

    private void initSearch() {
        search_drugs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including deletion down to empty; surrounding spaces are
                // trimmed, so "  ab " searches for "ab" and an all-space entry searches for the
                // empty string.
                String trim = s.toString().trim();
                presenter.searchDrugs(trim);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void showSearchResults(DrugAdapter adapter) {
        classifyLine.setAdapter(adapter);
        // Same duplicate check as showDrugList, so a drug found by search can't be added twice
        // either.
        classifyLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BgmDrugs drugs = (BgmDrugs) parent.getAdapter().getItem(position);
                boolean repetDrug = HttpDrug.checkRepetDrug(drugs);
                if(repetDrug){
                    ToastUtil.show("常用药列表已经有该药物，请选择其他药物");
                    return;
                }else {
                    presenter.addDrug(drugs);
                }
            }
        });
    }
}
