package com.talreren.business.utils.ext
