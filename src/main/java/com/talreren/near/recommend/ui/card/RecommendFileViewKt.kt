package com.talreren.near.recommend.ui.card
