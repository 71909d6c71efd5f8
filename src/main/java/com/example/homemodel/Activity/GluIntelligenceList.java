/*
 * Shows test-result records for a chosen date range in three tabs: a grouped list, a line chart
 * and a refreshable list. initViews binds the views, builds the presenter and both date dialogs,
 * and seeds both ends of the range. It then asks the presenter for grouped and plain results. Each
 * accepted date change, and each return from the manual-input tile, repeats that same pair of
 * loads. bindRecordsAdapter and loadRecords read whatever the presenter's getters hold when they
 * run, and push it into the grouped list, the chart and the refreshable list. viewMode records the
 * visible tab, and drawChart draws only while it is 1, so data that arrives on another tab waits
 * until showGraphic redraws the chart.
 */
package com.example.homemodel.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.example.homemodel.Preseneter.GluIntelligenceListPreneter;
import com.example.homemodel.R;
import com.example.homemodel.adapter.GluRecordGroupAdapter;
import com.example.homemodel.adapter.GluRecordsAdapter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.tool.DateUtils;
import com.miviza.basiclib.tool.MyLineChart;
import com.miviza.basiclib.tool.ToastUtils;
import com.miviza.basiclib.tool.irecyclerview.ClassicRefreshHeaderView;
import com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView;
import com.miviza.basiclib.tool.marker.DetailsMarkerView;
import com.miviza.basiclib.tool.marker.PositionMarker;
import com.miviza.basiclib.tool.marker.RoundMarker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks on the tabs, date buttons and add tiles, and the IRecyclerView's pull-to-refresh
 * and load-more gestures.
 */
public class GluIntelligenceList extends BaseActivity implements View.OnClickListener ,OnLoadMoreListener,OnRefreshListener {

    @BindView(R.id.image_back)
    ImageView imageback;

    @BindView(R.id.title_tv)
    TextView titletv;

    /**
     * Not bound by ButterKnife; initViews looks it up by id, and drawChart and setupMarkers use
     * its custom marker setters.
     */
    MyLineChart chart;

    @BindView(R.id.graphic_resultlayout)
    LinearLayout graphic_resultlayout;
    @BindView(R.id.nodata)
    LinearLayout nodata;

    @BindView(R.id.overview_result)
    TextView overview_result;
    @BindView(R.id.overview_resultimg)
    ImageView overview_resultimg;

    @BindView(R.id.graphic_result)
    TextView graphic_result;
    @BindView(R.id.graphic_resultimg)
    ImageView graphic_resultimg;
    @BindView(R.id.list_resultslayout)
    LinearLayout list_resultslayout;

    @BindView(R.id.list_results)
    TextView list_results;
    @BindView(R.id.list_resultsimg)
    ImageView list_resultsimg;

    @BindView(R.id.starttime)
    Button starttime;
    @BindView(R.id.endtime)
    Button endtime;
    @BindView(R.id.addthreedataLinear1)
    Button addthreedataLinear1;

    @BindView(R.id.tablist_layout)
    LinearLayout tablist_layout;

    @BindView(R.id.mychart)
    LinearLayout mychart;

    @BindView(R.id.adddataLinear)
    LinearLayout adddataLinear;

    @BindView(R.id.addthreedataLinear)
    LinearLayout addthreedataLinear;

    @BindView(R.id.adddietbtnlayout)
    LinearLayout adddietbtnlayout;

    @BindView(R.id.addsportbtnlayout)
    LinearLayout addsportbtnlayout;

    @BindView(R.id.manualinputlayout)
    LinearLayout manualinputlayout;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;


    private Unbinder unbinder;

    /**
     * Static, and set to this activity in initViews; the date callbacks read it for toast text and
     * bindRecordsAdapter hands it to the group adapter, so it points at the last instance that ran
     * initViews.
     */
    private static Context appContext;
    /**
     * Built with this activity passed three times; the loads, chart entries, date labels and
     * grouped and reversed results all come from it.
     */
    private GluIntelligenceListPreneter presenter;

    private LoadMoreFooterView loadMoreFooter;

    /**
     * Taken when the activity object is created and used only as the start picker's latest
     * selectable date; initViews declares a local of the same name, so there the field is reached
     * through this.calendar.
     */
    private Calendar calendar = Calendar.getInstance();

    DatePickerDialog startDatePicker;
    String startDateText;
    /**
     * Range start, kept both as the button text and as millis from DateUtils; the millis value is
     * what the pickers compare and what both presenter loads receive.
     */
    long startTimeMillis;

    DatePickerDialog endDatePicker;
    String endDateText;
    /**
     * Range end, kept like the start; the two date callbacks refuse any choice that would put the
     * start after the end.
     */
    long endTimeMillis;

    /**
     * The same list instance the adapter below was built with, so clearing it, refilling it and
     * notifying that adapter updates the adapter in place.
     */
    private List<UserTestResultRecordsDto> recordList = new ArrayList<>();
    /**
     * Refilled from presenter.getGroupedResults in bindRecordsAdapter and shown by the group
     * adapter on recycler_view.
     */
    private Map<String,List<UserTestResultRecordsDto>> recordMap=new HashMap<>();

    /**
     * Initial adapter over recordList; loadRecords builds a fresh one over the same list whenever
     * there are records.
     */
    GluRecordsAdapter recordsAdapter=new GluRecordsAdapter(recordList,this);

    /**
     * Set only by the manual-input tile; onResume clears it and reloads, so records added on that
     * screen appear on return.
     */
    boolean needsReload=false;

    /**
     * Looked up by id rather than bound; it lists the records from getReversedResults and carries
     * the refresh header and load-more footer.
     */
    IRecyclerView refreshRecyclerView;

    /**
     * 0 for overview, 1 for chart, 2 for list, set by the three show methods; drawChart returns
     * early unless it is 1.
     */
    int viewMode=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.glu_intelligence_list;
    }

    @Override
    public void initViews() {
        // Must be set before any date callback or bindRecordsAdapter can read it.
        appContext = this;
        unbinder= ButterKnife.bind(this);
        // Created before the pickers, whose callbacks use it, and before the initial loads at the
        // end of this method.
        presenter=new GluIntelligenceListPreneter(this,this,this);

        refreshRecyclerView = (IRecyclerView) findViewById(R.id.iRecyclerView);
        // The footer is cast so that onLoadMore and resetLoadMore can read and set its status.
        loadMoreFooter = (LoadMoreFooterView) refreshRecyclerView.getLoadMoreFooterView();
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        titletv.setText(R.string.glu_manager);

        // Opens on the overview tab, so viewMode is 0 and any drawChart call does nothing until
        // the chart tab is chosen.
        this.showOverview();
        imageback.setOnClickListener(this);

        chart = findViewById(R.id.chart);

        graphic_resultlayout.setOnClickListener(this);
        list_resultslayout.setOnClickListener(this);
        starttime.setOnClickListener(this);
        endtime.setOnClickListener(this);
        addthreedataLinear1.setOnClickListener(this);
        adddietbtnlayout.setOnClickListener(this);
        addsportbtnlayout.setOnClickListener(this);
        manualinputlayout.setOnClickListener(this);
        overview_result.setOnClickListener(this);

        // This local shadows the calendar field and supplies the start picker's initial date.
        Calendar calendar=Calendar.getInstance();
        startDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so January arrives as 0 and becomes 1 before
                // the text is built.
                month=month+1;
                long changedTime=DateUtils.toMillis(year+"-"+month+"-"+dayOfMonth,"yyyy-MM-dd");

                // Both sides come from the same yyyy-MM-dd parse, so picking the end day itself
                // passes and only a later day is refused.
                if(changedTime>endTimeMillis){
                    ToastUtils.show(appContext.getResources().getText(R.string.starttimebig).toString());
                    // Rolls the dialog back to the stored start; the month from DateUtils is
                    // one-based, so 1 is taken off to match the picker's zero-based index.
                    startDatePicker.updateDate(Integer.parseInt(DateUtils.getYear(startTimeMillis)), Integer.parseInt(DateUtils.getMonth(startTimeMillis))-1,Integer.parseInt(DateUtils.getDay(startTimeMillis)));
                    return;
                }

                // Month and day are not zero-padded; the stored millis are parsed back from the
                // button text so they always match what is shown.
                starttime.setText(year+"-"+month+"-"+dayOfMonth);
                startDateText=starttime.getText().toString();
                startTimeMillis=DateUtils.toMillis(startDateText,"yyyy-MM-dd");
                try{
                    // Both loads run for the new range; an exception from either is printed and
                    // the new start is kept.
                    presenter.loadGroupedResults(startTimeMillis,endTimeMillis);
                    presenter.loadTestResults(startTimeMillis,endTimeMillis);
                }catch(Exception e){
                    System.out.println(e);
                }
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        // Blocks any start date later than the moment this activity object was created.
        startDatePicker.getDatePicker().setMaxDate(this.calendar.getTime().getTime());

        // Seeds the start with today's date; month gets +1 for the same zero-based reason as in
        // the callback.
        starttime.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));
        startDateText=starttime.getText().toString();
        startTimeMillis=DateUtils.toMillis(startDateText,"yyyy-MM-dd");

        // the end date defaults to tomorrow
        Calendar endCalendar=Calendar.getInstance();
        // On the last day of a month, adding one to DATE rolls into the next month or year through
        // Calendar's default lenient normalisation.
        endCalendar.set(Calendar.DATE, endCalendar.get(Calendar.DATE) +1);
        endDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                month=month+1;
                long changedTime=DateUtils.toMillis(year+"-"+month+"-"+dayOfMonth,"yyyy-MM-dd");
                // Mirror of the start check: an end before the stored start is refused and the
                // dialog is reset to the stored end.
                if(changedTime<startTimeMillis){
                    ToastUtils.show(appContext.getResources().getText(R.string.endtimesmall).toString());
                    endDatePicker.updateDate(Integer.parseInt(DateUtils.getYear(endTimeMillis)), Integer.parseInt(DateUtils.getMonth(endTimeMillis))-1,Integer.parseInt(DateUtils.getDay(endTimeMillis)));
                    return;
                }

                endtime.setText(year+"-"+month+"-"+dayOfMonth);
                endDateText=endtime.getText().toString();
                // Parsed back from the button text, as for the start, so the stored end matches
                // what is shown.
                endTimeMillis=DateUtils.toMillis(endDateText,"yyyy-MM-dd");
                try{
                    presenter.loadGroupedResults(startTimeMillis,endTimeMillis);
                    presenter.loadTestResults(startTimeMillis,endTimeMillis);
                }catch(Exception e){
                    System.out.println(e);
                }
            }
        },endCalendar.get(Calendar.YEAR),endCalendar.get(Calendar.MONTH),endCalendar.get(Calendar.DAY_OF_MONTH)+1);
        // End is capped at endCalendar, one day past the moment of setup.
        endDatePicker.getDatePicker().setMaxDate(endCalendar.getTime().getTime());

        endtime.setText(endCalendar.get(Calendar.YEAR)+"-"+(endCalendar.get(Calendar.MONTH)+1)+"-"+endCalendar.get(Calendar.DAY_OF_MONTH));
        endDateText=endtime.getText().toString();
        endTimeMillis=DateUtils.toMillis(endDateText,"yyyy-MM-dd");

        // Initial load for the seeded range, run only once the presenter and both bounds exist.
        try{
            presenter.loadGroupedResults(startTimeMillis,endTimeMillis);
            presenter.loadTestResults(startTimeMillis,endTimeMillis);
        }catch(Exception e){
            System.out.println(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; an id with no branch does nothing.
        int id=v.getId();
        if (id == R.id.image_back) {
            // Any open picker is dismissed before finish so no dialog stays attached to the
            // closing window.
            if ((startDatePicker!=null)&&(startDatePicker.isShowing())){
                startDatePicker.dismiss();
            }
            if ((endDatePicker!=null)&&(endDatePicker.isShowing())){
                endDatePicker.dismiss();
            }

            GluIntelligenceList.this.finish();
        }
        else if (id == R.id.graphic_resultlayout) {
            this.showGraphic();
        }
        else if (id == R.id.list_resultslayout) {
            this.showList();
        }
        else if (id == R.id.overview_result) {
            this.showOverview();
        }
        else if (id == R.id.starttime) {
            this.showStartPicker();
        }
        else if (id == R.id.endtime) {
            this.showEndPicker();
        }
        else if (id == R.id.adddietbtnlayout) {
            this.addDiet();
        }
        else if (id == R.id.addsportbtnlayout) {
            this.addSport();
        }
        else if (id == R.id.manualinputlayout) {
            // Only this path sets the reload flag; addthreedataLinear1 opens the same screen
            // without it, so returning from there triggers no reload.
            needsReload=true;
            this.addManualData();
        }
        else if (id == R.id.addthreedataLinear1) {
            this.addManualData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so a failed load is not retried on the next resume.
        if(needsReload){
            needsReload=false;
            try{
                presenter.loadGroupedResults(startTimeMillis,endTimeMillis);
                presenter.loadTestResults(startTimeMillis,endTimeMillis);
            }catch(Exception e){
                System.out.println(e);
            }
        }
    }

    public void addDiet(){
        presenter.openAddDiet();
    }

    public void addSport(){
        presenter.openAddSport();
    }

    public void addManualData(){
        presenter.openManualInput();
    }

    /**
     * Highlights the overview tab and shows recycler_view with the grouped results; nodata is left
     * as it was.
     */
    public void showOverview(){
        overview_result.setTextColor(getResources().getColor(R.color.blue1));
        graphic_result.setTextColor(getResources().getColor(R.color.black1));
        list_results.setTextColor(getResources().getColor(R.color.black1));

        graphic_resultimg.setVisibility(View.GONE);
        list_resultsimg.setVisibility(View.GONE);
        overview_resultimg.setVisibility(View.VISIBLE);

        tablist_layout.setVisibility(View.GONE);
        mychart.setVisibility(View.GONE);
        adddataLinear.setVisibility(View.GONE);
        addthreedataLinear.setVisibility(View.VISIBLE);
        recycler_view.setVisibility(View.VISIBLE);

        viewMode=0;
    }

    /**
     * Any exception while switching, including one from drawChart, is swallowed with no output.
     */
    public void showGraphic(){
        try{
            graphic_result.setTextColor(getResources().getColor(R.color.blue1));
            list_results.setTextColor(getResources().getColor(R.color.black1));
            overview_result.setTextColor(getResources().getColor(R.color.black1));

            graphic_resultimg.setVisibility(View.VISIBLE);
            list_resultsimg.setVisibility(View.GONE);
            overview_resultimg.setVisibility(View.GONE);

            tablist_layout.setVisibility(View.GONE);
            mychart.setVisibility(View.VISIBLE);
            adddataLinear.setVisibility(View.VISIBLE);
            addthreedataLinear.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);

            // Must be set before drawChart, which returns early for any other value.
            viewMode=1;
            drawChart();
        }catch(Exception e){

        }
    }

    public void showList(){
        graphic_result.setTextColor(getResources().getColor(R.color.black1));
        list_results.setTextColor(getResources().getColor(R.color.blue1));
        overview_result.setTextColor(getResources().getColor(R.color.black1));

        graphic_resultimg.setVisibility(View.GONE);
        list_resultsimg.setVisibility(View.VISIBLE);
        overview_resultimg.setVisibility(View.GONE);

        tablist_layout.setVisibility(View.VISIBLE);
        mychart.setVisibility(View.GONE);
        // Clears a no-data notice left by the chart tab; the list content is shown through
        // tablist_layout.
        nodata.setVisibility(View.GONE);
        adddataLinear.setVisibility(View.VISIBLE);
        addthreedataLinear.setVisibility(View.GONE);
        recycler_view.setVisibility(View.GONE);

        viewMode=2;
    }

    public void showStartPicker(){
        startDatePicker.show();
    }

    public void showEndPicker(){
        endDatePicker.show();
    }

    /**
     * Builds a cubic line chart from presenter.getEntries, with x labels from getDateLabels; with
     * no entries it shows nodata instead.
     */
    public void drawChart(){
        List<Entry> entries = presenter.getEntries();

        try{
            // loadRecords calls this on every update, so off the chart tab it returns without
            // touching any view.
            if(viewMode!=1){
                return;
            }

            // Empty data hides the chart container and shows nodata; showList hides nodata again.
            if(entries.size()==0){
                nodata.setVisibility(View.VISIBLE);
                mychart.setVisibility(View.GONE);
                return;
            }
            else{
                nodata.setVisibility(View.GONE);
                mychart.setVisibility(View.VISIBLE);
            }

            // Clears any earlier zoom before the new data is set; the 1.5 minimum is applied again
            // after setData.
            chart.setScaleMinima(0f,0f);

            LineDataSet dataSet = new LineDataSet(entries, "Label");
            dataSet.setDrawFilled(true);
            dataSet.setColor(Color.parseColor("#7d7d7d"));
            dataSet.setCircleColor(Color.parseColor("#7d7d7d"));
            dataSet.setLineWidth(1f);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setValueTextSize(12f);
            dataSet.setDrawValues(true);
            // Labels each point with Float's text form, so 5.6f shows as "5.6" and 6f shows as
            // "6.0".
            dataSet.setValueFormatter(new IValueFormatter(){
                @Override
                public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                    return value+"";
                }
            });

            chart.setScaleEnabled(false);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setEnabled(false);

            // The y axes are hidden but still scale the plot: the top is twice the highest value,
            // so a highest reading of 8 gives a top of 16 and the curve stays in the lower half.
            rightAxis.setAxisMaximum(dataSet.getYMax()*2f );
            leftAxis.setAxisMaximum(dataSet.getYMax()*2f );

            XAxis xAxis = chart.getXAxis();
            xAxis.setTextColor(Color.parseColor("#333333"));
            xAxis.setTextSize(11f);
            // Starting just below 0 keeps the first point, at x 0, off the left edge.
            xAxis.setAxisMinimum(-0.1f);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // One step per index, so each point gets at most one label.
            xAxis.setGranularity(1f);
            final List<String> dateLabels=presenter.getDateLabels();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(dateLabels));
            xAxis.setLabelRotationAngle(30f);
            // One label per date, not forced, so the chart may show fewer when they crowd.
            xAxis.setLabelCount(dateLabels.size(), false);
            xAxis.setValueFormatter(new IAxisValueFormatter(){
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // With three labels, 1.4 maps to index 1, 1.6 to index 2, 2.5 becomes 3.0 and
                    // is blank, and -0.1 at the axis start is blank.
                    if ((value + 0.5 >= dateLabels.size()) || (value < 0)) {
                        return "";
                    } else {
                        // round the axis value to the nearest label index
                        return "" + dateLabels.get((int) (value + 0.5));
                    }
                }
            });

            Legend legend = chart.getLegend();
            // No legend swatch is drawn, only the text.
            legend.setForm(Legend.LegendForm.NONE);
            legend.setTextColor(Color.BLACK);

            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight highlight) {
                    // Hands the selected entry's x value, which the formatter above treats as a
                    // label index, to loadDetail.
                    loadDetail(e.getX());
                }
                @Override
                public void onNothingSelected() { }
            });

            Description description=new Description();
            description.setEnabled(false);
            chart.setDescription(description);

            // The three markers are built anew on every redraw.
            this.setupMarkers();

            LineData lineData = new LineData(dataSet);
            lineData.setHighlightEnabled(true);

            chart.setData(lineData);
            chart.setNoDataText(getResources().getString(R.string.no_data_yet));
            // The x axis opens zoomed in by half again.
            chart.setScaleMinima(1.5f, 1f);
            chart.invalidate();
        }catch(Exception e){
            System.out.println(e);
        }
    }

    private void setupMarkers(){
        // The details marker needs the chart view before it is attached.
        DetailsMarkerView markerView=new DetailsMarkerView(this);
        markerView.setChartView(chart);
        chart.setDetailsMarkerView(markerView);

        PositionMarker posMarker=new PositionMarker(this);
        chart.setPositionMarker(posMarker);

        RoundMarker roundMarker=new RoundMarker(this);
        chart.setRoundMarker(roundMarker);
    }

    /**
     * Forwards the x value unchanged to the presenter.
     */
    public void loadDetail(float index){
        presenter.onEntrySelected(index);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads nothing; the indicator just stops after 2000 ms, through a
        // Handler on the thread that created it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRecyclerView.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Runs only while the footer allows it; the footer shows LOADING for 2000 ms and then
        // hides, with no data fetched.
        if (loadMoreFooter.canLoadMore())
        {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
            resetLoadMore();
        }
    }

    private void resetLoadMore()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
            }
        }, 2000);
    }

    /**
     * loadRecords calls this on every update, so each call installs a new header view in place of
     * the last one.
     */
    private void setupRefreshHeader(){
        refreshRecyclerView.setRefreshEnabled(true);
        ClassicRefreshHeaderView refreshHeaderView = new ClassicRefreshHeaderView(this);
        // Full width and 80 high; LayoutParams sizes are in pixels.
        refreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));
        refreshRecyclerView.setRefreshHeaderView(refreshHeaderView);

        refreshRecyclerView.setOnRefreshListener(this);
    }

    /**
     * Turns the footer on and routes load-more gestures to onLoadMore.
     */
    private void setupLoadMore(){
        refreshRecyclerView.setOnLoadMoreListener(this);
        refreshRecyclerView.setLoadMoreEnabled(true);
        refreshRecyclerView.setOnLoadMoreListener(this);
    }

    /**
     * Replaces recordMap's contents with the presenter's grouped results and attaches a new layout
     * manager and group adapter on each call, so the overview list is rebuilt, not updated.
     */
    public void bindRecordsAdapter(){
        recordMap.clear();
        recordMap.putAll(presenter.getGroupedResults());

        LinearLayoutManager mgr=new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mgr);

        GluRecordGroupAdapter groupAdapter=new GluRecordGroupAdapter(GluIntelligenceList.appContext,recordMap);
        recycler_view.setAdapter(groupAdapter);
    }

    public void loadRecords(){
        // Redraws the chart first; this changes the views only when the chart tab is showing.
        this.drawChart();

        recordList.clear();

        // Order is whatever getReversedResults returns; the old adapter is told of the change over
        // the same list.
        recordList.addAll(presenter.getReversedResults());
        recordsAdapter.notifyDataSetChanged();

        this.setupRefreshHeader();
        this.setupLoadMore();

        // With no records the old adapter stays attached and shows the emptied list.
        if(recordList.size()>0){
            // The refreshable list receives this new adapter through setIAdapter; with no records
            // it is never given one here.
            recordsAdapter=new GluRecordsAdapter(recordList,this);
            refreshRecyclerView.setIAdapter(recordsAdapter);

            // Posted so the indicator starts after the list has taken the new adapter; onRefresh
            // only ever turns it off.
            refreshRecyclerView.post(new Runnable(){
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    /**
     * Opens ManualInputLayout for one record with its type and diagnosis, sending canedit as
     * false.
     */
    public void openManualInput(UserTestResultRecordsDto data,String type,String diagnosis){
        Intent intent=new Intent(GluIntelligenceList.this,ManualInputLayout.class);
        intent.putExtra("gludata", data);
        intent.putExtra("glutype",type);
        intent.putExtra("gludiagnosis",diagnosis);
        intent.putExtra("canedit",false);
        startActivity(intent);
    }
}
