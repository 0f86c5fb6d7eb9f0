/*
 * Lets the user pick an occupation in one of three modes chosen from a spinner: a quick list of
 * common occupations, a three-level drill-down from category to class to occupation, or a text
 * search. The chosen occupation is returned to the caller. onCreate wires the views and takes the
 * two base lists from the application cache, requesting them from the server if either is missing.
 * It then restores the previous choice from the incoming OccupationDTO and sets the spinner to
 * that choice's mode. Server requests go through baseOp with the wait dialog shown, and
 * actionListener puts each returned list into the one shared ListView through
 * showOccupationListView. The click handlers fill in the occupationDTO field; finishActivity sends
 * it back as the result, while the close button clears it and finishes without one.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeFailEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.event.GetOccuClassListWithOccuCategoryEvent;
import com.lorvirel.msp.main.event.GetOccupationListEvent;
import com.lorvirel.msp.main.event.GetOccupationListWithOccuClassEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.entity.OccupationDTO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
*@ClassName: JobSelectDialogActivity
*@Description:职业选择
*
*/

public class JobSelectDialogActivity extends WaitingActivity implements View.OnClickListener{

    /**
     * Application object that holds the cached occupation lists and supplies the current user's id
     * for the base-type request.
     */
    MainApplication mainApplication;
    Activity activity;
    /**
     * Request interface wrapped by LocalProxy in onCreate; each call here is paired with showWait,
     * and actionListener handles the events whose types match these requests.
     */
    private BaseOpInterface baseOp;

    /**
     * Intent extra key used both to read the prior choice in getData and to return the result in
     * finishActivity.
     */
    public static final  String PARAM_OCCUPATIONDTO ="OccupationDTO";

    TextView textViewTitle,textViewOut;

    Spinner spinnerJobSelect;
    ArrayAdapter<String> spinnerJobSearchTypeAdapter;
    /**
     * The order matters: positions 0, 1 and 2 are the search types stored in OccupationDTO and
     * switched on in showJobTypeSelectedView and in the list click handler.
     */
    private String[] jobSearchTypeArray = {"快速查询","分类查询","模糊查询"};

    LinearLayout linearlayoutClassifySeach,linearlayoutJobSeach;
    TextView textviewOccupationCategory,textviewOccupationClass,textviewOccupationName;

    EditText editTextSearchJob;
    Button buttonSearchJob;
    ListView listviewOccupation;
    Button buttonClose;

    /**
     * Created on the first showOccupationListView call and reused after that, so the ListView's
     * adapter is set once and only its data is swapped.
     */
    OccupationAdapter occupationAdapter;

    private List<DataType> commonOccupationList;//常用职业
    private List<DataType> occupationCategoryList; //职业大类
    private List<DataType> occupationClassList;  //职业小类
    private List<DataType> occupationNameList;  //职业名字列表

    /**
     * The selection being built and returned; getData replaces a missing extra with a new
     * instance.
     */
    private OccupationDTO occupationDTO;

    public static final int JOB_SELECT_REQUEST_CODE_FOR_APPLICATION =111222;  //投保人
    public static final int JOB_SELECT_REQUEST_CODE_FOR_RECOGNIZEE =111333; //被保人
    /**
     * finishActivity passes this as the result code rather than a request code, so a caller must
     * compare resultCode with this value.
     */
    public static final int JOB_SELECT_REQUEST_CODE =112233;

    //分类查询的层级：0为职业大类，1为职业小类，2为职业
    private int classQueryTypeFlag=0;


    /**
     * Order matters: initWidget runs before getData, which writes restored values into the views.
     * baseOp must exist before getData may call getBaseType. The listeners are registered before
     * showView sets the spinner selection, so the spinner listener applies the initial mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_select_dialog);
        activity = this;
        isCancelBackKey=true;
        initWidget();
        mainApplication = (MainApplication) getApplicationContext();
        BaseOpInterface basetmp = new BaseHttpPostOp(this);
        baseOp = (BaseOpInterface) LocalProxy.newInstance(basetmp,this);
        regisiterClickEvent();
        //获取数据
        getData();
        //加载
        showView();
    }

    private void initWidget(){
        textViewTitle= (TextView) findViewById(R.id.id_tex_environment);
        textViewOut= (TextView) findViewById(R.id.id_sign_out);

        textviewOccupationCategory= (TextView) findViewById(R.id.textview_occupation_category);
        textviewOccupationClass= (TextView) findViewById(R.id.textview_occupation_class);
        textviewOccupationName= (TextView) findViewById(R.id.textview_occupation_name);

        editTextSearchJob= (EditText) findViewById(R.id.edittext_job_search);
        buttonSearchJob= (Button) findViewById(R.id.button_job_search);
        buttonClose= (Button) findViewById(R.id.button_close);

        spinnerJobSelect= (Spinner) findViewById(R.id.spinner_job_select);
        listviewOccupation= (ListView) findViewById(R.id.listview_job);

        linearlayoutClassifySeach= (LinearLayout) findViewById(R.id.linearlayout_classify);
        linearlayoutJobSeach= (LinearLayout) findViewById(R.id.linearlayout_job_search);
    }

    /**
     * 获取数据
     */
    private void getData(){
        //首先从缓存里面去拿，如果没有，再到服务器上请求
        mainApplication = (MainApplication) getApplicationContext();
        // Cached lists are used as they are; a server request is made only in the case below.
        commonOccupationList = mainApplication.getCommonOccupationList();
        occupationCategoryList = mainApplication.getOccupationCategoryList();

        // Both lists are requested when either list is missing or empty.
        if(commonOccupationList==null|| commonOccupationList.size()==0
                ||occupationCategoryList==null|| occupationCategoryList.size()==0){
            // Both names go in one comma-separated string; actionListener matches the same names,
            // ignoring case, as keys of the returned map.
            StringBuffer sb = new StringBuffer();
            sb.append("commonOccupationList,");
            sb.append("occupationCategoryList");
            // The wait dialog is closed in actionListener when the success or failure event is
            // handled.
            showWait();
            baseOp.getBaseType(mainApplication.getUser_2().getUserId(), sb.toString());
        }

        Intent intent = getIntent();
        if(intent!=null){
            occupationDTO= (OccupationDTO) intent.getSerializableExtra(PARAM_OCCUPATIONDTO);
            if(occupationDTO==null){
                occupationDTO= new OccupationDTO();
            }else {
                // Restores the earlier choice by its search type. Type 0 ticks the matching common
                // occupation, type 1 refills the three level labels, and type 2 puts the name into
                // the search box.
                if (occupationDTO.getOccupationDTOSearchType()==0
                        &&!TextUtils.isEmpty(occupationDTO.getOccupationCode())&& commonOccupationList!=null){
                    // Every item's flag is set, so only items whose id equals the stored code keep
                    // a tick; for example, code "A1" against ids "A1" and "B2" ticks the first
                    // item and clears the second. getView reads this flag.
                    for (int i = 0; i < commonOccupationList.size(); i++) {
                        if(occupationDTO.getOccupationCode().equals(commonOccupationList.get(i).getId())){
                            commonOccupationList.get(i).setSelected(true);
                        }else {
                            commonOccupationList.get(i).setSelected(false);
                        }
                    }
                }else if(occupationDTO.getOccupationDTOSearchType()==1
                        &&!TextUtils.isEmpty(occupationDTO.getOccupationCode())
                        &&!TextUtils.isEmpty(occupationDTO.getOccupationCategory())
                        &&!TextUtils.isEmpty(occupationDTO.getOccupationclass())
                        &&!TextUtils.isEmpty(occupationDTO.getOccupationName())){
                    textviewOccupationCategory.setText("职业大类："+occupationDTO.getOccupationCategory());
                    textviewOccupationClass.setText("职业小类："+occupationDTO.getOccupationclass());
                    textviewOccupationName.setText("职业："+occupationDTO.getOccupationName());
                }else if(occupationDTO.getOccupationDTOSearchType()==2
                        &&!TextUtils.isEmpty(occupationDTO.getOccupationName())){
                    editTextSearchJob.setText(occupationDTO.getOccupationName());
                }
            }
        }
    }

    private void showView(){
        textViewTitle.setText("职业选择");
        textViewOut.setVisibility(View.GONE);
        //job select 加载
        showJobSearchSpinner();
    }

    /**
     * 加载展示的spinner
     */
    private void showJobSearchSpinner() {
        spinnerJobSearchTypeAdapter = new ArrayAdapter<>(
                activity, R.layout.spinner_item, jobSearchTypeArray);
        spinnerJobSelect.setAdapter(spinnerJobSearchTypeAdapter);
        // Opens on the restored search type; because the listener is already registered, the
        // selection goes through onItemSelected, which shows the matching panel.
        spinnerJobSelect.setSelection(occupationDTO.getOccupationDTOSearchType());
    }

    private void regisiterClickEvent() {
        textviewOccupationCategory.setOnClickListener(this);
        textviewOccupationClass.setOnClickListener(this);
        textviewOccupationName.setOnClickListener(this);
        buttonClose.setOnClickListener(this);
        buttonSearchJob.setOnClickListener(this);

        spinnerJobSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int pos, long id) {
                // The mode is stored first so that the list click handler, which branches on it,
                // matches the panel now on screen.
                occupationDTO.setOccupationDTOSearchType(pos);
                showJobTypeSelectedView(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        listviewOccupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The item comes from the adapter's current list, which holds common occupations,
                // categories, classes or search results depending on the mode and the level.
                DataType dataType = (DataType) parent.getItemAtPosition(pos);
                // In quick and fuzzy modes a single tap is final: the code and name are stored and
                // the result is returned at once.
                if(occupationDTO.getOccupationDTOSearchType()==0
                        ||occupationDTO.getOccupationDTOSearchType()==2){
                    LorviRelLog.logError("id ==" + dataType.getId() + "    name===" + dataType.getName());
                    occupationDTO.setOccupationCode(dataType.getId());
                    occupationDTO.setOccupationName(dataType.getName());
                    finishActivity();
                }else if(occupationDTO.getOccupationDTOSearchType()==1){
                    // classQueryTypeFlag tells which level the list is showing; onClick sets it
                    // when a level label is tapped, before that level's list is loaded.
                    if(classQueryTypeFlag==0){
                        // Choosing a category clears the class and occupation, so a lower level
                        // picked under another category cannot be returned with the new one. The
                        // list stays hidden until the next label tap.
                        occupationDTO.setOccupationCategory(dataType.getName());
                        occupationDTO.setOccupationCategoryCode(dataType.getId());
                        occupationDTO.setOccupationclass("");
                        occupationDTO.setOccupationclassCode("");
                        occupationDTO.setOccupationCode("");
                        occupationDTO.setOccupationName("");

                        textviewOccupationCategory.setText("职业大类："+dataType.getName());
                        textviewOccupationClass.setText(R.string.STR_MIBILE_OCCUPATION_CLASS_CHOOSE);
                        textviewOccupationName.setText(R.string.STR_MIBILE_OCCUPATION_NAME_CHOOSE);
                        listviewOccupation.setVisibility(View.INVISIBLE);
                    }else if(classQueryTypeFlag==1){
                        // Choosing a class keeps the category and clears only the occupation below
                        // it.
                        occupationDTO.setOccupationclass(dataType.getName());
                        occupationDTO.setOccupationclassCode(dataType.getId());
                        occupationDTO.setOccupationName("");
                        occupationDTO.setOccupationCode("");

                        textviewOccupationClass.setText("职业小类：" + dataType.getName());
                        textviewOccupationName.setText(R.string.STR_MIBILE_OCCUPATION_NAME_CHOOSE);
                        listviewOccupation.setVisibility(View.INVISIBLE);
                    }else if(classQueryTypeFlag==2){
                        // The last level completes the selection: the label is updated, then the
                        // result is returned.
                        occupationDTO.setOccupationCode(dataType.getId());
                        occupationDTO.setOccupationName(dataType.getName());

                        textviewOccupationName.setText("职业：" + dataType.getName());
                        finishActivity();
                    }
                }
            }
        });
    }

    /**
     * Switches the panels and list for modes 0 to 2. Only mode 0 fills the list at once, with the
     * common list. The other modes keep the list hidden until a request result arrives.
     */
    private void showJobTypeSelectedView(int pos){
        if(pos==0){ //快速查询
            linearlayoutClassifySeach.setVisibility(View.GONE);
            linearlayoutJobSeach.setVisibility(View.GONE);
            listviewOccupation.setVisibility(View.VISIBLE);
            showOccupationListView(commonOccupationList);
        }else if(pos==1){//分类查询
            linearlayoutClassifySeach.setVisibility(View.VISIBLE);
            linearlayoutJobSeach.setVisibility(View.GONE);
            listviewOccupation.setVisibility(View.INVISIBLE);
        }else if(pos==2){//模糊查询
            linearlayoutClassifySeach.setVisibility(View.GONE);
            linearlayoutJobSeach.setVisibility(View.VISIBLE);
            listviewOccupation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void actionListener(ActionEvent e) {
        // Closing the wait dialog here covers every event, including
        // GET_OCCUCLASS_LIST_WITH_OCCUCATEGORY and GET_OCCUPATIONLIST_WITH_OCCUCLASS, which do not
        // close it themselves.
        waitClose();
        // Each case casts the event to the class that matches its type.
        switch (e.getEventType()) {
            case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
                waitClose();
                GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent) e;
                HashMap<String, List<DataType>> datamap = getBaseTypeSuccessEvent.getMap();
                if (datamap != null) {
                    String dataMapKey;
                    Iterator<String> iter = datamap.keySet().iterator();
                    while (iter.hasNext()) {
                        dataMapKey = iter.next();
                        // The common list replaces the field, but it is displayed only if the
                        // spinner is still on quick mode. It is cached only when non-empty, so an
                        // empty reply leads getData to request it again next time.
                        if ("commonOccupationList".equalsIgnoreCase(dataMapKey)) {
                            commonOccupationList = datamap.get(dataMapKey);
                            if(spinnerJobSelect.getSelectedItemPosition()==0)
                                showOccupationListView(commonOccupationList);
                            if(commonOccupationList!=null&&commonOccupationList.size()>0){
                                mainApplication.setCommonOccupationList(commonOccupationList);
                            }
                        }else if("occupationCategoryList".equalsIgnoreCase(dataMapKey)){
                            // The category list is only stored here; it is displayed when the
                            // category label is tapped.
                            occupationCategoryList = datamap.get(dataMapKey);
                            if(occupationCategoryList!=null&& occupationCategoryList.size()>0){
                                mainApplication.setOccupationCategoryList(occupationCategoryList);
                            }
                        }
                    }
                }
                break;

            case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_FAIL:
                waitClose();
                GetBaseTypeFailEvent getBaseTypeFailEvent = (GetBaseTypeFailEvent) e;
                // Shows the failure message from the event; the lists keep their earlier values.
                showErrorInfoDialog(getBaseTypeFailEvent.getMessage());
                break;

            case BaseInterfaceEvent.GET_OCCUCLASS_LIST_WITH_OCCUCATEGORY:
                GetOccuClassListWithOccuCategoryEvent classListWithOccuCategoryEvent = (GetOccuClassListWithOccuCategoryEvent) e;
                List<DataType> classList = classListWithOccuCategoryEvent.dataTypeList;
                // A null or empty class list shows nothing, and the list stays hidden as the
                // class-label tap left it.
                if(classList!=null&&classList.size()>0){
                    showOccupationListView(classList);
                }
                break;

            case BaseInterfaceEvent.GET_OCCUPATION_LIST:
                GetOccupationListEvent occupationListEvent= (GetOccupationListEvent) e;
                // For a successful search with no rows, a fixed "no matching occupation" message
                // is shown. On failure, the server message is shown only if it is non-empty;
                // otherwise the list simply stays hidden.
                if(occupationListEvent.isSccuess){
                    List<DataType> occupationNameList = occupationListEvent.dataTypeList;
                    if(occupationNameList!=null&& occupationNameList.size()>0){
                        showOccupationListView(occupationNameList);
                    }else {
                        showErrorInfoDialog("很抱歉，无法查询到相应的职业");
                    }
                }else {
                    if(!TextUtils.isEmpty(occupationListEvent.message)){
                        showErrorInfoDialog(occupationListEvent.message);
                    }
                }
                break;

            case BaseInterfaceEvent.GET_OCCUPATIONLIST_WITH_OCCUCLASS:
                GetOccupationListWithOccuClassEvent occupationListWithOccuClassEvent  = (GetOccupationListWithOccuClassEvent) e;
                List<DataType> occupationList = occupationListWithOccuClassEvent.dataTypeList;
                // As with classes, an empty occupation list leaves the list hidden without a
                // message.
                if(occupationList!=null&& occupationList.size()>0){
                    showOccupationListView(occupationList);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Replaces the adapter's list and refreshes it rather than making a new adapter. It always
     * makes the list visible, even for a null list, which getCount shows as zero rows.
     */
    private void showOccupationListView(List<DataType> dataTypeList) {
        if(occupationAdapter==null){
            occupationAdapter = new OccupationAdapter(dataTypeList);
            listviewOccupation.setAdapter(occupationAdapter);
        }else{
            occupationAdapter.occupationList=dataTypeList;
            occupationAdapter.notifyDataSetChanged();
        }
        listviewOccupation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Close clears every code and name in the DTO and finishes without calling setResult,
            // so the caller gets the default canceled result with no data.
            case R.id.button_close:
                occupationDTO.setOccupationCode("");
                occupationDTO.setOccupationCategory("");
                occupationDTO.setOccupationCategoryCode("");
                occupationDTO.setOccupationclass("");
                occupationDTO.setOccupationclassCode("");
                occupationDTO.setOccupationName("");
                finish();
                break;
            case R.id.textview_occupation_category:
                // The category level needs no request; it uses the list from the cache or from
                // getBaseType, and a null list shows as empty.
                showOccupationListView(occupationCategoryList);
                classQueryTypeFlag=0;
                break;
            case R.id.textview_occupation_class:
                listviewOccupation.setVisibility(View.INVISIBLE);
                classQueryTypeFlag=1;
                showWait();
                // Requests the classes of the category chosen earlier; the flag is already 1, so a
                // tap on the reply is treated as choosing a class.
                baseOp.getOccuClassListWithOccuCategory(occupationDTO.getOccupationCategoryCode());
                break;
            case R.id.textview_occupation_name:
                classQueryTypeFlag=2;
                listviewOccupation.setVisibility(View.INVISIBLE);
                showWait();
                // Requests the occupations of the chosen class; the flag is 2, so a tap on the
                // reply completes the selection.
                baseOp.getOccupationListWithOccuClass(occupationDTO.getOccupationclassCode());
                break;
            case R.id.button_job_search:
                listviewOccupation.setVisibility(View.INVISIBLE);
                // An empty query shows a hint above the field instead of sending a request; the
                // list is hidden in both cases.
                if(TextUtils.isEmpty(editTextSearchJob.getText().toString())){
                    showPopWindowAbove(editTextSearchJob, "请输入要职业查询描述");
                }else {
                    showWait();
                    baseOp.getOccupationList(editTextSearchJob.getText().toString());
                }
                break;
        }
    }

    /**
     * 成功后finish
     */
    private void finishActivity(){
        // The DTO goes back as a serializable extra under PARAM_OCCUPATIONDTO.
        Intent intent = new Intent();
        intent.putExtra(PARAM_OCCUPATIONDTO, occupationDTO);
        setResult(JOB_SELECT_REQUEST_CODE, intent);
        finish();
    }

    /**
     * 职业列表的adapter
     */
    public class OccupationAdapter extends BaseAdapter {
        public List<DataType> occupationList ;
        public OccupationAdapter(List<DataType> occupationList) {
            this.occupationList = occupationList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so a missing list is shown empty.
            return occupationList != null ? occupationList.size() : 0;
        }

        @Override
        public Object getItem(int pos) {
            return occupationList.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The position doubles as the row id.
            return pos;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            // Reuses a recycled row through the ViewHolder stored in its tag and inflates a new
            // row only when none is passed in. The tick's visibility is set in both branches
            // because a recycled row may still show the state of its previous item.
            ViewHolder viewHolder;
            DataType dataType= occupationList.get(pos);
            if(view==null){
                viewHolder = new ViewHolder();
                getLayoutInflater();
                view = LayoutInflater.from(activity).inflate(R.layout.listview_occupation_select_item, null);
                viewHolder.textViewOccupationName= (TextView) view.findViewById(R.id.occupation_name);
                viewHolder.textViewOccupationCode= (TextView) view.findViewById(R.id.occupation_code);
                viewHolder.imageViewTick= (ImageView) view.findViewById(R.id.imageview_tick);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.textViewOccupationName.setText(dataType.getName());
            viewHolder.textViewOccupationCode.setText(dataType.getId());
            if(dataType.isSelected()){
                viewHolder.imageViewTick.setVisibility(View.VISIBLE);
            }else {
                viewHolder.imageViewTick.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    /**
     * Holds a row's three views so that findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView textViewOccupationName;
        TextView textViewOccupationCode;
        ImageView imageViewTick;
    }

}
