/*
 * Declares ResearchUrl as an empty singleton object with no members.
 */
package com.talreren.module_research.constants

object ResearchUrl
