/*
 * Show methods build or reuse a dialog and store it in that kind's field. Dialogs opened with
 * show() also get a matching listener class from this package, whose onDismiss calls back that
 * kind's dismiss method. That method closes the dialog if one is held and nulls the field, whether
 * code or the user closed the dialog. Dialogs opened with showDialog and closed with
 * dismissWithAnimation get no listener, so their fields stay set after they close until their
 * dismiss method or the next show runs. isAnyShowing and dismissAll each read or clear their own
 * subset of these fields.
 */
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
 * instance, then build a new one from the current arguments. The message, loading, confirm and
 * login-loading dialogs work differently: each is created once and reused until its dismiss method
 * clears it. Every dismiss method nulls its field, so a dialog and its Context stay reachable only
 * until then. Nothing here locks, so calls belong on the UI thread that shows the dialogs.
 */
public class DialogManager {

    /**
     * Created lazily by getInstance. The dialog fields below are static, so every reference sees
     * the same ones. confirmDialog and loginLoadingDialog live on this single instance instead.
     */
    private static DialogManager instance;
    /**
     * Held by the two-argument showLoadingDialog and reused until dismissLoading runs. It is
     * separate from messageDialog, which the four-argument overload returns under the same method
     * name.
     */
    private static LoadingDialog loadingDialog;
    /**
     * The login-flow dialogs from here to resetPasswordDialog are shown with showDialog and closed
     * with dismissWithAnimation. None of them has an isShowing query or a dismiss listener in this
     * class.
     */
    private static LoginDialog loginDialog;
    private static RegisterDialog registerDialog;
    private static PhoneCodeDialog phoneCodeDialog;
    private static SetPasswordDialog setPasswordDialog;
    private static FindPwdByPhoneDialog findPwdByPhoneDialog;
    private static ResetPasswordDialog resetPasswordDialog;
    /**
     * From here on the fields hold dialogs that answer isShowing. Where this class has a show
     * method for one, it closes any held instance and attaches a dismiss listener after show().
     */
    private static WebDialog webDialog;
    private static GameCenterDialog gameCenterDialog;
    private static GiftDialog giftDialog;
    private static GiftKeyDialog giftKeyDialog;
    private static NoticeDialog noticeDialog;
    private static AccountCenterDialog accountCenterDialog;
    private static SwitchAccountDialog switchAccountDialog;
    private static ExitGameDialog exitGameDialog;
    private static PayRecordDialog payRecordDialog;
    private static DepositBoxDialog depositBoxDialog;
    private static AccountSecurityDialog accountSecurityDialog;
    private static PhoneBindDialog phoneBindDialog;
    private static UpdatePasswordDialog updatePasswordDialog;

    /**
     * Set by showDataDialog, not by a method named after pick. isPickShowing and dismissPick read
     * and clear it.
     */
    private static SelectTimeDialog pickDialog;
    private static CityPickerDialog addressDialog;
    private static PhotoSelectDialog choosePhotoDialog;
    private static ExitPayDialog exitPayDialog;
    private static CancelPayDialog cancelPayDialog;
    private static UserNameSelectDialog userListDialog;

    private static IdCardDialog idCardDialog;
    /**
     * Reused across calls of the four-argument showLoadingDialog and cleared only by
     * dismissMessage, so dismissLoading leaves it set.
     */
    private static MessageDialog messageDialog;

    /**
     * These are instance fields, not static ones. Because getInstance hands out a single object,
     * each still acts as one slot.
     */
    private ConfirmDialog confirmDialog;
    private LoginLoadingDialog loginLoadingDialog;

    private static RealNameDialog realNameDialog;
    private static DeleteAccountDialog deleteAccountDialog;
    /**
     * Nothing here attaches a dismiss listener to this dialog, and both dismissAll and
     * isAnyShowing leave it out.
     */
    private static LoginBackdoorDialog loginBackdoorDialog;

    private DialogManager() {
        // Never runs; only references AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Builds the instance on the first call without locking, so that first call must not race with
     * another thread. Every later call returns the same object.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Reuses a held MessageDialog, so cancel and callBack take effect only when none is held. The
     * text is set after show() and only when msg is non-empty; a null or empty msg leaves the
     * dialog's message untouched.
     */
    public MessageDialog showLoadingDialog(Context context, CharSequence msg, boolean cancel, ActionCallBack callBack) {
        if (null == messageDialog) {
            messageDialog = new MessageDialog(context, cancel, callBack);
        }
        // Set before show(), because a reused dialog may already be open. A new listener replaces
        // the old one on each call, and when the dialog closes dismissMessage nulls the field.
        messageDialog.setOnDismissListener(new MessageDismissListener(this));
        messageDialog.show();
        if (!TextUtils.isEmpty(msg)) {
            messageDialog.setMessage(msg);
        }
        return messageDialog;
    }

    /**
     * Same reuse rule as the MessageDialog overload, but on loadingDialog. dismissLoading clears
     * it, either when called directly or through LoadingDismissListener.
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
     * The isShowing check skips a second dismiss when LoadingDismissListener calls this after the
     * dialog has closed. The field is nulled either way, so the next showLoadingDialog builds a
     * new LoadingDialog.
     */
    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Returns true at the first kind that is held and showing, checked left to right. The
     * login-flow, user list, login backdoor, notice, exit game, loading and login-loading dialogs
     * are not checked, so this can return false while one of them is on screen.
     */
    public boolean isAnyShowing() {
        return isGameCenterShowing() || isWebShowing() || isGiftShowing()
                || isGiftKeyShowing() || isAccountCenterShowing() || isSwitchAccountShowing()
                || isPayRecordShowing() || isDepositBoxShowing() || isAccountSecurityShowing()
                || isPhoneBindShowing() || isUpdatePasswordShowing()
                || isPickShowing() || isAddressShowing() || isChoosePhotoShowing()
                || isExitPayShowing() || isCancelPayShowing() || isConfirmShowing()
                || isMessageShowing() || isRealNameShowing() || isIdCardShowing() || isDeleteAccountShowing();
    }

    /**
     * Each call below is null-safe, so running this with nothing open, or twice, does no harm. The
     * user list, login backdoor, web and game centre dialogs are not closed here.
     */
    public void dismissAll() {
        // Each call both closes and nulls its field. Afterwards every listed field is null, so the
        // next show of any of these kinds builds a new dialog, including the reused message,
        // confirm, loading and login-loading ones.
        dismissLoading();
        dismissLogin();
        dismissLoginLoading();
        dismissResetPassword();
        dismissPhoneCode();
        dismissSetPassword();
        dismissRegister();
        dismissFindPwdByPhone();
        dismissResetPassword();
        dismissGift();
        dismissGiftKey();
        dismissNotice();
        dismissAccountCenter();
        dismissSwitchAccount();
        dismissExitGame();
        dismissPayRecord();
        dismissDepositBox();
        dismissAccountSecurity();
        dismissPhoneBind();
        dismissUpdatePassword();
        dismissPick();
        dismissAddress();
        dismissChoosePhoto();
        dismissExitPay();
        dismissCancelPay();
        dismissConfirm();
        dismissMessage();
        dismissRealName();
        dismissIdCard();
        dismissDeleteAccount();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoginDialog showLoginDialog(Context context,
                                            String account, String password) {
        // A held login dialog is closed with its animation and dropped before a new one is built
        // from the given account and password.
        if (null != loginDialog) {
            dismissLogin();
        }
        // No dismiss listener is set, so loginDialog keeps its reference after the user closes the
        // dialog, until dismissLogin or the next show.
        loginDialog = new LoginDialog(context, account, password);
        loginDialog.showDialog();
        return loginDialog;
    }

    /**
     * Calls dismissWithAnimation whenever a dialog is held, even one no longer on screen, then
     * nulls the field.
     */
    public void dismissLogin() {
        if (null != loginDialog) {
            loginDialog.dismissWithAnimation();
        }
        loginDialog = null;
    }

    /**
     * Same replace-then-show steps as showLoginDialog, with only the context passed to the new
     * dialog.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RegisterDialog showRegisterDialog(Context context) {
        if (null != registerDialog) {
            dismissRegister();
        }
        registerDialog = new RegisterDialog(context);
        registerDialog.showDialog();
        return registerDialog;
    }

    public void dismissRegister() {
        if (null != registerDialog) {
            registerDialog.dismissWithAnimation();
        }
        registerDialog = null;
    }

    /**
     * Same replace-then-show rule as showLoginDialog, with no isShowing check and no call from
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

    /**
     * showUserListDialog calls this before building a replacement; dismissAll does not call it.
     */
    public void dismissUserList() {
        if (null != userListDialog) {
            userListDialog.dismissWithAnimation();
        }
        userListDialog = null;
    }

    /**
     * account and code go only to the constructor. A held PhoneCodeDialog is closed first, so a
     * second call shows the new pair in a new dialog rather than updating the old one.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PhoneCodeDialog showPhoneCodeDialog(Context context,
                                               String account, String code) {
        if (null != phoneCodeDialog) {
            dismissPhoneCode();
        }
        phoneCodeDialog = new PhoneCodeDialog(context, account, code);
        phoneCodeDialog.showDialog();
        return phoneCodeDialog;
    }

    public void dismissPhoneCode() {
        if (null != phoneCodeDialog) {
            phoneCodeDialog.dismissWithAnimation();
        }
        phoneCodeDialog = null;
    }

    /**
     * Built the same way as showPhoneCodeDialog from an account and code pair, but kept in its own
     * setPasswordDialog field.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SetPasswordDialog showSetPasswordDialog(Context context,
                                            String account, String code) {
        if (null != setPasswordDialog) {
            dismissSetPassword();
        }
        setPasswordDialog = new SetPasswordDialog(context, account, code);
        setPasswordDialog.showDialog();
        return setPasswordDialog;
    }

    public void dismissSetPassword() {
        if (null != setPasswordDialog) {
            setPasswordDialog.dismissWithAnimation();
        }
        setPasswordDialog = null;
    }

    /**
     * Takes only the context; a held FindPwdByPhoneDialog is closed with animation before the new
     * one is shown.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FindPwdByPhoneDialog showFindPwdByPhoneDialog(Context context) {
        if (null != findPwdByPhoneDialog) {
            dismissFindPwdByPhone();
        }
        findPwdByPhoneDialog = new FindPwdByPhoneDialog(context);
        findPwdByPhoneDialog.showDialog();
        return findPwdByPhoneDialog;
    }

    public void dismissFindPwdByPhone() {
        if (null != findPwdByPhoneDialog) {
            findPwdByPhoneDialog.dismissWithAnimation();
        }
        findPwdByPhoneDialog = null;
    }

    /**
     * userName is only passed to the constructor. A held ResetPasswordDialog is closed first, so
     * calling again replaces the dialog rather than updating it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ResetPasswordDialog showResetPasswordDialog(Context context, String userName) {
        if (null != resetPasswordDialog) {
            dismissResetPassword();
        }
        resetPasswordDialog = new ResetPasswordDialog(context, userName);
        resetPasswordDialog.showDialog();
        return resetPasswordDialog;
    }

    public void dismissResetPassword() {
        if (null != resetPasswordDialog) {
            resetPasswordDialog.dismissWithAnimation();
        }
        resetPasswordDialog = null;
    }

    /**
     * A fresh WebDialog is built each time, so the title and url are always the current ones. The
     * dismiss listener is attached after show().
     */
    public WebDialog showWebDialog(Context context, String title, String url) {
        if (null != webDialog) {
            dismissWeb();
        }
        webDialog = new WebDialog(context, title, url);
        webDialog.show();
        webDialog.setOnDismissListener(new WebDismissListener(this));
        return webDialog;
    }

    public boolean isWebShowing() {
        return null == webDialog ? false : webDialog.isShowing();
    }

    /**
     * WebDismissListener calls this when the web dialog closes. The field is nulled even if
     * nothing was held.
     */
    public void dismissWeb() {
        if (null != webDialog) {
            webDialog.dismiss();
        }
        webDialog = null;
    }

    public boolean isGameCenterShowing() {
        return null == gameCenterDialog ? false : gameCenterDialog.isShowing();
    }

    public void dismissGameCenter() {
        if (null != gameCenterDialog) {
            gameCenterDialog.dismiss();
        }
        gameCenterDialog = null;
    }

    /**
     * Any held GiftDialog is dismissed and nulled first. The GiftDismissListener is attached after
     * show() returns.
     */
    public GiftDialog showGiftDialog(Context context) {
        if (null != giftDialog) {
            dismissGift();
        }
        giftDialog = new GiftDialog(context);
        giftDialog.show();
        giftDialog.setOnDismissListener(new GiftDismissListener(this));
        return giftDialog;
    }

    /**
     * Null-safe: returns false when nothing is held, otherwise the dialog's own isShowing, so a
     * dialog that is held but closed also gives false. The other is...Showing methods follow the
     * same rule.
     */
    public boolean isGiftShowing() {
        return null == giftDialog ? false : giftDialog.isShowing();
    }

    public void dismissGift() {
        if (null != giftDialog) {
            giftDialog.dismiss();
        }
        giftDialog = null;
    }

    /**
     * mode, canPay, name, idCard and userName go straight to the new IdCardDialog. Calling again
     * with other values closes the held dialog and builds a replacement rather than updating it.
     */
    public IdCardDialog showIdCardDialog(Context context, ActionCallBack callBack,
                                              int mode, boolean canPay, String name, String idCard, String userName) {
        if (null != idCardDialog) {
            dismissIdCard();
        }
        idCardDialog = new IdCardDialog(context, callBack, mode, canPay, name, idCard, userName);
        idCardDialog.show();
        idCardDialog.setOnDismissListener(new IdCardDismissListener(this));
        return idCardDialog;
    }

    public boolean isIdCardShowing() {
        return null == idCardDialog ? false : idCardDialog.isShowing();
    }

    public void dismissIdCard() {
        if (null != idCardDialog) {
            idCardDialog.dismiss();
        }
        idCardDialog = null;
    }

    /**
     * The old dialog's listener is removed before the old dialog is closed, so only the new
     * dialog's RealNameDismissListener can clear realNameDialog. cancelable and callBack are
     * passed to the new dialog.
     */
    public RealNameDialog showRealNameDialog(Context context, boolean cancelable,
                                                  ActionCallBack callBack, final String userName) {
        if (null != realNameDialog) {
            // its dismiss listener runs later and would clear the slot of the new dialog
            realNameDialog.setOnDismissListener(null);
            dismissRealName();
        }
        realNameDialog = new RealNameDialog(context, cancelable, callBack, userName);
        realNameDialog.show();
        realNameDialog.setOnDismissListener(new RealNameDismissListener(this));
        return realNameDialog;
    }

    public boolean isRealNameShowing() {
        return null == realNameDialog ? false : realNameDialog.isShowing();
    }

    public void dismissRealName() {
        if (null != realNameDialog) {
            realNameDialog.dismiss();
        }
        realNameDialog = null;
    }

    /**
     * phone and userName are passed to the new DeleteAccountDialog. This kind is covered by both
     * isAnyShowing and dismissAll.
     */
    public DeleteAccountDialog showDeleteAccountDialog(Context context,
                                             String phone, String userName) {
        if (null != deleteAccountDialog) {
            dismissDeleteAccount();
        }
        deleteAccountDialog = new DeleteAccountDialog(context, phone, userName);
        deleteAccountDialog.show();
        deleteAccountDialog.setOnDismissListener(new DeleteAccountDismissListener(this));
        return deleteAccountDialog;
    }

    public boolean isDeleteAccountShowing() {
        return null == deleteAccountDialog ? false : deleteAccountDialog.isShowing();
    }

    public void dismissDeleteAccount() {
        if (null != deleteAccountDialog) {
            deleteAccountDialog.dismiss();
        }
        deleteAccountDialog = null;
    }

    /**
     * dismissAll does not call this, and no listener is attached to the backdoor dialog, so only
     * this method or showLoginBackdoorDialog clears the field.
     */
    public void dismissLoginBackdoor() {
        if (null != loginBackdoorDialog) {
            loginBackdoorDialog.dismissWithAnimation();
        }
        loginBackdoorDialog = null;
    }

    /**
     * callBack goes to the new CancelPayDialog, and CancelPayDismissListener nulls the field once
     * the dialog closes.
     */
    public CancelPayDialog showCancelPayDialog(Context context, ActionCallBack callBack) {
        if (null != cancelPayDialog) {
            dismissCancelPay();
        }
        cancelPayDialog = new CancelPayDialog(context, callBack);
        cancelPayDialog.show();
        cancelPayDialog.setOnDismissListener(new CancelPayDismissListener(this));
        return cancelPayDialog;
    }

    public boolean isCancelPayShowing() {
        return null == cancelPayDialog ? false : cancelPayDialog.isShowing();
    }

    public void dismissCancelPay() {
        if (null != cancelPayDialog) {
            cancelPayDialog.dismiss();
        }
        cancelPayDialog = null;
    }

    /**
     * This overload and showExitPayDialogPersistent share exitPayDialog, so opening either closes
     * whichever ExitPayDialog is already held.
     */
    public ExitPayDialog showExitPayDialog(Context context, ActionCallBack callBack) {
        if (null != exitPayDialog) {
            dismissExitPay();
        }
        exitPayDialog = new ExitPayDialog(context, callBack);
        exitPayDialog.show();
        exitPayDialog.setOnDismissListener(new ExitPayDismissListener(this));
        return exitPayDialog;
    }

    /**
     * Differs from showExitPayDialog only in the extra true constructor argument and its listener
     * class. The slot and dismissExitPay are shared.
     */
    public ExitPayDialog showExitPayDialogPersistent(Context context, ActionCallBack callBack) {
        if (null != exitPayDialog) {
            dismissExitPay();
        }
        exitPayDialog = new ExitPayDialog(context, callBack, true);
        exitPayDialog.show();
        exitPayDialog.setOnDismissListener(new PersistentExitPayDismissListener(this));
        return exitPayDialog;
    }

    /**
     * Returns true for either exit-pay variant, since both are stored in exitPayDialog.
     */
    public boolean isExitPayShowing() {
        return null == exitPayDialog ? false : exitPayDialog.isShowing();
    }

    /**
     * Reached from both ExitPayDismissListener and PersistentExitPayDismissListener, as well as
     * from the two show methods before they build a replacement.
     */
    public void dismissExitPay() {
        if (null != exitPayDialog) {
            exitPayDialog.dismiss();
        }
        exitPayDialog = null;
    }

    public boolean isPickShowing() {
        return null == pickDialog ? false : pickDialog.isShowing();
    }

    /**
     * Stores a new SelectTimeDialog in pickDialog. title and callBack apply only to that new
     * dialog, and PickDismissListener clears the field when it closes.
     */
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

    /**
     * Builds a CityPickerDialog from title and callBack in addressDialog, replacing any held one;
     * AddressDismissListener clears the field when it closes.
     */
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

    /**
     * callBack goes to the new PhotoSelectDialog; a held one is dismissed and nulled before it is
     * replaced.
     */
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

    public boolean isUpdatePasswordShowing() {
        return null == updatePasswordDialog ? false : updatePasswordDialog.isShowing();
    }

    /**
     * Takes only the context; UpdatePasswordDismissListener nulls updatePasswordDialog when the
     * dialog closes.
     */
    public UpdatePasswordDialog showUpdatePasswordDialog(Context context) {
        if (null != updatePasswordDialog) {
            dismissUpdatePassword();
        }
        updatePasswordDialog = new UpdatePasswordDialog(context);
        updatePasswordDialog.show();
        updatePasswordDialog.setOnDismissListener(new UpdatePasswordDismissListener(this));
        return updatePasswordDialog;
    }

    public void dismissUpdatePassword() {
        if (null != updatePasswordDialog) {
            updatePasswordDialog.dismiss();
        }
        updatePasswordDialog = null;
    }

    public boolean isPhoneBindShowing() {
        return null == phoneBindDialog ? false : phoneBindDialog.isShowing();
    }

    /**
     * phone and username are passed to a new PhoneBindDialog, and any held one is dismissed first.
     */
    public PhoneBindDialog showPhoneBindDialog(Context context,
                                           String phone, String username) {
        if (null != phoneBindDialog) {
            dismissPhoneBind();
        }
        phoneBindDialog = new PhoneBindDialog(context, phone, username);
        phoneBindDialog.show();
        phoneBindDialog.setOnDismissListener(new PhoneBindDismissListener(this));
        return phoneBindDialog;
    }

    public void dismissPhoneBind() {
        if (null != phoneBindDialog) {
            phoneBindDialog.dismiss();
        }
        phoneBindDialog = null;
    }

    public boolean isAccountSecurityShowing() {
        return null == accountSecurityDialog ? false : accountSecurityDialog.isShowing();
    }

    /**
     * Same replace-then-show steps; phone and userName feed the new AccountSecurityDialog.
     */
    public AccountSecurityDialog showAccountSecurityDialog(Context context,
                                            String phone, String userName) {
        if (null != accountSecurityDialog) {
            dismissAccountSecurity();
        }
        accountSecurityDialog = new AccountSecurityDialog(context, phone, userName);
        accountSecurityDialog.show();
        accountSecurityDialog.setOnDismissListener(new AccountSecurityDismissListener(this));
        return accountSecurityDialog;
    }

    public void dismissAccountSecurity() {
        if (null != accountSecurityDialog) {
            accountSecurityDialog.dismiss();
        }
        accountSecurityDialog = null;
    }

    public boolean isDepositBoxShowing() {
        return null == depositBoxDialog ? false : depositBoxDialog.isShowing();
    }

    /**
     * Takes only the context; a held DepositBoxDialog is dismissed before a new one is built.
     */
    public DepositBoxDialog showDepositBoxDialog(Context context) {
        if (null != depositBoxDialog) {
            dismissDepositBox();
        }
        depositBoxDialog = new DepositBoxDialog(context);
        depositBoxDialog.show();
        depositBoxDialog.setOnDismissListener(new DepositBoxDismissListener(this));
        return depositBoxDialog;
    }

    public void dismissDepositBox() {
        if (null != depositBoxDialog) {
            depositBoxDialog.dismiss();
        }
        depositBoxDialog = null;
    }

    public boolean isPayRecordShowing() {
        return null == payRecordDialog ? false : payRecordDialog.isShowing();
    }

    /**
     * Takes only the context; PayRecordDismissListener clears the field once the dialog closes.
     */
    public PayRecordDialog showPayRecordDialog(Context context) {
        if (null != payRecordDialog) {
            dismissPayRecord();
        }
        payRecordDialog = new PayRecordDialog(context);
        payRecordDialog.show();
        payRecordDialog.setOnDismissListener(new PayRecordDismissListener(this));
        return payRecordDialog;
    }

    public void dismissPayRecord() {
        if (null != payRecordDialog) {
            payRecordDialog.dismiss();
        }
        payRecordDialog = null;
    }

    public boolean isSwitchAccountShowing() {
        return null == switchAccountDialog ? false : switchAccountDialog.isShowing();
    }

    public void dismissSwitchAccount() {
        if (null != switchAccountDialog) {
            switchAccountDialog.dismiss();
        }
        switchAccountDialog = null;
    }

    public boolean isAccountCenterShowing() {
        return null == accountCenterDialog ? false : accountCenterDialog.isShowing();
    }

    /**
     * Rebuilds the account centre on every call. updatePersonalInfo and updateBindPhone only reach
     * the dialog this method stores.
     */
    public AccountCenterDialog showAccountCenterDialog(Context context) {
        if (null != accountCenterDialog) {
            dismissAccountCenter();
        }
        accountCenterDialog = new AccountCenterDialog(context);
        accountCenterDialog.show();
        accountCenterDialog.setOnDismissListener(new AccountCenterDismissListener(this));
        return accountCenterDialog;
    }

    /**
     * Forwards the info only while the account centre is held and on screen. Otherwise the info is
     * dropped, not kept for the next showAccountCenterDialog.
     */
    public void updatePersonalInfo(PersonalInfo personalInfo) {
        if (isAccountCenterShowing()) {
            accountCenterDialog.updateInfo(personalInfo);
        }
    }

    /**
     * Same rule as updatePersonalInfo; here the phone is handed to updateBindPhone.
     */
    public void updateBindPhone(String phone) {
        if (isAccountCenterShowing()) {
            accountCenterDialog.updateBindPhone(phone);
        }
    }

    public void dismissAccountCenter() {
        if (null != accountCenterDialog) {
            accountCenterDialog.dismiss();
        }
        accountCenterDialog = null;
    }

    /**
     * giftKey goes to the new GiftKeyDialog, so a second call with another key replaces the
     * dialog.
     */
    public GiftKeyDialog showGiftKeyDialog(Context context, String giftKey) {
        if (null != giftKeyDialog) {
            dismissGiftKey();
        }
        giftKeyDialog = new GiftKeyDialog(context, giftKey);
        giftKeyDialog.show();
        giftKeyDialog.setOnDismissListener(new GiftKeyDismissListener(this));
        return giftKeyDialog;
    }

    public boolean isGiftKeyShowing() {
        return null == giftKeyDialog ? false : giftKeyDialog.isShowing();
    }

    public void dismissGiftKey() {
        if (null != giftKeyDialog) {
            giftKeyDialog.dismiss();
        }
        giftKeyDialog = null;
    }

    /**
     * This class has no isShowing query for NoticeDialog, so isAnyShowing ignores it, though
     * dismissAll does close it.
     */
    public NoticeDialog showNoticeDialog(Context context, String url) {
        if (null != noticeDialog) {
            dismissNotice();
        }
        noticeDialog = new NoticeDialog(context, url);
        noticeDialog.show();
        noticeDialog.setOnDismissListener(new NoticeDismissListener(this));
        return noticeDialog;
    }

    public void dismissNotice() {
        if (null != noticeDialog) {
            noticeDialog.dismiss();
        }
        noticeDialog = null;
    }

    /**
     * A held ConfirmDialog is reused, so listener and context only apply when none is held. Call
     * dismissConfirm first to change them.
     */
    public void showConfirmDialog(Context context, View.OnClickListener listener) {
        if (null == confirmDialog) {
            confirmDialog = new ConfirmDialog(context, listener);
        }
        // Set before show() on every call, so a reused dialog always has a listener that clears
        // confirmDialog when it closes.
        confirmDialog.setOnDismissListener(new ConfirmDismissListener(this));
        confirmDialog.show();
    }

    /**
     * The user name and both listeners are fixed when the LoginLoadingDialog is first built. Later
     * calls ignore them until dismissLoginLoading clears the field.
     */
    public void showLoginLoadingDialog(Context context, String userName, View.OnClickListener switchListener, View.OnClickListener backDoorListener) {
        if (null == loginLoadingDialog) {
            loginLoadingDialog = new LoginLoadingDialog(context, userName, switchListener, backDoorListener);
        }
        // Set before show(), as in showConfirmDialog, so closing the reused dialog clears
        // loginLoadingDialog.
        loginLoadingDialog.setOnDismissListener(new LoginLoadingDismissListener(this));
        loginLoadingDialog.show();
    }

    public boolean isConfirmShowing() {
        return null == confirmDialog ? false : confirmDialog.isShowing();
    }

    /**
     * ConfirmDismissListener also calls this. The isShowing check skips dismiss once the dialog has
     * closed, and the field is cleared either way.
     */
    public void dismissConfirm() {
        if (null != confirmDialog && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    /**
     * Same steps as dismissConfirm: isShowing skips a second dismiss when
     * LoginLoadingDismissListener calls this, and the field is nulled either way.
     */
    public void dismissLoginLoading() {
        if (null != loginLoadingDialog && loginLoadingDialog.isShowing()) {
            loginLoadingDialog.dismiss();
        }
        loginLoadingDialog = null;
    }

    public boolean isMessageShowing() {
        return null == messageDialog ? false : messageDialog.isShowing();
    }

    /**
     * Same rule as dismissLoading, but for the MessageDialog returned by the four-argument
     * showLoadingDialog.
     */
    public void dismissMessage() {
        if (null != messageDialog && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = null;
    }

    /**
     * ExitGameDialog takes only the context. isAnyShowing has no check for it, while dismissAll
     * closes it.
     */
    public ExitGameDialog showExitGameDialog(Context context) {
        if (null != exitGameDialog) {
            dismissExitGame();
        }
        exitGameDialog = new ExitGameDialog(context);
        exitGameDialog.show();
        exitGameDialog.setOnDismissListener(new ExitGameDismissListener(this));
        return exitGameDialog;
    }

    public void dismissExitGame() {
        if (null != exitGameDialog) {
            exitGameDialog.dismiss();
        }
        exitGameDialog = null;
    }

    /**
     * Like showLoginDialog: a held backdoor dialog is closed with animation, and the new one gets
     * no dismiss listener.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoginBackdoorDialog showLoginBackdoorDialog(Context context) {
        if (null != loginBackdoorDialog) {
            dismissLoginBackdoor();
        }
        loginBackdoorDialog = new LoginBackdoorDialog(context);
        loginBackdoorDialog.showDialog();
        return loginBackdoorDialog;
    }
}
