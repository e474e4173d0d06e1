package com.talreren.autotrack.core.const_

/**
 * description view 类型
 */
interface ViewType {

    /**
     * Stateless marker object, so callers can compare it by identity.
     */
    object RecyclerViewType : ViewType

}
