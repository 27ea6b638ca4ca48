package com.lanteza.game.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.bean.UserName;
import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.callback.function.ChoosePhotoFromCallBack;
import com.lanteza.game.callback.function.SelectAddressCallBack;
import com.lanteza.game.callback.function.SelectDataCallBack;
import com.lanteza.game.dialog.LoadingDialog;
import com.lanteza.game.dialog3.FindPwdByPhoneDialog;
import com.lanteza.game.dialog3.LoginBackdoorDialog;
import com.lanteza.game.dialog3.LoginDialog;
import com.lanteza.game.dialog3.LoginLoadingDialog;
import com.lanteza.game.dialog3.PhoneCodeDialog;
import com.lanteza.game.dialog3.RegisterDialog;
import com.lanteza.game.dialog3.ResetPasswordDialog;
import com.lanteza.game.dialog3.SetPasswordDialog;
import com.lanteza.game.dialog3.UserNameSelectDialog;
import com.lanteza.game.dialog2.AccountCenterDialog;
import com.lanteza.game.dialog2.AccountSecurityDialog;
import com.lanteza.game.dialog2.CancelPayDialog;
import com.lanteza.game.dialog2.CityPickerDialog;
import com.lanteza.game.dialog2.ConfirmDialog;
import com.lanteza.game.dialog2.DeleteAccountDialog;
import com.lanteza.game.dialog2.DepositBoxDialog;
import com.lanteza.game.dialog2.ExitGameDialog;
import com.lanteza.game.dialog2.ExitPayDialog;
import com.lanteza.game.dialog2.GameCenterDialog;
import com.lanteza.game.dialog2.GiftDialog;
import com.lanteza.game.dialog2.GiftKeyDialog;
import com.lanteza.game.dialog2.IdCardDialog;
import com.lanteza.game.dialog.popup.MessageDialog;
import com.lanteza.game.dialog2.NoticeDialog;
import com.lanteza.game.dialog2.PayRecordDialog;
import com.lanteza.game.dialog2.PhoneBindDialog;
import com.lanteza.game.dialog2.PhotoSelectDialog;
import com.lanteza.game.dialog2.RealNameDialog;
import com.lanteza.game.dialog2.SelectTimeDialog;
import com.lanteza.game.dialog2.SwitchAccountDialog;
import com.lanteza.game.dialog2.UpdatePasswordDialog;
import com.lanteza.game.dialog2.WebDialog;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * Keeps at most one instance of each dialog kind. Most show methods close and drop the previous
 * instance, then build a new one from the current arguments. The message, loading, button and
 * two-button dialogs work differently: each is created once and reused until its dismiss method
 * clears it. Every dismiss method nulls its field, so a dialog and its Context stay reachable only
 * until then. Nothing here locks, so calls belong on the UI thread that shows the dialogs.
 */
public class DialogManager {

    private static DialogManager instance;
    private static LoadingDialog loadingDialog;
    /**
     * Field names do not match the dialog types they hold. For example, datePicker is a
     * LoginDialog, timePicker a RegisterDialog and inputDialog a WebDialog. Go by the declared
     * type when tracing a show, is or dismiss method.
     */
    private static LoginDialog datePicker;
    private static RegisterDialog timePicker;
    private static PhoneCodeDialog spinnerDialog;
    private static SetPasswordDialog bottomSheetDialog;
    private static FindPwdByPhoneDialog spinnerPicker;
    private static ResetPasswordDialog listPicker;
    private static WebDialog inputDialog;
    private static GameCenterDialog alertDialog;
    private static GiftDialog menuDialog;
    private static GiftKeyDialog customDialog;
    private static NoticeDialog auDialog;
    private static AccountCenterDialog personalInfoDialog;
    private static SwitchAccountDialog optionDialog;
    private static ExitGameDialog profileDialog;
    private static PayRecordDialog orderDialog;
    private static DepositBoxDialog settingsDialog;
    private static AccountSecurityDialog formDialog;
    private static PhoneBindDialog listDialog;
    private static UpdatePasswordDialog walletDialog;

    private static SelectTimeDialog pickDialog;
    private static CityPickerDialog addressDialog;
    private static PhotoSelectDialog choosePhotoDialog;
    private static ExitPayDialog actionDialog;
    private static CancelPayDialog modalDialog;
    private static UserNameSelectDialog userListDialog;

    private static IdCardDialog progressDialog;
    private static MessageDialog messageDialog;

    /**
     * These two are instance fields, unlike the rest. The constructor is private and getInstance
     * is the only creator, so in practice there is still just one of each.
     */
    private ConfirmDialog confirmDialog;
    private LoginLoadingDialog loginLoadingDialog;

    private static RealNameDialog permissionDialog;
    private static DeleteAccountDialog tipDialog;
    private static LoginBackdoorDialog sheetDialog;

    private DialogManager() {
        // Never runs; only references AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Lazily builds the single manager on the first call. No lock guards the null check, so this
     * assumes a single calling thread.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Reuses a held MessageDialog. So context, cancel and callBack only take effect on the first
     * call after a dismiss; later calls keep the old values. Only the dismiss listener is re-set
     * each time.
     */
    public MessageDialog showLoadingDialog(Context context, CharSequence msg, boolean cancel, ActionCallBack callBack) {
        if (null == messageDialog) {
            messageDialog = new MessageDialog(context, cancel, callBack);
        }
        messageDialog.setOnDismissListener(new MessageDismissListener(this));
        messageDialog.show();
        // The message is set after show(). A null or empty msg leaves whatever text the dialog
        // already shows.
        if (!TextUtils.isEmpty(msg)) {
            messageDialog.setMessage(msg);
        }
        return messageDialog;
    }

    /**
     * Same reuse rule as the MessageDialog overload: the context only counts when no LoadingDialog
     * is held.
     */
    public com.lanteza.game.dialog.LoadingDialog showLoadingDialog(Context context, CharSequence msg) {
        if (null == loadingDialog) {
            loadingDialog = new com.lanteza.game.dialog.LoadingDialog(context);
        }
        loadingDialog.setOnDismissListener(new com.lanteza.game.ui.LoadingDismissListener(this));
        loadingDialog.show();
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog.setMessage(msg);
        }
        return loadingDialog;
    }

    /**
     * LoadingDismissListener calls this again once the dialog closes. The null and isShowing
     * checks turn that second call into a plain null assignment. The field is cleared even when
     * the dialog is not showing, so the next show builds a fresh dialog with the new Context.
     */
    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * False when every field is null. Only dialogs that have an is...Showing method count. The
     * loading dialog and those opened through showDialog(), such as login, register and user list,
     * are not consulted.
     */
    public boolean isAnyShowing() {
        return isAlertShowing() || isInputShowing() || isMenuShowing()
                || isCustomShowing() || isPhotoShowing() || isOptionShowing()
                || isOrderShowing() || isSettingsShowing() || isFormShowing()
                || isListShowing() || isWalletShowing()
                || isPickShowing() || isAddressShowing() || isChoosePhotoShowing()
                || isActionShowing() || isModalShowing() || isButtonShowing()
                || isMessageShowing() || isPermissionShowing() || isProgressShowing() || isTipShowing();
    }

    /**
     * Each call below is null-safe, so running this with nothing open, or twice, does no harm. The
     * user list, sheet, input and alert dialogs are not closed here.
     */
    public void dismissAll() {
        dismissLoading();
        dismissDatePicker();
        dismissTwoButton();
        dismissListPicker();
        dismissSpinnerDialog();
        dismissBottomSheet();
        dismissTimePicker();
        dismissSpinnerPicker();
        dismissListPicker();
        dismissMenu();
        dismissCustom();
        dismissAu();
        dismissPhoto();
        dismissOption();
        dismissProfile();
        dismissOrder();
        dismissSettings();
        dismissForm();
        dismissList();
        dismissWallet();
        dismissPick();
        dismissAddress();
        dismissChoosePhoto();
        dismissAction();
        dismissModal();
        dismissButton();
        dismissMessage();
        dismissPermission();
        dismissProgress();
        dismissTip();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoginDialog showDatePicker(Context context,
                                            String title, String btnText) {
        if (null != datePicker) {
            dismissDatePicker();
        }
        datePicker = new LoginDialog(context, title, btnText);
        datePicker.showDialog();
        return datePicker;
    }

    /**
     * No dismiss listener is attached to the showDialog() family. So in this class their field is
     * cleared only by the matching dismiss method. A dialog closed some other way stays referenced
     * until the next show or dismiss.
     */
    public void dismissDatePicker() {
        if (null != datePicker) {
            datePicker.dismissWithAnimation();
        }
        datePicker = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RegisterDialog showTimePicker(Context context) {
        if (null != timePicker) {
            dismissTimePicker();
        }
        timePicker = new RegisterDialog(context);
        timePicker.showDialog();
        return timePicker;
    }

    public void dismissTimePicker() {
        if (null != timePicker) {
            timePicker.dismissWithAnimation();
        }
        timePicker = null;
    }

    /**
     * Same replace-then-show rule as showDatePicker, with no isShowing check and no call from
     * dismissAll.
     */
    public UserNameSelectDialog showUserListDialog(Context context, ArrayList<UserName> userList) {
        if (null != userListDialog) {
            dismissUserList();
        }
        userListDialog = new UserNameSelectDialog(context, userList);
        userListDialog.showDialog();
        return userListDialog;
    }

    public void dismissUserList() {
        if (null != userListDialog) {
            userListDialog.dismissWithAnimation();
        }
        userListDialog = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PhoneCodeDialog showSpinnerDialog(Context context,
                                               String title, String selectedTip) {
        if (null != spinnerDialog) {
            dismissSpinnerDialog();
        }
        spinnerDialog = new PhoneCodeDialog(context, title, selectedTip);
        spinnerDialog.showDialog();
        return spinnerDialog;
    }

    public void dismissSpinnerDialog() {
        if (null != spinnerDialog) {
            spinnerDialog.dismissWithAnimation();
        }
        spinnerDialog = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SetPasswordDialog showBottomSheet(Context context,
                                            String title, String selectedTip) {
        if (null != bottomSheetDialog) {
            dismissBottomSheet();
        }
        bottomSheetDialog = new SetPasswordDialog(context, title, selectedTip);
        bottomSheetDialog.showDialog();
        return bottomSheetDialog;
    }

    public void dismissBottomSheet() {
        if (null != bottomSheetDialog) {
            bottomSheetDialog.dismissWithAnimation();
        }
        bottomSheetDialog = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FindPwdByPhoneDialog showSpinnerPicker(Context context) {
        if (null != spinnerPicker) {
            dismissSpinnerPicker();
        }
        spinnerPicker = new FindPwdByPhoneDialog(context);
        spinnerPicker.showDialog();
        return spinnerPicker;
    }

    public void dismissSpinnerPicker() {
        if (null != spinnerPicker) {
            spinnerPicker.dismissWithAnimation();
        }
        spinnerPicker = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ResetPasswordDialog showListPicker(Context context, String bankname) {
        if (null != listPicker) {
            dismissListPicker();
        }
        listPicker = new ResetPasswordDialog(context, bankname);
        listPicker.showDialog();
        return listPicker;
    }

    public void dismissListPicker() {
        if (null != listPicker) {
            listPicker.dismissWithAnimation();
        }
        listPicker = null;
    }

    /**
     * A fresh WebDialog is built each time, so the title and hint are always the current ones. The
     * dismiss listener is attached after show().
     */
    public WebDialog showInputDialog(Context context, String title, String hint) {
        if (null != inputDialog) {
            dismissInput();
        }
        inputDialog = new WebDialog(context, title, hint);
        inputDialog.show();
        inputDialog.setOnDismissListener(new DismissListenerTwo(this));
        return inputDialog;
    }

    public boolean isInputShowing() {
        return null == inputDialog ? false : inputDialog.isShowing();
    }

    public void dismissInput() {
        if (null != inputDialog) {
            inputDialog.dismiss();
        }
        inputDialog = null;
    }

    public boolean isAlertShowing() {
        return null == alertDialog ? false : alertDialog.isShowing();
    }

    public void dismissAlert() {
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    public GiftDialog showMenuDialog(Context context) {
        if (null != menuDialog) {
            dismissMenu();
        }
        menuDialog = new GiftDialog(context);
        menuDialog.show();
        menuDialog.setOnDismissListener(new DismissListenerThree(this));
        return menuDialog;
    }

    public boolean isMenuShowing() {
        return null == menuDialog ? false : menuDialog.isShowing();
    }

    public void dismissMenu() {
        if (null != menuDialog) {
            menuDialog.dismiss();
        }
        menuDialog = null;
    }

    /**
     * Shares the showActionDialog name with the ExitPayDialog overload but fills progressDialog
     * with an IdCardDialog. The parameter list picks the overload.
     */
    public IdCardDialog showActionDialog(Context context, ActionCallBack callBack,
                                              int id, boolean focus, String hint, String title, String confirmBtn) {
        if (null != progressDialog) {
            dismissProgress();
        }
        progressDialog = new IdCardDialog(context, callBack, id, focus, hint, title, confirmBtn);
        progressDialog.show();
        progressDialog.setOnDismissListener(new ProgressDismissListener(this));
        return progressDialog;
    }

    public boolean isProgressShowing() {
        return null == progressDialog ? false : progressDialog.isShowing();
    }

    public void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public RealNameDialog showPermissionDialog(Context context, boolean checkable,
                                                  ActionCallBack callBack, final String hint) {
        if (null != permissionDialog) {
            // its dismiss listener runs later and would clear the slot of the new dialog
            permissionDialog.setOnDismissListener(null);
            dismissPermission();
        }
        permissionDialog = new RealNameDialog(context, checkable, callBack, hint);
        permissionDialog.show();
        permissionDialog.setOnDismissListener(new PermissionDismissListener(this));
        return permissionDialog;
    }

    public boolean isPermissionShowing() {
        return null == permissionDialog ? false : permissionDialog.isShowing();
    }

    public void dismissPermission() {
        if (null != permissionDialog) {
            permissionDialog.dismiss();
        }
        permissionDialog = null;
    }

    public DeleteAccountDialog showTipDialog(Context context,
                                             String one, String two) {
        if (null != tipDialog) {
            dismissTip();
        }
        tipDialog = new DeleteAccountDialog(context, one, two);
        tipDialog.show();
        tipDialog.setOnDismissListener(new DismissListenerOne(this));
        return tipDialog;
    }

    public boolean isTipShowing() {
        return null == tipDialog ? false : tipDialog.isShowing();
    }

    public void dismissTip() {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        tipDialog = null;
    }

    /**
     * Closes with animation and clears the slot. Like the other showDialog() dialogs, this one has
     * no dismiss listener.
     */
    public void dismissSheet() {
        if (null != sheetDialog) {
            sheetDialog.dismissWithAnimation();
        }
        sheetDialog = null;
    }

    public CancelPayDialog showModalDialog(Context context, ActionCallBack callBack) {
        if (null != modalDialog) {
            dismissModal();
        }
        modalDialog = new CancelPayDialog(context, callBack);
        modalDialog.show();
        modalDialog.setOnDismissListener(new ModalDismissListener(this));
        return modalDialog;
    }

    public boolean isModalShowing() {
        return null == modalDialog ? false : modalDialog.isShowing();
    }

    public void dismissModal() {
        if (null != modalDialog) {
            modalDialog.dismiss();
        }
        modalDialog = null;
    }

    /**
     * This overload and showActionDialogPersistent share actionDialog, so opening either closes
     * whichever ExitPayDialog is already held.
     */
    public ExitPayDialog showActionDialog(Context context, ActionCallBack callBack) {
        if (null != actionDialog) {
            dismissAction();
        }
        actionDialog = new ExitPayDialog(context, callBack);
        actionDialog.show();
        actionDialog.setOnDismissListener(new ActionDismissListener(this));
        return actionDialog;
    }

    /**
     * Differs from showActionDialog only in the extra true constructor argument and its listener
     * class. The slot and dismissAction are shared.
     */
    public ExitPayDialog showActionDialogPersistent(Context context, ActionCallBack callBack) {
        if (null != actionDialog) {
            dismissAction();
        }
        actionDialog = new ExitPayDialog(context, callBack, true);
        actionDialog.show();
        actionDialog.setOnDismissListener(new PersistentActionDismissListener(this));
        return actionDialog;
    }

    public boolean isActionShowing() {
        return null == actionDialog ? false : actionDialog.isShowing();
    }

    public void dismissAction() {
        if (null != actionDialog) {
            actionDialog.dismiss();
        }
        actionDialog = null;
    }

    public boolean isPickShowing() {
        return null == pickDialog ? false : pickDialog.isShowing();
    }

    public SelectTimeDialog showDataDialog(Context context,
                                           String title, SelectDataCallBack callBack) {
        if (null != pickDialog) {
            dismissPick();
        }
        pickDialog = new SelectTimeDialog(context, title, callBack);
        pickDialog.show();
        pickDialog.setOnDismissListener(new PickDismissListener(this));
        return pickDialog;
    }

    public void dismissPick() {
        if (null != pickDialog) {
            pickDialog.dismiss();
        }
        pickDialog = null;
    }

    public boolean isAddressShowing() {
        return null == addressDialog ? false : addressDialog.isShowing();
    }

    public CityPickerDialog showAddressDialog(Context context,
                                               String title, SelectAddressCallBack callBack) {
        if (null != addressDialog) {
            dismissAddress();
        }
        addressDialog = new CityPickerDialog(context, title, callBack);
        addressDialog.show();
        addressDialog.setOnDismissListener(new AddressDismissListener(this));
        return addressDialog;
    }

    public void dismissAddress() {
        if (null != addressDialog) {
            addressDialog.dismiss();
        }
        addressDialog = null;
    }

    public boolean isChoosePhotoShowing() {
        return null == choosePhotoDialog ? false : choosePhotoDialog.isShowing();
    }

    public PhotoSelectDialog showChoosePhotoDialog(Context context, ChoosePhotoFromCallBack callBack) {
        if (null != choosePhotoDialog) {
            dismissChoosePhoto();
        }
        choosePhotoDialog = new PhotoSelectDialog(context, callBack);
        choosePhotoDialog.show();
        choosePhotoDialog.setOnDismissListener(new ChoosePhotoDismissListener(this));
        return choosePhotoDialog;
    }

    public void dismissChoosePhoto() {
        if (null != choosePhotoDialog) {
            choosePhotoDialog.dismiss();
        }
        choosePhotoDialog = null;
    }

    public boolean isWalletShowing() {
        return null == walletDialog ? false : walletDialog.isShowing();
    }

    public UpdatePasswordDialog showWalletDialog(Context context) {
        if (null != walletDialog) {
            dismissWallet();
        }
        walletDialog = new UpdatePasswordDialog(context);
        walletDialog.show();
        walletDialog.setOnDismissListener(new WalletDismissListener(this));
        return walletDialog;
    }

    public void dismissWallet() {
        if (null != walletDialog) {
            walletDialog.dismiss();
        }
        walletDialog = null;
    }

    public boolean isListShowing() {
        return null == listDialog ? false : listDialog.isShowing();
    }

    public PhoneBindDialog showListDialog(Context context,
                                           String username, String level) {
        if (null != listDialog) {
            dismissList();
        }
        listDialog = new PhoneBindDialog(context, username, level);
        listDialog.show();
        listDialog.setOnDismissListener(new ListDismissListener(this));
        return listDialog;
    }

    public void dismissList() {
        if (null != listDialog) {
            listDialog.dismiss();
        }
        listDialog = null;
    }

    public boolean isFormShowing() {
        return null == formDialog ? false : formDialog.isShowing();
    }

    public AccountSecurityDialog showFormDialog(Context context,
                                            String title, String level) {
        if (null != formDialog) {
            dismissForm();
        }
        formDialog = new AccountSecurityDialog(context, title, level);
        formDialog.show();
        formDialog.setOnDismissListener(new FormDismissListener(this));
        return formDialog;
    }

    public void dismissForm() {
        if (null != formDialog) {
            formDialog.dismiss();
        }
        formDialog = null;
    }

    public boolean isSettingsShowing() {
        return null == settingsDialog ? false : settingsDialog.isShowing();
    }

    public DepositBoxDialog showSettingsDialog(Context context) {
        if (null != settingsDialog) {
            dismissSettings();
        }
        settingsDialog = new DepositBoxDialog(context);
        settingsDialog.show();
        settingsDialog.setOnDismissListener(new SettingsDismissListener(this));
        return settingsDialog;
    }

    public void dismissSettings() {
        if (null != settingsDialog) {
            settingsDialog.dismiss();
        }
        settingsDialog = null;
    }

    public boolean isOrderShowing() {
        return null == orderDialog ? false : orderDialog.isShowing();
    }

    public PayRecordDialog showOrderDialog(Context context) {
        if (null != orderDialog) {
            dismissOrder();
        }
        orderDialog = new PayRecordDialog(context);
        orderDialog.show();
        orderDialog.setOnDismissListener(new OrderDismissListener(this));
        return orderDialog;
    }

    public void dismissOrder() {
        if (null != orderDialog) {
            orderDialog.dismiss();
        }
        orderDialog = null;
    }

    public boolean isOptionShowing() {
        return null == optionDialog ? false : optionDialog.isShowing();
    }

    public void dismissOption() {
        if (null != optionDialog) {
            optionDialog.dismiss();
        }
        optionDialog = null;
    }

    public boolean isPhotoShowing() {
        return null == personalInfoDialog ? false : personalInfoDialog.isShowing();
    }

    public AccountCenterDialog showPhotoDialog(Context context) {
        if (null != personalInfoDialog) {
            dismissPhoto();
        }
        personalInfoDialog = new AccountCenterDialog(context);
        personalInfoDialog.show();
        personalInfoDialog.setOnDismissListener(new ViewDismissListener(this));
        return personalInfoDialog;
    }

    /**
     * Pushes data only into an open account center dialog. When it is closed or was never built,
     * the data is dropped, not stored for later.
     */
    public void updatePersonalInfo(PersonalInfo personalInfo) {
        if (isPhotoShowing()) {
            personalInfoDialog.updateInfo(personalInfo);
        }
    }

    /**
     * Same rule as updatePersonalInfo; here the value is handed to updateBindPhone.
     */
    public void updateProfileName(String username) {
        if (isPhotoShowing()) {
            personalInfoDialog.updateBindPhone(username);
        }
    }

    public void dismissPhoto() {
        if (null != personalInfoDialog) {
            personalInfoDialog.dismiss();
        }
        personalInfoDialog = null;
    }

    public GiftKeyDialog showCustomDialog(Context context, String giftName) {
        if (null != customDialog) {
            dismissCustom();
        }
        customDialog = new GiftKeyDialog(context, giftName);
        customDialog.show();
        customDialog.setOnDismissListener(new DismissListenerFour(this));
        return customDialog;
    }

    public boolean isCustomShowing() {
        return null == customDialog ? false : customDialog.isShowing();
    }

    public void dismissCustom() {
        if (null != customDialog) {
            customDialog.dismiss();
        }
        customDialog = null;
    }

    public NoticeDialog showAuDialog(Context context, String giftKey) {
        if (null != auDialog) {
            dismissAu();
        }
        auDialog = new NoticeDialog(context, giftKey);
        auDialog.show();
        auDialog.setOnDismissListener(new DismissListenerFive(this));
        return auDialog;
    }

    public void dismissAu() {
        if (null != auDialog) {
            auDialog.dismiss();
        }
        auDialog = null;
    }

    /**
     * A held ConfirmDialog is reused, so listener and context only apply when none is held. Call
     * dismissButton first to change them.
     */
    public void showButtonDialog(Context context, View.OnClickListener listener) {
        if (null == confirmDialog) {
            confirmDialog = new ConfirmDialog(context, listener);
        }
        confirmDialog.setOnDismissListener(new ButtonDismissListener(this));
        confirmDialog.show();
    }

    /**
     * The msg and both listeners are fixed when the LoginLoadingDialog is first built. Later calls
     * ignore them until dismissTwoButton clears the field.
     */
    public void showTwoButtonDialog(Context context, String msg, View.OnClickListener listener1, View.OnClickListener listener2) {
        if (null == loginLoadingDialog) {
            loginLoadingDialog = new LoginLoadingDialog(context, msg, listener1, listener2);
        }
        loginLoadingDialog.setOnDismissListener(new TwoButtonDismissListener(this));
        loginLoadingDialog.show();
    }

    public boolean isButtonShowing() {
        return null == confirmDialog ? false : confirmDialog.isShowing();
    }

    /**
     * ButtonDismissListener also calls this. The isShowing check skips dismiss once the dialog has
     * closed, and the field is cleared either way.
     */
    public void dismissButton() {
        if (null != confirmDialog && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    public void dismissTwoButton() {
        if (null != loginLoadingDialog && loginLoadingDialog.isShowing()) {
            loginLoadingDialog.dismiss();
        }
        loginLoadingDialog = null;
    }

    public boolean isMessageShowing() {
        return null == messageDialog ? false : messageDialog.isShowing();
    }

    /**
     * Clearing the field here lets the next showLoadingDialog call build a MessageDialog with new
     * cancel and callBack values.
     */
    public void dismissMessage() {
        if (null != messageDialog && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = null;
    }

    public ExitGameDialog showProfileDialog(Context context) {
        if (null != profileDialog) {
            dismissProfile();
        }
        profileDialog = new ExitGameDialog(context);
        profileDialog.show();
        profileDialog.setOnDismissListener(new ProfileDismissListener(this));
        return profileDialog;
    }

    public void dismissProfile() {
        if (null != profileDialog) {
            profileDialog.dismiss();
        }
        profileDialog = null;
    }

    /**
     * Same replace-then-show rule as the other showDialog() methods. This dialog has no isShowing
     * check, and dismissAll does not close it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoginBackdoorDialog showSheetDialog(Context context) {
        if (null != sheetDialog) {
            dismissSheet();
        }
        sheetDialog = new LoginBackdoorDialog(context);
        sheetDialog.showDialog();
        return sheetDialog;
    }
}
