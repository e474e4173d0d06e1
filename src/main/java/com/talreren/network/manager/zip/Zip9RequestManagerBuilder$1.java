package com.talreren.network.manager.zip;

import com.talreren.network.zip.ZipObservables;

import io.reactivex.functions.Function9;

public class Zip9RequestManagerBuilder$1 implements
	Function9<Object,Object,Object,Object,Object,Object,Object,Object,Object,ZipObservables.ZipObservables9<Object,Object,Object,Object,Object,Object,Object,Object,Object>>{

	/**
	 * Packs the nine zipped values into one ZipObservables9, keeping argument order t1 to t9 so
	 * each value stays at its position.
	 */
	@Override
	public ZipObservables.ZipObservables9<Object, Object, Object, Object, Object, Object, Object, Object, Object> apply(
		Object t1, Object t2, Object t3, Object t4, Object t5, Object t6, Object t7, Object t8,
		Object t9) throws Exception {
		return new ZipObservables.ZipObservables9<Object, Object, Object, Object, Object, Object, Object,
			Object, Object>(t1,
			t2, t3, t4, t5, t6, t7, t8, t9);
	}


}
