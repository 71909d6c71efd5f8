/*
 * Shows a list of diet items, lets the user pick one and returns the pick to the screen that
 * started it. initViews binds the views, creates the presenter and asks it to load the diets, then
 * keeps the launching intent and its extras. The presenter installs the list through
 * setDietAdapter, and each row tap is passed to it by position. returnDietResult writes the name,
 * id and calorie value under the diet keys, sets the result with RESULT_OK and closes the screen.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.homemodel.Preseneter.DietClassifyPreneter;
import com.example.homemodel.R;
import com.example.homemodel.adapter.DietListAdapter;
import com.miviza.basiclib.base.BaseActivity;

public class DietClassify extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.classifyLine)
    ListView classifyLine;
    @BindView(R.id.search_drugs)
    EditText search_drugs;

    private DietClassifyPreneter presenter;

    Intent intent;

    Bundle bundle;

    /**
     * Set to this activity in initViews; being static, it holds the most recent instance.
     */
    private static Context currentActivity;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.diet_classify;
    }

    @Override
    public void initViews() {

        currentActivity = DietClassify.this;

        unbinder = ButterKnife.bind(DietClassify.this);

        presenter = new DietClassifyPreneter(DietClassify.this,DietClassify.this, DietClassify.this);

        titletv.setText(R.string.diet_list);
        imageback.setOnClickListener(this);

        search_drugs.setHint(R.string.search_diet);

        presenter.loadDiets();

        // The launching intent and its extras are kept so that returnDietResult can write into
        // them. If there are no extras, returnDietResult writes into a new bundle.
        try {
            this.intent = getIntent();
            this.bundle = this.intent.getExtras() != null ? this.intent.getExtras() : new Bundle();
        } catch (Exception e) {
            System.out.print(e);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.image_back) {

            DietClassify.this.finish();
        }
    }

    /**
     * Installs the adapter and a click listener that reports only the row position to the
     * presenter; a later call replaces both.
     */
    public void setDietAdapter(DietListAdapter dietListAdapter,boolean isSearch) {
        classifyLine.setAdapter(dietListAdapter);
        classifyLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                presenter.onDietSelected(position);
            }
        });
    }

    /**
     * Writes into the kept bundle, puts it back on the launching intent and returns that intent.
     * The id is stored as an int. If bundle or intent was never set, the exception is printed and
     * the screen stays open.
     */
    public void returnDietResult(String name,int id,float hot) {

        try {

            bundle.putString("dietName",name);
            bundle.putInt("dietId",id);
            bundle.putFloat("dietHot",hot);
            intent.putExtras(bundle);

            setResult(RESULT_OK, intent);

            finish();

        } catch (Exception e) {
            System.out.print(e);
        }

    }
}
