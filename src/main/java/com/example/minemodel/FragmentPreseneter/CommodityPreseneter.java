/*
 * Supplies the commodity fragment with a fixed list of Commodity entries built in code.
 * loadCommodities fills the shared list for the first display and hands it to showCommodities.
 * sortCommodities empties and refills that same list according to a menu selection, then hands it
 * to updateCommodities. Both methods pass the one list held in the commodities field, so the
 * fragment receives the same object every time.
 */
package com.example.minemodel.FragmentPreseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.CommodityFragment;
import com.example.minemodel.R;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.Commodity;

import java.util.ArrayList;
import java.util.List;

public class CommodityPreseneter extends BasePreseneter {

    private CommodityFragment fragment;
    private Activity activity;
    private Context context;
    /**
     * Single list reused across calls. sortCommodities clears it in place instead of replacing it,
     * so any holder of a reference from an earlier call sees the new contents.
     */
    private List<Commodity> commodities = new ArrayList<Commodity>();

    public CommodityPreseneter(CommodityFragment fragment, Activity activity, Context context) {
        this.fragment = fragment;
        this.activity = activity;
        this.context = context;
    }

    /**
     * 第一次加载默认显示
     */
    public void loadCommodities() {
        // Two passes of four entries give eight items. The list is not cleared first, so a second
        // call appends another eight, for sixteen in total.
        for (int i = 0; i < 2; i++) {
            Commodity commodity = new Commodity("康瑞无创血糖仪", "198", "2万购买", "a店", R.drawable.blue_circle_bg);
            commodities.add(commodity);

            commodity = new Commodity("康瑞无创血糖仪1", "328", "4万购买", "a店", R.drawable.blue_circle_bg);
            commodities.add(commodity);

            commodity = new Commodity("康瑞无创血糖仪2", "648", "6万购买", "a店", R.drawable.blue_circle_bg);
            commodities.add(commodity);

            commodity = new Commodity("康瑞无创血糖仪3", "1998", "8万购买", "a店", R.drawable.blue_circle_bg);
            commodities.add(commodity);
        }
        fragment.showCommodities(commodities);
    }

    /**
     * 源点菜单点击时的回调刷新数据
     */
    public void sortCommodities(int type) {
        // Cleared before the switch so the new selection replaces, rather than extends, what was
        // shown.
        commodities.clear();
        // Types 0, 1 and 2 build the same eight entries and differ only in the drawable passed.
        // Any other value matches no case, so the list stays empty and updateCommodities receives
        // an empty list.
        switch (type) {
            case 0:
                for (int i = 0; i < 2; i++) {
                    Commodity commodity = new Commodity("康瑞无创血糖仪4", "198", "2万购买", "a店", R.drawable.mine_bg1);
                    commodities.add(commodity);

                    commodity = new Commodity("康瑞无创血糖仪3", "328", "4万购买", "a店", R.drawable.mine_bg1);
                    commodities.add(commodity);

                    commodity = new Commodity("康瑞无创血糖仪5", "648", "6万购买", "a店", R.drawable.mine_bg1);
                    commodities.add(commodity);

                    commodity = new Commodity("康瑞无创血糖仪7", "1998", "8万购买", "a店", R.drawable.mine_bg1);
                    commodities.add(commodity);
                }
                break;
            case 1:
                for (int i = 0; i < 2; i++) {
                    Commodity commodity = new Commodity("康瑞无创血糖仪4", "198", "2万购买", "a店", R.drawable.orange_circle_bg);
                    commodities.add(commodity);

                    commodity = new Commodity("康瑞无创血糖仪3", "328", "4万购买", "a店", R.drawable.orange_circle_bg);
                    commodities.add(commodity);

                    commodity = new Commodity("康瑞无创血糖仪5", "648", "6万购买", "a店", R.drawable.orange_circle_bg);
                    commodities.add(commodity);

                    commodity = new Commodity("康瑞无创血糖仪7", "1998", "8万购买", "a店", R.drawable.orange_circle_bg);
                    commodities.add(commodity);
                }
                break;
            case 2:
                for (int i = 0; i < 2; i++) {
                    Commodity commodity = new Commodity("康瑞无创血糖仪4", "198", "2万购买", "a店", R.drawable.green_circle_bg);
                    commodities.add(commodity);

                    commodity = new Commodity("康瑞无创血糖仪3", "328", "4万购买", "a店", R.drawable.green_circle_bg);
                    commodities.add(commodity);

                    commodity = new Commodity("康瑞无创血糖仪5", "648", "6万购买", "a店", R.drawable.green_circle_bg);
                    commodities.add(commodity);

                    commodity = new Commodity("康瑞无创血糖仪7", "1998", "8万购买", "a店", R.drawable.green_circle_bg);
                    commodities.add(commodity);
                }
                break;
        } //end switch
        // Runs for every type, including unmatched ones, after the list has been rebuilt.
        fragment.updateCommodities(commodities);
    }
}
