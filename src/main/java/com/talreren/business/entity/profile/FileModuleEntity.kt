/*
 * Gives profile modules a module field that only this class can assign.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

abstract class FileModuleEntity : BaseEntity() {
    var module: ModuleInfo? = null
        private set
}
