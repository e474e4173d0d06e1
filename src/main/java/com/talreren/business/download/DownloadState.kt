package com.talreren.business.download

/**
 * 下载状态
 */
enum class DownloadState {
    /**等待下载*/
    IDLE,
    /**下载中断*/
    INTERRUPT,
    /**下载中*/
    DOWNLOADING,
    /**等待下载中*/
    WAITING,
    /**下载完成*/
    COMPLETED
}
