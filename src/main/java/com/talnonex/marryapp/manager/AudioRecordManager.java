/*
 * Process-wide singleton that records microphone audio to a file and plays audio back, with at
 * most one recorder and one player at a time. While recording, it polls the recorder's peak
 * amplitude every SPACE milliseconds through a Handler and reports a coarse level to the listener.
 * stopRecord releases and nulls the recorder, which ends polling; the next startRecord builds and
 * configures a new one. did and hid are only stored and returned here.
 */
package com.talnonex.marryapp.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

public class AudioRecordManager {

    private MediaRecorder recorder = null;
    private MediaPlayer mediaPlayer;
    private boolean isStart = false;
    private File outputFile;

    private static AudioRecordManager manager;

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        if (manager == null) {
            synchronized (AudioManager.class) {
                if (manager == null) {
                    manager = new AudioRecordManager();
                }
            }
        }
        return manager;
    }

    private String did;
    private String hid;
    private VolumeChangeListener listener;

    public interface VolumeChangeListener {
        void changeDB(int db);
    }

    /**
     * Handler() binds to the looper of the thread that first creates this singleton, so polling
     * and listener calls run on that thread.
     */
    private final Handler mHandler = new Handler();
    private Runnable updateVolume = new Runnable() {

        @Override
        public void run() {
            updateVolumeState();
        }
    };
    private int BASE = 200;
    private int SPACE = 100;//间隔取样时间

    private void updateVolumeState() {

        if (recorder != null) {
            // Example: amplitude 2000 / 200 = 10, and ln 10 ≈ 2.30, so 20 × 2.30 gives 46 and the
            // listener receives 4. Volumes of 0 or 1 report 0, which also keeps Math.log away from
            // zero.
            int volume = recorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (volume > 1) {
                db = (int) (20 * Math.log(volume));
            }
            if (listener != null) {
                listener.changeDB(db / 10);
            }
            // The method reschedules itself only while recorder is non-null, so stopRecord ends
            // the loop on the next tick.
            mHandler.postDelayed(updateVolume, SPACE);
        }
    }

    public void startRecord(File file) {
        this.outputFile = file;
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Settings are applied only to a fresh recorder. Because stopRecord nulls the field, every
        // session that follows a stop is configured again.
        if (recorder == null) {
            recorder = new MediaRecorder();//实例化MediaRecorder
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//录音源为麦克风
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//录制的音频文件的格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);

            recorder.setAudioEncodingBitRate(64);
        }
        recorder.setOutputFile(file.getAbsolutePath());

        recorder.setOnErrorListener(null);

        try {
            recorder.prepare();
            recorder.start();
            isStart = true;
            updateVolumeState();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void stopRecord(int direction) {
        if (recorder != null) {
            // MediaRecorder.stop throws when no valid audio was captured, for example right after
            // start. The exception is swallowed, and finally still releases the recorder and
            // resets isStart.
            try {
                recorder.stop();//停止录音
            } catch (Exception e) {
            } finally {
                recorder.release();
                recorder = null;
                isStart = false;
            }
        }
        // Direction 5 or 3 discards the take by deleting the output file; any other value keeps
        // it.
        if (direction == 5 || direction == 3) {
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
        }
    }

    public void playAudio(String file) {
        try {
            // The previous player is released first, so only one MediaPlayer exists. prepare is
            // synchronous and blocks the caller until the source is ready.
            stopPlay();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            // stop is called only while playing. release runs either way, and clearing the field
            // lets playAudio create a fresh player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public VolumeChangeListener getListener() {
        return listener;
    }

    public void setListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public boolean isStart() {
        return isStart;
    }

}
