package com.talreren.lib.kit.developer.hook.entity

/**
 * Hook的配置类
 */
class HookParams
