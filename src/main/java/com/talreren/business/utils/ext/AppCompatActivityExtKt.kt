package com.talreren.business.utils.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 将获取viewModel的过程转化为一个新的函数
 * 注意泛型化 T:ViewModel
 */
fun <T: ViewModel> AppCompatActivity.obtainActivityViewModel(viewModelClass: Class<T>):T = ViewModelProvider(this).get(viewModelClass)


/**
 * 将获取viewModel的过程转化为一个新的函数
 * 注意泛型化 T:ViewModel
 */
fun <T: ViewModel> Fragment.obtainFragmentViewModel(viewModelClass: Class<T>):T = ViewModelProvider(this).get(viewModelClass)
