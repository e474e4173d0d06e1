package com.talreren.near.mine.my_daily.viewmodel
