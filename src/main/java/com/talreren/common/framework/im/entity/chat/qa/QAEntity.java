/*
 * Holds one question and a map from sid to answer text, checks whether every given sid already has
 * an answer, and lets the entity cross Android Parcel boundaries. writeToParcel writes the
 * question and then the map, and the Parcel constructor reads them back in that same order, so the
 * two must change together. uniqueKey identifies the entity by its question text alone.
 */
package com.talreren.common.framework.im.entity.chat.qa;

import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.network.entity.BaseEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAEntity extends BaseEntity implements Parcelable {

    public static int SEND_Q_SENDING = 1;//触发自动回答中
    public static int SEND_Q_SENDING_AUTO_A = 2;//自动回答中
    public static int SEND_A_SENDING = 3;//自定义回答中
    public static int SEND_Q_FAILED = 4; //触发自动回答失败
    public static int SEND_A_FAILED = 5; //自定义回答失败
    public static int SEND_QA_FAILED = 6;//全部失败
    public static int SEND_QA_SUCCESS = 0; //回答成功

    public QAEntity() {
    }

    /**
     * Returns true only when every sid in the list is a key of answers, and stops at the first sid
     * that is missing. An empty list yields true, and a null list throws NullPointerException.
     * Example: with answer keys 1 and 2, the list [1, 3] returns false when it reaches 3.
     */
    public Boolean allAnswer(List<Long> sids) {
        for (Long sid: sids) {
            if (!answers.containsKey(sid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 消息体的唯一标示
     *
     * @return 消息体唯一标示
     */
    @Override
    public String[] uniqueKey() {
        // A null question becomes the string "null" through String.valueOf, so two entities whose
        // questions are both null get the same key.
        return new String[]{String.valueOf(question)};
    }

    /**
     * 问题
     */
    public String question = "";

    /**
     * 答案
     */
    public Map<Long, String> answers = new HashMap<>();

    public Map<Long, String> getAnswers() {
        return answers;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswers(Map<Long, String> answers) {
        this.answers = answers;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeMap(answers);
    }

    public QAEntity(Parcel in) {
        question = in.readString();
        answers = in.readHashMap(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QAEntity> CREATOR = new Creator<QAEntity>() {

        @Override
        public QAEntity createFromParcel(Parcel source) {
            return new QAEntity(source);
        }

        @Override
        public QAEntity[] newArray(int size) {
            return new QAEntity[size];
        }
    };
}
