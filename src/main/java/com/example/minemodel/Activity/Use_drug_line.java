/*
 * Lists the user's drugs and lets them add, mark for deletion or save drugs, with each action
 * forwarded to Use_drug_line_preseneter. initViews wires the buttons, creates the presenter and
 * asks it to load the existing drugs; bindAdapter attaches a DrugAdapter to the list and
 * refreshAdapter redraws it. Two flags drive deletion: deleteFirstTap decides whether a
 * delete-button tap starts the step or submits the selection, and selectMode decides whether list
 * taps toggle a drug. Leaving the screen tells the presenter to drop its cached added-drug ids.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.minemodel.Preseneter.Use_drug_line_preseneter;
import com.example.minemodel.R;
import com.example.minemodel.adapter.DrugAdapter;
import com.miviza.basiclib.base.BaseActivity;

public class Use_drug_line extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.mine_drug_line)
    ListView mine_drug_line;
    @BindView(R.id.add_drug_btn)
    LinearLayout add_drug_btn;
    @BindView(R.id.delete_drug_btn)
    LinearLayout delete_drug_btn;
    @BindView(R.id.delete_drug_text)
    TextView delete_drug_text;
    @BindView(R.id.drug_save)
    TextView drug_save;
    /**
     * While false, list item taps are ignored; only enterDeleteMode sets it true.
     */
    boolean selectMode =false;
    boolean deleteFirstTap =false;
    private Use_drug_line_preseneter presenter;
    private Context context;
    @Override
    public int getLayoutId() {
        return R.layout.use_drug_line;
    }

    @Override
    public void initViews() {
        add_drug_btn.setOnClickListener(this);
        delete_drug_btn.setOnClickListener(this);
        imageback.setOnClickListener(this);
        drug_save.setOnClickListener(this);
        //获取上下文
        context = this;
        title_tv.setText(R.string.use_drug);
        imageback.setOnClickListener(this);
        selectMode = false;
        presenter = new Use_drug_line_preseneter(this, this, this);
        //加载已有的药物入listview
        presenter.loadUsedDrugs();
        drug_save.setVisibility(View.VISIBLE);
        // Set true here so the first tap on the delete button calls refreshView rather than
        // submitting.
        deleteFirstTap =true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_drug_btn) {
            presenter.openDrugClassify();
        } else if (id == R.id.delete_drug_btn) {
            // First tap: ask the presenter to refresh and clear the flag; every later tap submits
            // the selected drugs.
            if( deleteFirstTap ){
                presenter.refreshView();
                deleteFirstTap =false;
            }else{
            //修改药物状态
               presenter.submitSelectedDrugs();
            }
        } else if (id == R.id.image_back) {
            // finish only schedules the close, so the clearAddedDrugs call below still runs.
            this.exit();
            //清空presenter缓存的已选药物id
            presenter.clearAddedDrugs();
        } else if (id == R.id.drug_save) {
            presenter.submitDrugs();
        }
    }

    public  void exit(){
        finish();
    }
    /**
     * The item listener passes the tapped row's position to toggleDrug, and does so only while
     * selectMode is true.
     */
    public void bindAdapter(DrugAdapter drugAdapter){
        mine_drug_line.setAdapter(drugAdapter);
         //通过适配器为ListView的点击事件设置监听器
         mine_drug_line.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //通过点击事件更新药物列表，改变药物状态
              if(selectMode) { presenter.toggleDrug(position); }
            }
        });
    }
    public void refreshAdapter(DrugAdapter drugAdapter){ drugAdapter.notifyDataSetChanged(); }
    /**
     * Switches the delete button to its confirm label in the bgred color and turns on selectMode;
     * deleteFirstTap is cleared so the next delete tap submits.
     */
    public void enterDeleteMode(){
            delete_drug_text.setText("确定删除");
            delete_drug_text.setTextColor(getResources().getColor(R.color.bgred));
            selectMode =true;
            if(deleteFirstTap ){ deleteFirstTap =false;}
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.exit();
        //清空presenter缓存的已选药物id
        presenter.clearAddedDrugs();
    }
}
