package com.talreren.lib.zaui.tablayout.interf
