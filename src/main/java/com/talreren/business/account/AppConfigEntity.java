/*
 * Holds the app config that AccountManager parses from JSON and stores; its initialisers give the
 * defaults used by the fallback new AppConfigEntity(): an empty intercept list, an empty switch
 * map and a swipe count of 10.
 */
package com.talreren.business.account;

import com.talreren.common.framework.network.ZAResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppConfigEntity extends ZAResponse.Data{
    public ArrayList<Integer> interceptList = new ArrayList<>();
    public int ashStatus;
    public Map<String, Boolean> switches = new HashMap();
    public int psychExamPopWindowSwipeCount = 10;
    public long userId;
    public boolean showTaskTag;
    public int logRate;
    public int tokenExpiredDay;
}
