/*
 * Holds one row of the chat list. It adds local UI state to the base message entity: a read flag,
 * voice load and playback state, and image, expression and helper content. update copies the
 * changeable delivery state from another copy of the same message, and equals matches messages by
 * id and sid. The entity is Parcelable, and the Parcel constructor must read the superclass part
 * and then each field in exactly the order writeToParcel writes them.
 */
package com.talreren.message.ui.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.business.account.AccountManager;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.entity.chat.IMMessageMailType;
import com.talreren.message.ui.chat.widget.expression.ExpressionEntity;
import com.talreren.message.ui.chat.widget.image.ChatImageContentEntity;

/**
 * 聊天列表实体类
 */
public class ChatEntity extends ChatMessageEntity implements
        IMMessageMailType {

    // 声音内容
    public String sendTime;
    /**
     * Starts as an empty instance, so a new entity has voice fields to read before any content is
     * set.
     */
    public VoiceContentEntity voiceContent = new VoiceContentEntity();

    public String voiceLocalPath;
    /**
     * A stored flag set through setHasRead or update, separate from isObjectHasRead, which works
     * out read state from sid instead.
     */
    public boolean hasRead;
    @Deprecated
    public boolean isMyMail;
    /**
     * Written last to the parcel and read back last.
     */
    public long sendTimeLocal;

    public int ansStatus = 0;//小团子冰敲问答内容状态

    /**
     * 是否展示小团子消息发送端的引导标签
     */
    public boolean showGuideTipForSenderLocal;

    // 声音加载状态
    public static final int VOICE_STATUS_NORMAL = 0;
    /**
     * Values for voiceLoadStatus, which starts at VOICE_STATUS_NORMAL.
     */
    public static final int VOICE_STATUS_LOADING = 1;
    public static final int VOICE_STATUS_SUCCESS = 2;
    public static final int VOICE_STATUS_FAIL = 3;
    public int voiceLoadStatus = VOICE_STATUS_NORMAL;

    public boolean voicePlaying = false;

    public ChatImageContentEntity mChatImageContentEntity = new ChatImageContentEntity();

    /**
     * Built from null and zero arguments, so the field is non-null on a new entity.
     */
    public ExpressionEntity mExpressionEntity = new ExpressionEntity(null, null, 0);

    public LittleHelpEntity mLittleHelpEntity = new LittleHelpEntity();

    public String mailImageUrl = "";

    @Override
    public boolean isNeedSyncFromServer() {
        return super.isNeedSyncFromServer();
    }

    /**
     * Copies only the read flag, send state, voice load status, error and content from the other
     * entity; ids, send time and voice content stay as they are. A null argument leaves this
     * entity unchanged.
     */
    public void update(ChatEntity chatEntity) {
        if (chatEntity == null) {
            return;
        }

        setHasRead(chatEntity.hasRead);
        setSendState(chatEntity.sendState);
        setVoiceLoadStatus(chatEntity.voiceLoadStatus);
        setError(chatEntity.error);
        setContent(chatEntity.content);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ChatEntity)) {
            return false;
        }
        ChatEntity entity = (ChatEntity) obj;
        // Equality needs the other id to be non-null. If only this id is null,
        // entity.id.equals(null) gives false.
        if (entity.id == null) {
            return false;
        }
        // Both id and sid must match: ids "a" and "a" with sids 5 and 5 are equal, but sids 5 and
        // 6 are not.
        return entity.id.equals(this.id) && entity.sid == this.sid;
    }

    public void setIsMyMail(boolean myMail) {
        isMyMail = myMail;
    }

    public boolean isObjectHasRead() {
        // With lastReadSid 10, sid 7 counts as read, sid 11 does not, and sid 0 never does,
        // because sid must be positive.
        return sid > 0 && sid <= lastReadSid;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public VoiceContentEntity getVoiceContent() {
        return voiceContent;
    }

    public void setVoiceContent(VoiceContentEntity voiceContent) {
        this.voiceContent = voiceContent;
    }

    public String getVoiceLocalPath() {
        return voiceLocalPath;
    }

    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    public int getVoiceLoadStatus() {
        return voiceLoadStatus;
    }

    public void setVoiceLoadStatus(int voiceLoadStatus) {
        this.voiceLoadStatus = voiceLoadStatus;
    }

    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    public boolean getVoicePlaying() {
        return voicePlaying;
    }

    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMailType(int type) {
        this.mailType = type;
    }

    public boolean isFromMyself() {
        // Compares this message's uid with the signed-in account through the AccountManager
        // singleton.
        return AccountManager.getInstance().isCurrentUser(uid);
    }

    public ChatEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first; the Parcel constructor calls super(dest) first so it
        // reads them back from the same position.
        super.writeToParcel(dest, flags);
        // Booleans are packed as 1 for true and 0 for false.
        dest.writeByte((byte) (this.hasRead ? 1 : 0));
        dest.writeString(this.mailImageUrl);
        dest.writeString(this.sendTime);
        dest.writeParcelable(this.voiceContent, flags);
        dest.writeString(this.voiceLocalPath);
        dest.writeByte((byte) (this.isMyMail ? 1 : 0));
        dest.writeInt(this.voiceLoadStatus);
        dest.writeInt((byte) (this.voicePlaying ? 1 : 0));
        dest.writeLong(this.sendTimeLocal);
    }

    /**
     * Must read in the same order writeToParcel writes; a change to the order on either side
     * shifts every later value.
     */
    public ChatEntity(Parcel dest) {
        super(dest);
        this.hasRead = dest.readByte() != 0;
        this.mailImageUrl = dest.readString();
        this.sendTime = dest.readString();
        // Uses VoiceContentEntity's class loader so its CREATOR can be found when the nested
        // object is read.
        this.voiceContent = dest.readParcelable(VoiceContentEntity.class.getClassLoader());
        this.voiceLocalPath = dest.readString();
        this.isMyMail = dest.readByte() != 0;
        this.voiceLoadStatus = dest.readInt();
        this.voicePlaying = dest.readByte() != 0;
        this.sendTimeLocal = dest.readLong();
    }

    /**
     * Android uses this to rebuild entities and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<ChatEntity> CREATOR = new Parcelable.Creator<ChatEntity>() {
        @Override
        public ChatEntity createFromParcel(Parcel source) {
            return new ChatEntity(source);
        }

        @Override
        public ChatEntity[] newArray(int size) {
            return new ChatEntity[size];
        }
    };
}
