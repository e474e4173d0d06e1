package com.talreren.common.db.dao;

import android.annotation.SuppressLint;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.db.CommonDatabaseManager;
import com.talreren.common.db.bean.PushRecordDbBean;
import com.talreren.common.db.gen.PushRecordDbBeanDao;
import com.talreren.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Enum singleton. The greenDAO DAO is looked up once, when the enum is first used.
 */
@SuppressLint("CheckResult")
/**
 *
 * 推送记录DAO处理类
 */
public enum PushRecordDao {

    INSTANCE;
    public PushRecordDbBeanDao daoSession = CommonDatabaseManager.getInstance(BaseApplication.getContext()).getDaoSession().getPushRecordDbBeanDao();

    /**
     * 推送数据不存在时记录到数据库中
     *
     * @param content 推送数据
     * @return 返回true表示已记录新的推送数据，返回false表示数据已存在，不再记录。
     */
    public Observable<Boolean> addIfAbsent(final String content) {
        // Lookup and insert run on every subscription, on the thread the subscriber uses.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                PushRecordDbBean db = findByTime(content);
                if (db == null) {
                    insertRecord(content);
                    e.onNext(true);
                } else {
                    e.onNext(false);
                    LogUtils.info("PushRecordHelper", "add dul content:" + content);
                }
                e.onComplete();
            }
        });
    }

    /**
     * 查询数据
     *
     * @param time
     * @return
     */
    public PushRecordDbBean findByTime(String time) {
        // unique() throws if more than one row has this time, so time values are expected to be
        // distinct.
        return daoSession.queryBuilder().where(PushRecordDbBeanDao.Properties.Time.eq(time)).build().unique();
    }

    /**
     * 插入数据
     *
     * @param time
     */
    public final void insertRecord(String time) {
        PushRecordDbBean dbBean = new PushRecordDbBean();
        // The content string is stored as both content and time, and time is the lookup key.
        dbBean.content = time;
        dbBean.createdAt = System.currentTimeMillis();
        dbBean.time = time;
        daoSession.insert(dbBean);
    }

    /**
     * 清理旧数据
     */
    public void clearOldRecords() {
        // No scheduler is set, so this runs on the calling thread. Errors are only printed and
        // nothing is emitted.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Above 1000 rows, the 800 oldest by createdAt are deleted; 1005 rows leave 205.
                if (daoSession.queryBuilder().count() > 1000) {
                    List<PushRecordDbBean> all = daoSession.queryBuilder().orderAsc(PushRecordDbBeanDao.Properties.CreatedAt).list();
                    List<PushRecordDbBean> newData = all.subList(0, 800);
                    //如果记录太多则删除最旧的一部分
                    daoSession.deleteInTx(newData);
                    LogUtils.info("PushRecordHelper", "clear data");

                } else {
                    LogUtils.info("PushRecordHelper", "not clear data");
                }
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
}
