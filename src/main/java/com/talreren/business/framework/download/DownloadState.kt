/*
 * The states a managed download moves through, from IDLE to COMPLETED or INTERRUPT.
 */
package com.talreren.business.framework.download

enum class DownloadState {
    IDLE,
    INTERRUPT,
    DOWNLOADING,
    WAITING,
    COMPLETED
}
