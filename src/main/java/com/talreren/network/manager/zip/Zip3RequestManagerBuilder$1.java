package com.talreren.network.manager.zip;

import com.talreren.network.zip.ZipObservables;

import io.reactivex.functions.Function3;

public class Zip3RequestManagerBuilder$1 implements Function3<Object,Object,Object,ZipObservables.ZipObservables3<Object,Object,Object>>{
	/**
	 * Packs the three zipped values, in argument order, into one ZipObservables3.
	 */
	@Override
	public ZipObservables.ZipObservables3<Object, Object, Object> apply(Object t1, Object t2,
		Object t3) throws Exception {
		return new ZipObservables.ZipObservables3<Object, Object, Object>(t1, t2, t3);
	}
}
