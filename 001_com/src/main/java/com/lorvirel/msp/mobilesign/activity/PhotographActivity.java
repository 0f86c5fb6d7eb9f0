/*
 * Lets the user photograph a payment card and the front and back of the applicant's identity
 * document, and the insured person's too when required, then hands the saved files to an upload
 * service. Each capture goes from the camera into a temporary file, then into a compressed copy
 * whose path is stored in one of five path fields chosen by photoType, then into a thumbnail and a
 * local database record. The Next area requires every mandatory photo before a confirmation starts
 * the upload. actionListener receives the upload result; on success it deletes the local files and
 * records and moves on to CheckSelfActivity. photoType must be set before each camera launch,
 * because the result, preview and thumbnail handlers all read it.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.cach.database.PhotoDBHelper;
import com.lorvirel.msp.common.cach.entity.Photo;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.file.FileManager;
import com.lorvirel.msp.common.file.ListenFilesService;
import com.lorvirel.msp.common.file.bean.FileBean;
import com.lorvirel.msp.common.file.bean.UploadFileInfoBean;
import com.lorvirel.msp.common.file.event.FileUploadEvent;
import com.lorvirel.msp.common.file.event.FileUploadFailEvent;
import com.lorvirel.msp.common.file.event.FileUploadSuccessEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.BitmapUtil;
import com.lorvirel.msp.common.util.ToastUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.PhotoType;
import com.lorvirel.msp.mobilesign.json.ImageUploadingReqinfo;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.ImageUploadingRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄缴费卡及投保人、被保人身份证件影像并上传
 */
public class PhotographActivity extends WaitingActivity implements OnClickListener
{
    /**
     * The slot the current capture fills. The take-photo buttons set it before getImageFromCamera,
     * showTakePhoto2ImageView reads it, and onSaveInstanceState keeps it so a camera result still
     * lands in the right slot after the screen is recreated.
     */
    private PhotoType photoType;

    /**
     * The five capture buttons. In onClick each one sets photoType to its own slot and then
     * launches the camera.
     */
    private ImageView buttonTakePhotoPayMentCard;
    private ImageView buttonPhotoApplicantIdcardFront;
    private ImageView buttonPhotoApplicantIdcardBack;
    private ImageView buttonPhotoInsurantIdcardFront;
    private ImageView buttonPhotoInsurantIdcardBack;

    /**
     * Thumbnail slots. After a capture is confirmed, a slot gets a scaled preview, tags holding
     * the file path and PhotoType, and a listener that opens the viewer for looking, deleting or
     * retaking.
     */
    private ImageView imageviewPayMentCard;

    private ImageView imageviewApplicantIdcardFront;
    private ImageView imageviewApplicantIdcardBack;
    private ImageView imageviewInsurantIdcardFront;
    private ImageView imageviewInsurantIdcardBack;

    private TextView textViewPhotographText;

    /**
     * The title bar's right-hand area. It acts as the Next button that checks every photo and
     * starts the upload.
     */
    LinearLayout linearLayoutNext;
    LinearLayout linearLayoutLast;
    LinearLayout linearLayoutInsurantBack; // 被保险人身份证背面

    LinearLayout linearlayoutInsurantFront; // 被保险人身份证正面

    ImageView imageViewHome;

    TextView textViewTitleLeft;

    TextView textViewNavApplicantText;
    TextView textViewNavRecognizeeText;

    /**
     * Ties the camera launch in getImageFromCamera to the check in onActivityResult; results
     * arriving with any other request code are ignored.
     */
    private int REQUEST_CODE_CAPTURE_CAMEIA = 0x90;
    private String sdcardPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * The camera writes its full-size output here first. The copy that is kept is compressed into
     * MainApplication.potoSavePath under the same file name.
     */
    private final String takePhotoSavePath = sdcardPath + "/lorvirel/takephoto";
    /**
     * Path of the kept payment card photo. It is null before any capture and "" after
     * clearByPhotoType; TextUtils.isEmpty treats both as "no photo", both in the Next checks and
     * when building the upload list.
     */
    private String paymentCardPathName = null;
    private String applicantIdcardFrontPathName = null;// 投保人身份证正面影像文件
    private String applicantIdcardBackPathName = null;// 投保人身份证背面影像文件
    private String insurantIdcardFrontPathName = null;// 被保人身份证正面影像文件
    private String insurantIdcardBackPathName = null;// 被保人身份证背面影像文件

    /**
     * These are filled only when Next is pressed, from the file at the matching path, and a
     * non-empty value is what marks that photo as present. clearByPhotoType resets one to null so
     * that a deleted photo fails the check again.
     */
    private String paymentCardFileBase64 = null;// 缴费凭证影像文件of base64
    private String applicantIdcardFrontBase64 = null;// 投保人身份证正面影像文件of base64
    private String applicantIdcardBackBase64 = null;// 投保人身份证背面影像文件of base64
    private String insurantIdcardFrontBase64 = null;// 被保人身份证正面影像文件of base64
    private String insurantIdcardBackBase64 = null;// 被保人身份证背面影像文件of base64

    /**
     * The file name shared by the temporary camera file and its compressed copy: the capture time
     * in milliseconds followed by ".jpg", renewed on every launch.
     */
    private String photoName;

    /**
     * Full path handed to the camera through EXTRA_OUTPUT. onActivityResult reads the image back
     * from here, so the value must survive recreation of the activity.
     */
    private String pathTmpFile;

    /**
     * Intent of the ListenFilesService started with each camera launch. It is kept so
     * onActivityResult can stop the same service.
     */
    private Intent intentService;

    MainApplication mainApplication;

    /**
     * A single dialog reused by both the post-capture preview and the thumbnail viewer. It is
     * created once, and its content view is replaced each time it is shown.
     */
    private AlertDialog dialog;

    /**
     * Compressed bitmap of the latest capture. It is shown in the preview and scaled into the
     * thumbnail, and it is recycled when that preview is cancelled or retaken, or when a retake
     * starts from the viewer.
     */
    private Bitmap photoBitMap;

    private Context context;

    /**
     * Database of saved photos, keyed by file path. It is created lazily, and several handlers
     * create it themselves if it is still null.
     */
    private PhotoDBHelper photoDBHelper;

    String userId;

    /**
     * Application number from the shared ApplyInfoDTO. It is stored on every photo record and
     * passed into the upload request body.
     */
    String mspNo;

    /**
     * Compared against fixed codes in showView; the result decides whether the insured-person
     * photo rows are shown and therefore required.
     */
    String channelType;

    ApplyInfoDTO applyInfoDTO;

    /**
     * Built in onCreate by wrapping a MobileSignPostOp through LocalProxy.newInstance.
     */
    MobileSignOpInterface mobileSignOp;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters below: initWidget must find the views before showView and
        // regisiterClickEvent dereference them, and applyInfoDTO must be loaded before showView
        // reads it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photograph_activity);

        context = this;

        // Restores the capture in progress when the system recreated this screen while the
        // camera was open.
        if (null != savedInstanceState)
        {
            this.pathTmpFile = savedInstanceState.getString("pathTmpFile");
            this.photoName = savedInstanceState.getString("photoName");
            this.photoType = (PhotoType) savedInstanceState.getSerializable("photoType");
            // A fresh Intent for the same service class is enough for the stopService call in
            // onActivityResult, because stopService identifies the service by its component and
            // not by the intent object.
            this.intentService = new Intent(this.context, ListenFilesService.class);
        }

        this.isCancelBackKey = true;

        this.mainApplication = (MainApplication) this.getApplicationContext();

        MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
        mobileSignOp = (MobileSignOpInterface) LocalProxy.newInstance(mobiletmp,this);

        // With no user, userId and channelType stay null, so every comparison against channelType
        // in showView is false and photo records carry no user id.
        User user = this.mainApplication.getUser_2();
        if (null != user)
        {
            this.userId = user.getUserId();
            this.channelType = user.getChannelType();
        }

        this.applyInfoDTO = this.mainApplication.getApplyInfoDTO();
        // mspNo stays null when the shared application is missing or has no number; that null then
        // goes into photo records and the upload body.
        if (null != this.applyInfoDTO && null != this.applyInfoDTO.getMspNo())
        {
            this.mspNo = this.applyInfoDTO.getMspNo();
        }
        initWidget();
        showView();
        regisiterClickEvent();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);// 统计时长
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);// 统计时长
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the three values that the camera-result path needs are saved. Photo paths, Base64
        // values and bitmaps are not part of the saved state.
        outState.putString("pathTmpFile", this.pathTmpFile);
        outState.putString("photoName", this.photoName);
        outState.putSerializable("photoType", this.photoType);
    }

    /**
     * Looks up every view used later. regisiterClickEvent and showView dereference these fields,
     * so this must run first.
     */
    private void initWidget()
    {
        this.textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);

        this.textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);

        this.linearLayoutNext = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);

        this.textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);

        this.imageViewHome = (ImageView) findViewById(R.id.img_home);

        this.textViewPhotographText = (TextView) findViewById(R.id.textview_photograph);

        this.buttonTakePhotoPayMentCard = (ImageView) findViewById(R.id.id_button_take_photo_payment_card);
        this.buttonPhotoApplicantIdcardFront = (ImageView) findViewById(R.id.id_button_take_photo_applicant_idcard_front);
        this.buttonPhotoApplicantIdcardBack = (ImageView) findViewById(R.id.id_button_take_photo_applicant_idcard_back);
        this.buttonPhotoInsurantIdcardFront = (ImageView) findViewById(R.id.id_button_take_photo_insurant_idcard_front);
        this.buttonPhotoInsurantIdcardBack = (ImageView) findViewById(R.id.id_button_take_photo_insurant_idcard_back);

        this.imageviewPayMentCard = (ImageView) findViewById(R.id.id_imageview_payment_card);
        this.imageviewApplicantIdcardFront = (ImageView) findViewById(R.id.id_imageview_applicant_idcard_front);
        this.imageviewApplicantIdcardBack = (ImageView) findViewById(R.id.id_imageview_applicant_idcard_back);
        this.imageviewInsurantIdcardFront = (ImageView) findViewById(R.id.id_imageview_insurant_idcard_front);
        this.imageviewInsurantIdcardBack = (ImageView) findViewById(R.id.id_imageview_insurant_idcard_back);
        this.linearlayoutInsurantFront = (LinearLayout) findViewById(R.id.linearlayout_insurant_front);
        this.linearLayoutInsurantBack = (LinearLayout) findViewById(R.id.linearlayout_insurant_back);

    }

    private void showView()
    {
        // For channel type "02" the two navigation labels swap texts: the recognizee label shows
        // the applicant string and the applicant label shows the recognizee string.
        if ("02".equals(this.mainApplication.getUser_2().getChannelType()))
        {
            this.textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
            this.textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
        }

        this.textViewPhotographText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
        this.textViewPhotographText.getPaint().setFakeBoldText(true);

        this.textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
        this.linearLayoutNext.setVisibility(View.VISIBLE);

        // Both values are compared only as strings below, so a null relationship or moreThan20
        // simply fails its equality test.
        String relationShip = this.applyInfoDTO.getMainProduct().getRelationship();
        String moreThan20 = this.applyInfoDTO.getMoreThen20();

        // 按投被保人关系和渠道类型决定是否需要拍摄被保人身份证件
        if ((!"01".equals(relationShip) && ("01".equals(this.channelType) || "03".equals(this.channelType) || "07".equals(this.channelType)))
                || (!"01".equals(relationShip) && ("02".equals(this.channelType) || "04".equals(this.channelType)) && "Y".equals(moreThan20)))
        {
            // The rows are shown when the relationship is not "01" and either the channel type is
            // "01", "03" or "07", or it is "02" or "04" with moreThan20 equal to "Y". For example,
            // relationship "02", channel "04" and moreThan20 "N" match neither branch, so both
            // rows are GONE and Next skips the insured-person checks because isShown() is false.
            this.linearLayoutInsurantBack.setVisibility(View.VISIBLE);
            this.linearlayoutInsurantFront.setVisibility(View.VISIBLE);
        } else
        {
            this.linearLayoutInsurantBack.setVisibility(View.GONE);
            this.linearlayoutInsurantFront.setVisibility(View.GONE);
        }

        if (this.photoDBHelper == null)
        {
            this.photoDBHelper = new PhotoDBHelper(this.context);
        }
    }

    /**
     * Sends every tap to onClick. A thumbnail tapped before any photo is confirmed falls through
     * to onClick's default case; showTakePhoto2ImageView later replaces that thumbnail's listener.
     */
    private void regisiterClickEvent()
    {
        this.buttonTakePhotoPayMentCard.setOnClickListener(this);
        this.buttonPhotoApplicantIdcardFront.setOnClickListener(this);
        this.buttonPhotoApplicantIdcardBack.setOnClickListener(this);
        this.buttonPhotoInsurantIdcardFront.setOnClickListener(this);
        this.buttonPhotoInsurantIdcardBack.setOnClickListener(this);

        this.imageviewPayMentCard.setOnClickListener(this);
        this.imageviewApplicantIdcardFront.setOnClickListener(this);
        this.imageviewApplicantIdcardBack.setOnClickListener(this);
        this.imageviewInsurantIdcardFront.setOnClickListener(this);
        this.imageviewInsurantIdcardBack.setOnClickListener(this);

        this.imageViewHome.setOnClickListener(this);
        this.linearLayoutNext.setOnClickListener(this);
    }

    /**
     * Handles upload results sent back by the upload service: CLIENT_EVENT_FILE_UPLOAD_SUCCESS for
     * success and CLIENT_EVENT_FILE_UPLOAD_FIAL for failure.
     */
    @Override
    protected void actionListener(ActionEvent e)
    {
        // Holds the raw server text on success or the failure message on failure; both are parsed
        // with ImageUploadingRspinfo.parseJson.
        String respone = null;

        ImageUploadingRspinfo yidongqiandanEvent;
        switch (e.getEventType())
        {

            case FileUploadEvent.CLIENT_EVENT_FILE_UPLOAD_SUCCESS:
                // 图片上传成功
                waitClose();
                try
                {
                    // The cast depends on the event type matching its subclass. Any exception in
                    // this block, including a parse failure, is only printed, and the user stays
                    // on this screen with the wait indicator closed.
                    FileUploadSuccessEvent fileUploadSuccessEvent = (FileUploadSuccessEvent) e;

                    respone = fileUploadSuccessEvent.getResponeStr();

                    // An empty success response does nothing more than close the wait indicator.
                    if (!TextUtils.isEmpty(respone))
                    {
                        yidongqiandanEvent = ImageUploadingRspinfo.parseJson(respone);
                        // On server-reported success, every non-empty path has its file deleted if
                        // present and its database record removed. A record is removed even when
                        // its file is already gone.
                        if (yidongqiandanEvent.isSccuess)
                        {
                            // 删除本地已保存的照片文件及记录
                            if (!TextUtils.isEmpty(paymentCardPathName))
                            {
                                File paymentCardFile = new File(paymentCardPathName);
                                if (paymentCardFile.exists())
                                {
                                    paymentCardFile.delete();
                                }
                                this.photoDBHelper.deleteByFilePathName(paymentCardPathName);
                            }
                            if (!TextUtils.isEmpty(applicantIdcardFrontPathName))
                            {
                                File applicantIdcardFrontFile = new File(applicantIdcardFrontPathName);
                                if (applicantIdcardFrontFile.exists())
                                {
                                    applicantIdcardFrontFile.delete();
                                }
                                this.photoDBHelper.deleteByFilePathName(applicantIdcardFrontPathName);
                            }
                            if (!TextUtils.isEmpty(applicantIdcardBackPathName))
                            {
                                File applicantIdcardBackFile = new File(applicantIdcardBackPathName);
                                if (applicantIdcardBackFile.exists())
                                {
                                    applicantIdcardBackFile.delete();
                                }
                                this.photoDBHelper.deleteByFilePathName(applicantIdcardBackPathName);
                            }
                            if (!TextUtils.isEmpty(insurantIdcardFrontPathName))
                            {
                                File insurantIdcardFrontFile = new File(insurantIdcardFrontPathName);
                                if (insurantIdcardFrontFile.exists())
                                {
                                    insurantIdcardFrontFile.delete();
                                }
                                this.photoDBHelper.deleteByFilePathName(insurantIdcardFrontPathName);
                            }
                            if (!TextUtils.isEmpty(insurantIdcardBackPathName))
                            {
                                File insurantIdcardBackFile = new File(insurantIdcardBackPathName);
                                if (insurantIdcardBackFile.exists())
                                {
                                    insurantIdcardBackFile.delete();
                                }
                                this.photoDBHelper.deleteByFilePathName(insurantIdcardBackPathName);
                            }
                            LorviRelLog.logDbError("PhotoEvent.IMAGE_UPLOADING  成功后跳转到自核页面");
                            // CheckSelfActivity is started before finish(), so this screen leaves
                            // the back stack and the photos can no longer be changed from it.
                            startActivity(new Intent(this.context, CheckSelfActivity.class));
                            LorviRelLog.logDbError("PhotoEvent.IMAGE_UPLOADING");
                            finish();
                        } else
                        {
                            // A refusal from the server with an empty message shows nothing.
                            if (!TextUtils.isEmpty(yidongqiandanEvent.message))
                            {
                                this.showErrorInfoDialog(yidongqiandanEvent.message);
                            }
                        }
                    }
                } catch (Exception e2)
                {
                    e2.printStackTrace();
                }
                break;

            case FileUploadEvent.CLIENT_EVENT_FILE_UPLOAD_FIAL:
                // 图片上传失败
                waitClose();
                try
                {
                    FileUploadFailEvent fileUploadFailEvent = (FileUploadFailEvent) e;

                    respone = fileUploadFailEvent.getMessage();

                    if (!TextUtils.isEmpty(respone))
                    {
                        // If the failure text parses into a response that carries a message, that
                        // message is shown; otherwise the raw text is shown. If parsing throws,
                        // the catch block shows a generic failure dialog instead.
                        yidongqiandanEvent = ImageUploadingRspinfo.parseJson(respone);
                        if (null != yidongqiandanEvent && !TextUtils.isEmpty(yidongqiandanEvent.message))
                        {
                            this.showErrorInfoDialog(yidongqiandanEvent.message);
                        } else
                        {
                            this.showErrorInfoDialog(respone);
                        }

                    }
                } catch (Exception e2)
                {
                    this.showErrorInfoDialog("上传失败");
                    e2.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_home:
                // Going home needs a confirmation. Confirming calls exitToHome and clears the
                // shared ApplyInfoDTO, so a later screen that reads it finds no application.
                this.showDialog(this.getResources().getString(R.string.STR_GLOBAL_GOTO_HOME), this.getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
                        new OnClickListener()
                        {

                            @Override
                            public void onClick(View arg0)
                            {
                                PhotographActivity.this.mainApplication.exitToHome();
                                PhotographActivity.this.mainApplication.setApplyInfoDTO(null);
                                dissAlertDialog();
                            }
                        }, new OnClickListener()
                        {

                            @Override
                            public void onClick(View arg0)
                            {
                                PhotographActivity.this.dissAlertDialog();
                            }
                        });

                break;
            case R.id.id_linarlayout_title_right:

                // 判断是否拍了照，未拍摄的影像给出提示，
                // 全部拍摄后确认：进入自核后，您拍摄的资料将无法再修改，是否继续？

                try
                {
                    // Each photo is read whole into a buffer sized from File.length() cast to int,
                    // then Base64-encoded with NO_WRAP, which gives a single line. The checks run
                    // in a fixed order: payment card, applicant front, applicant back, insured
                    // front, insured back. The first missing photo gets a popup above its
                    // thumbnail and ends the handler.
                    if (!TextUtils.isEmpty(this.paymentCardPathName))
                    {
                        File paymentCardPathFile = new File(this.paymentCardPathName);
                        if (paymentCardPathFile.exists())
                        {
                            InputStream is = new FileInputStream(paymentCardPathFile);
                            LorviRelLog.logError("" + (int) paymentCardPathFile.length());
                            byte[] buffer = new byte[(int) paymentCardPathFile.length()];
                            is.read(buffer);
                            is.close();
                            this.paymentCardFileBase64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
                        }
                    }
                    // An empty value means no usable photo: the path was null or "", the file did
                    // not exist, or the file was empty, since zero bytes encode to "".
                    if (TextUtils.isEmpty(this.paymentCardFileBase64))
                    {
                        this.showPopWindowAbove(this.imageviewPayMentCard, "未拍摄缴费卡照片影像");
                        return;
                    }

                    if (!TextUtils.isEmpty(this.applicantIdcardFrontPathName))
                    {
                        File applicantIdcardFrontFile = new File(this.applicantIdcardFrontPathName);
                        if (applicantIdcardFrontFile.exists())
                        {
                            InputStream is = new FileInputStream(applicantIdcardFrontFile);
                            byte[] buffer = new byte[(int) applicantIdcardFrontFile.length()];
                            is.read(buffer);
                            is.close();
                            this.applicantIdcardFrontBase64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
                        }
                    }
                    if (TextUtils.isEmpty(this.applicantIdcardFrontBase64))
                    {
                        this.showPopWindowAbove(this.imageviewApplicantIdcardFront, "未拍摄投保人有效身份证件正面影像");
                        return;
                    }

                    if (!TextUtils.isEmpty(this.applicantIdcardBackPathName))
                    {
                        File applicantIdcardBackFile = new File(this.applicantIdcardBackPathName);
                        if (applicantIdcardBackFile.exists())
                        {
                            InputStream is = new FileInputStream(applicantIdcardBackFile);
                            byte[] buffer = new byte[(int) applicantIdcardBackFile.length()];
                            is.read(buffer);
                            is.close();
                            this.applicantIdcardBackBase64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
                        }
                    }
                    if (TextUtils.isEmpty(this.applicantIdcardBackBase64))
                    {
                        this.showPopWindowAbove(this.imageviewApplicantIdcardBack, "未拍摄投保人有效身份证件背面影像");
                        return;
                    }
                    if (!TextUtils.isEmpty(this.insurantIdcardFrontPathName))
                    {
                        File insurantIdcardFrontFile = new File(this.insurantIdcardFrontPathName);
                        if (insurantIdcardFrontFile.exists())
                        {
                            InputStream is = new FileInputStream(insurantIdcardFrontFile);
                            byte[] buffer = new byte[(int) insurantIdcardFrontFile.length()];
                            is.read(buffer);
                            is.close();
                            this.insurantIdcardFrontBase64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
                        }
                    }
                    // The insured-person checks apply only while their row is shown. The Base64 is
                    // still computed when a path is set, even if the row is hidden.
                    if (this.linearlayoutInsurantFront.isShown())
                    {
                        if (TextUtils.isEmpty(this.insurantIdcardFrontBase64))
                        {
                            this.showPopWindowAbove(this.imageviewInsurantIdcardFront, "未拍摄被保人有效身份证件正面影像");
                            return;
                        }
                    }

                    if (!TextUtils.isEmpty(this.insurantIdcardBackPathName))
                    {
                        File insurantIdcardBackFile = new File(this.insurantIdcardBackPathName);
                        if (insurantIdcardBackFile.exists())
                        {
                            InputStream is = new FileInputStream(insurantIdcardBackFile);
                            byte[] buffer = new byte[(int) insurantIdcardBackFile.length()];
                            is.read(buffer);
                            is.close();
                            this.insurantIdcardBackBase64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
                        }
                    }
                    if (this.linearLayoutInsurantBack.isShown())
                    {
                        if (TextUtils.isEmpty(this.insurantIdcardBackBase64))
                        {
                            this.showPopWindowAbove(this.imageviewInsurantIdcardBack, "未拍摄被保人有效身份证件背面影像");
                            return;
                        }
                    }

                    // All required photos are present at this point. The upload starts only if the
                    // user confirms this dialog; cancelling just closes it and leaves every photo
                    // in place.
                    this.showDialog("影像上传", "进入自核后，您拍摄的资料将无法再修改，是否继续？",
                            new OnClickListener()
                            {

                                @Override
                                public void onClick(View arg0)
                                {
                                    // Uploading is done by a service reached through this action
                                    // string. Its result comes back through actionListener as
                                    // event CLIENT_EVENT_FILE_UPLOAD_SUCCESS or
                                    // CLIENT_EVENT_FILE_UPLOAD_FIAL.
                                    Intent intent = new Intent("com.lorvirel.msp.common.file.fileuploadserver");

                                    new ImageUploadingReqinfo();
                                    // The request body is built from the context and mspNo; a null
                                    // mspNo is passed through as is.
                                    String jsonText = ImageUploadingReqinfo.getJson(PhotographActivity.this.context, mspNo);

                                    UploadFileInfoBean bean = new UploadFileInfoBean();

                                    // One FileBean is added per non-empty path, labelled with the
                                    // type key the service receives. Files are sent by path, not
                                    // as the Base64 strings computed above, which serve here only
                                    // as the presence check.
                                    List<FileBean> fileList = new ArrayList<FileBean>();

                                    if (!TextUtils.isEmpty(paymentCardPathName))
                                    {
                                        FileBean paymentCardFile = new FileBean();
                                        paymentCardFile.setFileType("chargeFront");
                                        paymentCardFile.setFilePathName(paymentCardPathName);
                                        fileList.add(paymentCardFile);
                                    }

                                    if (!TextUtils.isEmpty(applicantIdcardFrontPathName))
                                    {
                                        FileBean applicantIdFrontFile = new FileBean();
                                        applicantIdFrontFile.setFileType("applicantIdFront");
                                        applicantIdFrontFile.setFilePathName(applicantIdcardFrontPathName);
                                        fileList.add(applicantIdFrontFile);
                                    }
                                    if (!TextUtils.isEmpty(applicantIdcardBackPathName))
                                    {
                                        FileBean applicantIdSideFile = new FileBean();
                                        applicantIdSideFile.setFileType("applicantIdSide");
                                        applicantIdSideFile.setFilePathName(applicantIdcardBackPathName);
                                        fileList.add(applicantIdSideFile);

                                    }
                                    if (!TextUtils.isEmpty(insurantIdcardFrontPathName))
                                    {
                                        FileBean insuredsIdFrontFile = new FileBean();
                                        insuredsIdFrontFile.setFileType("insuredsIdFront");
                                        insuredsIdFrontFile.setFilePathName(insurantIdcardFrontPathName);
                                        fileList.add(insuredsIdFrontFile);

                                    }
                                    if (!TextUtils.isEmpty(insurantIdcardBackPathName))
                                    {
                                        FileBean insuredsIdSideFile = new FileBean();
                                        insuredsIdSideFile.setFileType("insuredsIdSide");
                                        insuredsIdSideFile.setFilePathName(insurantIdcardBackPathName);
                                        fileList.add(insuredsIdSideFile);
                                    }

                                    bean.setFileList(fileList);
                                    // param_bean carries the file list and body carries the JSON
                                    // text. The service reports back through actionListener.
                                    intent.putExtra("param_bean", bean);
                                    intent.putExtra("body", jsonText);

                                    startService(intent);// 启动service进行图片上传任务

                                    dissAlertDialog();

                                    // The wait indicator stays until actionListener calls
                                    // waitClose on either result.
                                    showWait("正在上传图片", false);
                                }
                            }, new OnClickListener()
                            {

                                @Override
                                public void onClick(View arg0)
                                {
                                    dissAlertDialog();
                                }
                            });
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;
            case R.id.id_button_take_photo_payment_card:
                // Each take-photo case records its slot before the camera starts, because the
                // result handlers read photoType and not the button that was pressed.
                this.photoType = PhotoType.PAYMENT_CARD;
                getImageFromCamera();
                break;
            case R.id.id_button_take_photo_applicant_idcard_front:
                this.photoType = PhotoType.APPLICANT_IDCARD_FRONT;
                getImageFromCamera();
                break;
            case R.id.id_button_take_photo_applicant_idcard_back:
                this.photoType = PhotoType.APPLICANT_IDCARD_BACK;
                getImageFromCamera();
                break;
            case R.id.id_button_take_photo_insurant_idcard_front:
                this.photoType = PhotoType.INSURANT_IDCARD_FRONT;
                getImageFromCamera();
                break;
            case R.id.id_button_take_photo_insurant_idcard_back:
                this.photoType = PhotoType.INSURANT_IDCARD_BACK;
                getImageFromCamera();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        // Only the request code is checked, not resultCode. Whether anything happens after the
        // listening service is stopped depends only on whether the temporary file exists.
        if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA)
        {
            File tmpfile = new File(pathTmpFile);

            this.stopService(intentService);

            if (tmpfile.exists())
            {
                // A temporary file that cannot be decoded is deleted, so a failed capture leaves
                // no stray file and changes no slot.
                final Bitmap bitmap = BitmapUtil.getimage(pathTmpFile);
                if (null == bitmap)
                {
                    LorviRelLog.logError("BitmapUtil.getimage  bitmap  is null ");
                    tmpfile.delete();
                } else
                {

                    // The kept copy reuses the temporary file's name under
                    // MainApplication.potoSavePath. Because names come from the launch time,
                    // captures do not overwrite each other.
                    final String filePathName = MainApplication.potoSavePath + File.separator + this.photoName;

                    try
                    {

                        // compressAndSaveImage writes the compressed file and returns its bitmap.
                        // The temporary file is deleted and the preview shown only when that
                        // bitmap is non-null; otherwise the temporary file stays and nothing is
                        // shown.
                        this.photoBitMap = BitmapUtil.compressAndSaveImage(bitmap, filePathName);

                        if (null != this.photoBitMap)
                        {
                            tmpfile.delete();

                            this.showPhotoDialog(filePathName);
                        }

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            }
        }

    }

    /**
     * 照片拍摄处理
     */
    private void getImageFromCamera()
    {
        // Capture needs mounted external storage, because both the temporary path and the kept
        // copy are built from storage paths; otherwise only a toast appears.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            Intent getImageByCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // A fresh name on every launch, including retakes, so an earlier file is never
            // overwritten.
            this.photoName = System.currentTimeMillis() + ".jpg";

            this.pathTmpFile = this.takePhotoSavePath + File.separator + this.photoName;

            // Creates the parent directory of the temporary path if needed, so the camera has
            // somewhere to write.
            FileManager.createDirIfNecessary(this.pathTmpFile);

            // EXTRA_OUTPUT asks the camera app to write the full image to pathTmpFile, which is
            // where onActivityResult looks for it.
            getImageByCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(pathTmpFile)));

            getImageByCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

            // 使用一个服务来实现监听照相的事件
            intentService = new Intent(this.context, ListenFilesService.class);

            this.startService(intentService);

            // The service is started before the camera so it is already running while the capture
            // happens; onActivityResult stops it.
            startActivityForResult(getImageByCameraIntent, REQUEST_CODE_CAPTURE_CAMEIA);
        } else
        {
            ToastUtil.toast(this.context, "请确认已经插入SD卡");
        }
    }

    /**
     * 显示拍摄结果，可确认、取消或重新拍摄
     *
     * @param filePathName
     */

    private void showPhotoDialog(final String filePathName)
    {
        // The layout is inflated on every call, while the dialog object itself is reused.
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_photo, null);
        if (dialog == null)
            dialog = new AlertDialog.Builder(this.context).create();

        // Not cancellable, so the user must pick confirm, cancel or retake.
        dialog.setCancelable(false);

        dialog.show();
        // The content view is set after show(), replacing the dialog's default layout with the
        // preview layout.
        dialog.setContentView(view);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_image);
        iv.setImageBitmap(photoBitMap);
        Button sure = (Button) view.findViewById(R.id.btn_sure);
        sure.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                if (PhotographActivity.this.photoDBHelper == null)
                {
                    PhotographActivity.this.photoDBHelper = new PhotoDBHelper(PhotographActivity.this.context);
                }
                // Stores the path in the field for the current photoType and draws the thumbnail
                // before the record is saved.
                PhotographActivity.this.showTakePhoto2ImageView(filePathName);

                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }

                Photo photo = new Photo();

                photo.setMspNo(PhotographActivity.this.mspNo);
                photo.setPhotoPathName(filePathName);
                photo.setUserId(PhotographActivity.this.userId);
                // The enum ordinal is stored, so the saved type values depend on PhotoType's
                // declaration order.
                photo.setPhotoType(PhotographActivity.this.photoType.ordinal());

                PhotographActivity.this.photoDBHelper.add(photo);
            }
        });

        Button cancle = (Button) view.findViewById(R.id.btn_cancle);
        cancle.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // Cancel deletes only the new compressed file. The slot keeps whatever photo and
                // path it had before.
                File f = new File(filePathName);
                if (f.exists())
                {
                    f.delete();
                }

                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }

                PhotographActivity.this.photoBitMap.recycle();
            }

        });
        Button btnTakePhotoRestart = (Button) view.findViewById(R.id.btn_take_photo_restart);
        btnTakePhotoRestart.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // Retake discards this capture and launches the camera again with photoType
                // unchanged, so the new photo fills the same slot.
                File f = new File(filePathName);
                if (f.exists())
                {
                    f.delete();
                }

                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }

                PhotographActivity.this.photoBitMap.recycle();

                getImageFromCamera();
            }
        });
    }

    /**
     * Forgets one slot by setting its path to "" and its Base64 to null, so the Next checks and
     * the upload list treat it as never taken. A null or unknown type changes nothing.
     */
    private void clearByPhotoType(PhotoType photoType)
    {
        switch (photoType)
        {

            case PAYMENT_CARD:
                this.paymentCardPathName = "";
                this.paymentCardFileBase64 = null;

                break;
            case APPLICANT_IDCARD_FRONT:
                this.applicantIdcardFrontPathName = "";
                this.applicantIdcardFrontBase64 = null;
                break;
            case APPLICANT_IDCARD_BACK:
                this.applicantIdcardBackPathName = "";
                this.applicantIdcardBackBase64 = null;
                break;
            case INSURANT_IDCARD_FRONT:
                this.insurantIdcardFrontPathName = "";
                this.insurantIdcardFrontBase64 = null;
                break;
            case INSURANT_IDCARD_BACK:
                this.insurantIdcardBackPathName = "";
                this.insurantIdcardBackBase64 = null;
                break;
            default:
                break;
        }
    }

    /**
     * 保险单号查询本地拍摄的照片文件
     */
    private List<Photo> queryPhotoByMspno(String mspNo)
    {
        // Returns null when the helper is missing or the cursor is null, and otherwise a list that
        // may be empty. The returned photos carry mspNo, path and type but no user id.
        List<Photo> photoList = null;
        if (this.photoDBHelper == null)
        {
            return photoList;
        }
        Cursor cursor = this.photoDBHelper.queryByMspNo(mspNo);
        if (cursor != null)
        {
            photoList = new ArrayList<Photo>();
            while (cursor.moveToNext())
            {

                // These column names must match the table that PhotoDBHelper creates.
                String photoPath = cursor.getString(cursor.getColumnIndex("photo_path_name"));
                int photoType = cursor.getInt(cursor.getColumnIndex("photo_type"));

                LorviRelLog.logDbError("photoDBHelper  mspNo==" + mspNo + "  ");

                Photo photo = new Photo();
                photo.setMspNo(mspNo);
                photo.setPhotoPathName(photoPath);
                photo.setPhotoType(photoType);

                photoList.add(photo);
            }
            cursor.close();
        }
        return photoList;
    }

    /**
     * 显示照片文件缩略图
     *
     * @param filePathName
     */

    private void showTakePhoto2ImageView(final String filePathName)
    {
        // The helper is created here if needed, because the thumbnail viewer's delete and retake
        // handlers use it.
        if (this.photoDBHelper == null)
        {
            this.photoDBHelper = new PhotoDBHelper(PhotographActivity.this.context);
        }

        ImageView iv = null;
        // photoType picks both the thumbnail and the path field. Any earlier path for that slot is
        // replaced here; its file and record are not touched.
        switch (this.photoType)
        {

            case PAYMENT_CARD:
                iv = (ImageView) this.findViewById(R.id.id_imageview_payment_card);
                this.paymentCardPathName = filePathName;
                break;
            case APPLICANT_IDCARD_FRONT:
                iv = (ImageView) this.findViewById(R.id.id_imageview_applicant_idcard_front);
                this.applicantIdcardFrontPathName = filePathName;
                break;
            case APPLICANT_IDCARD_BACK:
                iv = (ImageView) this.findViewById(R.id.id_imageview_applicant_idcard_back);
                this.applicantIdcardBackPathName = filePathName;
                break;
            case INSURANT_IDCARD_FRONT:
                iv = (ImageView) this.findViewById(R.id.id_imageview_insurant_idcard_front);
                this.insurantIdcardFrontPathName = filePathName;
                break;
            case INSURANT_IDCARD_BACK:
                iv = (ImageView) this.findViewById(R.id.id_imageview_insurant_idcard_back);
                this.insurantIdcardBackPathName = filePathName;
                break;
            default:
                break;
        }

        // 加载预览图
        if (null != this.photoBitMap)
        {

            // Scales the capture to 70 by 70 and rounds the corners with radius 8 before showing
            // it.
            iv.setImageBitmap(BitmapUtil.getRCB(BitmapUtil.zoomBitmap(this.photoBitMap, 70, 70), 8.0F));

            // The path and type are stored on the view, so the viewer acts on the photo this
            // thumbnail shows even after photoType moves on to other slots.
            iv.setTag(R.id.filePathName, filePathName);
            iv.setTag(R.id.photoType, this.photoType);

            if (!iv.isShown())
            {
                iv.setVisibility(View.VISIBLE);
            }

        }

        // Replaces the listener set by regisiterClickEvent, so from now on a thumbnail tap opens
        // this viewer instead of reaching onClick.
        iv.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(final View view)
            {

                View vv = LayoutInflater.from(PhotographActivity.this.context).inflate(R.layout.dialog_photo_look, null);

                if (null == dialog)
                {
                    dialog = new AlertDialog.Builder(PhotographActivity.this.context).create();
                }
                // Unlike the capture preview, the viewer can be dismissed with back or an outside
                // tap.
                dialog.setCancelable(true);
                dialog.show();
                dialog.setContentView(vv);
                ImageView imageView = (ImageView) vv.findViewById(R.id.iv_image_look);
                Button btnSure = (Button) vv.findViewById(R.id.btn_sure_look);
                Button btnCancle = (Button) vv.findViewById(R.id.btn_cancle_look);
                Button btnTakePhotoRestart = (Button) vv.findViewById(R.id.btn_take_photo_restart_look);

                String filePathNameStr = (String) view.getTag(R.id.filePathName);

                // If the tag is empty or the file is gone, the viewer closes at once and shows
                // nothing.
                if (TextUtils.isEmpty(filePathNameStr) || !FileManager.isExists(filePathNameStr))
                {
                    LorviRelLog.logError("filePathNameStr  为空");

                    dialog.dismiss();

                    return;
                }

                // Decodes the full image from the stored file rather than reusing photoBitMap,
                // which may belong to a later capture.
                Bitmap bitmap = BitmapUtil.getimage(filePathNameStr);

                imageView.setImageBitmap(bitmap);

                btnSure.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });

                btnCancle.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Delete removes the file, and its database record only if the file
                        // existed. It then hides the thumbnail, clears its tags and empties the
                        // slot, so Next will report the photo as missing.
                        String filePathName = String.valueOf(view.getTag(R.id.filePathName));

                        PhotoType tmpPhotoType = (PhotoType) view.getTag(R.id.photoType);

                        File f = new File(filePathName);

                        if (f.exists())
                        {
                            f.delete();
                            PhotographActivity.this.photoDBHelper.deleteByFilePathName(filePathName);
                        }

                        // INVISIBLE keeps the thumbnail's layout space, so the row does not shift.
                        view.setVisibility(View.INVISIBLE);

                        view.setTag(R.id.filePathName, null);
                        view.setTag(R.id.photoType, null);

                        if (dialog != null && dialog.isShowing())
                        {
                            dialog.dismiss();
                        }

                        PhotographActivity.this.clearByPhotoType(tmpPhotoType);
                    }
                });

                btnTakePhotoRestart.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Retake does the same clean-up as delete and also releases photoBitMap.
                        // It then restores photoType from the tag before relaunching the camera,
                        // because photoType may by now point at another slot.
                        String filePathName = String.valueOf(view.getTag(R.id.filePathName));

                        PhotoType tmpPhotoType = (PhotoType) view.getTag(R.id.photoType);

                        File f = new File(filePathName);

                        if (f.exists())
                        {
                            f.delete();
                            PhotographActivity.this.photoDBHelper.deleteByFilePathName(filePathName);
                        }
                        view.setVisibility(View.INVISIBLE);

                        view.setTag(R.id.filePathName, null);
                        view.setTag(R.id.photoType, null);

                        if (null != PhotographActivity.this.photoBitMap && !PhotographActivity.this.photoBitMap.isRecycled())
                        {
                            PhotographActivity.this.photoBitMap.recycle();
                            PhotographActivity.this.photoBitMap = null;
                        }

                        PhotographActivity.this.clearByPhotoType(tmpPhotoType);

                        if (dialog != null && dialog.isShowing())
                        {
                            dialog.dismiss();
                        }
                        // Must come before getImageFromCamera so that the result handlers fill
                        // this thumbnail's slot.
                        PhotographActivity.this.photoType = tmpPhotoType;
                        getImageFromCamera();
                    }

                });
            }
        });
    }
}
