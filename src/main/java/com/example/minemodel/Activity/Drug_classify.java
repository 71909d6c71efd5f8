/*
 * Shows a drug category list, then a drug list, in the same ListView, swapping in a new adapter
 * and item-click handler each time the presenter supplies one. initViews binds the views, sets the
 * title and creates the presenter. It then asks the presenter for categories, which arrive through
 * showClassifyList, and attaches the search watcher. A category tap goes to the presenter by
 * position. Each search edit sends the trimmed text to the presenter. A drug tap adds that drug
 * unless HttpDrug.checkRepetDrug flags it.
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.Drug_classifyPreneter;
import com.example.minemodel.R;
import com.example.minemodel.R2;
import com.example.minemodel.adapter.DrugAdapter;
import com.example.minemodel.adapter.ClassifyAdapter;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;
import com.miviza.basiclib.tool.ToastUtil;

public class Drug_classify extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView title_tv;
    @BindView(R2.id.search_drugs)
    EditText search_drugs;
    @BindView(R2.id.classifyLine)
    ListView classifyLine;

    private Context context;
    private Unbinder unbinder;
    private Drug_classifyPreneter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.drug_classify;
    }

    @Override
    public void initViews() {
        context = this;
        // Binding must happen before any view field below is touched, since until then they are
        // null; the Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this);

        title_tv.setText(R.string.drug_classify);
        imageback.setOnClickListener(this);
        // The presenter must exist before showClassify and before the search watcher can fire,
        // because both call into it.
        presenter = new Drug_classifyPreneter(this, this, this);
        presenter.showClassify();
        initSearch();
    }

    /**
     * Replaces whatever adapter and item listener the list had, so a tap here always means a
     * category and its position goes to openDrugsLine.
     */
    public void showClassifyList(ClassifyAdapter adapter) {
        classifyLine.setAdapter(adapter);
        classifyLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.openDrugsLine(position);
            }
        });
    }

    /**
     * Uses the same classifyLine, so setting this adapter drops the category list and its click
     * handler.
     */
    public void showDrugList(DrugAdapter adapter) {
        classifyLine.setAdapter(adapter);
        classifyLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the list's current adapter and cast to BgmDrugs, so this
                // handler relies on that adapter holding BgmDrugs items.
                BgmDrugs drugs = (BgmDrugs) parent.getAdapter().getItem(position);
                // A flagged drug stops here with a toast saying the common-drug list already has
                // it, so addDrug is reached only for drugs not flagged.
                if (HttpDrug.checkRepetDrug(drugs)) {
                    ToastUtil.showToast("常用药列表已经有该药物，请选择其他药物");
                    return;
                }
                presenter.addDrug(drugs);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            goBack();
        }
    }

    public void goBack() {
        finish();
    }

    private void initSearch() {
        search_drugs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke; trimming makes " asp " and "asp" send the same keyword,
                // and clearing the box sends an empty string.
                String keyword = s.toString().trim();
                presenter.searchDrugs(keyword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
