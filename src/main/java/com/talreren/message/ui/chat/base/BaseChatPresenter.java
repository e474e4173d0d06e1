package com.talreren.message.ui.chat.base;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.base.util.DateUtils;
import com.talreren.base.util.ZAArray;
import com.talreren.business.account.AccountManager;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.media_upload.UploadCaller;
import com.talreren.common.media_upload.entity.UploadTask;
import com.talreren.common.media_upload.listener.impl.UploadListenerImpl;
import com.talreren.common.media_upload.util.UploadUtil;
import com.talreren.common.utils.ImageUtilsEx;
import com.talreren.im.utils.JsonUtils;
import com.talreren.message.R;
import com.talreren.message.im.session.chat.AChatSessionManager;
import com.talreren.message.ui.chat.entity.ChatEntity;
import com.talreren.message.ui.chat.widget.expression.ExpressionEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天页面逻辑处理
 **/
public abstract class BaseChatPresenter<T> implements IBaseChatContract.IPresenter {
	public T target;
	public IBaseChatContract.IView view;
	public IBaseChatContract.IModel model;
	public AChatSessionManager<T, ChatMessageEntity> sessionManager;
	/**
	 * Upload error handlers post through this handler so their view updates run on the main
	 * looper.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());

	public BaseChatPresenter(IBaseChatContract.IView view, T target, int uniqueTag) {
		this.target = target;
		this.view = view;
		// Both factory methods run inside this constructor, before a subclass's own field
		// initializers, so implementations must not rely on subclass fields.
		this.model = createModel();
		this.sessionManager = createSessionManager();
		this.messageChanged = false;
	}

	/**
	 * 创建当前页面对应的数据处理model
	 */
	@NonNull
	public abstract IBaseChatContract.IModel createModel();

	/**
	 * 创建当前页面的会话管理器
	 */
	@NonNull
	public abstract AChatSessionManager<T, ChatMessageEntity> createSessionManager();

	/**
	 * 会话重置时调用
	 */
	public abstract void onSessionReset();

	@Override
	public void refreshView() {
		if (view.isEmpty()) {
			view.notifyDataChanged();
		}
	}

    @Override
	public ZAArray<ChatEntity> getMessageList() {
		return model.getMessages();
	}

	@Override
	public void setInputEnabled(boolean isEnable) {
		if (view.isEmpty()) {
			view.setRefreshing(isEnable);
		}
	}

	@Override
	public void updateMessageCount(int count) {
		if (view.isEmpty()) {
			view.scrollToPosition(count);
		}
	}

	@Override
	public void updateProgress(int progress) {
		if (view.isEmpty()) {
			view.showUnreadCount(progress);
		}
	}

	@Override
	public void showMessage(Boolean isMore) {
		if (view.isEmpty()) {
			view.setLoadMoreEnabled(isMore);
		}
	}

	@Override
	public void sendText(String text) {
		ChatEntity textMessage = createTextMessage(text);
		model.addMessage(textMessage);
		refreshView();
		scrollToBottom();
		sendMessage(textMessage);
	}


	@Override
	public void sendExpression(ExpressionEntity expressionEntity) {
		ChatEntity expressionMessage = createExpressionMessage(expressionEntity);
		model.addMessage(expressionMessage);
		refreshView();
		scrollToBottom();
		sendMessage(expressionMessage);
	}

	@Override
	public void onSendImg(String filePath) {
		// createImageMessage already passes the entity to addMessage. After the upload starts, the
		// entity is also added to the model and shown while uploading.
		ChatEntity imageMessage = createImageMessage(filePath);
		UploadCaller.create().uploadSingleFileWithOptions(filePath, new UploadListenerImpl() {
			@Override
			public void onComplete(@NonNull List<? extends UploadTask> successful, @NonNull List<? extends UploadTask> failed) {
				// Nothing is sent unless at least one task succeeded, and only the first
				// successful task is used.
				if (successful.size() > 0) {
					UploadTask uploadTask = successful.get(0);
					String cloudPath = uploadTask.getCloudPath();
					if (!TextUtils.isEmpty(cloudPath)) {
						imageMessage.mChatImageContentEntity.url = cloudPath.replace("http://", "https://");
					}
					// 如果任务是暂停状态更新图片尺寸。
					if (uploadTask.getPaused()) {
						fillImageSize(imageMessage, uploadTask.getUploadUrl());
					}
					imageMessage.content = JsonUtils.toJson(imageMessage.mChatImageContentEntity);
					sendMessage(imageMessage);
				}
			}

			@Override
			public void onError(int uploadType, @Nullable String message) {
				mainHandler.post(() -> {
					imageMessage.sendState = 2;//2发送失败 1发送中
					imageMessage.error = BaseApplication.getContext().getString(R.string.t);
					refreshView();
					scrollToBottom();
				});
			}
		});
		model.addMessage(imageMessage);
		refreshView();
		scrollToBottom();
	}

	@Override
	public void resendMessage(ChatEntity chatEntity) {
		if (chatEntity == null) {
			return;
		}
		// 图片消息且content为空时，视为发送中的临时数据
		if (chatEntity.mailType == 4 && TextUtils.isEmpty(chatEntity.content)) {
			if (TextUtils.isEmpty(chatEntity.mailImageUrl)) {
				return;
			}
			// 只有在消息不是尝试发送中时才执行重新发送
			if (chatEntity.sendState != 1) {
				uploadImage(chatEntity);
			}
			return;
		}
		chatEntity.sendState = 1;
		refreshView();
		sendMessage(chatEntity);
	}

	/**
	 * 发送消息的逻辑
	 *
	 * @param chatEntity 消息实体
	 */
	public abstract void sendMessage(ChatEntity chatEntity);

	/**
	 * Builds a text message (mailType 1) from the current user in the sending state, and passes it
	 * to addMessage before returning it.
	 */
	public ChatEntity createTextMessage(String text) {
		ChatEntity chatEntity = new ChatEntity();
		chatEntity.hasRead = true;
		chatEntity.content = text;
		chatEntity.mailId = 0;
		chatEntity.mailType = 1;
		chatEntity.sendTime = DateUtils.formatRelativeTime(new Date());
		chatEntity.sendTimeLocal = System.currentTimeMillis();
		chatEntity.timestamp = System.currentTimeMillis();
		chatEntity.uid = AccountManager.getInstance().getUserId();
		chatEntity.isMyMail = true;
		chatEntity.sendState = 1;
		addMessage(chatEntity);
		return chatEntity;
	}

	public abstract void addMessage(ChatEntity entity);

	/**
	 * url is a local file path. The image size is read from that file before upload.
	 */
	public final ChatEntity createImageMessage(String url) {
		ChatEntity chatEntityTmp = new ChatEntity();
		chatEntityTmp.hasRead = true;
		chatEntityTmp.mailImageUrl = url;
		chatEntityTmp.mailId = 0;
		chatEntityTmp.mailType = 4;
		chatEntityTmp.sendTime = DateUtils.formatRelativeTime(new Date());
		chatEntityTmp.sendTimeLocal = System.currentTimeMillis();
		chatEntityTmp.timestamp = System.currentTimeMillis();
		chatEntityTmp.uid = AccountManager.getInstance().getUserId();
		chatEntityTmp.isMyMail = true;
		chatEntityTmp.sendState = 1;
		fillImageSize(chatEntityTmp, chatEntityTmp.mailImageUrl);
		addMessage(chatEntityTmp);
		return chatEntityTmp;
	}

	/**
	 * A null path, or a file without positive bounds, leaves the size unchanged. At 90 or 270
	 * degrees the sides swap: a 4000x3000 file stored at 90 degrees gives width 3000 and height
	 * 4000.
	 */
	public final void fillImageSize(ChatEntity chatEntity, String path) {
		if (path == null) {
			return;
		}
		BitmapFactory.Options options = ImageUtilsEx.getBitmapOptions(path);
		if (options.outWidth > 0 && options.outHeight > 0) {
			int degree = ImageUtilsEx.getImageDegree(path);
			if (degree == 90 || degree == 270) {
				chatEntity.mChatImageContentEntity.width = options.outHeight;
				chatEntity.mChatImageContentEntity.height = options.outWidth;
			} else {
				chatEntity.mChatImageContentEntity.width = options.outWidth;
				chatEntity.mChatImageContentEntity.height = options.outHeight;
			}
		}
	}

	/**
	 * The expression's url, id and name are copied, then serialized into content.
	 */
	public ChatEntity createExpressionMessage(ExpressionEntity expressionEntity) {
		ChatEntity chatEntityTmp = new ChatEntity();
		chatEntityTmp.hasRead = true;
		chatEntityTmp.mailId = 0;
		chatEntityTmp.mailType = 5;
		chatEntityTmp.sendTime = DateUtils.formatRelativeTime(new Date());
		chatEntityTmp.sendTimeLocal = System.currentTimeMillis();
		chatEntityTmp.timestamp = System.currentTimeMillis();
		chatEntityTmp.uid = AccountManager.getInstance().getUserId();
		chatEntityTmp.isMyMail = true;
		chatEntityTmp.sendState = 1;

		chatEntityTmp.mExpressionEntity.setEmojiUrl(expressionEntity.getEmojiUrl());
		chatEntityTmp.mExpressionEntity.setId(expressionEntity.getId());
		chatEntityTmp.mExpressionEntity.setName(expressionEntity.getName());
		String toJson = JsonUtils.toJson(chatEntityTmp.mExpressionEntity);
		chatEntityTmp.content = toJson;
		addMessage(chatEntityTmp);
		return chatEntityTmp;
	}

	@Override
	public void scrollToBottom() {
		if (view.isEmpty()) {
			view.showEmptyView();
		}
	}

	@Override
	public void resetSession() {
		sessionManager.reset();
		onSessionReset();
		start();
	}

	@Override
	public void clearSession() {
		// Unlike resetSession, this does not call onSessionReset.
		sessionManager.clear();
		start();
	}

	@Override
	public void removeMessage(long msgId) {
		model.updateSendTime(msgId);
	}

	@Override
	public void onStartRefresh() {
		if (view.isEmpty()) {
			view.hideLoading();
		}
	}

	@Override
	public void onEndRefresh() {
		if (view.isEmpty()) {
			view.showLoading();
		}
	}

	public boolean messageChanged;

	/**
	 * Used by resendMessage. On failure only sendState becomes 2; unlike onSendImg, no error text
	 * is set and the list is not scrolled.
	 */
	public final void uploadImage(ChatEntity chatEntity) {
		// Set before the upload starts, so a repeated resend of this entity skips uploading while
		// it is in flight.
		chatEntity.sendState = 1;
		refreshView();
		UploadCaller.create().uploadSingleFileWithOptions(chatEntity.mailImageUrl, new UploadListenerImpl() {
			@Override
			public void onComplete(@NonNull List<? extends UploadTask> successful, @NonNull List<? extends UploadTask> failed) {
				if (successful.size() > 0) {
					UploadTask uploadTask = successful.get(0);
					String cloudPath = uploadTask.getCloudPath();
					if (!TextUtils.isEmpty(cloudPath)) {
						chatEntity.mChatImageContentEntity.url = cloudPath.replace("http://", "https://");
					}
					// 如果任务是暂停状态更新图片尺寸。
					if (uploadTask.getPaused()) {
						fillImageSize(chatEntity, uploadTask.getUploadUrl());
					}
					chatEntity.content = JsonUtils.toJson(chatEntity.mChatImageContentEntity);
					sendMessage(chatEntity);
				}
			}

			@Override
			public void onError(int errorCode, @Nullable String errorMessage) {
				mainHandler.post(() -> {
					chatEntity.sendState = 2;//2发送失败 1发送中
					refreshView();
				});
			}
		});
	}

	public static class ImageMessageUploadListener extends UploadListenerImpl {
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
}
