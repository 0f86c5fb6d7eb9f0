/*
 * Shows the products for the current user's channel type in a grid and sends taps to the document
 * screen or the animation screen. onCreate binds the views, sets the title texts and listeners,
 * wraps a ProductIntroduceHttpPostOp in LocalProxy, and requests the product list with channelType
 * and status while the wait indicator shows. actionListener closes the wait. On a successful
 * GET_PRODUCT_LIST_EVENT it stores the list and attaches a fresh ProductAdapter, which reads the
 * shared productList field.
 */
package com.lorvirel.msp.productintroduce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.productintroduce.entity.Product;
import com.lorvirel.msp.productintroduce.event.GetProductListEvent;
import com.lorvirel.msp.productintroduce.event.ProductIntroduceEvent;
import com.lorvirel.msp.productintroduce.op.ProductIntroduceHttpPostOp;
import com.lorvirel.msp.productintroduce.op.ProductIntroduceOpInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ProductIntroduceActivity extends WaitingActivity{

	/**
	 * ProductIntroduceDocActivity reads the Product back through this same constant, so both
	 * screens stay in step on the key.
	 */
	public static final String PARAM_PRODUCT = "product"; // 活动间传递参数名
	/**
	 * Key under which the title-right button hands channelType to ProductSwfActivity.
	 */
	public static final String PARAM_CHANNEL_TYPE = "channelType";
		
	Activity activity;
	
	/**
	 * Sent unchanged as the second argument of every getProductList call; nothing in this class
	 * reassigns it.
	 */
	String status = "01"; // 请求的状态

	private ProductIntroduceOpInterface productIntroduceOp;

    /**
     * Null until a successful list event arrives; getCount treats null as zero cells, and item
     * taps index straight into it.
     */
    List<Product> productList;
    ProductAdapter productAdapter;
    /**
     * Read from the application's user in onCreate, then used both for the list request and as the
     * extra for ProductSwfActivity.
     */
    String channelType;
	
    GridView gridViewProduct;
    TextView textViewTitleLeft;
    LinearLayout linearLayoutTitleRight;
    TextView textViewTitleRightText;
    ImageView imageViewHome;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_product_introduce);
		activity = this;
		isCancelBackKey = true; // 取消返回键
		// initWidget must run before showView and regisiterClickEvent, because both dereference
		// the view fields it fills.
		initWidget();
	    showView();
		regisiterClickEvent();
		
		ProductIntroduceOpInterface tmp_obj = new ProductIntroduceHttpPostOp(this);
		// Later calls go through the LocalProxy wrapper rather than tmp_obj directly, and the list
		// reply is handled in actionListener below.
		productIntroduceOp = (ProductIntroduceOpInterface)LocalProxy.newInstance(tmp_obj, this);
		// The wait is shown before the request so that waitClose in actionListener has something
		// to dismiss.
		showWait();
		MainApplication application = (MainApplication)getApplicationContext();
		// channelType must be read before getProductList, which takes it as the first argument.
		channelType = application.getUser_2().getChannelType();
		productIntroduceOp.getProductList(channelType,status);
	}
	
	//设置按钮要显示的内容
	private void showView() {
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_CHANPINJIESHAO);//title
		linearLayoutTitleRight.setVisibility(View.VISIBLE);//右上角按钮显示
		textViewTitleRightText.setText(R.string.STR_PRODUCT_PRODUCT_SWF);//右上角按钮上的字
	}

	private void initWidget() {
		gridViewProduct = (GridView)findViewById(R.id.id_gridview_product);
		textViewTitleLeft = (TextView)findViewById(R.id.id_textview_title_left);
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		imageViewHome = (ImageView)findViewById(R.id.img_home);
	}
	
	private void regisiterClickEvent() {
		gridViewProduct.setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int pos,
					long id) {
				
				// Logs the tapped index and abbreviated name for tracing only.
				LorviRelLog.logError("pos=="+pos+"   =="+productList.get(pos).getAbbrName());
				
				Intent intent = new Intent(ProductIntroduceActivity.this,ProductIntroduceDocActivity.class);//转向产品资料界面
				// The whole Product travels as an extra, and the document screen casts it back
				// with getSerializableExtra.
				intent.putExtra(PARAM_PRODUCT, productList.get(pos));//传产品的对象
				startActivity(intent);
			}
		});
		
		linearLayoutTitleRight.setOnClickListener(new View.OnClickListener() {// 转向产品动画界面
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ProductSwfActivity.class);
				intent.putExtra(PARAM_CHANNEL_TYPE, channelType);
				startActivity(intent);				
			}
		});
		
		imageViewHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm exits to home through the application object and then closes the dialog;
				// cancel only closes the dialog.
				showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME), getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME), 
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								MainApplication application = (MainApplication)getApplicationContext();
								application.exitToHome();
								dissAlertDialog();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dissAlertDialog();
							}
						});
			}
		});
	}
	
	private void showProductListView() {
        // A new adapter is built on each successful reply instead of notifying the old one; it
        // reads productList on demand, so the grid shows the list just stored.
        productAdapter = new ProductAdapter();
        gridViewProduct.setAdapter(productAdapter);
	}
	
	@Override
	protected void actionListener(ActionEvent event) {
		// Closes the wait first for every event type, failures included.
		waitClose();
		// Only type GET_PRODUCT_LIST_EVENT is cast to GetProductListEvent. Any other type just
		// closes the wait.
		if(event.getEventType() == ProductIntroduceEvent.GET_PRODUCT_LIST_EVENT){
			
			GetProductListEvent getProductListEvent = (GetProductListEvent)event;
			if(getProductListEvent.isSuccess){
				
				productList = getProductListEvent.productList;
				showProductListView();
			}else{
				// A failed reply with an empty message closes the wait silently and leaves the
				// grid as it was.
				if (!TextUtils.isEmpty(getProductListEvent.message)) {
					showErrorInfoDialog(getProductListEvent.message);					
				}
			}
		}
	}

	/**
	 * 
	 * 首页产品展示gridview适配器
	 *
	 */
	public class ProductAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return (productList == null) ? 0 : productList.size();
		}

		@Override
		public Object getItem(int pos) {
			return productList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}
		
		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			
			// Cells are recycled through the ViewHolder kept in the tag; every cell shows the same
			// icon_product drawable, and only the name differs by position.
			Product bean = productList.get(pos);
			ViewHolder viewHolder = null;
			
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gridview_product_item, null);
				viewHolder.imageViewImage = (ImageView) convertView.findViewById(R.id.id_item_image);
				viewHolder.textViewName = (TextView)convertView.findViewById(R.id.id_item_name);
				
				convertView.setTag(viewHolder);

			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			viewHolder.imageViewImage.setBackgroundResource(R.drawable.icon_product);
			viewHolder.textViewName.setText(bean.getAbbrName());
			return convertView;
		}
		
	}
	
	/**
	 * Cached in each cell's tag so that findViewById runs only when a cell is first inflated.
	 */
	static class ViewHolder{
		ImageView imageViewImage;
		TextView textViewName;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics agent is paired with onResume below to record time spent on this screen.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
