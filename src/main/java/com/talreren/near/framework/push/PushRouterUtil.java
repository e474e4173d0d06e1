/*
 * Turns a parsed push entity into a single ZARouter navigation marked as coming from a push.
 */
package com.talreren.near.framework.push;

import android.content.Context;

import com.talreren.business.push.PushDataEntity;
import com.talreren.business.router.ZARouter;
import com.talreren.business.router.constants.RouterFromType;

public class PushRouterUtil {

    public static void routeFromPush(Context context, PushDataEntity entity, String pushData, boolean isSmGuide) {
        // A null entity gives no navigation and no error.
        if (entity == null) {
            return;
        }
        // bizType becomes the scroll position, memberId becomes the object id, and the raw push
        // JSON travels along as extra parameters.
        ZARouter.getInstance()
                .setFromType(RouterFromType.PUSH)
                .setRouterType(entity.directType)
                .setScrollPosition(entity.bizType)
                .setSource(entity.source)
                .setSmGuideEnabled(isSmGuide)
                .setObjectId(entity.memberId)
                .setUrl(entity.urlString)
                .setExtraParams(pushData)
                .navigate(context);
    }
}
