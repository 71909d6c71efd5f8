/*
 * Lists sport entries supplied by a SportClassifyPreneter and returns the chosen entry to the
 * screen that launched it. initViews binds the views, sets the title and search hint, and asks the
 * presenter to load. It then keeps the launching intent and its extras. setClassifyAdapter
 * installs a list adapter and sends each row tap to the presenter. returnDietResult writes the
 * choice into the kept extras and finishes with RESULT_OK.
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

import com.example.homemodel.Preseneter.SportClassifyPreneter;
import com.example.homemodel.R;
import com.example.homemodel.adapter.SportAdapter;
import com.miviza.basiclib.base.BaseActivity;

public class SportClassify extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.classifyLine)
    ListView classifyLine;

    @BindView(R.id.search_drugs)
    EditText search_drugs;

    @BindView(R.id.title_tv)
    TextView titletv;

    @BindView(R.id.image_back)
    ImageView imageback;

    /**
     * Set in initViews and reused by returnDietResult, which sends the result back in this same
     * incoming intent.
     */
    Intent intent;
    Bundle extras;

    private Unbinder unbinder;
    /**
     * Static, so every instance overwrites it with itself in initViews.
     */
    private static Context context;
    private SportClassifyPreneter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sport_classify;
    }

    @Override
    public void initViews() {
        context = this;
        unbinder = ButterKnife.bind(this);
        presenter = new SportClassifyPreneter(this, this, this);
        titletv.setText(R.string.sport_history);
        imageback.setOnClickListener(this);
        search_drugs.setHint(R.string.search_sport);
        presenter.loadSports();
        // Any exception is only printed, which leaves intent and extras unassigned.
        try {
            intent = getIntent();
            // getExtras() returns null when the caller sent no extras; returnDietResult then
            // writes into a new bundle.
            extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        } catch (Exception e) {
            System.out.print(e);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            this.finish();
        }
    }

    /**
     * Row taps pass the ListView position, the row index, to presenter.onSportSelected.
     */
    public void setClassifyAdapter(SportAdapter adapter, boolean refresh) {
        classifyLine.setAdapter(adapter);
        classifyLine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onSportSelected(position);
            }
        });
    }

    /**
     * Puts name, id and hot under the keys dietName, dietId and dietHot. These are attached to the
     * launching intent, which is returned with RESULT_OK before the activity finishes. If any step
     * throws, the exception is printed and the steps after it are skipped.
     */
    public void returnDietResult(String name, long id, float hot) {
        try {
            extras.putString("dietName", name);
            extras.putLong("dietId", id);
            extras.putFloat("dietHot", hot);
            // putExtras copies the bundle's entries into the intent and overwrites any existing
            // keys of the same name.
            intent.putExtras(extras);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            System.out.print(e);
        }
    }
}
