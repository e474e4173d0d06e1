package com.talreren.business.entity.profile
