package com.talreren.business.constants

/**
 * Server paths shared by the business modules. Modules' own url objects (e.g. AssignmentUrl) extend it;
 * none of them reads a path from it yet.
 */
interface BusinessUrl
