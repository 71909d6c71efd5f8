/*
 * Search screen with a fixed list of four sample strings below a SearchView. initViews fills the
 * ListView from the array and sets up the SearchView. Tapping a row copies its text into the query
 * and submits it. Both query callbacks return false, which leaves each event to the SearchView's
 * default handling.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.homemodel.R;
import com.miviza.basiclib.base.BaseActivity;

public class SearchBox extends BaseActivity implements SearchView.OnQueryTextListener {
    private final String[] sampleItems = {"aaaaa", "bbbbbb", "cccccc", "ddddddd"};
    private Unbinder unbinder;
    private SearchView searchView;
    private ListView listView;
    private Context context;


    @Override
    public int getLayoutId() {
        return R.layout.search_box;
    }

    @Override
    public void initViews() {
        context = this;
        unbinder = ButterKnife.bind(this);
        listView = (ListView) this.findViewById(R.id.search_viewitem);
        // ArrayAdapter shows each array string as one row of the platform's single-line item
        // layout.
        ArrayAdapter adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, sampleItems);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);

        searchView = (SearchView) this.findViewById(R.id.search_view);
        // false keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryHint("搜索健康相关内容");
        searchView.setFocusable(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // For row 0, getItem returns "aaaaa". Passing true to setQuery submits that text
                // at once, which ends in onQueryTextSubmit.
                Object result = adapter.getItem(position);
                searchView.setQuery(result.toString(), true);
            }
        });
    }

    /**
     * Returning false tells SearchView the listener did not handle the submit, so the view
     * performs its default action.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Returning false lets SearchView show any suggestions itself on each text change.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }
}
