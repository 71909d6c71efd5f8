/*
 * Backs a list of BgmDrugs rows that can carry a selection mark. The caller passes clicks to
 * toggle(), which moves a drug into or out of the checked list. getView draws each row's mark from
 * that list, and getChecked hands the same live list back, so changes made through it also change
 * what the rows show.
 */
package com.example.minemodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.minemodel.R;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;

import java.util.ArrayList;
import java.util.List;

/**
 * Drug rows of the drug screens. When checkable, each row shows a mark that toggle() turns on and off.
 */
public class DrugAdapter extends BaseAdapter {
    private final Context context;
    private final List<BgmDrugs> drugs;
    private final boolean checkable;
    /**
     * Selection is kept by drug object, not by position, and is matched through the list's remove
     * and contains, which rely on BgmDrugs.equals.
     */
    private final List<BgmDrugs> checked = new ArrayList<>();

    public DrugAdapter(Context context, List<BgmDrugs> drugs, boolean checkable) {
        this.context = context;
        this.drugs = drugs;
        this.checkable = checkable;
    }

    public void toggle(int position) {
        BgmDrugs drug = drugs.get(position);
        // remove returns false when the drug was not selected, so one call either drops it or adds
        // it; two calls on the same position leave the selection as it was.
        if (!checked.remove(drug)) checked.add(drug);
    }

    public List<BgmDrugs> getChecked() {
        return checked;
    }

    @Override
    public int getCount() {
        return drugs.size();
    }

    @Override
    public Object getItem(int position) {
        return drugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mine_list_item, parent, false);
        BgmDrugs drug = drugs.get(position);
        ((TextView) row.findViewById(R.id.item_name)).setText(drug.getDrugName());
        ImageView check = row.findViewById(R.id.item_check);
        // Both the visibility and the picture are set on every call, since a recycled row may
        // still show another drug's state.
        check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        check.setImageResource(checked.contains(drug) ? R.drawable.cirtle_grey_big_chose : R.drawable.cirtle_grey_big);
        return row;
    }
}
