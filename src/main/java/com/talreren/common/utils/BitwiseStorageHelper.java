/*
 * Provides a lazily created process-wide instance, built on the first getInstance call under a
 * class lock with a second null check, plus a marker annotation for int flag values.
 */
package com.talreren.common.utils;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BitwiseStorageHelper {

  public static BitwiseStorageHelper instance;

  public static BitwiseStorageHelper getInstance(){
    if(instance == null){
      synchronized (BitwiseStorageHelper.class){
        if(instance == null){
          instance = new BitwiseStorageHelper();
        }
      }
    }
    return instance;
  }

  /**
   * Kept only in source, so the annotation is gone from compiled classes.
   */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
  public @interface BitwiseValue {
  }

  public void setFlags(@BitwiseValue int bitwiseValue) {

  }


}
