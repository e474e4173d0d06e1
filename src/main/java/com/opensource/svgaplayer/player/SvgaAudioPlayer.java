/*
 * Plays one audio source at a time through a lazily created, reused android MediaPlayer and
 * reports each life-cycle step to one optional listener. A caller sets path() and, optionally,
 * setStartPosition(). start() then resets the MediaPlayer and prepares it asynchronously.
 * onPrepared() starts playback, applies the start position with a seek, and begins a Handler loop
 * that reports the position every 100 ms while mState is PLAYING. pause, resume, seekTo and stop
 * act only from the states they check and otherwise do nothing. mState, updated both by these
 * methods and by MediaPlayer callbacks, is what they all consult.
 */
package com.opensource.svgaplayer.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.opensource.svgaplayer.utils.SVGAUtils;

/**
 * svga 音频播放器，支持各种操作
 */
public class SvgaAudioPlayer implements IAudioPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "SvgaAudioPlayer";

    private static SvgaAudioPlayer mInstance = null;

    /**
     * Created once in start() and reused across plays; only release() sets it to null, which makes
     * the next start() build a fresh one.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Set by path(), read by start(), and passed as the musicPath argument of the listener
     * callbacks.
     */
    private String mDataSource;

    /**
     * Start offset in milliseconds, applied by one seek in onPrepared() only when above 0 and then
     * cleared, so it affects only the next start().
     */
    private int mStartPosition;

    /**
     * Holds one of the PlayerState constants; the public controls read it instead of asking
     * MediaPlayer, so it must stay in step with every MediaPlayer call.
     */
    private int mState = PlayerState.STATE_IDLE;

    /** 消息中的更新进度 */
    private static final int TYPE_UPDATE_PROGRESS_MESSAGE = 0x00000101;

    /** 更新进度速率：0.1s */
    private static final long UPDATE_PROGRESS_DEFAULT_INTERVAL = 100;

    /** 消息通知对象 */
    @SuppressLint("HandlerLeak")
    private Handler mMessageHandler = new Handler() {
        // Built with the no-argument Handler constructor, so it runs on the looper of the thread
        // that constructs the player, and progress callbacks arrive on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress ticks are the only message type handled; each tick calls
            // onUpdateProgress(), which posts the next one.
            if (msg.what == TYPE_UPDATE_PROGRESS_MESSAGE) {
                onUpdateProgress();
            }
        }
    };

    /**
     * Single optional listener; every callback site checks it for null, so null turns reporting
     * off.
     */
    private OnPlayerStateChangeListener mListener;

    /**
     * 获取实例对象，单例模式
     *
     * @return 单例获取SvgaAudioPlayer
     */
    public static SvgaAudioPlayer getInstance() {
        // The outer check skips the lock once the instance exists; the inner check keeps two
        // racing first calls from building two players.
        if (mInstance == null) {
            synchronized (SvgaAudioPlayer.class) {
                if (mInstance == null) {
                    mInstance = new SvgaAudioPlayer();
                }
            }
        }
        return mInstance;
    }

    /**
     * 更新进度方法
     */
    private void onUpdateProgress() {
        // Self-rescheduling loop: while PLAYING it reports getCurrentPosition() and posts itself
        // 100 ms later. Once the state leaves PLAYING, the next tick removes pending ticks and the
        // loop ends, so pause() stops reporting within one interval without touching the handler.
        if (mState == PlayerState.STATE_PLAYING) {
            if (mListener != null) {
                mListener.onProgress(mMediaPlayer.getCurrentPosition(), mDataSource);
            }
            mMessageHandler.sendEmptyMessageDelayed(TYPE_UPDATE_PROGRESS_MESSAGE, UPDATE_PROGRESS_DEFAULT_INTERVAL);
        } else {
            mMessageHandler.removeMessages(TYPE_UPDATE_PROGRESS_MESSAGE);
        }
    }

    /**
     * 获取当前播放器是否正在播放状态
     *
     * @return true为正在播放中
     */
    public boolean isPlaying() {
        // Reflects mState, not MediaPlayer.isPlaying(), so it is false during the start-position
        // seek even though audio has already begun.
        return (mState == PlayerState.STATE_PLAYING);
    }

    /**
     * 媒体源在缓冲时
     *
     * @param mp      多媒体播放器
     * @param percent 当前缓冲的百分比
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mListener != null) {
            mListener.onBufferingUpdate(percent, mDataSource);
        }
    }

    /**
     * 在使用MediaPlayer播放音频完成后回调该方法
     *
     * @param mp 多媒体播放器
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // COMPLETED stops the progress loop at its next tick and makes pause, resume, seekTo and
        // stop ignore calls, while release() still frees the MediaPlayer from this state.
        mState = PlayerState.STATE_COMPLETED;
        if (mListener != null) {
            mListener.onCompletion(mDataSource);
        }
    }

    /**
     * 使用多媒体播放器异常时回调
     *
     * @param mp    多媒体播放器
     * @param what  错误基本类型
     * @param extra 错误扩展类型
     * @return false
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mState = PlayerState.STATE_ERROR;
        if (mListener != null) {
            mListener.onError("errorCode,what:" + what + ",extra:" + extra, mDataSource);
        }
        // Returning false tells MediaPlayer the error was not handled, which makes it call
        // onCompletion() afterwards.
        return false;
    }

    /**
     * 多媒体播放器资源准备完成时回调
     * <p>
     * prepareAsync()完成之后开始播放
     *
     * @param mp 多媒体播放器
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mState = PlayerState.STATE_PREPARED;
        // 获取最大时长
        if (mListener != null) {
            // getDuration() is in milliseconds and is reported before playback begins.
            mListener.onGetMaxDuration(mp.getDuration(), mDataSource);
        }

        // 开始播放
        mp.start();
        // 执行修改状态
        mState = PlayerState.STATE_PLAYING;
        if (mListener != null) {
            mListener.onPlaying(mDataSource);
        }
        // 打开进度更新信息
        onUpdateProgress();

        // 跳转到开始位置
        if (mStartPosition > 0) {
            // PREPARING marks the start-position seek in flight: the loop started above stops at
            // its next tick, and onSeekComplete() restores PLAYING and restarts it. For example,
            // after setStartPosition(5000) and start(), playback begins, then jumps to 5000 ms,
            // and a later start() plays from 0 unless the position is set again.
            mState = PlayerState.STATE_PREPARING;
            mp.seekTo(mStartPosition);
            mStartPosition = 0;
        }
    }

    /**
     * 多媒体播放器跳转完成时回调
     * <p>
     * seekTo()方法后调用
     *
     * @param mp 多媒体播放器
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // A seek made while paused completes without callbacks, and playback stays paused until
        // resume().
        if (mState == PlayerState.STATE_PAUSED) {
            return;
        }
        // 执行播放状态
        mState = PlayerState.STATE_PLAYING;
        // This runs after the start-position seek and after each public seekTo(), so onPlaying
        // fires again for every seek made while not paused.
        if (mListener != null) {
            mListener.onPlaying(mDataSource);
        }
        // Removing pending ticks first keeps a second loop from running beside the one already
        // scheduled, which would double the report rate.
        mMessageHandler.removeMessages(TYPE_UPDATE_PROGRESS_MESSAGE);
        onUpdateProgress();
    }

    /**
     * 多媒体播放信息回调监听
     *
     * @param mp     多媒体播放器
     * @param what   当前代码
     * @param extra  具体信息
     * @return false
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public interface PlayerState {

        int STATE_ERROR = -1;
        /**
         * 初始化播放器，未执行播放
         */
        int STATE_IDLE = 0;
        /**
         * 准备中
         */
        int STATE_PREPARING = 1;
        /**
         * 准备完成
         */
        int STATE_PREPARED = 2;
        /**
         * 播放中
         */
        int STATE_PLAYING = 3;
        /**
         * 暂停
         */
        int STATE_PAUSED = 4;
        /**
         * 缓冲中
         */
        int STATE_BUFFERING_PLAYING = 5;
        /**
         * 缓冲中暂停
         */
        int STATE_BUFFERING_PAUSED = 6;
        /**
         * 已停止
         */
        int STATE_STOP = 7;
        /**
         * 播放已完成
         */
        int STATE_COMPLETED = 8;
        /**
         * 播放器已执行释放
         */
        int STATE_RELEASE = 9;

    }

    /**
     * Callbacks run synchronously inside the player's methods or MediaPlayer's callbacks, each
     * with the current path as its last argument.
     */
    public interface OnPlayerStateChangeListener {

        void onPreparing(String musicPath);

        void onPlaying(String musicPath);

        void onCompletion(String musicPath);

        void onBufferingUpdate(int percent, String musicPath);

        void onPause(String musicPath);

        void onStop(String musicPath);

        void onSeeking(int position, String musicPath);

        void onProgress(int duration, String musicPath);

        void onGetMaxDuration(int maxDuration, String musicPath);

        void onError(String errorMessage, String musicPath);

        void onRelease(String musicPath);

    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        mListener = listener;
    }

    public SvgaAudioPlayer init(Context ctx) {
        return this;
    }

    /**
     * 设置开始执行位置
     *
     * @param position 开始位置（毫秒）
     * @return 当前播放器
     */
    public SvgaAudioPlayer setStartPosition(int position) {
        // Only stored; it is read when the next prepare completes, so it must be set before
        // start().
        mStartPosition = position;
        return this;
    }

    /**
     * 设置播放路径
     *
     * @param mediaPath 播放路径
     * @return 当前播放器
     */
    @Override
    public SvgaAudioPlayer path(String mediaPath) {
        // Only stored: the new path plays at the next start(), but callbacks report it at once,
        // even for audio still playing from the old path.
        mDataSource = mediaPath;
        return this;
    }

    @Override
    public SvgaAudioPlayer pause() {
        // Acts only from PLAYING; the progress loop then ends on its next tick.
        if (mState == PlayerState.STATE_PLAYING) {
            mState = PlayerState.STATE_PAUSED;
            mMediaPlayer.pause();
            if (mListener != null) {
                mListener.onPause(mDataSource);
            }
        }
        return this;
    }

    @Override
    public SvgaAudioPlayer release() {
        // stop() runs first so that a playing or paused source reports onStop before onRelease.
        stop();
        // stop() has already turned PLAYING, PAUSED and PREPARED into STOP. The MediaPlayer is
        // therefore freed from those states and from IDLE, COMPLETED or PREPARING, and kept
        // otherwise, for example after ERROR.
        if (mState == PlayerState.STATE_STOP || mState == PlayerState.STATE_IDLE || mState == PlayerState.STATE_COMPLETED
                || mState == PlayerState.STATE_PREPARING) {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        // RELEASE is set whatever the earlier state; a later start() resets the state to IDLE and
        // builds a new MediaPlayer if this one was freed.
        mState = PlayerState.STATE_RELEASE;
        if (mListener != null) {
            mListener.onRelease(mDataSource);
        }
        return this;
    }

    @Override
    public SvgaAudioPlayer resume() {
        // Acts only from PAUSED, so a stopped or completed source must go through start() instead.
        if (mState == PlayerState.STATE_PAUSED) {
            mState = PlayerState.STATE_PLAYING;
            mMediaPlayer.start();
            if (mListener != null) {
                mListener.onPlaying(mDataSource);
            }
            mMessageHandler.removeMessages(TYPE_UPDATE_PROGRESS_MESSAGE);
            onUpdateProgress();
        }
        return this;
    }

    @Override
    public SvgaAudioPlayer seekTo(int position) {
        // A seek from PREPARED or PLAYING marks the state PLAYING, while PAUSED is kept so that
        // onSeekComplete() leaves playback paused; onSeeking fires before the seek finishes.
        if (mState == PlayerState.STATE_PLAYING || mState == PlayerState.STATE_PAUSED || mState == PlayerState.STATE_PREPARED) {
            if (mState != PlayerState.STATE_PAUSED) {
                mState = PlayerState.STATE_PLAYING;
            }
            mMediaPlayer.seekTo(position);
            if (mListener != null) {
                mListener.onSeeking(position, mDataSource);
            }
        }
        return this;
    }

    @Override
    public SvgaAudioPlayer start() {
        // An empty or null path reports onError and leaves mState and the MediaPlayer unchanged.
        if (TextUtils.isEmpty(mDataSource)) {
            SVGAUtils.i(TAG, "[playMusic] invalid musicPlayPath = " + mDataSource);
            if (mListener != null) {
                mListener.onError("invalid musicPlayPath == null", mDataSource + "");
            }
        } else {
            try {
                mState = PlayerState.STATE_IDLE;
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // 播放资源准备完成
                    mMediaPlayer.setOnPreparedListener(this);
                    // 媒体资源播放缓冲更新
                    mMediaPlayer.setOnBufferingUpdateListener(this);
                    // 若当前SDK版本不低于3，设置媒体播放器信息回调（目前无实际作用）
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        mMediaPlayer.setOnInfoListener(this);
                    }
                    // 跳转完成后回调
                    mMediaPlayer.setOnSeekCompleteListener(this);
                    // 资源播放完成回调
                    mMediaPlayer.setOnCompletionListener(this);
                    // 当资源执行错误回调
                    mMediaPlayer.setOnErrorListener(this);
                }
                // reset() returns a stopped, completed or failed MediaPlayer to its idle state,
                // which setDataSource() requires when the player is reused.
                mMediaPlayer.reset();
                // 更新播放器状态
                mState = PlayerState.STATE_PREPARING;
                // 设置播放源
                mMediaPlayer.setDataSource(mDataSource);
                // 准备播放
                mMediaPlayer.prepareAsync();
                // onPreparing fires once prepareAsync() returns; playback itself begins later, in
                // onPrepared().
                if (mListener != null) {
                    mListener.onPreparing(mDataSource);
                }
            } catch (Throwable e) {
                // If setDataSource() or prepareAsync() throws, mState stays IDLE or PREPARING and
                // onError carries the exception's message.
                SVGAUtils.i(TAG, "playMusic exception = " + e);
                if (mListener != null) {
                    mListener.onError("init player error,ex:" + e.getLocalizedMessage(), mDataSource + "");
                }
            }
            // mState is not PLAYING here, so this call only clears ticks left from an earlier
            // play; the new loop starts in onPrepared().
            onUpdateProgress();
        }
        return this;
    }

    @Override
    public SvgaAudioPlayer stop() {
        // Only PLAYING, PAUSED and PREPARED lead to a stop; other states return without onStop.
        // The stopped MediaPlayer plays again only through start(), whose reset() and
        // prepareAsync() prepare it anew.
        if (mState == PlayerState.STATE_PLAYING || mState == PlayerState.STATE_PAUSED || mState == PlayerState.STATE_PREPARED) {
            mState = PlayerState.STATE_STOP;
            mMediaPlayer.stop();
            if (mListener != null) {
                mListener.onStop(mDataSource);
            }
        }
        return this;
    }

}
