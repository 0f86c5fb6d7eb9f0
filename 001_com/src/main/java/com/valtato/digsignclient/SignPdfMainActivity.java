/*
 * Shows a customer notice, prepares signing data and builds a filled PDF for signing, all during
 * creation. It reads the notice text, the PDF template bytes, the XML data and the field ids from
 * the shared MyCon store, and writes the derived lists and file paths back under other keys.
 * initViews builds the field lists, then FillFormData writes the PDF named after p_uuid and checks
 * that it can be read. If that fails, the activity shows a toast and closes. The sign button opens
 * the generated file in MuPDFActivity, but only after the notice checkbox is ticked.
 */
package com.valtato.digsignclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdf.MuPDFActivity;
import com.artifex.mupdf.R;
import com.valtato.base.ILogger;
import com.valtato.base.MyCon;
import com.valtato.base.MyProgressDialog;
import com.valtato.carema.util.FileUtil;
import com.valtato.pdfmanipulation.pdfmanipulation;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class SignPdfMainActivity extends Activity implements View.OnClickListener {

    private Button mBtnSign;
    private Button mBtnExit;

    private CheckBox check_alert;

    private MyCon mycon;


    /**
     * Request values built in initViews; only its "pdffile" entry is read back in this activity,
     * by onClick to build the viewer URI.
     */
    private HashMap<String, String> params;

    private String TAG = "SignPdfMainActivity";

    MyProgressDialog progressDialog;

    public static final String PDF_NOSDCARD_DIR = "//data//data//com//valtato//insurance//indigo_pdf";
    public static final String PDF_SDCARD_DIR = "//insurance//indigo_pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdfmain);

        TextView alert_content = (TextView) findViewById(R.id.txt_alert_content);

        //根据横竖屏，固定文本的高度。
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        ViewGroup.LayoutParams params = alert_content.getLayoutParams();

        // Landscape (width greater than height) gets a 400-pixel-high text box and portrait gets
        // 500, so a long notice scrolls within a fixed height.
        if (width > height) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = 400;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = 500;
        }
        alert_content.setLayoutParams(params);

        //设置TextView自动滚屏
        alert_content.setMovementMethod(ScrollingMovementMethod.getInstance());


        // The dialog is shown and dismissed within this same onCreate call, around the MyCon reads
        // and the PDF generation in initViews.
        startProgressDialog();

        mycon = MyCon.get(this);

        DefaultValidator.validator(mycon);

        // Html.fromHtml renders the stored notice markup; when the key is absent the layout's own
        // text is left in place.
        if (mycon.getAsString("p_alert_content") != null) {

            alert_content.setText(Html.fromHtml(mycon
                    .getAsString("p_alert_content") + ""));
        }

        // initViews may call finish() and return early when the PDF cannot be generated;
        // stopProgressDialog still runs afterwards.
        initViews();

        stopProgressDialog();
    }

    private void startProgressDialog() {
        // The dialog is built only when the field is null; stopProgressDialog nulls it, so the
        // next call creates a fresh one.
        if (progressDialog == null) {
            System.out.println("startprocessdialog....");
            progressDialog = MyProgressDialog.createDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("数据上传中...");
        }
        progressDialog.show();
    }

    private void stopProgressDialog() {

        System.out.println("stopprocessdialog....");

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void initViews() {

        params = new HashMap<String, String>();
        params.put("datatype", "2");

        //pdf唯一标识
        params.put("uuid", mycon.getAsString("p_uuid"));

        //pdf模板文件字节数组
        byte[] pdffilebytes = mycon.getAsBinary("p_pdffilebytes");

        //pdf模板文件中的元素和数据
        String pdfxml = mycon.getAsString("p_pdfxmldata");

        //需要签名的varname（id）列表
        String signList = "";
        String buttonlist = "";
        // The id value holds comma-separated entries such as "a_s1,b_s2". A null value is treated
        // as empty, which splits into one empty entry that the loop skips.
        String butttonsId = mycon.getAsString("id");
        String[] butttonsIds = (butttonsId == null ? "" : butttonsId).split(",");
        if ("".equals(butttonsIds) || butttonsIds.length == 0 || butttonsIds == null) {
            String[] buttonType = butttonsId.split("_");
            signList += buttonType[1] + ",";
            buttonlist += buttonType[1] + "&&";

        } else {
            for (int i = 0; i < butttonsIds.length; i++) {
                // An id without an underscore is skipped; the part after the first underscore is
                // kept, so "a_s1,b_s2" gives signList "s1,s2," and buttonlist "s1&&s2&&", trailing
                // separators included.
                String[] buttonType = butttonsIds[i].split("_");
                if (buttonType.length < 2) {
                    continue;
                }
                signList += buttonType[1] + ",";
                buttonlist += buttonType[1] + "&&";
            }
        }
        // These four keys are overwritten each time the activity is created, so values left in
        // mycon from an earlier document are replaced.
        String signTypeBackList = new String();
        mycon.put("signList", signList);

        mycon.put("buttonlist", buttonlist);
        mycon.put("signTypeBackList", signTypeBackList);
        mycon.put("tmpJsonData", "");

        Log.i("SignPdfMainActivity", "signList:" + signList);

        //xml中元素信息转化成pdf文件并保存
        String targetFilePath = FillFormData(mycon.getAsString("p_uuid"), pdffilebytes, pdfxml);
        // On failure the activity finishes before the buttons get listeners.
        if (targetFilePath == null) {
            Toast.makeText(SignPdfMainActivity.this, "签名文件生成失败！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The same path is kept in params for onClick and in mycon under p_pdffile.
        params.put("pdffile", targetFilePath);

        mycon.put("p_pdffile", targetFilePath);

        mBtnSign = (Button) findViewById(R.id.btn_pdfsign);
        mBtnExit = (Button) findViewById(R.id.btn_exit);

        mBtnSign.setOnClickListener(this);
        mBtnExit.setOnClickListener(this);

        check_alert = (CheckBox) findViewById(R.id.check_alert);
    }

    /**
     * 从xmldata中把要填充的字段信息读取出来并对Pdf文件进行操作
     */
    private String FillFormData(String uuid, byte[] pdffilebytes,
                                String pdfxmldata) {

        // With uuid "abc" and an SD card, the paths are the external storage path plus
        // PDF_SDCARD_DIR, ending in /abc.pdf and /abc-sign.pdf. The -sign path is only recorded in
        // mycon here and no file is written to it.
        String targetFilePath = autoPdfPathChoose() + "/" + uuid + ".pdf";
        String targetFileWithSignPicPath = autoPdfPathChoose() + "/" + uuid + "-sign.pdf";

        mycon.put("p_signedpdffile", targetFileWithSignPicPath);

        try {
            // The directory is created before the fill writes into it.
            File path = new File(autoPdfPathChoose());
            if (!(path.exists() && path.isDirectory())) {
                path.mkdirs();
            }
            // Any exception from the fill, not only an IO error, makes the method return null.
            pdfmanipulation.FillFormData(pdffilebytes, pdfxmldata,
                    targetFilePath);
            Log.d(TAG, "Fill FormData  successfully");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        //打开生成的文件以检查其是否可读
        PdfReader reader = null;
        try {
            // Opening the written file with PdfReader checks that it parses. When the reader was
            // opened, the finally block closes it on both paths.
            reader = new PdfReader(targetFilePath);
        } catch (IOException e) {
            ILogger.getInstance().debug(
                    "SignPdfMainActivity FillFormData targetFileWithSignPicPath");
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        // null when the fill failed or its result can't be read.
        return targetFilePath;
    }

    private String autoPdfPathChoose() {
        String sDir;
        // External storage is used when FileUtil reports an SD card, otherwise a directory under
        // the app's internal files directory.
        if (FileUtil.isHasSdcard()) {
            File sdDir = Environment.getExternalStorageDirectory();
            sDir = sdDir.getAbsolutePath() + PDF_SDCARD_DIR;
        } else {
            sDir = getFilesDir().getAbsolutePath() + "/indigo_pdf";
        }
        return sDir;
    }

    @Override
    public void onClick(View v) {
        // The two ids are checked separately, so a view matching neither does nothing.
        if (v.getId() == R.id.btn_pdfsign) { //签名按钮
            // The checkbox confirms that the notice was read. While it is unchecked, a toast asks
            // for it and the activity stays open.
            if (check_alert.isChecked()) {
                // The plain file path is parsed as a Uri with no scheme and passed to
                // MuPDFActivity as VIEW data. This activity then finishes, which removes it from
                // the back stack.
                Uri uri = Uri.parse(params.get("pdffile"));
                Intent intent = new Intent(SignPdfMainActivity.this, MuPDFActivity.class);
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(SignPdfMainActivity.this, "请阅读并确认以上客户告知内容！", Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == R.id.btn_exit) { //取消按钮

            finish();

        }
    }

    //返回键不处理，方向键和确认键被消费
    @Override
    public boolean onKeyDown(int kCode, KeyEvent kEvent) {
        // Back returns false without reaching super.onKeyDown, and the five D-pad keys return
        // true. Every other key goes to the Activity default handling.
        boolean result = true;
        switch (kCode) {
            case KeyEvent.KEYCODE_BACK:
                result = false;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                break;
            default:
                result = super.onKeyDown(kCode, kEvent);
                break;
        }
        return result;
    }
}
