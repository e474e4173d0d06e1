package com.talreren.lib_data_system;

public final class R {
}
