/*
 * Drives the screen that links the current application (a C order) to an A order, using server
 * calls whose results come back as events to actionListener. On create it reads the current
 * ApplyInfoDTO and user from MainApplication and asks whether this order is already linked. If it
 * is, the next-step area is shown. If not, the candidate A orders are fetched and put in the
 * spinner through ACRelatedListAdapter. The user confirms a choice and sends the link request, and
 * a matching result reveals the next step, which opens PhotographActivity and closes this screen.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.ShowErrorUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.mobilesign.entity.ApplyBar;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.event.GetApplyLatentRelatingFailEvent;
import com.lorvirel.msp.mobilesign.event.GetApplyLatentRelatingSuccessEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.QueryApplyCoveragePlanCForAFailEvent;
import com.lorvirel.msp.mobilesign.event.QueryApplyCoveragePlanCForASuccessEvent;
import com.lorvirel.msp.mobilesign.event.RelateAAndCFailEvent;
import com.lorvirel.msp.mobilesign.event.RelateAAndCSuccessEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：A、C关联
 *
 */
public class ACRelatedActivity extends WaitingActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Application object that holds the shared ApplyInfoDTO and user; set in onCreate and used
     * again by the home-button dialog.
     */
    MainApplication mainApplication;

    /**
     * Set in onCreate and used by the next-step click as the context for gotoActivity. It is
     * static and is cleared when this screen is destroyed.
     */
    public static ACRelatedActivity activity = null;
    public Context context = null;

    LinearLayout linearLayoutTitleRight;
    TextView textViewTitleRightText;
    ImageView imageViewHome;

    Spinner spinnerAcRelation;
    TextView textviewAcRelation, showerror;
    Button buttonRelated;

    LinearLayout linearLayoutAcRelated;
    LinearLayout linearLayoutListview;
    ListView applyBarListView;

    TextView textViewNavBeneficiaryText;
    TextView textviewNext;
    ScrollView scrollView;

    ApplyInfoDTO applyInfoDTO;

    String userId;
    String orderNo;
    String userName;
    String idType;
    String idNo;
    String birthday;
    String idcardValidDate;
    String dieBenefIdTypeCode;
    String portion;
    String relation;

    /**
     * Not read or written anywhere else in this class.
     */
    boolean firstComming = true;

    List<ApplyBar> dtoDatas = null;

    /**
     * Replaced by the list carried in the candidate event, so after that it may be null; the
     * spinner adapter holds this same list.
     */
    List<ApplyBar> spadapterDatas = new ArrayList<ApplyBar>();
    ACRelatedListAdapter aCRelatedListAdapter;

    List<ApplyBar> adapterDatas = new ArrayList<ApplyBar>();

    ApplyBar applyBar;

    public int operate = 1;

    /**
     * Every server call on this screen goes through this proxied op, and each result arrives later
     * as an event in actionListener.
     */
    MobileSignOpInterface mobileSignOp;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acrelated);

        mainApplication = (MainApplication) getApplicationContext();

        applyInfoDTO = mainApplication.getApplyInfoDTO();

        // The post op is wrapped by LocalProxy together with this activity, and only the wrapped
        // instance is kept and used.
        MobileSignOpInterface mobileSignPost = new MobileSignPostOp(this);
        mobileSignOp = (MobileSignOpInterface) LocalProxy.newInstance(mobileSignPost, this);

        this.isCancelBackKey = true;
        activity = this;

        // If no user is stored, userId stays null and is passed as null to relateAAndC.
        User user = mainApplication.getUser_2();
        if (user != null)
            userId = user.getUserId();

        initWidget();
        // Starts the event chain; the later steps depend on the event handling in actionListener,
        // not on the calls after this one.
        initListDatas();
        showView();
        regisiterClickEvent();
    }

    /**初始化列表数据
     *
     */
    private void initListDatas() {
        // Without an apply info there is no bar code to query, so no request is sent and the
        // spinner and relate button stay as the layout sets them.
        if(applyInfoDTO==null||applyInfoDTO.getMspApplyInfo()==null){
            return;
        }
        //查询已有关联保单

        this.mobileSignOp.queryApplyCoveragePlanCForA(applyInfoDTO.getMspApplyInfo().getApplyBarCode());


    }

    /**
     * 描述：初始化组件
     */

    private void initWidget() {
        linearLayoutTitleRight = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
        textViewTitleRightText = (TextView) findViewById(R.id.id_textview_title_right_text);
        imageViewHome = (ImageView) findViewById(R.id.img_home);
        textviewAcRelation = (TextView) findViewById(R.id.textview_ac_related);
        spinnerAcRelation = (Spinner) findViewById(R.id.spinner_ac_related);
        buttonRelated = (Button) findViewById(R.id.but_related);
        linearLayoutAcRelated = (LinearLayout) findViewById(R.id.linearLayout_ac_related);


    }

    /**
     * 描述：View的显示
     */

    private void showView() {
        textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
    }

    /**
     * 描述：注册组件的点击事件
     */

    private void regisiterClickEvent() {
        linearLayoutTitleRight.setOnClickListener(this);
        buttonRelated.setOnClickListener(this);
        imageViewHome.setOnClickListener(this);
    }

    @Override
    protected void actionListener(ActionEvent event) {
        switch (event.getEventType()) {
            case MobileSignEvent.GET_APPLY_LATENT_RELATING_SUCCESS: {
                this.waitClose();

                GetApplyLatentRelatingSuccessEvent successEvent = (GetApplyLatentRelatingSuccessEvent) event;

                String resultFlag = successEvent.getResultFlag();
                // The list is taken from the event before the flag is checked, so the field is
                // replaced even when the flag is not "1".
                spadapterDatas = successEvent.getApplyBarList();

                // Only flag "1" with a non-empty list fills the spinner and shows the relate
                // button. A null or empty list, or any other flag, shows the same no-match message
                // and label text.
                if ("1".equals(resultFlag)) {
                    if (spadapterDatas != null&&spadapterDatas.size()>0) {
                        // A new adapter is built on each success, so the spinner always shows the
                        // latest candidate list.
                        aCRelatedListAdapter = new ACRelatedListAdapter(spadapterDatas, this);
                        spinnerAcRelation.setAdapter(aCRelatedListAdapter);
                        buttonRelated.setVisibility(View.VISIBLE);
                    }else{
                        ShowErrorUtil.showMessage(this, showerror, "未查询到满足关联条件的保单");
                        textviewAcRelation.setText("未查询到满足关联条件的保单,该单为医疗险，请关联主险，谢谢！");
                    }


                } else {
                    ShowErrorUtil.showMessage(this, showerror, "未查询到满足关联条件的保单");
                    textviewAcRelation.setText("未查询到满足关联条件的保单,该单为医疗险，请关联主险，谢谢！");
                }
                break;
            }
            case MobileSignEvent.GET_APPLY_LATENT_RELATING_FAIL: {
                this.waitClose();
                GetApplyLatentRelatingFailEvent failEvent = (GetApplyLatentRelatingFailEvent) event;

                // The failure text from the event is shown as is, and the spinner is left
                // unchanged.
                ShowErrorUtil.showMessage(this, showerror, failEvent.getMessage());

                break;
            }
            case MobileSignEvent.RELATE_A_AND_C_SUCCESS: {
                this.waitClose();
                RelateAAndCSuccessEvent successEvent = (RelateAAndCSuccessEvent) event;

                String matchFlag = successEvent.getMatchFlag();
                // Only "Y" counts as linked. The relate button is then hidden so the link cannot
                // be sent twice, and the next step is shown. Any other value, null included, keeps
                // the button so the user can try again.
                if ("Y".equals(matchFlag)) {
                    buttonRelated.setVisibility(View.INVISIBLE);
                    linearLayoutTitleRight.setVisibility(View.VISIBLE);

                    showErrorInfoDialog("关联成功！");
                } else {
                    showErrorInfoDialog("关联失败，两单无法进行关联");
                }
                break;
            }
            case MobileSignEvent.RELATE_A_AND_C_FAIL: {
                this.waitClose();
                RelateAAndCFailEvent failEvent = (RelateAAndCFailEvent) event;
                // Falls back to a generic failure message when the event has no text, whether it
                // is null or empty.
                if (failEvent != null && !TextUtils.isEmpty(failEvent.getMessage())) {
                    showErrorInfoDialog(failEvent.getMessage());
                } else {
                    showErrorInfoDialog("关联失败");
                }
                break;
            }
            case MobileSignEvent.QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_SUCCESS: {
                this.waitClose();
                QueryApplyCoveragePlanCForASuccessEvent successEvent = (QueryApplyCoveragePlanCForASuccessEvent) event;
                String relateBarCode = successEvent.getRelateBarCode();
                // A non-empty relate code means the order is already linked: it is shown and the
                // next step is made visible without asking for candidates. A null or empty code
                // starts the candidate query instead.
                if (relateBarCode != null && !"".equals(relateBarCode)) {
                    textviewAcRelation.setText("已关联投保单：" + String.valueOf(relateBarCode));
                    linearLayoutTitleRight.setVisibility(View.VISIBLE);
                } else {
                    textviewAcRelation.setText("本单还未关联任何投保单");
                    // applyInfoDTO and its apply info are non-null here, because the query that
                    // produced QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_SUCCESS is only sent after the
                    // check in initListDatas.
                    this.mobileSignOp.getApplyLatentRelating(applyInfoDTO.getMspApplyInfo().getApplyBarCode());
                }
                break;
            }
            case MobileSignEvent.QUERY_APPLY_COVERAGE_PLAN_C_FOR_A_FAIL: {
                this.waitClose();
                QueryApplyCoveragePlanCForAFailEvent failEvent = (QueryApplyCoveragePlanCForAFailEvent) event;
                ShowErrorUtil.showMessage(this, showerror, failEvent.getMessage());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 下一步
            case R.id.id_linarlayout_title_right:
                // Uses the static reference, which onCreate points at this instance, as the
                // starting context, then finishes so this screen is not kept on the back stack.
                gotoActivity(ACRelatedActivity.activity,
                        PhotographActivity.class);
                finish();
                break;
            // 去关联按钮
            case R.id.but_related:
                String aApplyBarCode = null;
                // Guards against no selection, or a selection whose text is empty. In either case
                // an error dialog is shown and no confirmation is asked. The cast is valid because
                // the spinner's adapter returns ApplyBar items.
                if (spinnerAcRelation.getSelectedItem() != null && !TextUtils.isEmpty(spinnerAcRelation.getSelectedItem().toString())) {
                    aApplyBarCode = ((ApplyBar) spinnerAcRelation.getSelectedItem()).getApplyBarCode();
                } else {
                    showErrorInfoDialog("没有选择可关联的A单");
                    return;
                }
                // Logs the chosen A code at error level.
                LorviRelLog.logError("aApplyBarCode==" + aApplyBarCode);

                showDialog("关联A单", "确定关联该A单？" + aApplyBarCode, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dissAlertDialog();
                                // The selection is read again when the user confirms, and that
                                // value, not the one shown in the prompt, is sent.
                                String aApplyBarCode = ((ApplyBar) spinnerAcRelation.getSelectedItem()).getApplyBarCode();
                                // The wait indicator opened here is closed by the
                                // RELATE_A_AND_C_SUCCESS or RELATE_A_AND_C_FAIL handler.
                                showWait();
                                // Sends the user id, this order's own bar code from the shared
                                // ApplyInfoDTO, and the chosen A code, in that order.
                                mobileSignOp.relateAAndC(userId, applyInfoDTO.getMspApplyInfo().getApplyBarCode(), aApplyBarCode);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dissAlertDialog();
                            }
                        });
                break;
            case R.id.img_home:
                this.showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME),
                        getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Returns to home and then drops the shared ApplyInfoDTO, so the
                                // next flow does not start with this order's data.
                                mainApplication.exitToHome();
                                mainApplication.setApplyInfoDTO(null);
                                dissAlertDialog();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dissAlertDialog();
                            }
                        });
                break;
            default:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance that has already replaced it keeps its reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
