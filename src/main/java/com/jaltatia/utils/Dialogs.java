/*
 * Builds and shows SweetAlertDialog popups in one call. Each public factory creates a dialog of
 * one alert type (warning, success, error, or a plain one holding a custom view) and passes it to
 * the private show. show applies the texts, the confirm listener and the two boolean switches in a
 * fixed order, then displays the dialog. The returned dialog is already showing, so callers keep
 * it only to dismiss or change it later.
 */
package com.jaltatia.utils;

import android.content.Context;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * SweetAlertDialog shortcuts. The two booleans are whether the cancel button shows and whether the
 * dialog can be cancelled with Back or a touch outside.
 */
public class Dialogs {

    public static SweetAlertDialog warningDialog(Context context, String title, String message, boolean showCancel,
                                                 boolean cancelable, String cancelText, String confirmText,
                                                 SweetAlertDialog.OnSweetClickListener confirm) {
        // This factory and the two below differ only in the alert type passed to the constructor;
        // show does all the wiring.
        return show(new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE), title, message, showCancel,
                cancelable, cancelText, confirmText, confirm);
    }

    public static SweetAlertDialog succesDialog(Context context, String title, String message, boolean showCancel,
                                                boolean cancelable, String cancelText, String confirmText,
                                                SweetAlertDialog.OnSweetClickListener confirm) {
        return show(new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE), title, message, showCancel,
                cancelable, cancelText, confirmText, confirm);
    }

    public static SweetAlertDialog errorDialog(Context context, String title, String message, boolean showCancel,
                                               boolean cancelable, String cancelText, String confirmText,
                                               SweetAlertDialog.OnSweetClickListener confirm) {
        return show(new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE), title, message, showCancel,
                cancelable, cancelText, confirmText, confirm);
    }

    /** Shows view under the title, in place of a message. */
    public static SweetAlertDialog customDialog(Context context, View view, String title, boolean showCancel,
                                                boolean cancelable, String cancelText, String confirmText,
                                                SweetAlertDialog.OnSweetClickListener confirm) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        dialog.setCustomView(view);
        // Passing null as the message makes show skip setContentText, so only the title and the
        // custom view appear.
        return show(dialog, title, null, showCancel, cancelable, cancelText, confirmText, confirm);
    }

    private static SweetAlertDialog show(SweetAlertDialog dialog, String title, String message, boolean showCancel,
                                         boolean cancelable, String cancelText, String confirmText,
                                         SweetAlertDialog.OnSweetClickListener confirm) {
        dialog.setTitleText(title);
        if (message != null) dialog.setContentText(message);
        // cancelText is applied only when the cancel button will show, so with showCancel false
        // its value is never used.
        if (showCancel) dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        dialog.setConfirmClickListener(confirm);
        dialog.showCancelButton(showCancel);
        dialog.setCancelable(cancelable);
        // Everything is configured before show, so the dialog appears with its final texts and
        // listener already in place.
        dialog.show();
        return dialog;
    }
}
