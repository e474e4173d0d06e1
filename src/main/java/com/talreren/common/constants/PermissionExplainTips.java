/*
 * Constant interface grouping four nested interfaces for permission tip titles and contents, none
 * of which declares members.
 */
package com.talreren.common.constants;

public interface PermissionExplainTips {

    interface FailTipsTitle {
    }

    interface FailTipsContent {
    }

    interface TitleTips {
    }

    interface ContentTips {
    }
}
