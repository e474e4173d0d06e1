/*
 * Measures network latency on the IO dispatcher by running the system ping command with five
 * packets. It parses the average round-trip time from the output and returns it as an integer, or
 * -1.
 */
package com.talreren.lib.qms.network

import android.text.TextUtils
import com.talreren.log.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader

class PingTask:INetWorkTask<Int> {
    override suspend fun execute(): Int {
        return withContext(Dispatchers.IO){
            val process = Runtime.getRuntime().exec("ping -c 5 www.baidu.com")
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            try {
            // ping输出中avg耗时的整数部分
            var status = ""
            var line: String?
            do {
                line = bufferedReader.readLine()
                if (line  == null) {
                    break
                }
                if (line.contains("avg")) {
                    // Takes the text between the first '/' at or after index 20 and the next '.',
                    // e.g. "... = 12.3/45.6/..." yields "45".
                    val i = line.indexOf("/", 20)
                    val j = line.indexOf(".", i)
                    status = line.substring(i + 1, j)
                }

            } while (true)

            // Stays -1 when no output line contains "avg".
            var avg = -1
            if (!TextUtils.isEmpty(status)) {
                avg = Integer.parseInt(status)
            }
            LogUtils.info("janedoe=====ping=after=sleep=speed=${avg}")
            val curThread = Thread.currentThread()
            LogUtils.info("janedoe======ping==curThread===${curThread.name}")
            avg
            } finally {
                bufferedReader.close()
                process.destroy()
            }
        }
    }
}
