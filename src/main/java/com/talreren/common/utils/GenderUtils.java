/*
 * Maps an integer gender code to index, drawable and pronoun choices. Only the FEMALE value counts
 * as female, so every other value, unknown ones included, takes the non-female branch of each
 * choice.
 */
package com.talreren.common.utils;

import com.talreren.common.R;

/**
 * 处理男女性别常处理项
 */

public class GenderUtils {

  public static final int MALE = 0;
  public static final int FEMALE = 1;

  /**
   * 女性返回 0，其余返回 1
   *
   * @param gender 性别
   */
  public static int getGenderIndex(int gender) {
    // The index is reversed from the constants: FEMALE (1) gives 0 and any other code gives 1.
    return isFemale(gender) ? 0 : 1;
  }

  public static int getGenderIcon(int gender) {
    return isFemale(gender) ? R.drawable.i : R.drawable.j;
  }

  public static int getAlternateGenderDrawable(int gender) {
    return isFemale(gender) ? R.drawable.j : R.drawable.i;
  }

  public static int getGenderDrawable(int gender) {
    return isFemale(gender) ? R.drawable.i : R.drawable.j;
  }

  public static String getPronoun(int gender) {
    return isFemale(gender) ? "她" : "他";
  }

  public static String getOppositePronoun(int gender) {
    return isFemale(gender) ? "他" : "她";
  }

  public static boolean isMale(int gender) {
    return gender == MALE;
  }

  public static boolean isFemale(int gender) {
    return gender == FEMALE;
  }
}
