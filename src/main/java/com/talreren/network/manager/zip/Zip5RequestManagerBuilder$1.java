package com.talreren.network.manager.zip;

import com.talreren.network.zip.ZipObservables;

import io.reactivex.functions.Function5;

public class Zip5RequestManagerBuilder$1 implements Function5<Object,Object,Object,Object,Object,ZipObservables.ZipObservables5<Object,Object,Object,Object,Object>>{
	/**
	 * Packs the five zipped values into one ZipObservables5, keeping argument order t1 to t5.
	 */
	@Override
	public ZipObservables.ZipObservables5<Object, Object, Object, Object, Object> apply(
		Object t1, Object t2, Object t3, Object t4, Object t5) throws Exception {
		return new ZipObservables.ZipObservables5<Object, Object, Object, Object, Object>(t1, t2, t3, t4,
			t5);
	}
}
