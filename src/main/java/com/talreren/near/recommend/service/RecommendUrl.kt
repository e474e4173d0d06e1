/*
 * Declares RecommendUrl as an empty singleton object with no members.
 */
package com.talreren.near.recommend.service

object RecommendUrl
