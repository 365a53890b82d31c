/*
 * Front door to the loan SDK. Each static helper packs one setting or command into an Intent and
 * starts this service, and onStartCommand unpacks it on the main thread and hands it to LoanSdk,
 * UserManager or SdkConfig. Settings travel as nested Bundles under the auth, user-id and photo
 * group keys. Commands travel as an action name under config_group_action, with up to two values.
 * onCreate initialises components and the SDK once per service instance, before any Intent is
 * handled.
 */
package com.daldetec.loan.v3.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.daldetec.loan.LoanSdk;
import com.daldetec.loan.ESB.UserManager;
import com.daldetec.loan.utils.ComponentInitializer;
import com.daldetec.loan.utils.SdkConfig;
import com.daldetec.loan.utils.ServiceUtils;

/**
 * 入口代理服务
 */

public class EntranceProxyService extends IntentService {

    /**
     * These strings are both Bundle keys and the case labels in handleAction, so each must stay a
     * unique compile-time constant.
     */
    private static final String config_group_auth = "config_group_auth";
    private static final String config_auth_app_id = "config_auth_app_id";
    private static final String config_auth_server_key = "config_auth_server_key";
    private static final String config_auth_client_key = "config_auth_client_key";


    private static final String config_group_user_id = "config_group_user_id";
    private static final String config_user_id_number = "config_user_id_number";
    private static final String config_user_id_real_name = "config_user_id_real_name";


    private static final String config_group_user_photo = "config_group_user_photo";
    private static final String config_user_photo_positive_url = "config_user_photo_positive_url";
    private static final String config_user_photo_handheld_url = "config_user_photo_handheld_url";

    /**
     * config_group_action carries the action name. config_value and config_value_1 carry its
     * arguments, whose type depends on the action: String, long or boolean.
     */
    private static final String config_group_action = "config_group_action";
    private static final String config_action_launch_create = "config_action_launch_create";
    private static final String config_action_launch_resume = "config_action_launch_resume";
    private static final String config_action_login = "config_action_login";
    private static final String config_action_init_load_image = "config_action_init_load_image";
    private static final String config_action_open_loan_schedule_page = "config_action_open_loan_schedule_page";
    private static final String config_action_fetch_loan_status_list = "config_action_fetch_loan_status_list";
    private static final String config_value = "config_value";
    private static final String config_value_1 = "config_value_1";
    private static final String config_action_entity_channel = "config_action_entity_channel";
    private static final String config_action_logout = "config_action_logout";
    private static final String config_action_user_email = "config_action_user_email";
    private static final String config_action_primary_color = "config_action_primary_color";
    private static final String config_action_fetch_zhengxin_status_list = "config_action_fetch_zhengxin_status_list";

    /**
     * 启动服务
     *
     * @param context 上下文
     */
    public static void launch(Context context) {
        // An Intent with no extras only makes sure the service exists, so onCreate's setup runs;
        // dispatchConfig then has nothing to apply.
        Intent service = new Intent(context, EntranceProxyService.class);
        ServiceUtils.startService(context, service);
    }

    public static void configureAuth(Context context, String appId, String serverKey, String clientKey) {
        // The capacity of 3 matches the three keys put below and is only an initial size.
        Bundle group = new Bundle(3);

        group.putString(config_auth_app_id, appId); // appId
        group.putString(config_auth_server_key, serverKey); // serverKey
        group.putString(config_auth_client_key, clientKey);

        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_auth, group);
        ServiceUtils.startService(context, data);
    }

    /**
     * Both values go in one group, so UserManager.saveUserId always receives them together.
     */
    public static void submitUserId(Context context, String userId, String userName) {
        Bundle group = new Bundle(2);

        group.putString(config_user_id_number, userId); // user id number identify
        group.putString(config_user_id_real_name, userName); // user real name

        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_user_id, group);
        ServiceUtils.startService(context, data);
    }

    public static void submitUserPhotos(Context context, String idPositive, String idHandheld) {
        Bundle group = new Bundle(2);

        group.putString(config_user_photo_positive_url, idPositive); // user id number positive
        group.putString(config_user_photo_handheld_url, idHandheld); // user id number handheld

        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_user_photo, group);
        ServiceUtils.startService(context, data);
    }

    public static void initLoadImage(Context context) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_init_load_image);
        ServiceUtils.startService(context, data);
    }

    public static void submitEntityChannel(Context context, String value) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_entity_channel);
        data.putExtra(config_value, value);
        ServiceUtils.startService(context, data);
    }

    public static void openLoanSchedulePage(Context context) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_open_loan_schedule_page);
        ServiceUtils.startService(context, data);
    }

    /**
     * The timeout is stored as a long. handleAction reads it with getLong, which gives 0 if the
     * extra is absent.
     */
    public static void fetchLoanStatusList(Context context, long timeout) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_fetch_loan_status_list);
        data.putExtra(config_value, timeout);
        ServiceUtils.startService(context, data);
    }

    public static void fetchZhengxinStatusList(Context context, long timeout) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_fetch_zhengxin_status_list);
        data.putExtra(config_value, timeout);
        ServiceUtils.startService(context, data);
    }

    public static void logout(Context context) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_logout);
        ServiceUtils.startService(context, data);
    }

    /**
     * Same as loginWithOption with envIsRelease false.
     */
    public static void login(Context context, String userName) {
        loginWithOption(context, userName, false);
    }

    public static void loginWithOption(Context context, String userName, boolean envIsRelease) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_login);
        data.putExtra(config_value, userName);
        // Stored as a boolean under the second value key and read back with a default of false.
        data.putExtra(config_value_1, envIsRelease);
        ServiceUtils.startService(context, data);
    }

    public static void submitUserEmail(Context context, String email) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_user_email);
        data.putExtra(config_value, email);
        ServiceUtils.startService(context, data);
    }

    public static void launchCreate(Context context) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_launch_create);
        ServiceUtils.startService(context, data);
    }

    public static void launchResume(Context context) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_launch_resume);
        ServiceUtils.startService(context, data);
    }

    public static void setPrimaryColor(Context context, String primaryColor) {
        Intent data = new Intent(context, EntranceProxyService.class);
        data.putExtra(config_group_action, config_action_primary_color);
        data.putExtra(config_value, primaryColor);
        ServiceUtils.startService(context, data);
    }

    /**
     * Runs once per service instance, before its first onStartCommand, so the SDK is initialised
     * before any setting is applied; while the instance stays alive, later Intents do not repeat
     * this.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();

        LoanSdk.getInstance().initialize(getApplicationContext());
    }

    private void initComponents() {
        new ComponentInitializer().init(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    public EntranceProxyService() {
        // IntentService uses this name for its worker thread.
        super("EntranceProxyService");
    }

    /**
     * Empty: all the work happens in onStartCommand, before the Intent reaches the worker thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
    }

    /**
     * Applies each start synchronously on the main thread, then lets IntentService queue the
     * Intent for the empty onHandleIntent; IntentService stops itself once its queue drains.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extra = null;
        // A null Intent is treated as having no extras.
        if (intent != null) {
            extra = intent.getExtras();
        }
        dispatchConfig(extra);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each part is checked on its own, so one Intent could carry several groups and an action;
     * they are applied in the order auth, user id, photos, action.
     */
    private void dispatchConfig(Bundle extra) {
        if (extra != null) {
            applyAuthConfig(extra);
            applyUserIdConfig(extra);
            applyUserPhotoConfig(extra);
            handleAction(extra);
        }
    }

    private void applyAuthConfig(Bundle extra) {
        // getBundle returns null when this group is absent, which is how Intents from the other
        // helpers skip this step.
        Bundle group = extra.getBundle(config_group_auth);

        if (group != null) {
            LoanSdk.getInstance()
                    .setAuth(group.getString(config_auth_app_id),
                            group.getString(config_auth_server_key),
                            group.getString(config_auth_client_key));
        }
    }

    private void applyUserIdConfig(Bundle extra) {
        Bundle group = extra.getBundle(config_group_user_id);

        if (group != null) {
            UserManager.saveUserId(this,
                    group.getString(config_user_id_number),
                    group.getString(config_user_id_real_name));
        }
    }

    private void applyUserPhotoConfig(Bundle extra) {
        Bundle group = extra.getBundle(config_group_user_photo);
        if (group != null) {
            UserManager.saveUserPhotos(this,
                    group.getString(config_user_photo_positive_url),
                    group.getString(config_user_photo_handheld_url));
        }
    }

    private void handleAction(Bundle extra) {
        // Intents without an action stop here. Names that match no case reach the default branch
        // and are ignored.
        String action = extra.getString(config_group_action);
        if (action == null) {
            return;
        }
        switch (action) {
            case config_action_launch_create:
                LoanSdk.getInstance().onLaunchCreate(getApplicationContext());
                break;
            case config_action_launch_resume:
                LoanSdk.getInstance().onLaunchResume(getApplicationContext());
                break;
            case config_action_login:
                String login = extra.getString(config_value);
                boolean envIsRelease = extra.getBoolean(config_value_1, false);
                LoanSdk.getInstance().login(getApplicationContext(), login, envIsRelease);
                break;
            case config_action_init_load_image:
                // The enable flag is set before the SDK's image initialisation is called.
                SdkConfig.setLoadImageEnabled(true);
                LoanSdk.getInstance().initLoadImage(getApplicationContext());
                break;
            case config_action_open_loan_schedule_page:
                LoanSdk.getInstance().openLoanSchedulePage(getApplicationContext());
                break;
            case config_action_fetch_loan_status_list:
                // A timeout missing from the extras reads as 0.
                final long timeout = extra.getLong(config_value);
                LoanSdk.getInstance().fetchLoanStatusList(getApplicationContext(), timeout);
                break;
            case config_action_entity_channel:
                String entityChannel = extra.getString(config_value);
                SdkConfig.saveEntityChannel(getApplicationContext(), entityChannel);
                break;
            case config_action_logout:
                LoanSdk.getInstance().logout(getApplicationContext());
                break;
            case config_action_user_email:
                String email = extra.getString(config_value);
                LoanSdk.getInstance().setUserEmail(getApplicationContext(), email);
                break;
            case config_action_primary_color:
                String primaryColor = extra.getString(config_value);
                LoanSdk.getInstance().setPrimaryColor(getApplicationContext(), primaryColor);
                break;
            case config_action_fetch_zhengxin_status_list:
                final long timeout2 = extra.getLong(config_value);
                LoanSdk.getInstance().fetchZhengxinStatusList(getApplicationContext(), timeout2);
                break;

            default:

                break;
        }
    }
}
