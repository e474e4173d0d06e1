// Stand-in for Anko's coroutine listeners (org.jetbrains.anko.sdk27.coroutines, not served here):
// the handler runs as a coroutine in the given context (the main thread by default), started at
// once on the thread that delivers the event.
@file:JvmName("AnkoCoroutineListeners")

package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    setOnClickListener { v -> GlobalScope.launch(context, CoroutineStart.UNDISPATCHED) { handler(v) } }
}

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun View.onScrollChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit
) {
    setOnScrollChangeListener { v, x, y, oldX, oldY ->
        GlobalScope.launch(context, CoroutineStart.UNDISPATCHED) { handler(v, x, y, oldX, oldY) }
    }
}
