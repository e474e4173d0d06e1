package com.talreren.network.manager.zip;

import com.talreren.network.zip.ZipObservables;

import io.reactivex.functions.Function4;

public class Zip4RequestManagerBuilder$1 implements Function4<Object,Object,Object,Object,ZipObservables.ZipObservables4<Object,Object,Object,Object>>{
	/**
	 * Packs the four zipped values, keeping argument order t1 to t4, into one ZipObservables4.
	 */
	@Override
	public ZipObservables.ZipObservables4<Object, Object, Object, Object> apply(Object t1, Object t2, Object t3, Object t4)
		throws Exception {
		return new ZipObservables.ZipObservables4<Object, Object, Object, Object>(t1, t2, t3, t4);
	}
}
