package com.talreren.common.base.viewbinding
