package com.talreren.business.widget.dialog
