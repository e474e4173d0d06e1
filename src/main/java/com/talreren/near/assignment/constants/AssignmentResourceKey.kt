/*
 * Declares an empty singleton object with no constants or members.
 */
package com.talreren.near.assignment.constants

object AssignmentResourceKey
