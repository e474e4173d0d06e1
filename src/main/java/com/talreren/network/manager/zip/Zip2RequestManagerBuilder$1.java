package com.talreren.network.manager.zip;

import com.talreren.network.zip.ZipObservables;

import io.reactivex.functions.BiFunction;

public class Zip2RequestManagerBuilder$1 implements BiFunction<Object,Object,ZipObservables.ZipObservables2<Object,Object>>{
	/**
	 * Packs the two zipped values, in argument order, into one ZipObservables2.
	 */
	@Override
	public ZipObservables.ZipObservables2<Object, Object> apply(Object t1, Object t2)
		throws Exception {
		return new ZipObservables.ZipObservables2<Object, Object>(t1, t2);
	}
}
