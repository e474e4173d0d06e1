/*
 * Declares a singleton that takes its URL members from BusinessUrl, adding none.
 */
package com.talreren.near.assignment

import com.talreren.business.constants.BusinessUrl

object AssignmentUrl : BusinessUrl
