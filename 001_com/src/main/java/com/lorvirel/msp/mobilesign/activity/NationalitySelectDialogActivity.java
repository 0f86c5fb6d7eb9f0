/*
 * Shows countries in a dialog, lets the user filter them by keyword with the search button, and
 * returns the tapped DataType to the caller. Both lookups call getCountryList on a
 * LocalProxy-wrapped MobileSignPostOp, the first with an empty keyword from onCreate. The answer
 * arrives as a GET_COUNTRY_LIST event in actionListener, which stores the list on the application
 * and hands it to CountryAdapter. actionListener also handles base-type success and failure events
 * from the BaseHttpPostOp proxy, replacing the list when the returned map has a countryList key. A
 * tap puts the item under PARAM_COUNTRY, sets NATIONALITY_SELECT_REQUEST_CODE as the result code
 * and finishes.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeFailEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.event.GetCountryListEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NationalitySelectDialogActivity extends WaitingActivity {
    
    /**
     * Passed as the resultCode of setResult, so the caller sees it as the result code.
     */
    public static final int NATIONALITY_SELECT_REQUEST_CODE = 235446;
    
    /**
     * Extra key for the chosen DataType; passing it to putExtra requires DataType to be
     * Serializable or Parcelable.
     */
    public static final String PARAM_COUNTRY = "country";
    
    Activity activity;
    
    private BaseOpInterface baseOp;
    
    private MobileSignOpInterface mobileSignOp;
    
    MainApplication mainApplication;

    TextView textViewTitle;
    ListView listViewNationlity;
    Button buttonClose;
    Button buttonSearch;
    EditText  edittextSearch;
    TextView textViewOut;
    
    /**
     * Last tapped country, set just before the result is returned.
     */
    DataType country;
    
    /**
     * List from the most recent successful result of either event type.
     */
    List<DataType> countryList;
    List<DataType> tmpCountryList;
	List<DataType> commonCountryList;
    /**
     * Created on the first list result and then reused; showCountryListView swaps its list in
     * place.
     */
    CountryAdapter countryAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_nationality_select_dialog);
	activity = this;
	isCancelBackKey = true;
	
	initWidget();
	
	mainApplication = (MainApplication) getApplicationContext();
	
	BaseOpInterface basetmp = new BaseHttpPostOp(this);
	baseOp = (BaseOpInterface)LocalProxy.newInstance(basetmp,this);
	MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
	// Both ops go through LocalProxy with this activity, and their results come back as events to
	// actionListener.
	mobileSignOp = (MobileSignOpInterface)LocalProxy.newInstance(mobiletmp,this);
	
	regisiterClickEvent();
	
	// Requests the unfiltered list; showView runs right after, without waiting for the result.
	getBaseData();
	
	showView();
    }
    
    private void getBaseData() {
    	showWait();
		mobileSignOp.getCountryList("");
    }

    private void initWidget() {
	textViewTitle = (TextView) findViewById(R.id.id_tex_environment);
	listViewNationlity = (ListView) findViewById(R.id.listview_nationlity);
	buttonClose = (Button) findViewById(R.id.button_nationality_close);
	buttonSearch = (Button) findViewById(R.id.button_nationality_search);
	edittextSearch = (EditText) findViewById(R.id.edittext_nationality);
	textViewOut = (TextView) findViewById(R.id.id_sign_out);
    }
    
    private void regisiterClickEvent() {
    	buttonClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
    	});
    	
    	buttonSearch.setOnClickListener(new OnClickListener(){
    		
    		@Override
			public void onClick(View arg0){
    			showWait();
    			// Sends the trimmed keyword; an empty box sends the same empty keyword as the
    			// first load.
    			mobileSignOp.getCountryList(edittextSearch.getText().toString().trim());
    		}
    	});
    	
    	listViewNationlity.setOnItemClickListener(new OnItemClickListener(){
    		
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view,
    				int pos, long id){
    			
    			// getItemAtPosition returns CountryAdapter.getItem, i.e. the DataType in that row
    			// of the list now shown.
    			NationalitySelectDialogActivity.this.country = (DataType) parent.getItemAtPosition(pos);
    			
    			Intent data = new Intent();
    			
    			data.putExtra(PARAM_COUNTRY, country);
    			
    			setResult(NATIONALITY_SELECT_REQUEST_CODE, data);
    			
    			finish();
    		}
    	});
    }
    
    private void showView() {
    	textViewTitle.setText("国籍查询");
    	textViewOut.setVisibility(View.GONE);
    }

    private void showCountryListView(List<DataType> countryList) {
		// The first call binds the adapter; later calls swap its list and notify, so the ListView
		// keeps the same adapter.
		if(countryAdapter == null ){
			countryAdapter = new CountryAdapter(countryList);
			listViewNationlity.setAdapter(countryAdapter);
		}else {
			countryAdapter.countryList = countryList;
			countryAdapter.notifyDataSetChanged();
		}
	}
    
    private void getCountryListFromServer()
	{
		// Only runs with a logged-in user; the "countryList" key sent here must match the key
		// actionListener looks for.
		if(mainApplication.getUser_2() != null){
			String userId = mainApplication.getUser_2().getUserId();
			
			StringBuffer sb = new StringBuffer();

			sb.append("countryList");
			
			showWait();
			
			baseOp.getBaseType(
					userId,
					sb.toString());
		}
	}

    @Override
	protected void actionListener(ActionEvent e)
	{
		// The wait indicator closes on every event, including failures.
		waitClose();
		
		switch(e.getEventType())
		{
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
		{
			GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent) e;

			HashMap<String, List<DataType>> datamap = getBaseTypeSuccessEvent.getMap();
			if (datamap != null){
				Iterator<String> iter = datamap.keySet().iterator();
				while (iter.hasNext()) {
					String dataMapKey = iter.next();
					// The key match ignores case; an empty list still reaches showCountryListView
					// and shows no rows, but only a non-empty list is stored on the application.
					if("countryList".equalsIgnoreCase(dataMapKey)){
						countryList = datamap.get(dataMapKey);
						if (countryList != null && countryList.size() > 0) {
								mainApplication.setCountryList(countryList);
							}
							showCountryListView(countryList);
					}
				}
			}

			break;
		}
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_FAIL:
		{
			GetBaseTypeFailEvent getBaseTypeFailEvent = (GetBaseTypeFailEvent) e;

			showErrorInfoDialog(getBaseTypeFailEvent.getMessage());

			break;
		}
		case MobileSignEvent.GET_COUNTRY_LIST:{
			GetCountryListEvent getCountryListEvent = (GetCountryListEvent) e;
				// Failed or empty results leave the list on screen unchanged.
				if(getCountryListEvent.isSccuess){
					if (getCountryListEvent.countryList != null && getCountryListEvent.countryList.size() > 0) {
						countryList = getCountryListEvent.countryList;
						// This branch stores the common country list, while the base-type branch
						// calls setCountryList.
						mainApplication.setCommonCoutryList(countryList);
						showCountryListView(countryList);
					}
				}
			break;
		}
		}
	}

	public class CountryAdapter extends BaseAdapter {
		public List<DataType> countryList;

		public CountryAdapter(List<DataType> countryList) {
			this.countryList = countryList;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows, so getView and getItem are never asked for a position.
			return this.countryList != null ? this.countryList.size() : 0;
		}

		@Override
		public Object getItem(int pos) {
			return this.countryList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// The row position doubles as the item id.
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			DataType dataType = this.countryList.get(pos);

			ViewHolder viewHolder;

			// Rows are inflated once and then reused; the holder kept in the view's tag saves
			// repeating findViewById on each scroll.
			if (view == null) {
				viewHolder = new ViewHolder();
				LayoutInflater layoutInflater = getLayoutInflater();
				view = layoutInflater.from(activity).inflate(
						R.layout.listview_country_select_item, null);
				viewHolder.textViewCountryName = (TextView) view
						.findViewById(R.id.country_name);
				viewHolder.imageViewTick = (ImageView) view
						.findViewById(R.id.imageview_tick);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			viewHolder.textViewCountryName.setText(dataType.getName());

			// The tick shows for items marked selected; INVISIBLE rather than GONE keeps the row
			// layout the same either way.
			if (dataType.isSelected()) {
				viewHolder.imageViewTick.setVisibility(View.VISIBLE);
			} else {
				viewHolder.imageViewTick.setVisibility(View.INVISIBLE);
			}

			return view;
		}
	}
	
	static class ViewHolder {
		TextView textViewCountryName;
		ImageView imageViewTick;
	}

}
