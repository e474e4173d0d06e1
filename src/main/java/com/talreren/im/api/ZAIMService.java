/*
 * Android service that gives bound clients access to a single messaging core processor through an
 * AIDL binder, and relays the core's events back to a client listener. onCreate builds the
 * IMCoreProcessor. Every binder method hands its work to that processor after a null check.
 * onDestroy unregisters, releases and clears the processor, so calls made before creation or after
 * destruction do nothing and getState returns null. registerListener wraps the client's remote
 * listener in an adapter that the core calls, turning each core callback into a remote one. The
 * service's own logging also goes through the core processor.
 */
package com.talreren.im.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.talreren.im.IZAIMService;
import com.talreren.im.ZAIMListener;
import com.talreren.im.api.config.IMConfig;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMLogEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.im.api.entity.ZAIMUserInfo;
import com.talreren.im.core.IMCoreProcessor;
import com.talreren.im.core.listener.LogListener;

public class ZAIMService extends Service implements LogListener {

    public IMCoreProcessor coreProcessor;

    /**
     * Convenience overload that starts level at 1. The four-argument form adds one more before
     * handing off, so the core receives level 2 for calls made here.
     */
    public final void log(int priority, String log) {
        log(priority, log, false, 1);
    }

    @Override
    public void log(int priority, String log, boolean isSecret, int level) {
        // Logs are dropped silently while coreProcessor is null, that is before onCreate and after
        // onDestroy.
        if (coreProcessor != null) coreProcessor.log(priority, log, isSecret, level + 1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        log(4, "onBind");
        // Every bind gets the same binder instance, so all bound clients drive the one processor
        // this service owns.
        return serviceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The processor is created once per service instance here, and every other method depends
        // on this field.
        coreProcessor = new IMCoreProcessor(this);
        log(4, "IM Service onCreate()  ZAIMService.this:" + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log(4, "IM Service onDestroy()  ZAIMService.this:" + this);
        // Unregistering, then release2, then clearing the field makes every later binder call and
        // log do nothing instead of reaching a released processor.
        if (coreProcessor != null) {
            coreProcessor.unregisterAppActionCallbacks();
            coreProcessor.release2();
            coreProcessor = null;
        }
    }

    /**
     * Binder returned from onBind. Each method forwards to coreProcessor and quietly does nothing
     * when it is null.
     */
    public final IZAIMService.Stub serviceBinder = new IZAIMService.Stub() {

        @Override
        public void connect(ZAIMConnect connect) {
            if (coreProcessor != null) {
                // connect only hands the server details to the core. The connection itself is
                // started by start(), which calls connectImServer.
                coreProcessor.setConnect(connect);
            }
        }

        @Override
        public void start() {
            if (coreProcessor != null) {
                coreProcessor.connectImServer();
            }

        }

        @Override
        public void pause() {
            if (coreProcessor != null) {
                // pause and resume map to the core's onStop and onStart respectively.
                coreProcessor.onStop();
            }
        }

        @Override
        public void resume() {
            if (coreProcessor != null) {
                coreProcessor.onStart();
            }
        }

        @Override
        public ZAIMState getState() {
            // Returns null rather than a state once the processor is gone.
            return coreProcessor == null ? null : coreProcessor.getState();
        }

        @Override
        public void registerListener(final ZAIMListener zaimListener) {
            // A new adapter is installed on each call. The names differ between the two
            // interfaces: onLoginResult reaches the client as onChatResult, onCommandResult as
            // onInstructionResult, onChatMessageReceived as onChatReceived, onMessageNotify as
            // onInstructionReceived, onAckReceived as onResult, onChatResult as onRecallResult and
            // onErrorCode as onTypedResult. onLog and onStateChanged keep their names.
            if (coreProcessor != null) {
                // forwards core callbacks to the remote listener
                coreProcessor.setListener(new com.talreren.im.api.listener.ZAIMListener() {
                    @Override
                    public void onLoginResult(boolean success, ZAIMResult result) {
                        // RemoteException, raised when the client's process is gone, is caught and
                        // printed so it never propagates into the core. A null zaimListener still
                        // installs an adapter whose callbacks do nothing. Both hold for every
                        // callback below.
                        try {
                            if (zaimListener != null) zaimListener.onChatResult(success, result);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCommandResult(boolean success, ZAIMResult result) {
                        try {
                            if (zaimListener != null)
                                zaimListener.onInstructionResult(success, result);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onChatMessageReceived(ZAIMMessage result) {
                        try {
                            if (zaimListener != null) zaimListener.onChatReceived(result);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMessageNotify(ZAIMMessage result) {
                        try {
                            if (zaimListener != null) zaimListener.onInstructionReceived(result);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAckReceived(ZAIMResult result) {
                        try {
                            if (zaimListener != null) zaimListener.onResult(result);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onChatResult(boolean success, ZAIMResult result) {
                        try {
                            if (zaimListener != null) zaimListener.onRecallResult(success, result);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLog(ZAIMLogEntity zaimLogEntity) {
                        try {
                            if (zaimListener != null) zaimListener.onLog(zaimLogEntity);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStateChanged(ZAIMState state, String message) {
                        try {
                            if (zaimListener != null) zaimListener.onStateChanged(state, message);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorCode(int code, ZAIMResult result) {
                        try {
                            if (zaimListener != null) zaimListener.onTypedResult(code, result);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }

        @Override
        public void init(IMConfig config) {
            if (coreProcessor != null) {
                coreProcessor.setConfig(config);
            }
        }

        @Override
        public void setUserInfo(ZAIMUserInfo userInfo) {
            if (coreProcessor != null) {
                coreProcessor.setUserInfo(userInfo);
            }
        }

        @Override
        public void sendMessageWithFlag(ZAIMMessage instruction, boolean needACK) {
            if (coreProcessor != null) {
                // sendMessageWithFlag goes to sendCustomHeartbeat with the caller's ACK flag,
                // whereas sendMessage below goes to sendInstruction.
                coreProcessor.sendCustomHeartbeat(instruction, needACK);
            }
        }

        @Override
        public void sendMessage(ZAIMMessage instruction) {
            if (coreProcessor != null) {
                coreProcessor.sendInstruction(instruction);
            }
        }

        @Override
        public void sendChatMessage(ZAIMMessage message) {
            if (coreProcessor != null) {
                coreProcessor.sendChatMessage(message);
            }
        }

        @Override
        public void release() {
            // Unlike onDestroy, this leaves coreProcessor set and its callbacks registered, so
            // later binder calls still reach the released processor.
            if (coreProcessor != null) coreProcessor.release2();
        }

        @Override
        public void setUserId(String mogId) {
            if (coreProcessor != null) {
                // The id goes to checkConnection rather than being stored through setUserInfo.
                coreProcessor.checkConnection(mogId);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log(4, "onStartCommand");
        // Only logs. The start mode returned is whatever the Service default gives.
        return super.onStartCommand(intent, flags, startId);
    }
}
