package com.talreren.im;

public final class R {

}
