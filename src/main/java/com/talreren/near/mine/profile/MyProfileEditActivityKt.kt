package com.talreren.near.mine.profile
