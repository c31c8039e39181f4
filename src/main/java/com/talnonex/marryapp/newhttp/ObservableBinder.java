/*
 * Callers set options through the chained setters and then call bind. bind copies the callbacks,
 * may show a LoadingDialog, and subscribes to the request. Each emitted body is tested by isError
 * and then goes either to callback or to error. A stream failure also goes to error, and an HTTP
 * error body is preferred there over the exception message. When a dialog was shown, doFinally
 * closes it however the stream ends, and a LifecycleProvider context can cut the stream at its
 * DESTROY event.
 */
package com.talnonex.marryapp.newhttp;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.interf.CallbackError;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.view.dialog.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one request on an I/O thread and hands the whole body to callback, on the main thread
 * unless observeOn says otherwise. A body carrying an error "code", or a failed call, goes to the
 * error path as {"message": "<body or error>"}: callbackError if set, else
 * XieHouRequestUtils.handleResp followed by afterErrorCallback. The settings are read at each
 * bind, so one binder may be set again and bound again.
 */
public class ObservableBinder<T> {

    /**
     * The context decides three things. A dialog appears only if it is an Activity, lifecycle
     * binding happens only if it is a LifecycleProvider, and it is also handed to
     * XieHouRequestUtils.handleResp on errors.
     */
    private Context context;
    // safe: the request is dropped when the activity that started it is destroyed
    private boolean safe = true;
    /**
     * When this is true and the context is an Activity, a LoadingDialog covers the request until
     * the stream ends.
     */
    private boolean loading = true;
    private Callback callback;
    private CallbackError callbackError;
    private Callback afterErrorCallback;
    /**
     * The thread that gets results. It defaults to the main thread, so callbacks may touch views
     * unless observeOn sets another scheduler.
     */
    private Scheduler scheduler = AndroidSchedulers.mainThread();

    public ObservableBinder(Context context) {
        this.context = context;
    }

    public ObservableBinder<T> safe(boolean safe) {
        this.safe = safe;
        return this;
    }

    public ObservableBinder<T> loading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public ObservableBinder<T> callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public ObservableBinder<T> callbackError(CallbackError callbackError) {
        this.callbackError = callbackError;
        return this;
    }

    public ObservableBinder<T> afterErrorCallback(Callback afterErrorCallback) {
        this.afterErrorCallback = afterErrorCallback;
        return this;
    }

    public ObservableBinder<T> observeOn(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void bind(Observable<String> observable) {
        // The callbacks are copied into finals here. Setter calls made after bind therefore do not
        // change this subscription, and the binder can be set up anew for the next bind.
        final Callback callback = this.callback;
        final CallbackError callbackError = this.callbackError;
        final Callback afterErrorCallback = this.afterErrorCallback;
        // A dialog needs an Activity window, so any other context gets no dialog, even when
        // loading is true.
        final LoadingDialog dialog = loading && context instanceof Activity ? new LoadingDialog(context) : null;
        if (dialog != null) {
            dialog.show();
        }
        // The request runs on an I/O thread, and its results are delivered on the chosen
        // scheduler.
        Observable<String> o = observable.subscribeOn(Schedulers.io()).observeOn(scheduler);
        if (safe && context instanceof LifecycleProvider) {
            // bindUntilEvent ends the stream when the activity reaches DESTROY. A late response is
            // then not passed to either callback.
            o = o.compose(((LifecycleProvider<ActivityEvent>) context).<String>bindUntilEvent(ActivityEvent.DESTROY));
        }
        if (dialog != null) {
            // doFinally is added after the lifecycle step. The dialog is therefore dismissed on
            // success, on error, and also when the lifecycle cuts the stream.
            o = o.doFinally(new Action() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
        o.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String body) {
                // The HTTP call can succeed while the body still reports a failure, so each body
                // is checked before callback sees it.
                if (isError(body)) {
                    error(body, callbackError, afterErrorCallback);
                } else if (callback != null) {
                    callback.onData(body);
                }
            }

            @Override
            public void onError(Throwable e) {
                String message = e.getMessage();
                if (e instanceof HttpException) {
                    try {
                        // For an HTTP error status, the server's error body text replaces the
                        // exception message. If reading that body fails, the exception message is
                        // kept.
                        message = ((HttpException) e).response().errorBody().string();
                    } catch (IOException ignored) {
                    }
                }
                error(message, callbackError, afterErrorCallback);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 带有错误码（非0、非200）的JSON对象即为错误
    private static boolean isError(String body) {
        try {
            // For example, {"code":0} or {"code":200} count as success and {"code":500} as an
            // error. A body that is not a JSON object, or has no "code", counts as success because
            // parsing throws or code is null.
            Integer code = JSON.parseObject(body).getInteger("code");
            return code != null && code != 0 && code != 200;
        } catch (Exception e) {
            return false;
        }
    }

    private void error(String message, CallbackError callbackError, Callback afterErrorCallback) {
        // The message is wrapped as a JSON object so that both error handlers receive the same
        // shape.
        JSONObject error = new JSONObject();
        error.put("message", message);
        // afterErrorCallback only reaches handleResp. When callbackError is set,
        // afterErrorCallback is not called at all.
        if (callbackError != null) {
            callbackError.onData(error.toJSONString());
        } else {
            XieHouRequestUtils.handleResp(context, error.toJSONString(), afterErrorCallback);
        }
    }
}
