package com.talreren.message.ui.chat.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.media_upload.entity.UploadTask;
import com.talreren.common.media_upload.listener.impl.UploadListenerImpl;
import com.talreren.common.media_upload.util.UploadUtil;
import com.talreren.im.utils.JsonUtils;
import com.talreren.message.R;
import com.talreren.message.ui.chat.entity.ChatEntity;

import java.util.ArrayList;
import java.util.List;

public class BaseChatPresenter$1 extends UploadListenerImpl {
	/**
	 * Elements are cast to ChatEntity; any other type throws ClassCastException.
	 */
	public ArrayList messages;
	public int[] retryCount;
	public BaseChatPresenter presenter;

	private void sendMessageLater(ChatEntity chatEntity) {
		presenter.sendMessage(chatEntity);
	}

	@Override
	public void onComplete(@NonNull List<? extends UploadTask> successful, @NonNull List<? extends UploadTask> failed) {
		// Messages whose local path matches a successful task get the cloud url and serialized
		// content; the others stay unchanged.
		if (successful.size() > 0) {
			for (int i = 0; i < messages.size(); i++) {
				ChatEntity chatEntity = (ChatEntity) messages.get(i);
				UploadTask task = UploadUtil.findTaskByPath(successful, chatEntity.mailImageUrl);
				if (task != null) {
					String cloudPath = task.getCloudPath();
					if (!TextUtils.isEmpty(cloudPath)) {
						chatEntity.mChatImageContentEntity.url = cloudPath.replace("http://", "https://");
					}
					chatEntity.content = JsonUtils.toJson(chatEntity.mChatImageContentEntity);

					ChatEntity finalChatEntity = chatEntity;
					// retryCount[0] is read before the increment, so successive sends wait 0, 200,
					// 400 ms and so on.
					presenter.mainHandler.postDelayed(() -> sendMessageLater(finalChatEntity),
							(retryCount[0]++) * 200L);
				}
			}
		}
	}

	private void refreshAfterUpload() {
		presenter.refreshView();
		presenter.scrollToBottom();
	}

	@Override
	public void onError(int errorCode, @Nullable String errorMessage) {
		// Every message in the batch is marked failed with the same error text.
		for (int i = 0; i < messages.size(); i++) {
			((ChatEntity) messages.get(i)).sendState = 2;
			((ChatEntity) messages.get(i)).error = BaseApplication.getContext().getString(R.string.t);
		}
		presenter.mainHandler.post(() -> refreshAfterUpload());
	}
}
