package com.tencent.ocr.sdk.clip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.utils.DialogStyle;

import java.io.File;

/** Stand-in for the OCR SDK's screen helpers: card names, its two dialogs and the crop cache. */
public class ClipHelper {
    public static String getCardName(Context context, OcrType type) {
        return type == OcrType.IDCardOCR_FRONT || type == OcrType.IDCardOCR_BACK ? "身份证" : "证件";
    }

    public static String getOcrTypeName(Context context, OcrType type) {
        if (type == OcrType.IDCardOCR_FRONT) {
            return "身份证人像面";
        }
        return type == OcrType.IDCardOCR_BACK ? "身份证国徽面" : getCardName(context, type);
    }

    public static String getDefaultTitle(Context context, OcrType type) {
        return getCardName(context, type) + "识别";
    }

    /** A dialog whose buttons run the given actions: cancelText keeps scanning, confirmText changes mode. */
    public static Dialog createTipDialog(Activity activity, String title, String message, String confirmText, String cancelText,
                                         boolean landscape, View.OnClickListener cancelAction, View.OnClickListener confirmAction) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> confirmAction.onClick(null))
                .setNegativeButton(cancelText, (dialog, which) -> cancelAction.onClick(null))
                .setCancelable(false)
                .create();
    }

    public static Dialog createLoadingDialog(Activity activity, DialogStyle style, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(style.loadingText);
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public static void cancelLoading(Activity activity) {
        OcrSdkManager manager = OcrSdkManager.Holder.INSTANCE;
        if (manager.resultListener != null) {
            manager.resultListener.onError("OcrSdk.UserCancelOcr", "user cancel");
        }
        manager.clear();
    }

    public static void clearClipCache(Activity activity) {
        if (activity == null || activity.getExternalFilesDir(null) == null) {
            return;
        }
        File[] files = new File(activity.getExternalFilesDir(null), "capture").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
