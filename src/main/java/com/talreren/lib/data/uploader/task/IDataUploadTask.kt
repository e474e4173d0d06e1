package com.talreren.lib.data.uploader.task

/**
 * Contract for a batch upload task, covering its pending items, the async upload and the items
 * kept after failure.
 */
interface IDataUploadTask<T> {

    /**
     * Receives the outcome of uploadAsync: true on success, false otherwise.
     */
    interface ICallBack {
        fun onResult(result: Boolean)
    }

    /**
     * 获取任务名
     *
     * @return 任务名
     */
    fun getTaskName(): String

    /**
     *
     * @param items 需上传的items
     */
    fun setItems(items: List<T>)

    /**
     * Items currently held for upload; isEmpty reports on the same data.
     */
    fun getItems(): List<T>

    /**
     * 添加新上传的数据
     *
     * @param items 上传的数据
     */
    fun appendItems(items: List<T>)

    /**
     * 是否没有需要上传的数据
     *
     * @return true没有需要上传的数据
     */
    fun isEmpty(): Boolean

    /**
     * 异步上传的接口。子类务必实现
     *
     * @param list     上传数据
     * @param callBack 是否成功的回调
     */
    fun uploadAsync(list: List<T>, callBack: ICallBack)

    /**
     * 由子类决定哪些items需要保存数据库中
     *
     * @return 需要保存到数据库中的数据
     */
    fun getFailedItems(): List<T>?
}
