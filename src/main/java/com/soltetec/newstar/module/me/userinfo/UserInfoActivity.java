/*
 * Shows the signed-in user's profile (avatar, nickname, masked phone, points number and WeChat
 * binding) and lets the user change the avatar, nickname, phone and WeChat link. An avatar change
 * runs from the chooser popup through the permission checks to a camera or gallery intent, then
 * onActivityResult, uploadHeadImage2 and modifyHeadImage2. The last call also reports a points
 * task whose fields loadIntegralTask refills on every onResume. WeChat binding arrives through the
 * ShareHandler listener callbacks into bindWechat2, and unbinding goes through a confirm dialog;
 * both hold rx Subscriptions that are cancelled before reuse and in onDestroy. Shared state
 * includes photoFile, the task fields, integralTaskCompleted and popupShowing.
 */
package com.soltetec.newstar.module.me.userinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.UserSessionManager;
import com.soltetec.newstar.module.integral.IntegralPageType;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.GGTLoginResult;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.integral.BindWxReq;
import com.sina.ggt.httpprovider.data.integral.TaskListInfo;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.arch.ApiResultException;
import app.base.arch.ResultObserver;

import app.share.ShareHandler;
import app.share.WechatUser;

import integral.IntegralCenterFragment2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import integral.earn.IntegralTaskModel;

import app.util.ToastUtil;
import util.ClipboardUtil;
import app.util2.DeviceInfo2;
import app.util2.PermissionChecker;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

import app.dialog3.TaskRewardDialog;
import app.dialog4.ChangePhoneDialog;
import app.dialog5.LoadingDialog;
import app.permission.dialog.CameraPermissionDialog;
import account.wechat.UnbindWeChatDialog;
import app.user.UserHelper;
import integral.signin.EventCodesKt;

import com.uber.autodispose.AutoDispose;
import subscriber.ApiSubscriber;
import kotlin.Unit;
import files.FileUtils;
import appstate.TaskChecker;

/**
 * 个人信息修改
 */
public class UserInfoActivity extends NBBaseActivity implements ShareHandler.ShareListener {
    @BindView(R.id.rl_phone_layout)
    public LinearLayout rlPhoneLayout;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_jfh)
    public TextView tvJFNo;
    @BindView(R.id.iv_bind_we_chat)
    public ImageView ivBindWeChat;
    @BindView(R.id.civ_head_portrait)
    public CircleImageView circleImageView;
    @BindView(R.id.rl_binded_we_chat)
    public RelativeLayout rlBindedWeChat;
    @BindView(R.id.tv_binded_we_chat)
    public TextView tvBindedWeChat;
    @BindView(R.id.tv_unbind_we_chat)
    public TextView tvUnBindWeChat;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.progress_content)
    public ProgressContent mProgressContent;
    @BindView(R.id.tv_uploading)
    public TextView tvLoading;

    /**
     * Request codes keep activity results and permission results apart; onRequestPermissionsResult
     * also checks the camera-result code 100, where a denial opens the settings dialog.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int ALBUM_REQUEST_CODE = 101; // 相册
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 104;
    private static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 103;

    /**
     * Target file the camera writes into through EXTRA_OUTPUT; onActivityResult reads it back, so
     * its path is saved in onSaveInstanceState and restored in onCreate.
     */
    public File photoFile;
    public ChangePhoneDialog phoneDialog;
    public LoadingDialog wechatLoadingDialog;
    /**
     * Filled by loadIntegralTask from the matching task and passed unchanged to modifyHeadImage,
     * so they are null until a matching task has been found.
     */
    public String taskId;
    public String taskNo;
    public String taskNature;
    public IntegralCenterFragment2 integralDialog;
    public UnbindWeChatDialog unBindDialog;
    public Subscription bindWxSubscription;
    /**
     * Set true when the chooser popup opens and cleared 100 ms after it dismisses; while it is
     * true dispatchTouchEvent drops every touch on the activity window.
     */
    public boolean popupShowing = false;
    public IntegralTaskModel taskRepository = new IntegralTaskModel();
    /**
     * Mirrors the completed flag from the last fetchTaskInfo result; it gates the reward tip and
     * the reward dialog after an avatar change.
     */
    public boolean integralTaskCompleted = false;
    public CompositeDisposable compositeDisposable;
    /**
     * Guards compositeDisposable; in the code here that field is only read, inside onDestroy.
     */
    public final Object lock = new Object();
    public Subscription unBindSubscription;
    public PopupWindow choosePopup;

    public ShareHandler wechatLoginHelper;


    @SensorsDataInstrumented
    private void onPopupCancelClick(View view) {
        // Dismissing triggers the listener set in showChoosePhotoPopup, which restores the window
        // alpha.
        choosePopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Asks for storage permission with the storage code, so that after the grant
     * handlePermissionResult routes to the gallery picker; the popup closes at once, without
     * waiting for the grant.
     */
    @SensorsDataInstrumented
    private void onAlbumClick(View view) {
        // 从相册中选择
        requestPermissionThen(EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        choosePopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void resetPopupShowing() {
        popupShowing = false;
    }

    /**
     * Restores full window alpha using the same params object that was dimmed. popupShowing is
     * cleared only after 100 ms, so touches in that window, including the rest of the gesture that
     * closed the popup, are still dropped by dispatchTouchEvent.
     */
    private void onPopupDismiss(WindowManager.LayoutParams params) {
        new Handler().postDelayed(this::resetPopupShowing, 100);
        params.alpha = 1.0f; // 设置背景透明度为1 --> 不透明
        getWindow().setAttributes(params); // 应用当前背景透明度
    }

    @SensorsDataInstrumented
    private void onCameraClick(View view) {
        // The camera path also starts with the storage request; the camera permission itself is
        // checked later, in openCamera.
        requestPermissionThen(CAMERA_PERMISSION_REQUEST_CODE);
        choosePopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Adapter that lets a Kotlin Unit-returning callback call a Java method; it returns null as
     * the result.
     */
    private Unit takePhotoCallback() {
        takePhoto();
        return null;
    }

    private Unit onPermissionGranted(int requestCode) {
        handlePermissionResult(requestCode);
        return null;
    }

    /**
     * Opens this app's system details page through a package: URI built from getPackageName, where
     * the user can grant a denied permission by hand.
     */
    @SensorsDataInstrumented
    private void openAppSettings(DialogInterface dialog, int which) {
        // 打开应用权限设置
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private Unit requestCameraPermissionCallback() {
        requestCameraPermission();
        return null;
    }

    private void showIntegralTip() {
        // Passed to IntegralCenterFragment2 as its callback in showIntegralDialog.
        integralDialog.showWidgetTip("改头像昵\r\n称赚积分", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoFile is restored before the layout is set, so a camera result that arrives after
        // the activity was recreated can still find the photo.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file_path") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file_path"));
        }
        setContentView(R.layout.activity_user_info);
        // Binding must happen before initView, which reads the bound views.
        ButterKnife.bind(UserInfoActivity.this);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            // Only the path is stored, under the same key that onCreate reads.
            outState.putString("photo_file_path", photoFile.getPath());
        }
    }

    /**
     * Creates the loading dialog and registers this activity as the ShareHandler listener, so
     * WeChat login results reach onUserInfo, onToast and onPlatformLogout. Profile fields are
     * filled only for a logged-in user; otherwise the views keep their layout defaults.
     */
    public final void initView() {
        wechatLoadingDialog = new LoadingDialog(this);
        wechatLoginHelper = ShareHandler.create(NBApplication.getInstance());
        wechatLoginHelper.setListener(this);
        ivBack.setOnClickListener(v -> onBackClick(v));
        if (UserHelper.getInstance().isLogin()) {
            //已登录
            User user = UserHelper.getInstance().getUser();
            loadHeadImage(user);
            //设置手机号
            String phone = UserHelper.getInstance().getMaskedPhone();
            // Phones of eight or more characters keep the first three and everything from index 7,
            // for example 12345678901 becomes 123****8901; shorter strings are shown as they are.
            if (phone.length() >= 8) {
                tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
            } else {
                tvPhone.setText(phone);
            }
            tvName.setText(user.nickname);
            tvJFNo.setText(user.jfNumber);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The two rx1 subscriptions are cancelled by hand; the RxJava2 calls here end through
        // AutoDispose on the lifecycle instead.
        cancelSubscription(bindWxSubscription);
        cancelSubscription(unBindSubscription);
        synchronized (lock) {
            if (compositeDisposable != null) {
                compositeDisposable.clear();
            }
        }
    }

    /**
     * Names the photo after the current time in milliseconds, as a .jpg under the app's external
     * Pictures directory plus /image/.
     */
    public final void takePhoto() {
        File imageDirFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (imageDirFile != null) {
            imageDirFile = FileUtils.getOrCreateDir(imageDirFile.getPath() + "/image/");
            photoFile = new File(imageDirFile, System.currentTimeMillis() + ".jpg");
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri photoURI = FileProvider.getUriForFile(this, "com.nortevio.silver.fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Scans the locally held task list for entries of type M001; if several match, the last one
     * wins. The number, id and nature are not cleared when nothing matches, so values from an
     * earlier resume stay. The status is fetched only when both the number and the id are
     * non-empty.
     */
    public final void loadIntegralTask() {
        List<TaskListInfo> taskListInfos = taskRepository.loadTaskList(EventCodesKt.code6());
        if (!taskListInfos.isEmpty()) {
            for (TaskListInfo taskListInfo : taskListInfos) {
                if ("M001".equals(taskListInfo.getTypeCode())) {
                    taskNo = taskListInfo.getTaskNo();
                    taskId = taskListInfo.getId();
                    taskNature = taskListInfo.getTaskNature();
                }
            }
        }
        if (!TextUtils.isEmpty(taskNo) && !TextUtils.isEmpty(taskId)) {
            taskRepository.fetchTaskInfo(taskNo, taskId).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ResultObserver<Result<TaskListInfo>>() {
                @Override
                public void onNext(Result<TaskListInfo> taskListInfoResult) {
                    super.onNext(taskListInfoResult);
                    // Overwritten on every fetch, so the flag follows the latest server state.
                    if (taskListInfoResult.data.isCompleted()) {
                        integralTaskCompleted = true;
                    } else {
                        integralTaskCompleted = false;
                    }
                }
            });
        }
    }

    /**
     * The three rows share one ButterKnife handler. Only the avatar row sends an analytics event
     * here, and the points row copies the user's points number to the clipboard.
     */
    @OnClick({R.id.rl_binded_we_chat, R.id.rl_change_head, R.id.rl_jf})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_binded_we_chat:
                //已绑定微信：弹出解绑弹窗
                unbindWechat();
                break;
            case R.id.rl_change_head:
                //更改头像
                showChoosePhotoPopup();
                new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("profile_photo").track();
                break;
            case R.id.rl_jf:
                ClipboardUtil.copyToClipboard(this, UserHelper.getInstance().getUser().jfNumber);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Starts a WeChat login only when the user has no unionid; tapping while already bound does
     * nothing.
     */
    @OnClick(R.id.tv_unbind_we_chat)
    public void bindWechat(View view) {
        if (TextUtils.isEmpty(UserHelper.getInstance().getUser().unionid)) {
            // 未绑定微信
            onWechatLogin();
            new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("set_wx_account").track();
        }
    }

    /**
     * Shows the loading dialog, which is hidden again by onToast or by bindWechat2's callbacks.
     */
    @Override
    public void onPlatformLogout(Platform platform) {
        wechatLoadingDialog.show();
    }

    /**
     * Passes the WeChat profile from the share SDK to bindWechat2, which links it on the server.
     */
    @Override
    public void onUserInfo(WechatUser user) {
        //微信登录成功
        bindWechat2(user);
    }

    @Override
    public void onToast(String error) {
        //微信登录报错
        wechatLoadingDialog.hide();
        ToastUtil.showToast("绑定失败，请重试");
    }

    /**
     * The dialog is created once and reused on later taps.
     */
    @OnClick(R.id.rl_phone_layout)
    public void changePhone(View view) {
        //手机号
        if (phoneDialog == null) {
            phoneDialog = new ChangePhoneDialog(this);
        }
        phoneDialog.show();
        //更改手机号
    }

    /**
     * Both branches open the same screen; the welfare-center extra is forwarded so the nickname
     * screen gets the same origin flag.
     */
    @OnClick(R.id.rl_name_layout)
    public void chaneNickName(View view) {
        //名称
        if (isWelfareCenter()) {
            Intent intent = new Intent(UserInfoActivity.this, ChangeNickNameActivity.class);
            intent.putExtra("welfareCenter", "welfareCenter");
            startActivity(intent);
        } else {
            Intent intent = new Intent(UserInfoActivity.this, ChangeNickNameActivity.class);
            startActivity(intent);
        }
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("nick_name").track();
        //更改名称
    }

    /**
     * 判断是不是从福利中心进入
     */
    public final Boolean isWelfareCenter() {
        // True only when the extra exactly equals "welfareCenter"; a missing extra gives false.
        return getIntent().getStringExtra("welfareCenter") != null &&
                getIntent().getStringExtra("welfareCenter").equals("welfareCenter");
    }


    /**
     * Returning false discards the event, so nothing under the popup reacts. The popup has its own
     * window, so its buttons still receive touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (choosePopup != null && popupShowing) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a new popup on each call. A transparent background drawable plus outside-touchable
     * lets a tap outside close it. The window is dimmed to alpha 0.5, and the dismiss listener
     * restores it through the same params object.
     */
    public final void showChoosePhotoPopup() {
        popupShowing = true;
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_chooese_image, null);
        TextView btnCamera = popupView.findViewById(R.id.btn_camera);
        TextView btnPhoto = popupView.findViewById(R.id.btn_photo);
        TextView btnCancel = popupView.findViewById(R.id.btn_cancel);
        choosePopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //点击空白区域关闭popupWindow
        choosePopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent)); // 设置空的背景色
        choosePopup.setOutsideTouchable(true); // 设置外部可以触摸
        View buttonView = LayoutInflater.from(this).inflate(R.layout.activity_user_info, null); // 从自定义布局中加载视图
        choosePopup.showAtLocation(buttonView, Gravity.BOTTOM, 0, 0);

        //设置背景透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f; // 设置背景透明度为0.5 --> 半透明
        getWindow().setAttributes(params);


        // 设置弹出窗口关闭时的监听器
        choosePopup.setOnDismissListener(() -> onPopupDismiss(params));

        btnCamera.setOnClickListener(v -> onCameraClick(v));

        btnPhoto.setOnClickListener(v -> onAlbumClick(v));

        btnCancel.setOnClickListener(v -> onPopupCancelClick(v));
    }

    /**
     * Both chooser buttons first ask for storage permission; requestCode only decides, through
     * handlePermissionResult, what runs after the grant.
     */
    public final void requestPermissionThen(int requestCode) {
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(this, () -> onPermissionGranted(requestCode));
    }

    /**
     * With the camera permission, shoots at once. Otherwise an explanation dialog runs first, and
     * confirming it requests the permission, whose grant leads to takePhoto.
     */
    public final void openCamera() {
        if (PermissionChecker.INSTANCE.hasCameraPermission(this)) {
            takePhoto();
        } else {
            new CameraPermissionDialog(this, () -> requestCameraPermissionCallback()).show();
        }
    }

    public final void requestCameraPermission() {
        PermissionChecker.INSTANCE.requestCamera(this, () -> takePhotoCallback());
    }

    /**
     * Codes other than the two permission codes are ignored.
     */
    public final void handlePermissionResult(int requestCode) {
        if (requestCode == EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE) {
            pickImageFromAlbum();
        } else if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            openCamera();
        }
    }

    public final void pickImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The pick intent over external image content is wrapped in a chooser with a title, so the
        // user can choose the gallery app.
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), ALBUM_REQUEST_CODE);
    }

    /**
     * The camera writes to photoFile and returns no URI, so the path comes from that file; the
     * gallery returns a content URI in data. Any result other than RESULT_OK does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                uploadHeadImage2(FileUtils.getFilePath(getApplicationContext(), Uri.fromFile(photoFile)));
            }
        } else if (requestCode == ALBUM_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                uploadHeadImage2(FileUtils.getFilePath(getApplicationContext(), data.getData()));
            }
        }
    }

    /**
     * Shows the progress view and the uploading text. On success the response data is cast to
     * String and used as the uploaded file name for modifyHeadImage2, which hides the progress; on
     * error the progress is hidden here.
     */
    public final void uploadHeadImage2(String fileName) {
        mProgressContent.showProgress();
        tvLoading.setVisibility(View.VISIBLE);
        HttpApiFactory.getIntegralCenterApi().uploadHeadImage(fileName).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ResultObserver<Result<Object>>() {
            @Override
            public void onNext(Result<Object> s) {
                super.onNext(s);
                String fileName = (String) s.data;
                modifyHeadImage2(fileName);
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                tvLoading.setVisibility(View.GONE);
                mProgressContent.showContent();
            }
        });
    }

    /**
     * Sends the new file name together with the task fields, so one call both sets the avatar and
     * reports the task. On success the cached user gets the new headImage and is saved through
     * login(user, false), then the avatar reloads and showIntegralReward runs.
     */
    public final void modifyHeadImage2(String fileName) {
        HttpApiFactory.getIntegralCenterApi().modifyHeadImage(taskNo, taskId, taskNature, fileName).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ResultObserver<Result<TaskListInfo>>() {
            @Override
            public void onNext(Result<TaskListInfo> s) {
                super.onNext(s);
                tvLoading.setVisibility(View.GONE);
                mProgressContent.showContent();
                if (s.isNewSuccess() && s.data != null) {
                    //头像修改成功
                    UserHelper.getInstance().getUser().headImage = s.data.getUserInfo().getHeadImage();
                    UserHelper.getInstance().login(UserHelper.getInstance().getUser(), false);
                    loadHeadImage(UserHelper.getInstance().getUser());
                    showIntegralReward(s.data);
                    // 未在积分模块完成过该任务 && 从福利中心来的 && 任务完成 -》直接弹积分
                    if (!integralTaskCompleted && isWelfareCenter() && s.data.isCompleted()) {
                        TaskRewardDialog taskRewardDialog = new TaskRewardDialog(integralDialog.getContext(), s.data.getTaskName(), s.data.getIntegral());
                        taskRewardDialog.show();
                        //记录事件
                        NBApplication.getInstance().recordEvent(EventCodesKt.code6());
                    } else {
                        ToastUtil.showToast("头像修改成功");
                    }
                } else {
                    ToastUtil.showToast("头像修改失败");
                }
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                tvLoading.setVisibility(View.GONE);
                mProgressContent.showContent();
                ToastUtil.showToast("头像修改失败");
            }
        });
    }

    /**
     * Shows the points gained, then schedules a second tip 3000 ms later; both are skipped when
     * the last fetch said the task was already completed.
     */
    public final void showIntegralReward(TaskListInfo taskListInfo) {
        if (!integralTaskCompleted) {
            integralDialog.showWidgetTip("已获得" + taskListInfo.getIntegral() + "\n积分", true);
            integralDialog.scheduleShowTip("点我赚更\n" + "\r多积分", true, 3000L);
        }
    }

    /**
     * showIntegralDialog runs first so integralDialog exists before the avatar callbacks use it.
     * The user info is refreshed on each resume, so a nickname changed on the nickname screen
     * shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        showIntegralDialog();
        //加载可用的积分任务
        loadIntegralTask();
        refreshUserInfo();
    }

    /**
     * An empty unionid shows the bind button and hides the bound row; otherwise the bound row
     * shows wechatId, converted to a string through concatenation.
     */
    public final void refreshUserInfo() {
        User user = UserHelper.getInstance().getUser();
        tvName.setText(user.nickname);
        if (TextUtils.isEmpty(user.unionid)) {
            rlBindedWeChat.setVisibility(View.GONE);
            tvUnBindWeChat.setVisibility(View.VISIBLE);
        } else {
            rlBindedWeChat.setVisibility(View.VISIBLE);
            tvBindedWeChat.setText(user.wechatId + "");
            tvUnBindWeChat.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early once the activity is finishing. The 50 dp size is converted to pixels, for
     * example density 3.0 gives 150 px. A null user loads an empty string, so the request falls
     * back to the same image used as placeholder and error.
     */
    public final void loadHeadImage(User user) {
        if (isFinishing()) return;
        int hImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, NBApplication.getInstance().getResources().getDisplayMetrics());
        int vImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, NBApplication.getInstance().getResources().getDisplayMetrics());
        Glide.with(this)
                .asDrawable()
                .load(user == null ? "" : user.headImage)
                .apply(new com.bumptech.glide.request.RequestOptions().override(hImageSize, vImageSize).placeholder(com.hyphenate.im.R.mipmap.me_no_login_logo).error(com.hyphenate.im.R.mipmap.me_no_login_logo))
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Drawable>(circleImageView) {
                    @Override
                    public void setResource(Drawable drawable) {
                        circleImageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * The dialog and its confirm listener are created only on the first tap; later taps just show
     * the same dialog again. The listener sends the token, unionId and a serverId from
     * DeviceInfo2, and first cancels any pending unbind request.
     */
    public final void unbindWechat() {
        if (unBindDialog == null) {
            unBindDialog = new UnbindWeChatDialog(this);
            unBindDialog.show();
            unBindDialog.setSureListener(() -> {
                Map<String, String> params = new HashMap<>();
                params.put("token", UserHelper.getInstance().getToken());
                params.put("unionId", UserHelper.getInstance().getUser().unionid);
                params.put("serverId", String.valueOf(DeviceInfo2.getLegacyVersion()));
                cancelSubscription(unBindSubscription);
                unBindSubscription = HttpApiFactory.getGGTUserInfoApi()
                        .unBindWeChat(params)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<GGTLoginResult>() {
                            @Override
                            public void onError(ApiResultException e) {
                                super.onError(e);
                                ToastUtil.showToast("微信解绑失败");
                            }

                            @Override
                            public void onNext(GGTLoginResult result) {
                                if (result != null && result.isNewSuccess() && result.data != null) {
                                    ToastUtil.showToast("微信解绑成功");
                                    // The response's token is replaced with the current one before
                                    // the session is saved, so the stored session keeps the token
                                    // already in use.
                                    result.data.token = UserHelper.getInstance().getToken();
                                    UserSessionManager.loginUser(result.data, UserInfoActivity.this);
                                    refreshUserInfo();
                                    loadHeadImage(UserHelper.getInstance().getUser());

                                } else {
                                    ToastUtil.showToast("微信解绑失败");
                                }
                            }
                        });
                return null;
            });
        } else {
            unBindDialog.show();
        }
    }

    public void onWechatLogin() {
        // Checks that the WeChat package is installed before starting the SDK login, and shows a
        // toast instead when it is missing.
        if (!TaskChecker.isAppInstalled(this, "com.tencent.mm")) {
            ToastUtil.showToast("绑定失败，请先安装微信");
            return;
        }
        wechatLoginHelper.loginWechat();
    }

    /**
     * The points widget is created and bound once, with a fresh FrameLayout, and repositioned
     * through applyPosition on every call, which means on each resume.
     */
    public final void showIntegralDialog() {
        if (integralDialog == null) {
            integralDialog = new IntegralCenterFragment2(this, IntegralPageType.INTEGRAL_TASK, () -> showIntegralTip());
            integralDialog.bindToActivity(this, new FrameLayout(this));
        }
        integralDialog.applyPosition();
    }

    /**
     * Cancels any pending bind request, then sends the token, version, openId, unionId, nickname
     * and avatar URL. Both callbacks hide the loading dialog shown by onPlatformLogout.
     */
    public final void bindWechat2(WechatUser wechatUser) {
        cancelSubscription(bindWxSubscription);
        bindWxSubscription = HttpApiFactory.getUserActiveApi()
                .phoneMergeWeChat(new BindWxReq(UserHelper.getInstance().getToken(), Long.valueOf(DeviceInfo2.getLegacyVersion()),
                        wechatUser.openId, wechatUser.unionId, wechatUser.nickName, wechatUser.headImgUrl))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<GGTLoginResult>() {
                    @Override
                    public void onError(ApiResultException e) {
                        wechatLoadingDialog.hide();
                        super.onError(e);
                        ToastUtil.showToast("绑定失败");
                    }

                    @Override
                    public void onNext(GGTLoginResult result) {
                        wechatLoadingDialog.hide();
                        if (result != null && result.isNewSuccess() && result.data != null) {
                            ToastUtil.showToast("已绑定");
                            UserSessionManager.loginUser(result.data, UserInfoActivity.this);
                            refreshUserInfo();
                            loadHeadImage(UserHelper.getInstance().getUser());
                        } else {
                            // Two server codes get fixed messages; any other failure shows the
                            // server's own msg.
                            int code = result.code;
                            ToastUtil.showToast(code == -2116 ? "该微信已被绑定，请更换"
                                    : code == -2118 ? "该微信已存在账号，请更换"
                                    : result.msg);
                        }
                    }
                });
    }

    /**
     * Null-safe; unsubscribes only a subscription that is still active.
     */
    public final void cancelSubscription(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Handles the system permission results for these codes and reads only the first grant result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 相机权限已通过，调用相机拍照
                takePhoto();
            }
        } else if (requestCode == EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 相册权限已通过，可以进行相册选择
                pickImageFromAlbum();
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 相机权限已通过，可以进行相机拍照
                takePhoto();
            } else {
                // 相机权限被拒绝，提醒用户在设置中手动打开权限
                showPermissionDeniedDialog();
            }
        }
    }

    /**
     * A single-button warning whose positive button opens the app settings page.
     */
    public final void showPermissionDeniedDialog() {
        new AlertDialog.Builder(this).setTitle("警告！")
                .setMessage("请前往设置->应用->权限管理->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", (dialog, which) -> {
                    openAppSettings(dialog, which);
                }).show();
    }
}
