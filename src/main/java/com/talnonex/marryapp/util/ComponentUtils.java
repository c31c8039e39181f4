/*
 * Builds the app's standard dialogs, toasts and an SMS-code countdown label. Each dialog is an
 * AlertDialog whose left button usually just dismisses it. Mode 2 dialogs add a right button that
 * starts the next step: registration, app exit or reboot, or an action the caller supplies.
 * create* methods return the dialog unshown so callers can configure it further; show* methods
 * build it and display it at once.
 */
package com.talnonex.marryapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnonex.marryapp.activity.account.RegisterActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.dialog.DownloadProgressDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ComponentUtils {

    /**
     * Short toast centred on screen, not at the default bottom position.
     */
    public static void showToast(Context context,String text){
        Toast toast=Toast.makeText(context,text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Any object that is not a TextView is ignored. interval(0,1s) emits 0,1,2… starting at once,
     * and take(time + 1) keeps time + 1 ticks. For time = 3 the text shows (3), (2), (1), (0),
     * then on completion resets to the prompt. Errors are swallowed by the empty error consumer.
     */
    @SuppressLint("SetTextI18n")
    public static void setVerifyCode(final int time, Object object){
        if(object instanceof TextView){

            final TextView textView = (TextView) object ;
            Observable.interval(0,1,TimeUnit.SECONDS).take(time + 1).observeOn(AndroidSchedulers.mainThread())                   .subscribe(new Consumer<Long>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void accept(Long aLong) throws Exception {
                    textView.setText("(" + (time - aLong) + ")");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }, new Action() {
                @Override
                public void run() throws Exception {
                    textView.setText("获取验证码");
                }
            });
        }
    }

    /**
     * Only the left button is wired, to dismiss; the caller sets the text and calls show.
     */
    public static AlertDialog createDefaultSingleAlertDialog(Activity activity){
        final AlertDialog dialog = new AlertDialog(activity);
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog ;
    }

    public static void showSingleErrorDialog(Context context,String content){
        final AlertDialog dialog = new AlertDialog(context);
        dialog.setRealText(content);
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * content and the label arguments go to AlertDialog.setText, which decides how they format the
     * text.
     */
    public static void showSingleErrorDialog(Context context,String content,char beginLabel,int... endLabel){
        final AlertDialog dialog = new AlertDialog(context);
        dialog.setText(content,beginLabel,endLabel);
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The right button finishes the current activity and then opens RegisterActivity with no JSON
     * extras; the left button dismisses.
     */
    public static AlertDialog createGoaGoDialog(final Activity activity){
        final AlertDialog dialog = new AlertDialog(activity);
        dialog.setMode(2);

        dialog.setLeftText("取消");
        dialog.setLeftTextColor(Color.GRAY);
        dialog.setRightText("去注册登陆");
        dialog.setRealText("缘分是件很奇妙的事情，这一秒的注册也许会让你邂逅一辈子的真爱");

        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                ToolUtils.startJsonIntent(null,activity,RegisterActivity.class);
            }
        });


        return dialog ;
    }

    public static DownloadProgressDialog showDownloadDialog(Context context){
        DownloadProgressDialog dialog = new DownloadProgressDialog(context);
        dialog.show();
        return dialog;
    }

    /**
     * Built on createDefaultSingleAlertDialog, so the left button already dismisses; tips go
     * through setText, not setRealText.
     */
    public static void showAccountNotExistDialog(final Activity activity,String tips){
        final AlertDialog dialog = createDefaultSingleAlertDialog(activity);
        dialog.setMode(2);
        dialog.setText(tips);

        dialog.setLeftText("取消");
        dialog.setLeftTextColor(Color.parseColor("#444444"));

        dialog.setRightText("去注册");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens registration, dismisses the dialog, then finishes the current activity.
                ToolUtils.startJsonIntent(null, activity,RegisterActivity.class);
                dialog.dismiss();
                activity.finish();
            }
        });

        dialog.show();
    }

    /**
     * Shown when the account is logged in elsewhere. The left button exits the whole app through
     * AppManager, and the right one reboots it from the given context so the user can log in
     * again.
     */
    public static void showOffLineNotification(final Context context){
        final AlertDialog dialog = new AlertDialog(context);
        dialog.setMode(2);

        dialog.setLeftText("退出");
        dialog.setLeftTextColor(Color.parseColor("#444444"));
        dialog.setRightText("重新登录");
        dialog.setRealText("你的手机账号已在另一台手机上登录了邂逅斯年。若非本人操作，则密码可能已泄漏，建议尽早重置密码。");

        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 AppManager.getInstance().exitApp();
                 dialog.dismiss();
            }
        });

        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().reboot(context);
                dialog.dismiss();
            }
        });

         dialog.show();
    }

    /**
     * Returned unshown with only the left button wired; the caller must set the right listener for
     * rightText to act.
     */
    public static AlertDialog createUserNotAllowedPermissionDialog(Context context, String rightText,
                                                             String info){
        final AlertDialog dialog = new AlertDialog(context);
        dialog.setMode(2);

        dialog.setLeftText("取消");
        dialog.setLeftTextColor(Color.parseColor("#444444"));
        dialog.setRightText(rightText);
        dialog.setRealText(info);

        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

}
