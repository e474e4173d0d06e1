package com.talreren.network.manager.zip;

import com.talreren.network.zip.ZipObservables;

import io.reactivex.functions.Function6;

public class Zip6RequestManagerBuilder$1
	implements
	Function6<Object,Object,Object,Object,Object,Object,ZipObservables.ZipObservables6<Object,Object,Object,Object,Object,Object>>{
	/**
	 * Packs the six zipped values into one ZipObservables6, keeping argument order t1 to t6 by
	 * position.
	 */
	@Override
	public ZipObservables.ZipObservables6<Object, Object, Object, Object, Object, Object> apply(
		Object t1, Object t2, Object t3, Object t4, Object t5, Object t6) throws Exception {
		return new ZipObservables.ZipObservables6<Object, Object, Object, Object, Object, Object>(t1, t2,
			t3, t4, t5, t6);
	}
}
