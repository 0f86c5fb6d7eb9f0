package com.lorvirel.msp.mobilesign.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.common.file.bean.FileBean;
import com.lorvirel.msp.common.file.bean.UploadFileInfoBean;
import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.json.ImageUploadingReqinfo;
import com.lorvirel.msp.mobilesign.json.SaveApplyInfoMspReqinfo;
import com.lorvirel.msp.waitingdeal.activity.WaitingDealActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The second half of mobile signing continues an application the first half entered: the test
 * saves one for agent01 through the stand-in's saveApplyInfoMsp (as the first half's screens do)
 * and resumes it from the pending tasks, which open the screen its status names.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class FlowTestSupport extends AppTestSupport {

	static final String AGENT = "U10001";
	static final String MOBILE = "13900000011";
	/** The main menu of the last resume. */
	static MainActivity main;
	static final Gson GSON = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	/** An application of agent01's channel 01: applicant insures herself, one main product. */
	public static JsonObject application(String barCode, String uwApplyStatus) {
		String person = "{\"clientInfo\":{\"clientName\":\"王芳\",\"birthday\":\"1988-08-08 00:00:00\",\"sexCode\":\"2\","
				+ "\"sexCodeDesc\":\"女\",\"idType\":\"01\",\"idTypeDesc\":\"身份证\",\"idno\":\"440106198808081234\"},"
				+ "\"mobilePhone\":{\"phoneNo\":\"" + MOBILE + "\"}}";
		return JsonParser.parseString("{\"channelType\":\"01\",\"operatorBranch\":\"86350100\",\"hasPreView\":\"Y\","
				+ "\"moreThen20\":\"N\",\"mspApplyInfo\":{\"applyBarCode\":\"" + barCode + "\",\"uwApplyStatus\":\""
				+ uwApplyStatus + "\",\"branchCode\":\"86350100\",\"channelType\":\"01\",\"currencyCode\":\"CNY\","
				+ "\"agentNo\":\"A10001\"},\"applicant\":" + person + ",\"insureds\":" + person + ","
				+ "\"mainProduct\":{\"prodSeq\":1,\"productCode\":\"M001\",\"productCodeDesc\":\"示例终身寿险\","
				+ "\"isPrimaryPlan\":\"M\",\"premFrequency\":\"5\",\"premFrequencyDesc\":\"年交\",\"coverPeriodType\":\"1\","
				+ "\"sumInsured\":200000,\"periodStandardPrem\":5000,\"relationship\":\"01\",\"relationshipDesc\":\"本人\"},"
				+ "\"addProducts\":[],\"mspAuthorizedAccount\":{\"bankCategory\":\"01\",\"bankCode\":\"01440100\","
				+ "\"bankCodeDesc\":\"中国工商银行\",\"accountNoType\":\"1\",\"accountNo\":\"6222020200001234567\","
				+ "\"accountOwner\":\"王芳\",\"idType\":\"01\",\"idNo\":\"440106198808081234\"}}").getAsJsonObject();
	}

	/** Saves the application as agent01 with the app's request; returns its mspNo. */
	public static String save(JsonObject application) throws Exception {
		return save(application, AGENT);
	}

	/** Saves the application as this agent (user id) with the app's request; returns its mspNo. */
	public static String save(JsonObject application, String agent) throws Exception {
		ApplyInfoDTO dto = GSON.fromJson(application, ApplyInfoDTO.class);
		String reply = HttpPostOp.httpPostSendMsgReq(SaveApplyInfoMspReqinfo.getJson(app(), dto, agent), false);
		String mspNo = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("msg").getAsJsonObject("param")
				.getAsJsonObject("applyInfoDto").get("mspNo").getAsString();
		assertNotNull(mspNo);
		return mspNo;
	}

	/** From the start: agent01's pending tasks, "继续" on the newest task, the screen it opens. */
	static <T extends Activity> T resume(Class<T> screen) throws Exception {
		return resume("agent01", "pass0001", screen);
	}

	/** From the start: this agent's pending tasks, "继续" on the newest task, the screen it opens. */
	public static <T extends Activity> T resume(String user, String password, Class<T> screen) throws Exception {
		main = login(user, password);
		openMenu(main, "待办任务");
		ListView list = (ListView) follow(WaitingDealActivity.class).findViewById(R.id.id_listview_mspTaskList);
		list.getAdapter().getView(0, null, list).findViewById(R.id.id_button_continue).performClick();
		waitForReplies();
		return follow(screen);
	}

	static void check(Activity screen, int id) {
		((CompoundButton) screen.findViewById(id)).setChecked(true);
	}

	/** Types the code as the agent does, digit by digit. */
	public static void typeCode(Activity screen, String code) {
		for (int i = 1; i <= code.length(); i++) {
			type(screen, R.id.edittext_checkCodeInput, code.substring(0, i));
		}
	}

	/**
	 * The photo screen's three photos, each taken by the camera app the screen starts (which writes
	 * the file it is handed) and confirmed.
	 */
	public static void takePhotos(Activity screen) throws Exception {
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		for (int button : new int[] {R.id.id_button_take_photo_payment_card, R.id.id_button_take_photo_applicant_idcard_front,
				R.id.id_button_take_photo_applicant_idcard_back}) {
			click(screen, button);
			ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			writeJpeg(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), Color.GRAY);
			shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
			clickDialogButton("确定");
		}
	}

	/** A photo as the camera app writes it. */
	static void writeJpeg(String path, int color) throws Exception {
		Bitmap photo = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/**
	 * The photos of the application uploaded as PhotographActivity uploads them: the app's upload
	 * service started by its action with the files and the imageUploding body.
	 */
	static void uploadPhotos(String mspNo) throws Exception {
		List<FileBean> files = new ArrayList<FileBean>();
		for (String type : new String[] {"chargeFront", "applicantIdFront", "applicantIdSide"}) {
			FileBean file = new FileBean();
			file.setFileType(type);
			file.setFilePathName(app().getFilesDir() + "/" + type + ".jpg");
			writeJpeg(file.getFilePathName(), Color.GRAY);
			files.add(file);
		}
		UploadFileInfoBean bean = new UploadFileInfoBean();
		bean.setFileList(files);
		app().startService(new Intent("com.lorvirel.msp.common.file.fileuploadserver").putExtra("param_bean", bean)
				.putExtra("body", ImageUploadingReqinfo.getJson(app(), mspNo)));
		runStartedService();
	}

	/**
	 * Runs the service the app started last, as the system does: the manifest's service for the
	 * intent's action, created and started with it; returns once it has stopped itself and the
	 * replies are in.
	 */
	public static Service runStartedService() throws Exception {
		List<Intent> all = shadowOf(app()).getAllStartedServices();
		Intent started = all.get(all.size() - 1);
		ResolveInfo info = app().getPackageManager().resolveService(started, 0);
		assertNotNull("no service for " + started, info);
		ServiceController<? extends Service> controller = Robolectric.buildService(
				Class.forName(info.serviceInfo.name).asSubclass(Service.class), started);
		Service service = controller.create().startCommand(0, 1).get();
		waitUntil("the service stopped", () -> shadowOf(service).isStoppedBySelf());
		waitForReplies();
		return service;
	}

	/**
	 * The media store's file scan, which Android runs when an app that targets below 30 hands the
	 * camera a file:// output (Intent.maybeConvertFileToContentUri): it answers the file's own
	 * uri, so the camera app writes the file the app named.
	 */
	public static class MediaScan extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
