/*
 * Carries liveness-detection settings as response data, with field defaults of difficulty 2, voice
 * on, action sequence {0, 3} and threshold 0.95.
 */
package com.talreren.near.certification.senseid;

import com.talreren.common.framework.network.ZAResponse;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * 活体检测参数
 * difficulty : 检测难度级别
 * hasVoice : 是否需要声音
 * sequences : 动作序列
 * threshold : 阈值
 */
public class MotionLivenessParam extends ZAResponse.Data {
    public int difficulty = 2;
    public boolean hasVoice = true;
    public int[] sequences = new int[]{0, 3};
    public float threshold = 0.95f;

    @NotNull
    @Override
    public String toString() {
        // Arrays.toString prints the array contents, for example "sequences=[0, 3]", rather than
        // the array's identity.
        return "MotionLivenessParam{" +
                "difficulty=" + difficulty +
                ", hasVoice=" + hasVoice +
                ", sequences=" + Arrays.toString(sequences) +
                ", threshold=" + threshold +
                '}';
    }

}
