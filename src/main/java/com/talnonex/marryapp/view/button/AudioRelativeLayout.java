/*
 * Turns a press-and-hold gesture on this layout into one audio recording session. A down event
 * starts recording into a new .amr file in the app's external music directory and shows the
 * AudioDialog. Move events switch the dialog between its recording and cancel panels, depending on
 * whether the finger is inside the layout bounds. Up or cancel events stop the recorder and report
 * the outcome. The shared state field carries the last move result to the release handler. An
 * RxJava interval stops the session on its own after 30 seconds, and every outcome goes to the
 * optional OnStateChangeListener with a second count.
 */
package com.talnonex.marryapp.view.button;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.talnonex.marryapp.manager.AudioRecordManager;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.view.dialog.AudioDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 按下录音 离开向外移动取消 松开计时 点到即松开
 */

public class AudioRelativeLayout extends RelativeLayout {

    private static final int NORMAL = 0;//默认状态
    private static final int STARTING = 1;//正在录音的状态
    private static final int OUTER = 2;//手势向外移动的状态

    /**
     * Set by startRecord, isMoveOut and the ACTION_CANCEL branch, and read on release to choose
     * between the cancel and finish paths. Reset to NORMAL after every release and after the
     * 30-second auto stop.
     */
    private int state = NORMAL;//当前状态
    private long startTime;//开始录音的时间
    private long stopTime;//停止录音的时间
    /**
     * Replaced with the absolute path of the new file on every startRecord, so getAudioPath
     * returns the latest recording. Until the first press it holds the relative default name.
     */
    private String audioPath="temp.amr";//录音文件的地址

    private AudioRecordManager audioRecordManager=AudioRecordManager.getInstance();
    private AudioDialog dialog;
    /**
     * Created for each recording in startRecord and disposed on release, so a finished gesture can
     * no longer trigger the 30-second auto stop.
     */
    private Disposable disposable;//用于最大录音时间的延时计时检查
    private OnStateChangeListener stateChangeListener;

    public AudioRelativeLayout(Context context) {
        super(context);
        init();
    }

    public AudioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The volume listener is registered through post, so it reaches the shared AudioRecordManager
     * when the UI thread runs the queued task rather than during construction.
     * volumeChangeListener is already assigned by then, because field initializers run before the
     * constructor body.
     */
    private void init(){
        dialog=new AudioDialog(getContext());
        post(new Runnable() {
            @Override
            public void run() {
                audioRecordManager.setListener(volumeChangeListener);
            }
        });
    }

    /**
     * 开始录音的方法
     */
    private void startRecord(){
        Log.e("TAG", "开始录音");
        dialog.show(AudioDialog.START);
        // Each press gets a fresh file name derived from the current date, placed in the
        // app-specific external music directory.
        String format= DateUtils.date2FileName(DateUtils.date2FormatDate(new Date(),true))+".amr";
        final File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), format);//录音文件的地址
        this.audioPath=file.getAbsolutePath();//录音文件的地址
        audioRecordManager.startRecord(file);
        state=STARTING;

        // interval(0, 1 s) emits 0 at once and then 1, 2, ... each second, and take(31) ends after
        // the value 30, which arrives about 30 seconds in. Only that last tick acts, and only
        // while the dialog is still showing, meaning the finger has not been lifted yet.
        disposable =Observable.interval(0,1, TimeUnit.SECONDS)//轮询计时
                .take(31)//最多允许录音的时间
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong>=30&&dialog.isShowing()){//30秒后没松手就停止录音
                            audioRecordManager.stopRecord(OnStateChangeListener.FINISH);
                            state=NORMAL;
                            AudioRelativeLayout.this.audioPath=file.getAbsolutePath();
                            // The auto stop reports FINISH with 30 seconds and dismisses the
                            // dialog, so the later ACTION_UP finds it hidden and only disposes the
                            // timer.
                            if (stateChangeListener!=null)
                                stateChangeListener.stateChange(OnStateChangeListener.FINISH,AudioRelativeLayout.this,30);
                            dialog.dismiss();
                        }
                    }
                });
        if (stateChangeListener!=null)
            stateChangeListener.stateChange(OnStateChangeListener.RECORDING,this,NORMAL);
    }

    /**
     * 将条状的音量变化反馈到dialog中
     */
    private AudioRecordManager.VolumeChangeListener volumeChangeListener=new AudioRecordManager.VolumeChangeListener() {
        @Override
        public void changeDB(int db) {
            // db is shifted by one and shown out of six bars, so db 0 lights one bar. The dialog
            // drops these updates while it is hidden.
            dialog.setCurrentAndToTal(db+1,6);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int currentX= (int) event.getX();
        int currentY= (int) event.getY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //手指按下时显示正在录音的界面
                Log.e("TAG","dowm");
                startTime=System.currentTimeMillis();
                startRecord();
                break;
            // isMoveOut also writes STARTING or OUTER into state, so the last move before release
            // decides whether the release cancels.
            case MotionEvent.ACTION_MOVE:
                //手指向外移动是显示取消界面，否则显示正在录音的界面
                if (isMoveOut(currentX,currentY))
                    dialog.show(AudioDialog.CANCEL);
                else
                    dialog.show(AudioDialog.START);
                break;
            // A gesture taken over by a parent is forced onto the cancel path by setting OUTER
            // before falling through into the release handling.
            case MotionEvent.ACTION_CANCEL:
                //手势被父布局拦截时按取消录音处理
                state=OUTER;
                // fall through
            case MotionEvent.ACTION_UP:
                stopTime=System.currentTimeMillis();
                Log.e("TAG","up"+(stopTime - startTime));
                // If the 30-second tick already finished the recording, the dialog is hidden and
                // reporting is skipped here.
                if (dialog.isShowing()){//对话框仍在显示时才处理录音结果
                    dialog.dismiss();
                    long lastTime=stopTime-startTime;
                    if (state==OUTER) {//手指不在界面内就停止录音
                        audioRecordManager.stopRecord(OnStateChangeListener.CANCEL);
                        ComponentUtils.showToast(getContext(),"录音取消");
                        if (stateChangeListener!=null)
                            stateChangeListener.stateChange(OnStateChangeListener.CANCEL,this,0);
                    }else if (state==STARTING){//如果手指一直在按钮上
                        // Presses of 1000 ms or less count as too short. For example, 800 ms
                        // reports RECORD_SHORT with 0 seconds.
                        if (lastTime<=1000){//录音时间少于1秒也取消录音
                            audioRecordManager.stopRecord(OnStateChangeListener.RECORD_SHORT);
                            ComponentUtils.showToast(getContext(),"录音时间过短");
                            if (stateChangeListener!=null)
                                stateChangeListener.stateChange(OnStateChangeListener.RECORD_SHORT,this,0);
                        }else if (lastTime<=30*1000){//在限定的录音时间内就完成录音
                            audioRecordManager.stopRecord(OnStateChangeListener.FINISH);
                            if (stateChangeListener!=null)
                                stateChangeListener.stateChange(OnStateChangeListener.FINISH,this,
                                        (int)Math.ceil(lastTime*1.0/1000.0));
                        }
                    }
                }
                // Disposing stops the interval so its auto stop cannot fire into a later session.
                // This runs whether or not the dialog was showing.
                if (disposable!=null&&!disposable.isDisposed()){//取消计时
                    disposable.dispose();
                    disposable=null;
                }
                state=NORMAL;//最后将全局状态置为默认状态
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 判断将否向外移动外布局的范围
     */
    private boolean isMoveOut(int x,int y){
        // Bounds are checked against the measured size in the view's own coordinates. A negative x
        // or y, or one past the width or height, counts as outside.
        if (x>getMeasuredWidth()||x<0||y>getMeasuredHeight()||y<0){
            state=OUTER;
            return true;
        }
        state=STARTING;
        return false;
    }

    public String getAudioPath(){
        return audioPath;
    }

    public void setStateChangeListener(OnStateChangeListener listener){
        this.stateChangeListener=listener;
    }

    /**
     * 录音状态回调
     */
    public interface OnStateChangeListener{
        /**
         * These codes are passed as the state argument. second carries the rounded-up duration for
         * FINISH, and 0 for RECORDING, RECORD_SHORT and CANCEL.
         */
        int RECORDING=2;//开始录音
        int RECORD_SHORT=3;//录音时间太短
        int FINISH=4;//录音完成
        int CANCEL=5;//录音取消
        void stateChange(int state,AudioRelativeLayout layout,int second);
    }
}
